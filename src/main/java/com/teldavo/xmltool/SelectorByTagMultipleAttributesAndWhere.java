/*
 * Returns the last attribute's value from the first element row whose other attribute values equal
 * the where entries, or null if no row matches.
 */
package com.teldavo.xmltool;

import java.util.Hashtable;

public class SelectorByTagMultipleAttributesAndWhere{

	public SelectorByTagMultipleAttributesAndWhere(){}

	public String selectByTagMultipleAttributesAndWhere(String filePath, String tag, Hashtable attrHash, Hashtable where){
		String selectedStr = null;
		SelectorByAttributeSetForHash SBASFH = new SelectorByAttributeSetForHash();
		String whereStr = "";
		// The last where entry is left out, so {"0":"x","1":"y","2":"z"} gives "|x|y".
		for(int i=0; i<where.size()-1; i++){
			whereStr = whereStr+"|"+(String)where.get(String.valueOf(i));
		}
		Hashtable tmpHash = new Hashtable();
		// The row count comes from the first attribute, and row j joins the j-th value found for
		// each attribute. The file is parsed once per attribute, plus once here.
		int contentNumber = SBASFH.selectByAttributeSetForHash(filePath, tag, (String)attrHash.get("0")).size();
		Hashtable tmpTable = new Hashtable();
		for(int i=0; i<contentNumber; i++){
			tmpTable.put(String.valueOf(i), "");
		}
		int attrSize = attrHash.size();
		for(int i=0; i<attrSize; i++){
			tmpHash = SBASFH.selectByAttributeSetForHash(filePath, tag, (String)attrHash.get(String.valueOf(i)));
			for(int j=0; j<contentNumber; j++){
				String rowStr = (String)tmpTable.get(String.valueOf(j));
				String valueStr = (String)tmpHash.get(String.valueOf(j));
				String addStr = rowStr+"|"+valueStr;
				tmpTable.put(String.valueOf(j), addStr);
			}
		}
		for(int i=0; i<contentNumber; i++){
			String rowStr = (String)tmpTable.get(String.valueOf(i));
			int j = rowStr.lastIndexOf("|");
			// With attributes name then type, the row "|foo|string" matches the where string
			// "|foo" and returns "string".
			if(whereStr.equals(rowStr.substring(0, j))){
				selectedStr = rowStr.substring((j+1));
				return selectedStr;
			}
		}
		return selectedStr;
	}
}
