/*
 * Collects the value of one named attribute from every element with a given tag that carries that
 * attribute. The public method sets up a fresh handler with the tag and attribute name, registers
 * it for that tag and parses the file. The parser then calls handleElement, which appends each
 * match to the handler's table. A parse error empties the table.
 */
package com.teldavo.xmltool;

import com.ibm.xml.parser.ElementHandler;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXAttribute;
import com.ibm.xml.parser.TXElement;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class SelectorByAttributeSetForHash implements ElementHandler {

	/**
	 * Holds matched values keyed "0", "1", ... in the order handleElement receives them; index
	 * holds the next key.
	 */
	Hashtable vocabularyNameHash = new Hashtable();
	String vocabularyName = null;
	String tag = null;
	String keyAttribute = null;
	String keyAttributeValue = null;
	int index = 0;
	String text = null;

	public SelectorByAttributeSetForHash(){}

	public TXElement handleElement(TXElement element) {
		String name = element.getNodeName();
		Set attributeSet = new HashSet();
		attributeSet = getAttributeSet(element);
		// Matching on the attribute set lets the key attribute sit anywhere among the element's
		// attributes.
		if(name.equals(tag) && attributeSet.contains(keyAttribute)){
			keyAttributeValue = getAttributeValue(element, keyAttribute);
			vocabularyNameHash.put(String.valueOf(index++), keyAttributeValue);
			keyAttributeValue = null;
		}
	    return element;
	}

	private Set getAttributeSet(TXElement element) {
		Set attributeSet = new HashSet();
		Enumeration attrs = element.attributeElements();
		String attr = null;
		TXAttribute atElement = null;
		while (attrs.hasMoreElements()){
			atElement = (TXAttribute) attrs.nextElement();
			attr = atElement.getName();
			attributeSet.add(attr);
		}
		return attributeSet;
	}

	/**
	 * Scans every attribute and keeps the value of the last one named attrStr, or null if there is
	 * none.
	 */
	private String getAttributeValue(TXElement element, String attrStr) {
		Enumeration attrs = element.attributeElements();
		String value = null;
		TXAttribute atElement = null;
		while (attrs.hasMoreElements()){
			atElement = (TXAttribute) attrs.nextElement();
			if(attrStr.equals(atElement.getName())){
				value = atElement.getNodeValue();
			}
		}
		return value;
	}

	public Hashtable selectByAttributeSetForHash(String fileName, String tg, String attr){
		SelectorByAttributeSetForHash obj = new SelectorByAttributeSetForHash();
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
			// An exception while opening or reading the file is printed, and whatever was
			// collected before it is returned.
			e.printStackTrace();
		}
		return obj.vocabularyNameHash;
	}
}
