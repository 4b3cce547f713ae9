package com.teldavo.xmltool;

import com.ibm.xml.parser.ElementHandler;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.FileInputStream;
import java.util.Hashtable;

//The SelectorForHash class is used to select elements specified by tag.
public class SelectorForHash implements ElementHandler {

	Hashtable vocabularyNameHash = new Hashtable();
	String vocabularyName = null;
	String tag = null;
	int index = 0;	
	String tag_Tag = null;

	// <kai>Handle an identified branch element in XML document</kai>
	// <ipam>element TXElement</ipam>
	// <rpam>the identified element</rpam>
	public TXElement handleElement(TXElement element) {
		// Get the name of the element.
		String nodeName = element.getNodeName();

		if (nodeName.equals(tag)) {
			// Get the text of the vocabulary name
			vocabularyName = element.getText();
			
			//将vocabularyName存入hashtable
			vocabularyNameHash.put(String.valueOf(index++),vocabularyName);

			// initialize the vocabularyName
			vocabularyName = null;
		}
		return element;
	}

	// <kai>选择hash集合元素</kai>
	// <opam>vocabularyNameHash Hashlist</opam>
	// <ipam>xmlFileName String</ipam>
	// <ipam>tag_Tag String</ipam>
	// <rpam>获取的所有元素的内容集合(Hashlist)类型</rpam>
	public Hashtable selectHash(String xmlFileName, String tag_Tag) {

		// State is collected in a fresh instance, so this object's fields are not used.
		SelectorForHash selector = new SelectorForHash();
		// Setting tag before parsing is required, otherwise handleElement matches nothing.
		selector.tag = tag_Tag;		
		Parser parser;
		try {
			FileInputStream in = new FileInputStream(xmlFileName);

			// Create a new parser
			parser = new Parser(xmlFileName);
			parser.setElementFactory(new TXDocument(){
			    public boolean isCheckValidity(){
				return false;
			    }
			});

			// Register the handler for the identified element type
						
				parser.addElementHandler(selector,tag_Tag);
			// Read the document from the input stream
			parser.readStream(in);
			// A parse error, which the parser prints, gives an empty table.
			if (parser.getNumberOfErrors() > 0)
				selector.vocabularyNameHash.clear();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty if the file has no matching element or an exception was caught.
		return selector.vocabularyNameHash;
	}
}
