// Stand-in for IBM's XML for Java parser (package com.ibm.xml.parser), which no registry serves.
// It holds only the members that this project calls, and hands the parsing to Xerces-J.
package com.ibm.xml.parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import org.apache.xerces.parsers.SAXParser;
import org.w3c.dom.Node;
import org.w3c.dom.Text;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class Parser {

	String name;
	TXDocument factory = null;
	Hashtable handlers = new Hashtable(); // element name -> ElementHandler
	int numberOfErrors = 0;

	// The name is the one that parse errors are reported under.
	public Parser(String name) {
		this.name = name;
	}

	// The document that readStream builds the tree in.
	public void setElementFactory(TXDocument factory) {
		this.factory = factory;
	}

	public void addElementHandler(ElementHandler handler, String elementName) {
		handlers.put(elementName, handler);
	}

	public int getNumberOfErrors() {
		return numberOfErrors;
	}

	// Parses the whole stream into a DOM that keeps every text node and comment, without DTD
	// validation and without fetching anything. A parse error goes to standard error and is
	// counted, and no document is returned.
	public TXDocument readStream(InputStream in) {
		TXDocument document = (factory != null) ? factory : new TXDocument();
		try {
			SAXParser reader = new SAXParser();
			reader.setFeature("http://xml.org/sax/features/namespaces", false);
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			TreeBuilder builder = new TreeBuilder(document);
			reader.setContentHandler(builder);
			reader.setErrorHandler(builder);
			reader.setProperty("http://xml.org/sax/properties/lexical-handler", builder);
			reader.parse(new InputSource(in));
		} catch (SAXException | IOException e) {
			System.err.println(name + ": " + e);
			numberOfErrors++;
			return null;
		}
		return document;
	}

	// Builds the tree and calls the handlers as each element ends, children before parents.
	private class TreeBuilder extends DefaultHandler2 {

		TXDocument document;
		Node current;
		boolean inCDATA = false;
		boolean inDTD = false;

		TreeBuilder(TXDocument document) {
			this.document = document;
			current = document;
		}

		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			TXElement element = (TXElement) document.createElement(qName);
			for (int i = 0; i < attributes.getLength(); i++) {
				TXAttribute attribute = (TXAttribute) document.createAttribute(attributes.getQName(i));
				attribute.setValue(attributes.getValue(i));
				element.setAttributeNode(attribute);
				element.attributeOrder.add(attribute);
			}
			current.appendChild(element);
			current = element;
		}

		public void endElement(String uri, String localName, String qName) {
			ElementHandler handler = (ElementHandler) handlers.get(qName);
			if (handler != null)
				handler.handleElement((TXElement) current);
			current = current.getParentNode();
		}

		public void characters(char[] ch, int start, int length) {
			Node last = current.getLastChild();
			if ((last != null) && (last.getNodeType() == (inCDATA ? Node.CDATA_SECTION_NODE : Node.TEXT_NODE)))
				((Text) last).appendData(new String(ch, start, length));
			else
				current.appendChild(document.createTextNode(new String(ch, start, length)));
		}

		public void ignorableWhitespace(char[] ch, int start, int length) {
			characters(ch, start, length);
		}

		public void processingInstruction(String target, String data) {
			if (!inDTD)
				current.appendChild(document.createProcessingInstruction(target, data));
		}

		public void comment(char[] ch, int start, int length) {
			if (!inDTD)
				current.appendChild(document.createComment(new String(ch, start, length)));
		}

		public void startCDATA() {
			current.appendChild(document.createCDATASection(""));
			inCDATA = true;
		}

		public void endCDATA() {
			inCDATA = false;
		}

		public void startDTD(String name, String publicId, String systemId) {
			document.appendChild(document.createDocumentType(name, publicId, systemId));
			inDTD = true;
		}

		public void endDTD() {
			inDTD = false;
		}
	}
}
