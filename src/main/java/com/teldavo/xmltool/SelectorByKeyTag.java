package com.teldavo.xmltool;

import com.ibm.xml.parser.ElementHandler;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.FileInputStream;

//The SelectorByKeyTag class is used to select elements specified by key tag,
public class SelectorByKeyTag implements ElementHandler {
	String tagName = "";
	String tagValue = ""; 
	int count = 0;
	String keyTag_Key = null;

	public SelectorByKeyTag() {
	}

	// <kai>识别xml文档中的元素</kai>
	// <ipam>element TXElement</ipam>
	// <rpam>当前识别元素</rpam>
	public TXElement handleElement(TXElement element) {
		String nodeName = element.getNodeName();
		if (nodeName.equals(tagName)) {
			tagValue = element.getText();
			int index = tagValue.length();
			// substring(0, length()) returns the same text, so tagValue is just the element text.
			tagValue = tagValue.substring(0, index);
		}
		return element;

	}

	//<kai>根据键字符串选择内容</kai>
	//<opam>tagValue String</opam>
	//<ipam>xmlFileName String</ipam>
	//<ipam>keyTag_Key String</ipam>
	//<rpam>获取的每个元素的内容字符串(String)类型</rpam>
	public String selectByKeyTag(String xmlFileName, String keyTag_Key) {

		// A fresh handler is parsed into, and its tagValue is returned, not this object's.
		SelectorByKeyTag selector = new SelectorByKeyTag();
		Parser parser;
		try {
			FileInputStream in = new FileInputStream(xmlFileName);

			parser = new Parser(xmlFileName);
			parser.setElementFactory(new TXDocument() {
				public boolean isCheckValidity() {
					return false;
				} // i.e., don't check DTD validity
			});

			selector.tagName = keyTag_Key;
			// With several elements of this tag, each one overwrites tagValue, so the last one in
			// the document wins.
			parser.addElementHandler(selector, keyTag_Key);
			parser.readStream(in);
			// A parse error, which the parser prints, gives "" as when nothing matches.
			if (parser.getNumberOfErrors() > 0)
				selector.tagValue = "";

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stays "" when the file has no such element or an exception was caught.
		return selector.tagValue;
	}

}
