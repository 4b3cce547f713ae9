package com.teldavo.xmltool;

import java.util.Hashtable;

public class SelectorByTagMultipleAttributesAndWhere{

	public SelectorByTagMultipleAttributesAndWhere(){}

	/**
	 * Finds the first element of tag whose first attributes' values match where, and returns its
	 * last attribute's value.
	 */
	public String selectByTagMultipleAttributesAndWhere(String filePath, String tag, Hashtable arrtr, Hashtable where){
		String selectedStr = null;
		SelectorByAttributeSetForHash SelectorByAttributeSetForHash = new SelectorByAttributeSetForHash();
		String whereStr = "";
		// The last where entry is skipped, leaving only the values that are compared against.
		for(int i=0; i<where.size()-1; i++){
			whereStr = whereStr+"|"+(String)where.get(String.valueOf(i));
		}
		Hashtable tmpHash = new Hashtable();
		// The row count comes from the first attribute only; rows with fewer attributes give
		// "null" text from later lookups.
		int contentNumber = SelectorByAttributeSetForHash.selectByAttributeSetForHash(filePath, tag, (String)arrtr.get("0")).size();
		Hashtable tmpTable = new Hashtable();
		for(int i=0; i<contentNumber; i++){
			tmpTable.put(String.valueOf(i), "");
		}
		int attrSize = arrtr.size();
		for(int i=0; i<attrSize; i++){
			tmpHash = SelectorByAttributeSetForHash.selectByAttributeSetForHash(filePath, tag, (String)arrtr.get(String.valueOf(i)));
			for(int j=0; j<contentNumber; j++){
				String analyzeStr = (String)tmpTable.get(String.valueOf(j));
				String planStr = (String)tmpHash.get(String.valueOf(j));
				String addStr = analyzeStr+"|"+planStr;
				tmpTable.put(String.valueOf(j), addStr);
			}
		}
		for(int i=0; i<contentNumber; i++){
			String analyzeStr = (String)tmpTable.get(String.valueOf(i));
			int j = analyzeStr.lastIndexOf("|");
			// Each row starts with "|", as does whereStr, so {"0":"a","1":"x"} matches a row
			// "|a|b" and yields "b".
			if(whereStr.equals(analyzeStr.substring(0, j))){
				selectedStr = analyzeStr.substring((j+1));
				return selectedStr;
			}
		}
		return selectedStr;
	}
}
