/*
 * Lists the first-section value, minus its trailing '|', of every record from
 * SelectorByMultipleAttributesAndWhereForHash that also has a second section.
 */
package com.teldavo.xmltool;

import java.util.Hashtable;

public class SelectorBySubAttributeForAttribute{

	public SelectorBySubAttributeForAttribute(){}

	public Hashtable selectBySubAttributeForAttribute(String filePath, Hashtable keyTagHash, Hashtable keyAttributeHash){
		Hashtable selectedHash = new Hashtable();
		int index = 0;
		SelectorByMultipleAttributesAndWhereForHash SBMAAWFH = new SelectorByMultipleAttributesAndWhereForHash();
		Hashtable SBMAAWFHHash = new Hashtable();
		SBMAAWFHHash = SBMAAWFH.selectByMultipleAttributesAndWhereForHash(filePath, keyTagHash, keyAttributeHash);
		int SBMAAWFHSize = SBMAAWFHHash.size();
		String SBMAAWFHStr = null;
		for(int i=0; i<SBMAAWFHSize; i++){
			SBMAAWFHStr = (String)SBMAAWFHHash.get(String.valueOf(i));
			// Each record ends with '#', so this search always finds one.
			int j = SBMAAWFHStr.indexOf("#");
			String prevTagStr = SBMAAWFHStr.substring(0, j);
			prevTagStr = prevTagStr.substring(0, (prevTagStr.length()-1));
			String SBMAAWFHSubStr = SBMAAWFHStr.substring((j+1));
			// A second '#' marks a second section: "a|#b|#" gives "a", while "a|#" is skipped.
			if((SBMAAWFHSubStr.indexOf("#")>=0)){
				selectedHash.put(String.valueOf(index++), prevTagStr);
			}
		}
		return selectedHash;
	}
}
