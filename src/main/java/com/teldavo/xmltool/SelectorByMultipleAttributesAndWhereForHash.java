/*
 * Turns the elements of several key tags in an XML file into flat record strings. The public
 * method sets up a fresh handler with the tag list and each tag's expected attribute names,
 * registers it for every tag, and parses the file. handleElement keeps matching elements'
 * attribute values pending until a record is complete, then writes it to contentHash. A record has
 * one section per tag, each ending in '#'. Repeated elements of one tag are joined by ';', and
 * each value ends in '|'.
 */
package com.teldavo.xmltool;

import com.ibm.xml.parser.ElementHandler;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXAttribute;
import com.ibm.xml.parser.TXElement;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

public class SelectorByMultipleAttributesAndWhereForHash implements ElementHandler {

	Hashtable vocabularyNameHash = new Hashtable();
	String vocabularyName = null;
	Hashtable keyTagHash = new Hashtable();
	Hashtable keyAttributeHash = new Hashtable();
	/**
	 * Holds the pending values per tag for the record being built; it is cleared each time a
	 * record is written.
	 */
	Hashtable keyAttributeValueHash = new Hashtable();
	String keyTag;
	Hashtable subKeyAttributeHash = new Hashtable();
	Hashtable subKeyAttributeValueHash = new Hashtable();
	Hashtable contentHash = new Hashtable();
	int contentIndex = 0;
	String content = "";
	String text = null;

	public SelectorByMultipleAttributesAndWhereForHash(){}

	public TXElement handleElement(TXElement element) {
		String name = element.getNodeName();
		Hashtable attributeHash = getAttributeHash(element);
		// The loop checks tags "0" to n-2. The last tag, "n-1", is handled after the first
		// completeness check.
		int keyTagHashSize = (keyTagHash.size())-1;
		for(int i=0; i<keyTagHashSize; i++){
			keyTag = (String)keyTagHash.get(String.valueOf(i));
			subKeyAttributeHash = (Hashtable)keyAttributeHash.get(keyTag);
			// Hashtable.equals needs the same attribute names at the same positions, so an element
			// with extra attributes or another attribute order does not match.
			if(name.equals(keyTag) && attributeHash.equals(subKeyAttributeHash)){
				subKeyAttributeValueHash = getAttributeValueHash(element);
				if(keyAttributeValueHash.containsKey(keyTag)==true){
					keyAttributeValueHash.put(keyTag, keyAttributeValueHash.get(keyTag)+";"+convertHashToString(subKeyAttributeValueHash));
				}else{
					keyAttributeValueHash.put(keyTag, convertHashToString(subKeyAttributeValueHash));
				}
				subKeyAttributeValueHash = new Hashtable();
			}
		}
		// With two tags, last-tag calls with values "2" then "3" leave "2|;3|" pending. A
		// first-tag call with "1" then completes the set here and writes "1|#2|;3|#".
		if(keyAttributeValueHash.size()==keyTagHashSize+1){
			content = "";
			for(int i=0; i<keyTagHashSize+1; i++){
				keyTag = (String)keyTagHash.get(String.valueOf(i));
				content += (keyAttributeValueHash.get(keyTag)+"#");
			}
			contentHash.put(String.valueOf(contentIndex++), content);
			keyAttributeValueHash.clear();
		}
		keyTag = (String)keyTagHash.get(String.valueOf(keyTagHashSize));
		subKeyAttributeHash = (Hashtable)keyAttributeHash.get(keyTag);
		if(name.equals(keyTag) && attributeHash.equals(subKeyAttributeHash)){
			subKeyAttributeValueHash = getAttributeValueHash(element);
			if(keyAttributeValueHash.containsKey(keyTag)==true){
				keyAttributeValueHash.put(keyTag, keyAttributeValueHash.get(keyTag)+";"+convertHashToString(subKeyAttributeValueHash));
			}else{
				keyAttributeValueHash.put(keyTag, convertHashToString(subKeyAttributeValueHash));
			}
			subKeyAttributeValueHash = new Hashtable();
			// Raising the count to n makes the check below need every tag. When the last tag did
			// not match, that check needs only n-1 pending tags and writes only the first n-1
			// sections, so with two tags a first-tag call with nothing pending writes "1|#".
			keyTagHashSize = keyTagHashSize+1;
		}
		if(keyAttributeValueHash.size()==keyTagHashSize){
			content = "";
			for(int i=0; i<keyTagHashSize; i++){
				keyTag = (String)keyTagHash.get(String.valueOf(i));
				content += (keyAttributeValueHash.get(keyTag)+"#");
			}
			contentHash.put(String.valueOf(contentIndex++), content);
			keyAttributeValueHash.clear();
		}
	    return element;
	}

	private Hashtable getAttributeHash(TXElement element) {
		Enumeration attrs = element.attributeElements();
		Hashtable attributeHash = new Hashtable();
		int index = 0;
		String attr = null;
		TXAttribute atElement = null;
		while (attrs.hasMoreElements()){
			atElement = (TXAttribute) attrs.nextElement();
			attr = atElement.getName();
			attributeHash.put(String.valueOf(index++), attr);
		}
		return attributeHash;
	}

	private Hashtable getAttributeValueHash(TXElement element) {
		Enumeration attrs = element.attributeElements();
		Hashtable attributeValueHash = new Hashtable();
		int index = 0;
		String value = null;
		TXAttribute atElement = null;
		while (attrs.hasMoreElements()){
			atElement = (TXAttribute) attrs.nextElement();
			value = atElement.getNodeValue();
			attributeValueHash.put(String.valueOf(index++), value);
		}
		return attributeValueHash;
	}

	/**
	 * Joins the values stored under "0" to size-1, each followed by '|', so {"0":"x","1":"y"}
	 * gives "x|y|".
	 */
	private String convertHashToString(Hashtable hash){
		String str = "";
		int hashSize = hash.size();
		for(int i=0; i<hashSize; i++){
			str = (str+hash.get(String.valueOf(i))+"|");
		}
		return str;
	}

	public Hashtable selectByMultipleAttributesAndWhereForHash(String fileName, Hashtable keyTagHash, Hashtable keyAttributeHash){
		SelectorByMultipleAttributesAndWhereForHash obj = new SelectorByMultipleAttributesAndWhereForHash();
		// keyTagHash maps "0".."n-1" to tag names; keyAttributeHash maps each tag name to its
		// expected attribute-name table.
		obj.keyTagHash = keyTagHash;
		obj.keyAttributeHash = keyAttributeHash;
		try{
			FileInputStream fin = new FileInputStream(fileName);
			Parser parser = new Parser(fileName);
			int keyTagHashSize = keyTagHash.size();
			for(int i=0; i<keyTagHashSize; i++){
				parser.addElementHandler(obj, (String)keyTagHash.get(String.valueOf(i)));
			}
			parser.readStream(fin);
			// A parse error empties the result rather than returning part of it. An exception,
			// printed below, returns what was collected so far.
			if (parser.getNumberOfErrors() > 0) {
				obj.contentHash.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj.contentHash;
	}
}
