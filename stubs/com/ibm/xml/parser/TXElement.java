// Stand-in for IBM's XML for Java parser (package com.ibm.xml.parser), which no registry serves.
// It holds only the members that this project calls; getNodeName() comes from Xerces-J's
// ElementImpl.
package com.ibm.xml.parser;

import java.util.Enumeration;
import java.util.Vector;

import org.apache.xerces.dom.CoreDocumentImpl;
import org.apache.xerces.dom.ElementImpl;

public class TXElement extends ElementImpl {

	// Xerces keeps the attributes sorted by name; Parser adds them here in file order too.
	Vector attributeOrder = new Vector();

	TXElement(CoreDocumentImpl ownerDocument, String name) {
		super(ownerDocument, name);
	}

	// The text of all the text nodes below this element, comments left out.
	public String getText() {
		return getTextContent();
	}

	// The TXAttribute objects of this element, in the order they stand in the file.
	public Enumeration attributeElements() {
		return attributeOrder.elements();
	}
}
