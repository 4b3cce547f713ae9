package com.teldavo.xmltool;

import java.util.Hashtable;

//The SelectorByBelowTagAndWhere class is used to select elements specified by below tag name and where.
public class SelectorByBelowTagAndWhere {
	public SelectorByBelowTagAndWhere(){
	}

	//<kai>根据下级标签字符串和where子句选择元素</kai>
	//<opam>content String</opam>
	//<ipam>xmlFileName String</ipam>
	//<ipam>tagName String</ipam>
	//<ipam>belowTag String</ipam>
	//<ipam>whereWord String</ipam>
	//<rpam>获取的每个元素的内容字符串(String)类型</rpam>
	public String selectByBelowTagAndWhere(String xmlFileName,String tagName,String belowTag,String whereWord){
		
		Hashtable hash = new Hashtable();
		String content = null;
		SelectorForHash sh = new SelectorForHash();
		hash = sh.selectHash(xmlFileName,belowTag);
		int hashLength = hash.size();
		SelectorByTagAndWhereForHash stawfh = new SelectorByTagAndWhereForHash(); 
		Hashtable stawfhHash = new Hashtable();
		String tagValues = null;
		int i;
		// Checks each collected belowTag text in key order "0".."n-1" and stops at the first one
		// whose matching tagName values include whereWord.
		for(i=0;i<hashLength;i++)
		{
			tagValues = (String)hash.get(String.valueOf(i));
			stawfhHash = stawfh.selectByTagAndWhereForHash(xmlFileName,belowTag,tagName,tagValues);
			if(stawfhHash.contains(whereWord))
				break;
		}
		// i < hashLength only after a break, so content stays null when nothing matches or the
		// file yields no belowTag elements.
		if(i<hashLength)
		 content = tagValues;
		return content;
	}

}
