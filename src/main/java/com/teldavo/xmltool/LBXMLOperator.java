package com.teldavo.xmltool;

import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
* LBXMLOperator Class is used to do some operations for the defined tags and values in XML.
*/
public class LBXMLOperator
{
    // Element Index. This common variable is for different validation(verification) methods
    int currentNo = 0;

    int changeTagNo = 0; // Number of the key tag node to be changed.

    String parentTag = null; // Parent Tag of one child tag.
    HashSet childrenSet = new HashSet(); // Children set of one parent tag.

    int keyTagCheckedNum = 0; // How many key tag(s) to be checked.
    boolean keyValueFound = false; // KEY_VALUE_FOUND, it's used to show if the key value was found.
    String currentKeyValueStr = ""; // CURRENT_KEY_VALUE_STR, key path of the values read so far.

    /**
    * Replace every node value equal to the old value.
    * 
    * @param          Tree branch node
    * @param          Print stream object
    * @param          Value to replace (Before Change)
    * @param          Deposited value (After Change) 
    * 
    * @return         Node XML tree that modified
    */
    public Node modifyDomTreeByValue(Node node, PrintWriter out, String oldTagValue, String newTagValue)
    {
        boolean exitFlag = false;
        if(!exitFlag)
        {
             switch (node.getNodeType()) 
            {
                // Element, text, CDATA and document nodes
                case Node.ELEMENT_NODE: 
                case Node.TEXT_NODE:                 
                case Node.CDATA_SECTION_NODE:
                case Node.DOCUMENT_NODE:
                    String nodeValue = node.getNodeValue();
                    // Elements and documents have a null node value, so in practice only text and
                    // CDATA nodes can match. The match is exact and case sensitive.
                    if((nodeValue != null) && (nodeValue.compareTo(oldTagValue) == 0)) 
                    {
                        // exitFlag is a local variable set after the if that tests it, so it stops
                        // nothing. Every matching node in the tree is changed.
                        node.setNodeValue(newTagValue); 
                        exitFlag = true;
                    }                            
                break;
    
                default:
                    // Other node types are skipped
                   break;
                }
     
            // Recursion call for each node
            Node child = node.getFirstChild();
    
            while(child != null) 
            {
                modifyDomTreeByValue(child, out, oldTagValue, newTagValue);
                child = child.getNextSibling();
            }
        } 
    
        return node;
    }

    /**
    * Replace a node value in the XML file.
    * 
    * @param          Service Xml file
    * @param          Value to replace (Before Change)
    * @param          Deposited value (After Change) 
    */
    public void changeByValue(String inFile,
    	String oldTagValue, String newTagValue)
    {
        // The file is parsed once through the Parser and read again as a stream. It is then
        // overwritten in place, so a failure while printing can leave the file partly written.
        try
        {  
            // Creat java parsing object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);
            
            // Anonymous class  
            parser.setElementFactory(new TXDocument() 
            {
                // Returning false here stops validity checking for documents built by this
                // factory.
                public boolean isCheckValidity() // IsCheckValidity() method is false
                { 
                    return false; 
                }
            }
            ); 

            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API 
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile);
            tx = parser.readStream(fis); 

            // Modify XML 
            Node tmp = modifyDomTreeByValue(tx, pw, oldTagValue, newTagValue);

            //Recording modify contents it was the file  
            FileWriter filewriter = new FileWriter(inFile); 
            // Autoflush is on, and the writer is closed once the tree is printed.
            PrintWriter printwriter = new PrintWriter(filewriter, true);
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            // pw goes to System.out and nothing is written to it here, so this flush only empties
            // the buffer.
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }

    /**
    * Set the value of every tag with the given name.
    * 
    * @param          Tree branch node
    * @param          Print stream object
    * @param          Select tag name
    * @param          Deposited value (After Change)
    * @param          FileName 
    * 
    * @return         Node XML tree that modified
    */
    public Node modifyDomTreeByTag(Node node, PrintWriter out, String TagName, String NewValue, String FileName)
    {
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();
                if((nodeName != null) && (nodeName.compareTo(TagName) == 0)) 
                {
            
                    Node textNode = node.getFirstChild();
            
                    // Only the first child is set. If the tag has mixed content or leading
                    // whitespace, only that first child's value changes.
                    if(textNode != null)
                    {
                        // Eligible files found, add value to the XML file 
                        if(textNode.getNodeValue() != null)
                        {
                            textNode.setNodeValue(NewValue);  
                        }  
                    }
                    // Eligible files are not found, add node value is NewValue XML file     
                    else 
                    {

        	            // New node 
        	            textNode = getNewNode(FileName, NewValue);
        	    
        	            // Insert child node
        	            node.appendChild(textNode);
                    }
                    
                    exitFlag = true;
                }
                break;

            default:
                break;
        }
        
        }
        
        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            modifyDomTreeByTag(child, out, TagName, NewValue, FileName);
        }      
             

        return node;
    } 

    /**
    * Create a text node in a document parsed from the file.
    * @param     Service Xml file name
    * @param     Parameter value
    * @return    the new text node, or null on error
    */
    public Node getNewNode(String FileName, String ParaValue)
    {
    		Document NodeDoc;
        Node parmNode = null; 
    
        Parser parser2;
    
        try
        { 
            parser2 = new Parser(FileName); 
            parser2.setElementFactory(new TXDocument() 
            {
                public boolean isCheckValidity() 
                { 
                    return false; 
                } 
            } 
            ); 
       
            // IBM parser API
            FileInputStream fis2 = new FileInputStream(FileName);

            NodeDoc = parser2.readStream(fis2);
    
            // Set pair node value
            parmNode = NodeDoc.createTextNode(ParaValue);
        }
        catch(Exception e) 
        { 
            e.printStackTrace(); 
        }
  
        return parmNode; 
    }

    /**
    * Create an element node in a document parsed from the file.
    * @param     Service Xml file name
    * @param     Tag name
    * @return    the new element node, or null on error
    */
    public Node getNewTagNode(String FileName, String TagName)
    {
    		Document NodeDoc;
        Element parmNode = null; 
    
        Parser parser2;
    
        try
        { 
            parser2 = new Parser(FileName); 
            parser2.setElementFactory(new TXDocument() 
            {
                public boolean isCheckValidity() 
                { 
                    return false; 
                } 
            } 
            ); 
       
            // IBM parser API
            FileInputStream fis2 = new FileInputStream(FileName);

            NodeDoc = parser2.readStream(fis2);
    
            // Create element node
            parmNode = NodeDoc.createElement(TagName);
        }
        catch(Exception e) 
        { 
            e.printStackTrace(); 
        }
  
        return parmNode; 
    }
     
    /**
    * Set the value of every tag with the given name in the XML file.
    * 
    * @param          Service Xml file
    * @param          Target TagName 
    * @param          Target TagValue 
    */
    public void changeByTag(String inFile, 
        String targetName, String targetValue)
    {
        try
        {  
            // Creat java parsing object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile); 

            //Process result object
            parser.setElementFactory(new TXDocument()
            {
                public boolean isCheckValidity() 
                { 
                    return false; 
                } 
            } 
            ); 

            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API 
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile);
            tx = parser.readStream(fis); 

            // Modify XML 
            Node tmp = modifyDomTreeByTag(tx, pw, 
                targetName, targetValue, inFile);
    	  
            //Recording modify contents it was the file  
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true);
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }

    public Node modifyDomTreeByTagNewValue(Node node, PrintWriter out,
    	String TagName, String TagValueOld, String TagValueNew, String FileName)
    {
    	boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();
                // Replace exist element
                if((nodeName != null) && (nodeName.compareTo(TagName) == 0))
                { 
                    Node textNode = node.getFirstChild();           
                    
                    if(textNode != null)
                    {
                        // Eligible files found, add value to the XML file 
                        String textNodeValue = textNode.getNodeValue();
                        if((textNodeValue != null) && (textNodeValue.compareTo(TagValueOld) == 0))
                        {
                            textNode.setNodeValue(TagValueNew);  
                        } 
                    }
                    // Eligible files are not found, add node value is NewValue XML file   
                    else
                    {              
                        // New node 
                        textNode = getNewNode(FileName, TagValueNew);
                
                        // Insert child node
                        node.appendChild(textNode);
                    }
                    
                    exitFlag = true;
                }
                break;

            default:
                break;
        }

        }
        
        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            modifyDomTreeByTagNewValue(child, out, TagName, TagValueOld, TagValueNew, FileName);
        }   
              
        return node;
    }

    /**
     * Replace the old value of the named tags with a new value in the XML file.
     * 
     * @param Service Xml file
     * @param Select node name
     * @param Old node value
     * @param New node value
     */
    public void changeByTagNewValue(String inFile,
    	String TagName, String TagValueOld, String TagValueNew)
    { 
        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument() 
            {
                public boolean isCheckValidity() 
                { 
                    return false; 
                } 
            } 
            ); 
            
            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // New XML Node
            Node tmp = modifyDomTreeByTagNewValue(tx, pw, TagName, TagValueOld, TagValueNew, inFile);
     
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }

    /**
    * Set the value of the n-th tag with the given name.
    * 
    * @param Tree branch node
    * @param Print stream object
    * @param Select node name
    * @param Index of the node among nodes with that name
    * @param New node value
    * @param Service Xml file name
    * 
    * @return IBM decomposer modified node
    */
    public Node modifyDomTreeByNoTagNewValue(Node node, PrintWriter out,
        String TagName, int TagNo, String TagValueNew, String FileName)
    {
    	boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();

                // Replace exist element
                if((nodeName != null) && (nodeName.compareTo(TagName) == 0))
                { 
                    // currentNo counts from 0 here, so TagNo 0 is the first matching tag. It is a
                    // field that changeByNoTagNewValue resets before each walk.
                    if(currentNo == TagNo)
                    {
                        Node textNode = node.getFirstChild(); 
                                      
                        // When the tag is empty, a text node is created from a fresh parse of
                        // FileName and appended here.
                        if(textNode != null)
                        {
                            // Eligible files found, add value to the XML file 
                            textNode.setNodeValue(TagValueNew);  
                        } 
                        // Eligible files are not found, add node value is NewValue XML file 
                        else
                        {              
                            // New node 
                            textNode = getNewNode(FileName, TagValueNew);
                
                            // Insert child node
                            node.appendChild(textNode);
                        }

                        exitFlag = true;
                    }

                    currentNo ++;    
                }
                break;

            default:
                break;
        }

        }

        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            modifyDomTreeByNoTagNewValue(child, out, TagName, TagNo, TagValueNew, FileName);
        }     
              
        return node;
    }


    /**
    * Set the value of the n-th tag with the given name in the XML file.
    * 
    * @param          Service Xml file name
    * @param          Target TagName
    * @param          Index of the node among nodes with that name
    * @param          New node value 
    */
    public void changeByNoTagNewValue(String inFile, 
        String TagName, int TagNo, String TagValueNew)
    {
        // Initialize the Index   
        currentNo = 0;
        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument() 
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 
            
            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // New XML Node
            Node tmp = modifyDomTreeByNoTagNewValue(tx, pw, 
            	TagName, TagNo, TagValueNew, inFile);
     
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }

    /**
    * Set the value of the second next sibling of each tag holding the given value.
    * 
    * @param          IBM decomposer existed object
    * @param          Output object
    * @param          Select node name
    * @param          Select node value
    * @param          Next node value 
    * @param          Service Xml file name
    * 
    * @return         IBM decomposer modified node
    */
    public Node modifyDomTreeBySiblingTagNewValue(Node node, PrintWriter out,
        String TagName, String TagValueOld, String TagValueNew, String inFile)
    { 
    	boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();

                if((nodeName != null) && (nodeName.compareTo(TagName) == 0))
                { 
                    Node textNode = node.getFirstChild(); 
                                      
                    if(textNode != null)
                    {
                        String textNodeValue = textNode.getNodeValue();
                        // Eligible files found, add value to the XML file 
                        if((textNodeValue != null) && (textNodeValue.compareTo(TagValueOld) == 0))
                        {
                            // The node two siblings later is changed. Whitespace text between
                            // elements often takes the first sibling position, so with indented
                            // input this is usually the next element.
                            Node tmpNode = node.getNextSibling();
                            
                            if(tmpNode != null)
                            {
                                // Only this one node is tried. If its first child is missing,
                                // nothing changes.
                                Node nextSibling = tmpNode.getNextSibling();
                                
                                if(nextSibling != null)
                                {
                                    Node textSiblingNode = nextSibling.getFirstChild();
                                
                                    if(textSiblingNode != null)
                                    {
                                        textSiblingNode.setNodeValue(TagValueNew);
                                    }
                                }
                            }
                        }                                                            
                    }

                    exitFlag = true;
                }
                break;

            default:
                break;
        }

        }

        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            modifyDomTreeBySiblingTagNewValue(child, out, 
            	TagName, TagValueOld, TagValueNew, inFile);
        }      
    	
        return node;
    }


    /**
    * Set the value of the second next sibling of each tag holding the given value in the XML file.
    * 
    * @param          Service Xml file
    * @param          Select node name
    * @param          Select node value
    * @param          Next node value 
    */
    public void changeBySiblingTagNewValue(String inFile, 
        String tagName, String tagValueOld, String tagValueNew)
    { 
        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 

            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // Modify XML
            Node tmp = modifyDomTreeBySiblingTagNewValue(tx, pw, 
            	tagName, tagValueOld, tagValueNew, inFile);
    	  
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }

    /**
    * Set the value of the first following sibling with the target name
    * of each tag holding the given value.
    * 
    * @param          IBM decomposer existed object
    * @param          Output Node object 
    * @param          First Select Node name
    * @param          First Select Node value
    * @param          Next Node name(change node)
    * @param          Next Node value 
    * @param          Service Xml file name
    * @return         IBM decomposer modified node
    */
    public Node modifyDomTreeBySiblingTagUpdateTagNewValue(Node node, PrintWriter out,
        String TagName, String TagValueOld, String TargetTag, String TagValueNew, String inFile)
    { 
    	boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node 
                String nodeName = node.getNodeName();

                if((nodeName != null) && (nodeName.compareTo(TagName) == 0))
                { 
                    Node textNode = node.getFirstChild(); 
                                      
                    if(textNode != null)
                    {
                        String textNodeValue = textNode.getNodeValue();
                        // Eligible files found, add value to the XML file 
                        if((textNodeValue != null) && (textNodeValue.compareTo(TagValueOld) == 0))
                        { 
                            Node tmpNode = node.getNextSibling();
                            
                            if(tmpNode != null)
                            {
                                // The search again starts two siblings after the matched node and
                                // walks on until a sibling with TargetTag as its name has a
                                // child.
                                Node nextSibling = tmpNode.getNextSibling();
                            
                                while(nextSibling != null)
                                {
                                    // getNodeName is never null for DOM nodes of these types, so
                                    // no null check is made here.
                                    if(nextSibling.getNodeName().compareTo(TargetTag) == 0)
                                    {
                                        Node textSiblingNode = nextSibling.getFirstChild();
                                
                                        if(textSiblingNode != null)
                                        {
                                            textSiblingNode.setNodeValue(TagValueNew);
                                            break;
                                        }
                                    }

                                    nextSibling = nextSibling.getNextSibling();
                                }//while
                            }
                        }                                                            
                    }

                    exitFlag = true;
                }
                break;

            default:
                break;
        }

        }

        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            modifyDomTreeBySiblingTagUpdateTagNewValue(child, out, 
            	TagName, TagValueOld, TargetTag, TagValueNew, inFile);
        }      
    	
        return node;
    }


    /**
    * Set the value of the first following sibling with the target name
    * of each tag holding the given value in the XML file.
    * 
    * @param          Service Xml file
    * @param          First Select node name
    * @param          First Select node value
    * @param          Target node name
    * @param          Change node value 
    */
    public void changeBySiblingTagUpdateTagNewValue(String inFile, 
        String tagName, String tagValueOld, String targetTag, String TagValueNew)
    {
        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 

            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // Modify XML
            Node tmp = modifyDomTreeBySiblingTagUpdateTagNewValue(tx, pw, 
                tagName, tagValueOld, targetTag, TagValueNew, inFile);
      
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }


    /**
    * Get certain tag node No. in certain value.
    * 
    * @param          IBM decomposer existed object
    * @param          Output node Object
    * @param          Scan target tag name(child tag)
    * @param          Target tag node value
    * @param          Service Xml file name
    * @return         Number of the tag node holding the value
    */
    public int getChangeTagNo(Node node, PrintWriter out,
        String targetTag, String targetTagValue, String inFile)
    {
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                String nodeName = node.getNodeName();
            
                // Count target tag nodes until the one holding the target value is found.
                if((nodeName != null) && (nodeName.compareTo(targetTag) == 0))
                {
                    // The count stops growing once the value is found, so changeTagNo is the
                    // 1-based number of the first targetTag node holding targetTagValue. If no
                    // node holds the value, keyValueFound stays false and the callers change
                    // nothing.
                    if(!keyValueFound)
                        changeTagNo ++;         

                    Node textNode = node.getFirstChild();
                  
                    if(textNode != null)
                    {                
                        String textNodeValue = textNode.getNodeValue();
                        if((textNodeValue != null) && (textNodeValue.compareTo(targetTagValue) == 0))
                        {               
                            keyValueFound = true;      
                            // This break only leaves the switch. The recursion below still runs,
                            // but it adds nothing more because keyValueFound is set.
                            break;                                          
                        }
                    }      
                }
                break;

            default:
                break;
        }

        }
    
        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            getChangeTagNo(child, out, 
                targetTag, targetTagValue, inFile);
        }      
    	
        // changeTagNo and keyValueFound are fields, so they must be reset before each new search.
        // The changeBy... callers do this.
        return changeTagNo;
    }


    /**
    * Set the value of the target tag that follows the given key tag node.
    * 
    * @param IBM decomposer existed object
    * @param Output Node object 
    * @param Target node No.
    * @param the node name located by key value
    * @param Target node name
    * @param Change tag value
    * @param Service Xml file name
    * 
    * @return IBM decomposer modified node
    */
    public Node modifyDomTreeByKeyTagKeyValueUpdateTagNewValue(Node node, PrintWriter out, int TagNo,
        String TagName, String TargetTag, String TagValueNew, String inFile)
    { 
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node 
                String nodeName = node.getNodeName();
                if(nodeName != null)
                {  
                    // The count rises at each TagName node in document order. Target tags are
                    // then only changed while the count equals the number of the keyed node.
                    if(nodeName.compareTo(TagName) == 0)
                        currentNo ++;
               
                    // Every TargetTag node reached while the count equals TagNo is changed,
                    // which may be more than one node. If the target has no first child, a
                    // NullPointerException is thrown, and the caller catches it before the file is
                    // written.
                    if((nodeName.compareTo(TargetTag) == 0) && (currentNo == TagNo))
                    { 
                        // Set tag value
                        node.getFirstChild().setNodeValue(TagValueNew);   
                        
                        exitFlag = true;   
                    }
                }
                break;

            default:
                break;
        }

        }

        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            modifyDomTreeByKeyTagKeyValueUpdateTagNewValue(child, out, 
                TagNo, TagName, TargetTag, TagValueNew, inFile);
        }      
    	
        return node;
    }

    /**
    * Set the value of the target tag that follows the key tag holding the key value, in the XML file.
    * 
    * @param Service Xml file
    * @param the node name located by key value
    * @param Key value
    * @param Target node name
    * @param Change tag value
    */
    public void changeByKeyTagKeyValueUpdateTagNewValue(String inFile, String TagName,
        String KeyValue, String TargetTag, String TagValueNew)
    { 
        // Initialize the Index   
        currentNo = 0;
        keyTagCheckedNum = 0;
        changeTagNo = 0;
        keyValueFound = false;
        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 

            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // Get the target node No. would be modified in certain tag name.
            // Get the target node in target XML.
            changeTagNo = getChangeTagNo(tx, pw, TagName, KeyValue, inFile);
            if(!keyValueFound)
                return;

            // Modify XML
            Node tmp = modifyDomTreeByKeyTagKeyValueUpdateTagNewValue(tx, pw, 
                changeTagNo, TagName, TargetTag, TagValueNew, inFile);
            
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }

    /**
    * Set the value of a sibling of the target tag holding the target value,
    * within the key tag node of the given number.
    * 
    * @param          IBM decomposer existed object
    * @param          Print stream object
    * @param          Target node No. 
    * @param          The node name located by key value
    * @param          Target tag name
    * @param          Target tag value
    * @param          Sibling tag name
    * @param          New sibling tag value
    * @param          Service Xml file name
    * 
    * @return         IBM decomposer modified node
    */
    public Node modifyDomTreeByKeyTagKeyValueSiblingTagUpdateTagNewValue(Node node, PrintWriter out, int TagNo, 
        String TagName, String TargetTag, String TargetTagValue, String TagNameNew, String TagValueNew, String inFile)
    { 
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();

                if(nodeName != null)
                {
                    if(nodeName.compareTo(TagName) == 0)
                        currentNo ++;
               
                    if(nodeName.compareTo(TargetTag) == 0)
                    { 
                        Node textNode = node.getFirstChild(); 
                        
                        if(textNode != null)
                        {
                            String textNodeValue = textNode.getNodeValue();
                            // Eligible files found, add value to the XML file 
                            if((textNodeValue != null) && (textNodeValue.compareTo(TargetTagValue) == 0))
                            {
                                // The value must match and the node must lie after the TagNo-th
                                // key tag, before the next key tag. A value matching under another
                                // key tag is not changed.
                                if(currentNo == TagNo)
                                {     
                                    Node tmpNode = node.getNextSibling();
                                    
                                    if(tmpNode != null)
                                    {
                                        // Go through all sibling nodes until found the specific sibling node
                                        Node nextSibling = tmpNode.getNextSibling();
                                        
                                        while(nextSibling != null)
                                        {
                                            // Find the target sibling node
                                            if(nextSibling.getNodeName().compareTo(TagNameNew) == 0)
                                            {
                                                Node textSiblingNode = nextSibling.getFirstChild();
                                        
                                                if(textSiblingNode != null)
                                                {
                                                    textSiblingNode.setNodeValue(TagValueNew);
                                                    // Only the first sibling with the name and a child
                                                    // is changed. A sibling with that name but no child
                                                    // is passed over, and the search continues.
                                                    break;
                                                }
                                            }

                                            nextSibling = nextSibling.getNextSibling();
                                        }//while
                                    }

                                    exitFlag = true;
                                }
                            }                                                            
                        }
                    }
                }
                break;

            default:
                break;
        }

        }

        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            modifyDomTreeByKeyTagKeyValueSiblingTagUpdateTagNewValue(child, out, TagNo,
                TagName, TargetTag, TargetTagValue, TagNameNew, TagValueNew, inFile);
        }      
            
        return node;
    }

    /**
    * Set the value of a sibling of the target tag holding the target value,
    * within the key tag node holding the key value, in the XML file.
    * 
    * @param Service Xml file
    * @param the node name located by key value
    * @param Key value
    * @param Target node name
    * @param Target node value
    * @param Sibling node name
    * @param New sibling node value
    */
    public void changeByKeyTagKeyValueSiblingTagUpdateTagNewValue(String inFile, String TagName, 
        String KeyValue, String TargetTag, String TargetTagValue, String TagNameNew, String TagValueNew)
    { 
        // Initialize the Index   
        currentNo = 0;
        keyTagCheckedNum = 0;
        changeTagNo = 0;
        keyValueFound = false;

        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 

            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 
            
            // Get the target node in target XML.
            int targetTagNo = getChangeTagNo(tx, pw, TagName, KeyValue, inFile);
            if(!keyValueFound)
                return;
            
            // Modify XML
            Node tmp = modifyDomTreeByKeyTagKeyValueSiblingTagUpdateTagNewValue(tx, pw,
                targetTagNo, TagName, TargetTag, TargetTagValue, TagNameNew, TagValueNew, inFile);
            
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }
     
    /**
    * Find index of string value in a Hashtable keyed by "0", "1", ...
    * @param Hash string key 
    * @return String index(0,1,2,,,) or -1
    */
    private int getHashIndex(Hashtable nodeTabHash, String keyNodeStr)
    {
        int targetIndex = -1;
        int hashLen = nodeTabHash.size();
        String targetValue; 

    // The keys must run "0" to size-1 with no gaps. A missing key gives null here, and the
    // compareTo on the next line then throws NullPointerException.
    for(int i = 0; i < hashLen; i++)
    {
         targetValue = (String)nodeTabHash.get(String.valueOf(i)); // Get the ith Hash element.

            // Find the index of the node element
            if(targetValue.compareTo(keyNodeStr) == 0)
            {
                targetIndex = i;
                break;
            }
      
    }
        return targetIndex;
    }

    /**
    * Put all keys of a "|" separated key path into a Hashtable.
    * @param Target level key path of the key node
    * @return Hashtable of the keys, keyed by their index
    */
    private Hashtable getCurrentLevelKeyHash(String currentLevelKeyPath)
    {
        Hashtable currentLevelKeyHash = new Hashtable();
        int currentKeyNo = 0; // The 1st key node
        // The path must start with "|". The first character is dropped without checking it, and an
        // empty path throws StringIndexOutOfBoundsException.
        String keyPathStr = currentLevelKeyPath.substring(1); // Get the substring of the target path without leading "|"(Such as: "|FormularyID|Formulary|Calendar|Type" -> "FormularyID|Formulary|Calendar|Type")     
        int nextCharP = keyPathStr.indexOf("|"); // Next key: "|" or end symbol
        String keyTabStr = null; // define a String variable       	    		
        
        // Each "|" ends one key. Empty keys are kept as empty strings, so "|a||b" gives "a", ""
        // and "b".
        while(nextCharP >= 0)
        {
            keyTabStr = keyPathStr.substring(0, nextCharP);            
            keyPathStr = keyPathStr.substring(nextCharP + 1);            
            currentLevelKeyHash.put(String.valueOf(currentKeyNo ++), keyTabStr); // All keys are transferred into Hashtable.            
            nextCharP = keyPathStr.indexOf("|");
        }

        // The text after the last "|" is always stored, so a path with n separators gives n keys
        // numbered 0 through n-1.
        currentLevelKeyHash.put(String.valueOf(currentKeyNo), keyPathStr); // Put the last key into Hash table

        return currentLevelKeyHash; // Return the current key hash table object
    }

    /**
    * Keep the first keys of a key path and append a node value to it.
    * @param  keyValueStr Key path
    * @param  keyValueStrIndex Number of leading keys to keep
    * @param  nodeValue Value to append
    * @return the new key path
    */
    private String putIntoCurrentKeyValueStr(String keyValueStr, int keyValueStrIndex, String nodeValue)
    {
        String keyValueTabStr = null;
        
        // An empty path has no keys to keep, so the value simply becomes the first key. For
        // example, "" with value "x" gives "|x".
        if(!(keyValueStr.compareTo("") == 0))
        {
            Hashtable currentLevelKeyHash = getCurrentLevelKeyHash(keyValueStr);
            keyValueStr = "";
          
            // This keeps only the first keyValueStrIndex keys, so a new value at level n replaces
            // level n and drops any deeper keys. For example, "|a|b|c" with index 1 and value "z"
            // gives "|a|z".
            for(int i = 0; i < keyValueStrIndex; i++) // Right key value str
            {
                keyValueTabStr = (String)currentLevelKeyHash.get(String.valueOf(i)); // Get ith key tag
                keyValueStr = new StringBuffer().append(keyValueStr).append("|").append(keyValueTabStr).toString();
            }
        }
                                        
        return new StringBuffer().append(keyValueStr).append("|").append(nodeValue).toString();
    }

    /**
    * Count the key tag nodes until the key path of the values read matches the given path.
    * @param Tree branch node
    * @param Print stream object
    * @param Root node name; it resets the current key path
    * @param Key tag names by level index
    * @param Key tag to count
    * @param Key path to find
    * @param Service Xml file name
    * @return number of the key tag node whose key path matched
    */
    public int getMultipleChangeTagsNo(Node node, PrintWriter out, String rootNodeName,
        Hashtable keyGroup,String keyTag, String currentKeyValueStrPath, String inFile)
    {
        // Once keyValueFound is set, no further node is matched, so changeTagNo stays at the count
        // reached when the path matched. Children are still visited, but they are not counted.
        if(!keyValueFound)
        {
            switch (node.getNodeType())
            {
                // Element, text, CDATA and document nodes
                case Node.ELEMENT_NODE:
                case Node.TEXT_NODE:
                case Node.CDATA_SECTION_NODE:
                case Node.DOCUMENT_NODE:
                    String nodeName = node.getNodeName(); // Get each node name.
            
                    if(nodeName != null)
                    {
                        // Reaching the root tag again clears the key path, so a path read under
                        // one root record never carries over into the next one.
                        if(nodeName.compareTo(rootNodeName) == 0)
                            currentKeyValueStr = "";
                            
                        // keyGroup holds tag names by level index "0", "1", ... The caller has
                        // already removed the last level, so the target tag itself is never part
                        // of the path.
                        if(keyGroup.containsValue(nodeName))
                        {
                            Node textNode = node.getFirstChild();
                            
                            if(textNode != null)
                            {
                                // Get current key tag value
                                String keyTagValue = textNode.getNodeValue();
                                             
                                // Get keyGroup level str by node name
                                int nodeNameIndex = getHashIndex(keyGroup, nodeName);
                            	
                                // Process keys; combine key value same as the given key level.      
                                currentKeyValueStr = putIntoCurrentKeyValueStr(currentKeyValueStr, nodeNameIndex, keyTagValue);
                                                                                                   
                                // Only the key tag named by keyTag is counted. The result is
                                // the 1-based number of that tag at the point where the path
                                // matched.
                                if(nodeName.compareTo(keyTag) == 0)
                                {
                                    changeTagNo ++;
                                }
            	
                                // The path is compared as a whole string. A match therefore needs
                                // every level from the root down to hold the given values, in the
                                // same order and with the same leading "|".
                                if(currentKeyValueStr.compareTo(currentKeyValueStrPath) == 0)
                                    keyValueFound = true;
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { // Go through all nodes.
            getMultipleChangeTagsNo(child, out, rootNodeName,
                keyGroup, keyTag, currentKeyValueStrPath, inFile);
        }
        
        return changeTagNo;
    }

    /**
    * Set the value of the n-th tag with the given name.
    * @param IBM decomposer object
    * @param IBM Decomposer object out
    * @param Number of the tag node to change
    * @param Scan target tag name(child tag)
    * @param new tag value
    * @param Service Xml file name
    * @return IBM decomposer modified node
    */
    private Node modifyDOMTreeByMultipleTagsAndWhere(Node node, PrintWriter out, int levelNo, 
        String keyTag, String keyTagNewValue, String inFile)
    {
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                String nodeName = node.getNodeName(); // Get each node name

                if((nodeName != null) && (nodeName.compareTo(keyTag) == 0))
                {     
                    // The counter is incremented before the compare, so levelNo is 1-based. A
                    // levelNo of 0 never matches anything.
                    currentNo ++; // Just find "keyTag"Tag
                
                    // currentNo is a field and is only reset by the callers. Calling this method
                    // again without a reset continues the old count.
                    if(currentNo == levelNo)
                    {
                        Node textNode = node.getFirstChild();
                    
                        if(textNode != null)
                            textNode.setNodeValue(keyTagNewValue);
                        
                        exitFlag = true;
                    }
                }
                break;

            default:
                break;
        }
        }//if
    
        // Going through all nodes
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            modifyDOMTreeByMultipleTagsAndWhere(child, out, levelNo, keyTag, keyTagNewValue, inFile);
        }       
        return node;
    }

    /**
    * Multiple tag(s) change.
    * Change multiple conditions and tag together with wanted value.
    * 
    * @param Service XML file
    * @param Hashtable object to store multiple tags
    * @param Hashtable of the key values; the last one is the new value
    */
    public void changeByMultipleTagsAndWhere(String inFile, Hashtable tabHash, Hashtable currentLevelKeyHash)
    {
        try
        {  
            // Create DOM parser
            com.ibm.xml.parser.Parser parser;

            // Create DOM 
            parser = new Parser(inFile);

            // IBM parser API
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 

            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // Get current key level str.
            int currentLevelKeyIndex = currentLevelKeyHash.size() - 1;
            String keyValueStrPath = "";
            
            // This builds the path in the same "|a|b|c" form that putIntoCurrentKeyValueStr
            // produces, so the compare in getMultipleChangeTagsNo can match.
            for(int i = 0; i < currentLevelKeyIndex; i++)
            {
                String currentLevelTabStr = (String)currentLevelKeyHash.get(String.valueOf(i));
                keyValueStrPath = new StringBuffer().append(keyValueStrPath).append("|").append(currentLevelTabStr).toString();
            }

            String rootNode = (String)tabHash.get("0");// 0 represents the root node, later level tags are subsequent after root node by index.
            // The tag to count is the level just above the target tag. For example, with index 3
            // it is tabHash "2".
            String keyTag = (String)tabHash.get(String.valueOf(currentLevelKeyIndex - 1));
            changeTagNo = 0;
            keyValueFound = false;

            String targetTag = (String)tabHash.get(String.valueOf(currentLevelKeyIndex));
            String targetTagValue = (String)currentLevelKeyHash.get(String.valueOf(currentLevelKeyIndex));

            // Add to remove the last key level.
            tabHash.remove(String.valueOf(currentLevelKeyIndex));

            changeTagNo = getMultipleChangeTagsNo(tx, pw, rootNode,
                tabHash, keyTag, keyValueStrPath, inFile);
            if(!keyValueFound)
                return;
            // currentNo is reset here because the modify pass counts keyTag nodes again from zero,
            // and it has to reach the same number that was found above.
            currentNo = 0;

            // Get the whole XML content; the target tag is changed within the keyTag record found.
            Node tmp = modifyDomTreeByKeyTagKeyValueUpdateTagNewValue(tx, pw, 
                changeTagNo, keyTag, targetTag, targetTagValue, inFile);
    	  
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }


    /**
    * Remove the parent of each tag holding the given value.
    *
    * @param Tree branch node
    * @param Print stream object
    * @param Tag name
    * @param Tag value
    * @return IBM decomposer modified node
    */
    public Node deleteNodeByTagValue(Node node, PrintWriter out, String nodeName, String nodeNameValue)
    {
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                String temp = node.getNodeName();
           
                if((temp != null) && (temp.compareTo(nodeName) == 0))
                {               
                    // Every child is checked, not only the first one, so a value in any text child
                    // of the tag counts.
                    NodeList childNodeList = node.getChildNodes();
                    int childNodeListeLength = childNodeList.getLength();
                
                    for (int i = 0; i < childNodeListeLength; i++) 
                    {
                        temp = childNodeList.item(i).getNodeValue();
                
                        if((temp != null) && (temp.compareTo(nodeNameValue) == 0))
                        {
                            // remove node
                            Node parentNode = node.getParentNode();
                            // The parent of the matched tag is removed from its own parent. A
                            // matched tag directly under the root element therefore makes the
                            // whole root element be removed from the document.
                            Node grandNode = parentNode.getParentNode();
                            grandNode.removeChild(parentNode);
                            
                            exitFlag = true;
                            // Even after removal, the loop below still walks into the matched
                            // node's children. Those children are now detached, but they can still
                            // be searched.
                            break;
                        }
                    }
                }
                break;

            default:
                break;
        }
        
        }
        
        // Recursion call for each node; the next sibling is read first, as a removed node has none.
        Node next;
        for(Node child = node.getFirstChild(); child != null; child = next)
        { 
            next = child.getNextSibling();
            deleteNodeByTagValue(child, out, nodeName, nodeNameValue);
        }      
        
        return node;
    }


    /**
    * Remove the parent of each tag holding the given value in the XML file.
    * 
    * @param          Service Xml file
    * @param          Target TagName 
    * @param          Target TagValue 
    */
    public void removeNodeByTagValue(String inFile, 
        String targetName, String targetValue)
    {
        try
        {  
            // Creat java parsing object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile); 

            //Process result object
            parser.setElementFactory(new TXDocument()
            {
                public boolean isCheckValidity() 
                { 
                    return false; 
                } 
            } 
            ); 

            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API 
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile);
            tx = parser.readStream(fis); 

            // Modify XML 
            Node tmp = deleteNodeByTagValue(tx, pw, 
                targetName, targetValue);
    	  
            //Recording modify contents it was the file  
            FileWriter filewriter = new FileWriter(inFile); 
            PrintWriter printwriter = new PrintWriter(filewriter, true);
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }

    /**
    * Find parent node name by child node name.
    * 
    * @param Output Node object 
    * @param Target tag name need to find parent node name.
    */
    public void findParentTagByChildTag(Node node, String childTagName)
    { 	
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();

                // Find parent node name by child node name
                if((nodeName != null) && (nodeName.compareTo(childTagName) == 0))
                { 
                    Node parentNode = node.getParentNode();

                    // If the child name occurs more than once, the last match in document order
                    // wins, because the walk does not stop.
                    if(parentNode != null)
                        parentTag = parentNode.getNodeName();
                    else
                        parentTag = null;

                    exitFlag = true;
                }
                break;

            default:
                break;
        }
        }
    
        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            findParentTagByChildTag(child, childTagName);
        }      
    }


    /**
    * Get parent node name through child tag name.
    * 
    * @param Service Xml file
    * @param Target tag name need to find parent node name.
    */
    public String getParentTagByChildTag(String inFile, String childTagName)
    {     
        // The name found by an earlier call is cleared first.
        parentTag = null;

        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 

            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // Find parent node name through child node name
            findParentTagByChildTag(tx, childTagName);
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
        
        // null if no node matches.
        return parentTag;
    }


    /**
    * Collect the child tag names of the tags with the given name.
    * 
    * @param Tree branch node
    * @param Parent tag name
    */
    public void findChildrenSetByParentTag(Node node, String parentTagName)
    { 
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();

                // Find child tag names by parent node name
                if((nodeName != null) && (nodeName.compareTo(parentTagName) == 0))
                { 
                    Node parentNode = node;
                    NodeList childList = parentNode.getChildNodes();
                    int childListLen = childList.getLength();
                    String tagName = "";

                    if(childListLen > 0)
                    {
                        for (int i = 0; i < childListLen; i++)
                        {
                            tagName = childList.item(i).getNodeName();

                            // Only element children are tag names.
                            if(childList.item(i).getNodeType() == Node.ELEMENT_NODE)
                                childrenSet.add(tagName); // Add child tag name into the set.                                           
                        }
                    }

                    exitFlag = true;
                }
                break;

            default:
                break;
        }
        }
    
        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            findChildrenSetByParentTag(child, parentTagName);
        }      
    }

    /**
    * Get child tag names through parent node name.
    * 
    * @param Service Xml file
    * @param Target tag name need to find child tag names.
    */
    public HashSet getChildrenSetByParentTag(String inFile, String parentTagName)
    {     
        // The set is cleared first so that results from an earlier call do not leak in. The set
        // itself is returned, so the next call changes what the caller holds.
        childrenSet.clear();

        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 

            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // Find children tag names through parent tag name.
            findChildrenSetByParentTag(tx, parentTagName);
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }

        return childrenSet;
    }


    /**
    * Get the attributes of the tags with the given name.
    * 
    * @param Service Xml file
    * @param Target tag name need to find attributes.
    * @return attribute name -> value; the last tag in document order wins
    */
    public Hashtable getTagAttributes(String inFile, String tagName)
    {     
        Hashtable attributeHash = new Hashtable();

        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(inFile);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 

            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(inFile); 
            tx = parser.readStream(fis); 

            // Put the attributes of every tag with the name into the table.
            NodeList tagList = tx.getElementsByTagName(tagName);
            for (int i = 0; i < tagList.getLength(); i++)
            {
                NamedNodeMap attributes = tagList.item(i).getAttributes();
                for (int j = 0; j < attributes.getLength(); j++)
                    attributeHash.put(attributes.item(j).getNodeName(), attributes.item(j).getNodeValue());
            }
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }

        return attributeHash;
    }


    /**
    * Append new node by parent node name.
    * 
    * @param Tree branch node
    * @param Print stream object
    * @param Parent tag name
    * @param Added new tag name
    * @param Inserted node value
    * @param Service Xml file name
    * @return IBM decomposer modified node
    */
    public Node appendDomTreeByParentTag(Node node, PrintWriter out, String parentTagName, String addTagName, String insertNodeValue, String fileName)
    {
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();

                // A new child is added under every matching parent. The walk then goes into the
                // node's children, but not into the new tag.
                if((nodeName != null) && (nodeName.compareTo(parentTagName) == 0))
                { 
                    // New tag node. 
                    Node textTagChildNode = getNewTagNode(fileName, addTagName);

                    // Set node value.
                    Node textChildNode = getNewNode(fileName, insertNodeValue);
                    
                    // Insert the node to the tree branch.
                    node.appendChild(textTagChildNode);

                    // If getNewTagNode or getNewNode failed and returned null, appendChild throws.
                    // The caller then catches the exception, and the file is left unwritten.
                    textTagChildNode.appendChild(textChildNode);
                    
                    exitFlag = true;
                }
                break;

            default:
                break;
        }
        }
    
        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            // The tag added above is the last child.
            if(exitFlag && (child == node.getLastChild()))
                break;
            appendDomTreeByParentTag(child, out, parentTagName, addTagName, insertNodeValue, fileName);
        }      
        
        return node;
    }


    /**
    * Insert node int xml tree by parent tag.
    * 
    * @param Service xml file
    * @param Character of parent node.
    * @param Insert new tag name
    * @param Inserted node value
    */
    public void insertNodeByParentTag(String fileName, String parentTagName, String addTagName, String insertNodeValue)
    {     
        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(fileName);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 
  
            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(fileName); 
            tx = parser.readStream(fis); 

            // Get the modified tree.
            Node tmp = appendDomTreeByParentTag(tx, pw, parentTagName, addTagName, insertNodeValue, fileName);
            
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(fileName); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }


    /**
    * Append new node by parent node name and sub level node name.
    * 
    * @param Tree branch node
    * @param Print stream object
    * @param Target sub level parent node
    * @param Sub level key for discriminating different parent nodes.
    * @param Value of sub-level key node
    * @param Added new tag name
    * @param Inserted node value
    * @param Service Xml file name
    * @return IBM decomposer modified node
    */
    public Node appendDomTreeByParentTagAndParentSibling(Node node, PrintWriter out, String parentTagName, String keyTagName, String keyNameValue, String addTagName, String insertNodeValue, String fileName)
    {
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();

                if((nodeName != null) && (nodeName.compareTo(keyTagName) == 0))
                { 
                    Node textNode = node.getFirstChild();

                    if(textNode != null)
                    {
                        String nodeValueStr = textNode.getNodeValue();
                        
                        if((nodeValueStr != null) && (nodeValueStr.compareTo(keyNameValue) == 0))
                        {
                            // The walk goes forward through the later siblings only. The first
                            // sibling named parentTagName receives the new tag.
                            Node siblingNode = node.getNextSibling();
                            
                            while(siblingNode != null)
                            {              
                                nodeName = siblingNode.getNodeName();
                                
                                if((nodeName != null) && (nodeName.compareTo(parentTagName) == 0))
                                {
                                    // Collect added node.
                                    Node textTagChildNode = getNewTagNode(fileName, addTagName);
                            
                                    // Collect inserted value.
                                    Node textChildNode = getNewNode(fileName, insertNodeValue);
                        
                                    // Insert the node on the parent node.
                                    siblingNode.appendChild(textTagChildNode);
                                    
                                    textTagChildNode.appendChild(textChildNode);
            
                                    exitFlag = true;
                                    break;
                                }    

                                siblingNode  = siblingNode.getNextSibling();
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
        }// if
    
        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            appendDomTreeByParentTagAndParentSibling(child, out, parentTagName, keyTagName, keyNameValue, addTagName, insertNodeValue, fileName);
        }      
            
        return node;
    }

    /**
    * Insert node int XML tree by parent node name and sub level node name.
    * 
    * @param Service xml file
    * @param Character of parent node.
    * @param Character of family parent node.
    * @param Value of family parent node.
    * @param Insert new node name.
    * @param Inserted node value
    */
    public void insertNodeByParentTagAndParentSibling(String fileName, String parentTagName, String keyTagName, String keyValue, String addTagName, String insertNodeValue)
    {     
        try
        {  
            // Create Java parser object
            com.ibm.xml.parser.Parser parser;

            // Create DOM 
            parser = new Parser(fileName);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 
  
            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(fileName); 
            tx = parser.readStream(fis);  
            
            // Get the modified tree.
            Node tmp = appendDomTreeByParentTagAndParentSibling(tx, pw, parentTagName, keyTagName, keyValue, addTagName, insertNodeValue, fileName);
            
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(fileName); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }


    /**
    * Append new node under the second next sibling of each parent tag holding the given value.
    * 
    * @param Tree branch node
    * @param Print stream object
    * @param Parent tag name
    * @param Value of parent tag
    * @param Name of the sibling node to append to
    * @param Added new tag name
    * @param Inserted node value
    * @param Service Xml file name
    * @return IBM decomposer modified node
    */
    public Node appendDomTreeByParentTagParentValueAndParentSibling(Node node, PrintWriter out, String parentTagName, String parentTagValue, 
    	String keyTagName, String addTagName, String insertNodeValue, String fileName)
    {
        boolean exitFlag = false;
        if(!exitFlag)
        {
        switch (node.getNodeType())
        {
            // Element, text, CDATA and document nodes
            case Node.ELEMENT_NODE:
            case Node.TEXT_NODE:
            case Node.CDATA_SECTION_NODE:
            case Node.DOCUMENT_NODE:
                // Element Node
                String nodeName = node.getNodeName();

                if((nodeName != null) && (nodeName.compareTo(parentTagName) == 0))
                { 
                    Node textChildNode = node.getFirstChild();

                    if(textChildNode != null)
                    {
                        String textNodeValueStr = textChildNode.getNodeValue();
                        
                        // Find targeted parent child node.
                        if((textNodeValueStr != null) && (textNodeValueStr.compareTo(parentTagValue) == 0))
                        {
                             // This assumes two siblings follow the matched node. If fewer follow,
                             // a NullPointerException is thrown, the caller catches it, and the
                             // file is not written.
                             Node brotherNode = node.getNextSibling().getNextSibling();

                             // Find the target sibling node
        	                 nodeName = brotherNode.getNodeName();
        	                 
        	                 if(nodeName.compareTo(keyTagName) == 0)
                             {     
                                 // Create added node.
                                 Node textTagChildNode = getNewTagNode(fileName, addTagName);

                                 // Create inserted value.
                                 textChildNode = getNewNode(fileName, insertNodeValue);

                                 // Insert the node on the parent node.
                                 brotherNode.appendChild(textTagChildNode);

                                 textTagChildNode.appendChild(textChildNode);
           
                                 exitFlag = true;                                      
                             } 
                        }
                    }
                }
                break;

            default:
                break;
        }
        }// if
    
        // Recursion call for each node 
        for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
        { 
            appendDomTreeByParentTagParentValueAndParentSibling(child, out, parentTagName, parentTagValue,
                keyTagName, addTagName, insertNodeValue, fileName);
        }      
            
        return node;
    }

    /**
    * Insert node int xml tree by parent node name, parent node value and sibling node name.
    * 
    * @param Service xml file
    * @param Character of parent node
    * @param Value of parent node
    * @param Name of the sibling node to append to
    * @param Insert new node name.
    * @param Inserted node value
    */
    public void insertNodeByParentTagParentValueAndParentSibling(String fileName, String parentTagName, String parentTagValue, String keyTagName, String addTagName, String insertNodeValue)
    {     
        try
        {  
            // Creat Java parser object
            com.ibm.xml.parser.Parser parser;

            // Creat DOM 
            parser = new Parser(fileName);

            // Process result object
            parser.setElementFactory(new TXDocument()
                {
                    public boolean isCheckValidity() 
                    { 
                        return false; 
                    } 
                } 
            ); 
  
            // Object to console output decoder
            PrintWriter pw = new PrintWriter(System.out); 
                
            // IBM parser API
            TXDocument tx;
            FileInputStream fis = new FileInputStream(fileName); 
            tx = parser.readStream(fis);  
            
            // Get the modified tree.
            Node tmp = appendDomTreeByParentTagParentValueAndParentSibling(tx, pw, parentTagName, parentTagValue,
                keyTagName, addTagName, insertNodeValue, fileName);
            
            // Save the modify content to the file 
            FileWriter filewriter = new FileWriter(fileName); 
            PrintWriter printwriter = new PrintWriter(filewriter, true); 
            TXDocument temp = (TXDocument)tmp; 
            temp.printWithFormat(printwriter);
            printwriter.close();
 
            pw.flush();
        }                
        catch(Exception e)
        { 
            e.printStackTrace(); 
        }
    }

    /**
    * To continue ...
    * 
    * @return message inputed
    */
    private String inputStringFromKey()
    {
        String stringInputed = null;

        System.out.println("Press Enter to continue ...");
        try     // catch input information
        {
            // A new reader is made on System.in on each call. readLine returns null at end of
            // input.
            stringInputed = new BufferedReader(new InputStreamReader(System.in)).readLine();
        }
        catch (IOException ioe)
        {
            System.out.println(ioe);
        }

        return stringInputed;
    }

}
