/*
 * Returns, keyed "0" onward, the last tag's value from every row, as SelectorByTag builds them
 * ("v0|v1|...|"), whose leading fields equal whereList's values in order; the table is empty when
 * no row matches.
 */
package com.teldavo.xmltool;

import java.util.Hashtable;

//The SelectorByMultipleTagsAndWhereForHash class is used to select elements specified by multiple tags name and where.
public class SelectorByMultipleTagsAndWhereForHash {
	public SelectorByMultipleTagsAndWhereForHash(){
	}

	//<kai>根据多个标签字符串和where子句选择元素</kai>
	//<opam>contentHash Hashlist</opam>
	//<ipam>xmlFileName String</ipam>
	//<ipam>tagList Hashtable</ipam>
	//<ipam>whereList Hashtable</ipam>
	//<rpam>获取的所有元素的内容集合(Hashlist)类型</rpam>
	public Hashtable selectByMultipleTagsAndWhereForHash(String xmlFileName,Hashtable tagList,Hashtable whereList){
		
		SelectorByTag sbt = new SelectorByTag();
		Hashtable result = new Hashtable();
		
		result = sbt.selectByTag(xmlFileName,tagList);
		int size = result.size();
		int tagListSize = tagList.size();
		
		Hashtable tempTemp = new Hashtable();
		
		
		int index = 0;
		int count = 0;
		String valueT = null;
		String valueR = null;
		String whereKey=null;
		// Runs tagList.size()-1 passes, each keeping the rows whose first field equals where value
		// i and dropping that field, so "x|y|z|" under where x,y ends as "z|".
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
			// A copy, since tempTemp is cleared for the next pass; the kept rows are renumbered
			// from "0".
			result = (Hashtable)tempTemp.clone();
			size = result.size();
			tempTemp.clear();
			count=0;
		}

		
		//定义一个变量SIZE
		int contentSize = result.size();

		//通过SIZE循环去掉Hashtable内每个String中的尾部标记
		for(int i=0;i<contentSize;i++){
			String test=(String)result.get(String.valueOf(i));
			if(test!=null){
			//去掉标记
			test=test.substring(0,test.length()-1);
			}
			// Each value loses its trailing "|" ("z|" becomes "z") and goes back under the same
			// key, so order and numbering are kept.
			result.put(String.valueOf(i),test);
		}
		return result;
	}

}
