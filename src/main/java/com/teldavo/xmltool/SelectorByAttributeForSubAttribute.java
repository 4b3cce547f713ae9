/*
 * Lists the first value of every sub-entry in the second section of the records built by
 * SelectorByMultipleAttributesAndWhereForHash, for records whose first section matches a given
 * value. Sections end with '#', sub-entries are split by ';' and values end with '|'.
 */
package com.teldavo.xmltool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class SelectorByAttributeForSubAttribute{

	public SelectorByAttributeForSubAttribute(){}

	/**
	 * Returns the first pipe-separated value of each entry in the second section, for records
	 * whose first section, minus its trailing pipe, equals prevTagValue.
	 */
	public Hashtable selectByAttributeForSubAttribute(String filePath, Hashtable keyTagHash, Hashtable keyAttributeHash, String prevTagValue){
		Hashtable selectedHash = new Hashtable();
		int index = 0;
		SelectorByMultipleAttributesAndWhereForHash SBMAAWFH = new SelectorByMultipleAttributesAndWhereForHash();
		Hashtable SBMAAWFHHash = new Hashtable();
		SBMAAWFHHash = SBMAAWFH.selectByMultipleAttributesAndWhereForHash(filePath, keyTagHash, keyAttributeHash);
		int SBMAAWFHSize = SBMAAWFHHash.size();
		String SBMAAWFHStr = null;
		for(int i=0; i<SBMAAWFHSize; i++){
			SBMAAWFHStr = (String)SBMAAWFHHash.get(String.valueOf(i));
			int jj = SBMAAWFHStr.indexOf("#");
			String prevTagStr = SBMAAWFHStr.substring(0, jj);
			prevTagStr = prevTagStr.substring(0, (prevTagStr.length()-1));
			// The first section's trailing '|' is dropped before the exact comparison, so "a|"
			// matches prevTagValue "a".
			if((prevTagStr.compareTo(prevTagValue)!=0)) continue;
			String SBMAAWFHSubStr = SBMAAWFHStr.substring((jj+1));
			int kk = SBMAAWFHSubStr.indexOf("#");
			// Without a second '#' the record has no second section and is skipped.
			if(kk>=0){
				String subTagStr = SBMAAWFHSubStr.substring(0, kk);
				kk = subTagStr.indexOf(";");
				while(kk>=0){
					String tempSubTagStr = subTagStr.substring(0, kk);
					int ll = tempSubTagStr.indexOf("|");
					subTagStr = subTagStr.substring((kk+1));
					// Each sub-entry keeps only the text before its first '|': "b|c|;d|e|" gives
					// "b" here and "d" after the loop.
					String tempSubTagStr2 = tempSubTagStr.substring(0, ll);
					selectedHash.put(String.valueOf(index++), tempSubTagStr2);
					kk = subTagStr.indexOf(";");
				}
				int ll = subTagStr.indexOf("|");
				// The last sub-entry has no ';' after it, so it is added only if it holds a '|'.
				if(ll>=0){
					String tempSubTagStr = subTagStr.substring(0, ll);
					selectedHash.put(String.valueOf(index++), tempSubTagStr);
				}
			}
		}
		return selectedHash;
	}

	private String inputStringFromKey(){
		System.out.println("Press Enter to Continue ...");
		String str = null;
		try{
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
			str = br.readLine();
		}catch(IOException e){
			System.out.println(e);
		}
		return str;
	}
}
