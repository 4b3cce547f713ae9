package com.teldavo.xmltool;

import java.util.Hashtable;

//The SelectorByTagAndWhereForHash class is used to select elements specified by tag name and where.
public class SelectorByTagAndWhereForHash {
	public SelectorByTagAndWhereForHash(){
	}

	//<kai>根据标签字符串和where字句字符串选择元素内容</kai>
	//<opam>contentHash Hashlist</opam>
	//<ipam>xmlFileName String</ipam>
	//<ipam>tagName String</ipam>
	//<ipam>whereTagName String</ipam>
	//<ipam>whereWord String</ipam>
	//<rpam>获取的所有元素的内容集合(Hashlist)类型</rpam>
	public Hashtable selectByTagAndWhereForHash(String xmlFileName,String tagName,String whereTagName,String whereWord){

		Hashtable contentHash = new Hashtable();
		SelectorByTag sbt = new SelectorByTag();
		Hashtable tagList = new Hashtable();
		// whereTagName sits last, so rows are emitted when it is seen, as "tagText|whereText|".
		tagList.put("0",tagName);
		tagList.put("1",whereTagName);
		Hashtable result = sbt.selectByTag(xmlFileName,tagList);
		
		//去掉标签和whereWord
		int size = result.size();
		String valueT = null;
		String valueR = null;
		String content = null;
		int index = 0;
		int j=0;
		for(int i=0;i<size;i++){
			valueR = (String)result.get(String.valueOf(i));
			index=valueR.indexOf("|");
			valueT=valueR.substring(0,index);
			// Compares the tagName text in slot 0 with whereWord.
			if(valueT.compareTo(whereWord)==0)
			{
				valueR=valueR.substring(index+1);
				content = valueR.substring(0,valueR.length()-1);
				// Matches are keyed "0","1",... in document order.
				contentHash.put(String.valueOf(j++),content);
			}
		}
		return contentHash;
	}

}
