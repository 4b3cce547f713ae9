// Stand-in for IBM's XML for Java parser (package com.ibm.xml.parser), which no registry serves.
// It holds only the members that this project calls.
package com.ibm.xml.parser;

public interface ElementHandler {

	// Called by Parser.readStream with each element of a name it was added for, when the
	// element ends.
	TXElement handleElement(TXElement element);
}
