package com.teldavo.xmltool;

import com.ibm.xml.parser.ElementHandler;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXAttribute;
import com.ibm.xml.parser.TXElement;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Collects one value per matching element into a table keyed "0", "1", "2"... in document order.
 */
public class SelectorByAttributeForHash implements ElementHandler {

	Hashtable vocabularyNameHash = new Hashtable();
	String vocabularyName = null;
	String tag = null;
	String keyAttribute = null;
	String keyAttributeValue = null;
	int index = 0;
	String text = null;

	public SelectorByAttributeForHash(){}

	public TXElement handleElement(TXElement element) {
		String name = element.getNodeName();
		String attribute = getAttribute(element);
		// Only the last attribute's name is compared, so an element matches only when the key
		// attribute comes last; an element with no attributes gives null here and does not match.
		if(name.equals(tag) && keyAttribute.equals(attribute)){
			keyAttributeValue = getAttributeValue(element);
			// Stores the last attribute's value, which is the key attribute's value only because
			// the match above required it to be last.
			vocabularyNameHash.put(String.valueOf(index++), keyAttributeValue);
			keyAttributeValue = null;
		}
	    return element;
	}

	private String getAttribute(TXElement element) {
		Enumeration attrs = element.attributeElements();
		String attr = null;
		TXAttribute atElement = null;
		while (attrs.hasMoreElements()){
			atElement = (TXAttribute) attrs.nextElement();
			attr = atElement.getName();
		}
		return attr;
	}

	private String getAttributeValue(TXElement element) {
		Enumeration attrs = element.attributeElements();
		String value = null;
		TXAttribute atElement = null;
		while (attrs.hasMoreElements()){
			atElement = (TXAttribute) attrs.nextElement();
			value = atElement.getNodeValue();
		}
		return value;
	}

	public Hashtable selectByAttributeForHash(String fileName, String tg, String attr){
		// A fresh handler is filled per call, so results never pile up on this instance across
		// calls.
		SelectorByAttributeForHash obj = new SelectorByAttributeForHash();
		obj.tag = tg;
		obj.keyAttribute = attr;
		try{
			FileInputStream fin = new FileInputStream(fileName);
			Parser parser = new Parser(fileName);
				parser.addElementHandler(obj, tg);
			parser.readStream(fin);
			if (parser.getNumberOfErrors() > 0) {
				// A parse error, which the parser prints, gives an empty table rather than a partial one.
				obj.vocabularyNameHash.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj.vocabularyNameHash;
	}
}
