package com.teldavo.xmltool;

import java.util.Hashtable;

//The SelectorByTagAndWhere class is used to select elements specified by tag name and where.
public class SelectorByTagAndWhere {
	public SelectorByTagAndWhere(){
	}

	//<kai>根据标签字符串和where字句字符串选择元素内容</kai>
	//<opam>content String</opam>
	//<ipam>xmlFileName String</ipam>
	//<ipam>tagName String</ipam>
	//<ipam>whereTagName String</ipam>
	//<ipam>whereWord String</ipam>
	//<rpam>获取的元素的内容字符串(String)类型</rpam>
	public String selectByTagAndWhere(String xmlFileName,String tagName,String whereTagName,String whereWord){

		SelectorByTag sbt = new SelectorByTag();
		Hashtable tagList = new Hashtable();
		// The where tag is last, so each row is emitted at a whereTagName element as
		// "tagText|whereText|".
		tagList.put("0",tagName);
		tagList.put("1",whereTagName);
		Hashtable result = sbt.selectByTag(xmlFileName,tagList);
		
		//去掉标签和whereWord
		int size = result.size();
		String valueT = null;
		String valueR = null;
		String content = null;
		int index = 0;
		for(int i=0;i<size;i++){
			valueR = (String)result.get(String.valueOf(i));
			index = valueR.indexOf("|");
			valueT = valueR.substring(0,index);
			valueR = valueR.substring(index+1);
			// The first slot is compared, which holds the tagName text, not the whereTagName text.
			if(valueT.compareTo(whereWord)==0)
			{
				// Drops the trailing '|'; only the first match is returned, null if none.
				content = valueR.substring(0,valueR.length()-1);
				break;
			}
		}
		return content;
	}

}
