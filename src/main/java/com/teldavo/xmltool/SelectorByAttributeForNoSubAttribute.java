/*
 * Picks one positional value out of each sub-entry in the records built by
 * SelectorByMultipleAttributesAndWhereForHash. A record's sections end with '#', a section's
 * sub-entries are split by ';', and each value in a sub-entry ends with '|'. Only a record's first
 * two sections are read.
 */
package com.teldavo.xmltool;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class SelectorByAttributeForNoSubAttribute{

	public SelectorByAttributeForNoSubAttribute(){}

	/**
	 * Keeps the valueNo-th pipe-separated value of each record whose first section, minus its
	 * trailing pipe, equals prevTagValue.
	 */
	public Hashtable selectByAttributeForNoSubAttribute(String filePath, Hashtable keyTagHash, Hashtable keyAttributeHash, String prevTagValue, int valueNo){
		Hashtable selectedHash = new Hashtable();
		int index = 0;
		SelectorByMultipleAttributesAndWhereForHash SBMAAWFH = new SelectorByMultipleAttributesAndWhereForHash();
		Hashtable SBMAAWFHHash = new Hashtable();
		SBMAAWFHHash = SBMAAWFH.selectByMultipleAttributesAndWhereForHash(filePath, keyTagHash, keyAttributeHash);
		int SBMAAWFHSize = SBMAAWFHHash.size();
		int idx = 0;
		String SBMAAWFHStr = null;
		for(int i=0; i<SBMAAWFHSize; i++){
			// Records are fetched by the keys "0" up to size-1, which the record table fills
			// without gaps.
			SBMAAWFHStr = (String)SBMAAWFHHash.get(String.valueOf(i));
			int jj = SBMAAWFHStr.indexOf("#");
			String prevTagStr = SBMAAWFHStr.substring(0, jj);
			prevTagStr = prevTagStr.substring(0, (prevTagStr.length()-1));
			if((prevTagStr.compareTo(prevTagValue)!=0)) continue;
			String SBMAAWFHSubStr = SBMAAWFHStr.substring((jj+1));
			int kk = SBMAAWFHSubStr.indexOf("#");
			// A record with no second '#' has no second section and yields nothing.
			if(kk>=0){
				SBMAAWFHSubStr = SBMAAWFHSubStr.substring(0, kk);
				kk = SBMAAWFHSubStr.indexOf(";");
				while(kk>=0){
					String tempSBMAAWFHSubStr = SBMAAWFHSubStr.substring(0, kk);
					int ll = tempSBMAAWFHSubStr.indexOf("|");
					// idx counts the values of one sub-entry, from its first.
					idx = 0;
					while(ll>=0){
						String tempSBMAAWFHSubStr2 = tempSBMAAWFHSubStr.substring(0, ll);
						// Values before the valueNo-th are skipped, so a sub-entry with fewer
						// values, or a valueNo below 1, adds nothing. For "b|c|;d|e|" and valueNo
						// 2, this keeps "c", and the scan below keeps "e".
						if((++idx)==valueNo){
							selectedHash.put(String.valueOf(index++), tempSBMAAWFHSubStr2);
							idx = 0;
							break;
						}
						tempSBMAAWFHSubStr = tempSBMAAWFHSubStr.substring((ll+1));
						ll = tempSBMAAWFHSubStr.indexOf("|");
					}
					SBMAAWFHSubStr = SBMAAWFHSubStr.substring((kk+1));
					kk = SBMAAWFHSubStr.indexOf(";");
				}
				// The loop above stops at the last sub-entry, which has no ';' after it, so that
				// sub-entry is scanned here.
				int ll = SBMAAWFHSubStr.indexOf("|");
				idx = 0;
				while(ll>=0){
					String tempSBMAAWFHSubStr2 = SBMAAWFHSubStr.substring(0, ll);
					if((++idx)==valueNo){
						selectedHash.put(String.valueOf(index++), tempSBMAAWFHSubStr2);
						idx = 0;
						break;
					}
					SBMAAWFHSubStr = SBMAAWFHSubStr.substring((ll+1));
					ll = SBMAAWFHSubStr.indexOf("|");
				}
			}
		}
		return selectedHash;
	}

	/**
	 * Prints a prompt and reads one line from standard input. It returns null at end of input, or
	 * after printing the error on a read failure.
	 */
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
