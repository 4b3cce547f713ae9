// Stand-in for IBM's XML for Java parser (package com.ibm.xml.parser), which no registry serves.
// It holds only the members that this project calls; getName() and getNodeValue() come from
// Xerces-J's AttrImpl.
package com.ibm.xml.parser;

import org.apache.xerces.dom.AttrImpl;
import org.apache.xerces.dom.CoreDocumentImpl;

public class TXAttribute extends AttrImpl {

	TXAttribute(CoreDocumentImpl ownerDocument, String name) {
		super(ownerDocument, name);
	}
}
