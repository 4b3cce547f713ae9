package com.teldavo.xmltool;

import java.util.HashSet;
import java.util.Hashtable;

//The SelectorByTagAndWhereForSet class is used to select elements specified by tag name and where.
public class SelectorByTagAndWhereForSet {
	public SelectorByTagAndWhereForSet(){
	}

	//<kai>根据标签字符串和where字句字符串选择元素内容</kai>
	//<opam>contentSet HashSet</opam>
	//<ipam>xmlFileName String</ipam>
	//<ipam>tagName String</ipam>
	//<ipam>whereTagName String</ipam>
	//<ipam>whereWord String</ipam>
	//<rpam>获取的所有元素的内容集合(HashSet)类型</rpam>
	public HashSet selectByTagAndWhereForSet(String xmlFileName,String tagName,String whereTagName,String whereWord){

		HashSet contentSet = new HashSet();
		SelectorByTag sbt = new SelectorByTag();
		Hashtable tagList = new Hashtable();
		// whereTagName is last, so it ends each row "tagText|whereText|".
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
			// whereWord is compared with slot 0, the tagName text.
			if(valueT.compareTo(whereWord)==0)
			{
				// Drops the trailing '|'; equal values collapse in the set.
				content = valueR.substring(0,valueR.length()-1);
				contentSet.add(content);
			}
		}
		return contentSet;
	}

}
