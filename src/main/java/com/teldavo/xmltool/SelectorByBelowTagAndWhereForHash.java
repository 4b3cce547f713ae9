/*
 * Filters the belowTag values from SelectorForHash. It runs one SelectorByTagAndWhereForHash
 * lookup per value and keeps the values whose lookup table holds whereWord.
 */
package com.teldavo.xmltool;

import java.util.Hashtable;

public class SelectorByBelowTagAndWhereForHash{

	public SelectorByBelowTagAndWhereForHash(){}

	/**
	 * Keeps each belowTag value whose matches for tagName contain whereWord among its values.
	 */
	public Hashtable selectByBelowTagAndWhereForHash(String filePath, String tagName, String belowTag, String whereWord){
		Hashtable selectedHash = new Hashtable();
		SelectorForHash SFH = new SelectorForHash();
		Hashtable SFHHash = new Hashtable();
		SFHHash = SFH.selectHash(filePath, belowTag);
		int SFHSize = SFHHash.size();
		SelectorByTagAndWhereForHash SBTAWFH = new SelectorByTagAndWhereForHash();
		Hashtable SBTAWFHHash = new Hashtable();
		int index = 0;
		String SFHStr = null;
		for(int i=0; i<SFHSize; i++){
			SFHStr = (String)SFHHash.get(String.valueOf(i));
			SBTAWFHHash = SBTAWFH.selectByTagAndWhereForHash(filePath, belowTag, tagName, SFHStr);
			// Hashtable.contains tests the table's values, not its keys. Kept values are
			// renumbered from "0" with no gaps.
			if((SBTAWFHHash.contains(whereWord)==true)){
				selectedHash.put(String.valueOf(index++), SFHStr);
			}
		}
		return selectedHash;
	}
}
