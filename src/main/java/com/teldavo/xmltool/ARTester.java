/*
 * Runs two lookups on local schema files through LBXMLOperator and prints each result; each empty
 * collection created first is replaced by the one returned.
 */
package com.teldavo.xmltool;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class ARTester {

	public ARTester(){}

	public static void main(String[] argv) {
		LBXMLOperator LBXO = new LBXMLOperator();
		Set childrenSet = new HashSet();
        childrenSet = LBXO.getChildrenSetByParentTag("./v3.xsd", "xsd:element");
        System.out.println("childrenSet = " + childrenSet);
		Hashtable childrenHash = new Hashtable();
		childrenHash = LBXO.getTagAttributes("./v3-1.xsd", "xsd:element");
        System.out.println("childrenHash = " + childrenHash);
	}
}
