package com.teldavo.xmltool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class SelectorByAttributeForSubAttribute{

	public SelectorByAttributeForSubAttribute(){}

	/**
	 * Returns the first pipe-separated value of each entry in the second section, for records
	 * whose first section, minus its trailing pipe, equals tag2th.
	 */
	public Hashtable selectByAttributeForSubAttribute(String filePath, Hashtable tag1th, Hashtable tag3th, String tag2th){
		Hashtable selectedHash = new Hashtable();
		int index = 0;
		SelectorByMultipleAttributesAndWhereForHash SBMAAWFH = new SelectorByMultipleAttributesAndWhereForHash();
		Hashtable SBMAAWFHHash = new Hashtable();
		SBMAAWFHHash = SBMAAWFH.selectByMultipleAttributesAndWhereForHash(filePath, tag1th, tag3th);
		int SBMAAWFHSize = SBMAAWFHHash.size();
		String SBMAAWFHStr = null;
		for(int i=0; i<SBMAAWFHSize; i++){
			SBMAAWFHStr = (String)SBMAAWFHHash.get(String.valueOf(i));
			int jj = SBMAAWFHStr.indexOf("#");
			String prevTagStr = SBMAAWFHStr.substring(0, jj);
			prevTagStr = prevTagStr.substring(0, (prevTagStr.length()-1));
			if((prevTagStr.compareTo(tag2th)!=0)) continue;
			String SBMAAWFHSubStr = SBMAAWFHStr.substring((jj+1));
			int kk = SBMAAWFHSubStr.indexOf("#");
			if(kk>=0){
				// Only the text before the second "#" is read; "x|y|;z|" gives "x" then "z".
				String startupTagStr = SBMAAWFHSubStr.substring(0, kk);
				kk = startupTagStr.indexOf(";");
				while(kk>=0){
					String tempStartupTagStr = startupTagStr.substring(0, kk);
					int ll = tempStartupTagStr.indexOf("|");
					startupTagStr = startupTagStr.substring((kk+1));
					// Assumes every ";"-separated entry holds a "|", which the joiner always
					// appends; ll of -1 would throw.
					String tempStartupTagStr2 = tempStartupTagStr.substring(0, ll);
					selectedHash.put(String.valueOf(index++), tempStartupTagStr2);
					kk = startupTagStr.indexOf(";");
				}
				int ll = startupTagStr.indexOf("|");
				if(ll>=0){
					String tempStartupTagStr = startupTagStr.substring(0, ll);
					selectedHash.put(String.valueOf(index++), tempStartupTagStr);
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
