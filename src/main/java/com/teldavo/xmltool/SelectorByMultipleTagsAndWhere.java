/*
 * Returns the last tag's value from the first row, as SelectorByTag builds them ("v0|v1|...|"),
 * whose leading fields equal whereList's values in order, or null when no row does.
 */
package com.teldavo.xmltool;

import java.util.Hashtable;

//The SelectorByMultipleTagsAndWhere class is used to select elements specified by multiple tags name and where.
public class SelectorByMultipleTagsAndWhere {
	public SelectorByMultipleTagsAndWhere(){
	}

	//<kai>根据多个标签字符串和where子句选择元素</kai>
	//<opam>content String</opam>
	//<ipam>xmlFileName String</ipam>
	//<ipam>tagList Hashtable</ipam>
	//<ipam>whereList Hashtable</ipam>
	//<rpam>获取的每个元素的内容字符串(String)类型</rpam>
	public String selectByMultipleTagsAndWhere(String xmlFileName,Hashtable tagList,Hashtable whereList){
		
		SelectorByTag sbt = new SelectorByTag();
		Hashtable result = new Hashtable();
		
		result = sbt.selectByTag(xmlFileName,tagList);
		int size = result.size();
		int tagListSize = tagList.size();
		
		Hashtable tempTemp = new Hashtable();
		String content = null;
		
		int index = 0;
		int count = 0;
		String valueT = null;
		String valueR = null;
		String whereKey=null;
		// Each pass keeps the rows whose first field equals where value i and drops that field:
		// with tags a,b,c and where x,y, row "x|y|z|" becomes "y|z|", then "z|".
		for(int i=0;i<tagListSize-1;i++)
		{
			whereKey = (String)whereList.get(String.valueOf(i));
			for(int j=0;j<size;j++)
			{
				valueR = (String)result.get(String.valueOf(j));
				index = valueR.indexOf("|");
				valueT = valueR.substring(0,index);
				valueR = valueR.substring(index+1);
				if(whereKey.compareTo(valueT)==0)
				{
					tempTemp.put(String.valueOf(count++),valueR);
				}
			}
			result.clear();			
			// Copied because tempTemp is cleared and reused in the next pass; the kept rows are
			// renumbered from "0".
			result = (Hashtable)tempTemp.clone();
			size = result.size();
			tempTemp.clear();
			count=0;
		}

		content = (String)result.get("0");
		// Drops the trailing "|", so "z|" gives "z".
		if(content!=null){
		//去掉标记
		content = content.substring(0,content.length()-1);
		}
		return content;
	}

}
