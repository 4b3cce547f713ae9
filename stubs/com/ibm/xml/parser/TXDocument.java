// Stand-in for IBM's XML for Java parser (package com.ibm.xml.parser), which no registry serves.
// It holds only the members that this project calls; the DOM is Xerces-J's DocumentImpl.
package com.ibm.xml.parser;

import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Enumeration;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Attr;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TXDocument extends DocumentImpl {

	public TXDocument() {
		// A node created in another parse of the same file can be appended here.
		setErrorChecking(false);
	}

	public Element createElement(String tagName) {
		return new TXElement(this, tagName);
	}

	public Attr createAttribute(String name) {
		return new TXAttribute(this, name);
	}

	// Writes the XML declaration on a line of its own, then the tree as it stands, and flushes.
	// The callers hand in a FileWriter, which writes in the default charset.
	public void printWithFormat(PrintWriter out) {
		out.println("<?xml version=\"1.0\" encoding=\"" + Charset.defaultCharset().name() + "\"?>");
		for (Node child = getFirstChild(); child != null; child = child.getNextSibling()) {
			print(child, out);
			out.println();
		}
		out.flush();
	}

	private void print(Node node, PrintWriter out) {
		switch (node.getNodeType()) {
		case Node.ELEMENT_NODE:
			out.print("<" + node.getNodeName());
			Enumeration attrs = ((TXElement) node).attributeElements();
			while (attrs.hasMoreElements()) {
				TXAttribute attr = (TXAttribute) attrs.nextElement();
				out.print(" " + attr.getName() + "=\"" + escape(attr.getNodeValue()).replace("\"", "&quot;") + "\"");
			}
			if (node.getFirstChild() == null) {
				out.print("/>");
				break;
			}
			out.print(">");
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
				print(child, out);
			out.print("</" + node.getNodeName() + ">");
			break;
		case Node.TEXT_NODE:
			out.print(escape(node.getNodeValue()));
			break;
		case Node.CDATA_SECTION_NODE:
			out.print("<![CDATA[" + node.getNodeValue() + "]]>");
			break;
		case Node.COMMENT_NODE:
			out.print("<!--" + node.getNodeValue() + "-->");
			break;
		case Node.PROCESSING_INSTRUCTION_NODE:
			out.print("<?" + node.getNodeName() + " " + node.getNodeValue() + "?>");
			break;
		case Node.DOCUMENT_TYPE_NODE:
			DocumentType type = (DocumentType) node;
			out.print("<!DOCTYPE " + type.getName());
			if (type.getPublicId() != null)
				out.print(" PUBLIC \"" + type.getPublicId() + "\" \"" + type.getSystemId() + "\"");
			else if (type.getSystemId() != null)
				out.print(" SYSTEM \"" + type.getSystemId() + "\"");
			out.print(">");
			break;
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
