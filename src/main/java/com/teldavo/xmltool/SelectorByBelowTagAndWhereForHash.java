package com.teldavo.xmltool;

import java.util.Hashtable;

public class SelectorByBelowTagAndWhereForHash{

	public SelectorByBelowTagAndWhereForHash(){}

	/**
	 * Keeps each tag2th value whose matches for tag1th contain tag3th among its values.
	 */
	public Hashtable selectByBelowTagAndWhereForHash(String filePath, String tag1th, String tag2th, String tag3th){
		Hashtable selectedHash = new Hashtable();
		String selectedStr = null;
		SelectorForHash SFH = new SelectorForHash();
		Hashtable SFHHash = new Hashtable();
		SFHHash = SFH.selectHash(filePath, tag2th);
		int SFHSize = SFHHash.size();
		SelectorByTagAndWhereForHash SBTAWFH = new SelectorByTagAndWhereForHash();
		Hashtable SBTAWFHHash = new Hashtable();
		int index = 0;
		String SBTAWFHStr = null;
		for(int i=0; i<SFHSize; i++){
			SBTAWFHStr = (String)SFHHash.get(String.valueOf(i));
			// Parses the file again for every candidate, so the cost grows with the number of
			// candidates.
			SBTAWFHHash = SBTAWFH.selectByTagAndWhereForHash(filePath, tag2th, tag1th, SBTAWFHStr);
			// Hashtable.contains tests values, not keys.
			if((SBTAWFHHash.contains(tag3th)==true)){
				selectedHash.put(String.valueOf(index++), SBTAWFHStr);
			}
		}
		return selectedHash;
	}
}
