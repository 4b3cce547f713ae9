package com.teldavo.xmltool;

import com.ibm.xml.parser.ElementHandler;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.FileInputStream;
import java.util.Hashtable;

// The SelectorByTag class is used to select elements specified by tag name.
public class SelectorByTag implements ElementHandler {
	Hashtable contentHash = new Hashtable();
	Hashtable tagHash = new Hashtable();
	Hashtable tagValueHash = new Hashtable();
	int count = 0;
	String temp = null;

	// <kai>Handle an identified branch element in XML document</kai>
	// <ipam>element TXElement</ipam>
	// <rpam>the identified element</rpam>
	public TXElement handleElement(TXElement element) {
		// Get the name of the element.
		String nodeName = element.getNodeName();
		int mark;
		int tagHashSize = tagHash.size();
		// Every tag except the last only records its latest text; the last tag emits a row.
		for (mark = 0; mark < tagHashSize - 1; mark++) {
			if (nodeName.equals(tagHash.get(String.valueOf(mark)))) {
				tagValueHash.put(String.valueOf(mark), element.getText());
			}
		}

		String content = "";
		if (nodeName.equals(tagHash.get(String
				.valueOf(tagHashSize - 1)))) {
			// The last tag in tagList ends a row: "t0|t1|...|tn|", with "null|" for a slot not yet
			// seen and stale values kept from earlier rows.
			tagValueHash.put(String.valueOf(tagHashSize - 1), element.getText());
			for (int i = 0; i < tagHashSize; i++) {
				content = content + tagValueHash.get(String.valueOf(i)) + "|";
			}
			// Row keys run "0","1",... in document order.
			contentHash.put(String.valueOf(count++), content);
		}
		return element;
	}

	// <kai>根据标签选择内容</kai>
	// <opam>content String</opam>
	// <ipam>xmlFileName String</ipam>
	// <ipam>tagList Hashtable</ipam>
	// <rpam>获取的每个元素的内容字符串(String)类型</rpam>
	public Hashtable selectByTag(String xmlFileName, Hashtable tagList) {

		// The handler state lives in this new instance, so each call starts with empty tables.
		SelectorByTag selector = new SelectorByTag();
		Parser parser;
		try {
			FileInputStream in = new FileInputStream(xmlFileName);

			parser = new Parser(xmlFileName);
			parser.setElementFactory(new TXDocument(){
				public boolean isCheckValidity(){
					return false;
				}
				}); 
			// i.e., don't check DTD validity

			int tagListSize = tagList.size();
			String tagName = null;
			for (int i = 0; i < tagListSize; i++) {
				tagName = (String) tagList.get(String.valueOf(i));
				selector.tagHash.put(String.valueOf(i), tagName);
				// All tags share one handler; tagHash keys must run "0".."n-1" to match the slots
				// used in handleElement.
				parser.addElementHandler(selector, (String) tagList
						.get(String.valueOf(i)));
			}

			parser.readStream(in);
			// A parse error, which the parser prints, gives an empty table.
			if (parser.getNumberOfErrors() > 0)
				selector.contentHash.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty when an exception was caught.
		return selector.contentHash;
	}
}
