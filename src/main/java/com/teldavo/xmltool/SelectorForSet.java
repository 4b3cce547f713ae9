package com.teldavo.xmltool;

import com.ibm.xml.parser.ElementHandler;
import com.ibm.xml.parser.Parser;
import com.ibm.xml.parser.TXDocument;
import com.ibm.xml.parser.TXElement;

import java.io.FileInputStream;
import java.util.HashSet;

//The SelectorForSet class is used to select elements specified by tag.
public class SelectorForSet implements ElementHandler {
		
	HashSet vocabularyNameSet = new HashSet();
	String vocabularyName = null;
	String tag = null;
	
       //<kai>Handle an identified branch element in XML document</kai>
       //<ipam>element TXElement</ipam>
       //<rpam>the identified element</rpam>
       public TXElement handleElement(TXElement element){       	
   		// Get the name of the element.
		String nodeName = element.getNodeName();           
           // Equal texts from different elements are stored once.
           if (nodeName.equals(tag))
           	{
			// Get the text of the vocabulary name
			vocabularyName = element.getText();

              // 将vocabularyName存入hashset
           	vocabularyNameSet.add(vocabularyName);
			
			// initialize the vocabularyName
			vocabularyName = null;	
		}   
           return element;
       }

	//<kai>选择set集合内容</kai>
	//<opam>vocabularyNameSet HashSet</opam>
	//<ipam>xmlFileName String</ipam>
	//<ipam>tag String</ipam>
	//<rpam>获取的所有元素的内容集合(HashSet)类型</rpam>
    public HashSet selectSet(String xmlFileName, String tag){
          // Results are gathered in a new instance, not in this object.
          SelectorForSet selector = new SelectorForSet();
          // Must be set before readStream, otherwise no element matches.
          selector.tag = tag;
          Parser parser;
   		try
   		{ 
                FileInputStream in = new FileInputStream(xmlFileName);
                // Create a new parser
			parser = new Parser(xmlFileName);
			parser.setElementFactory(new TXDocument(){
                    public boolean isCheckValidity(){
					return false;
               }
			});

			// Register the handler for the identified element type
			
			parser.addElementHandler(selector,tag);
              // Read the document from the input stream
              parser.readStream(in);
              // A parse error, which the parser prints, gives an empty set.
              if(parser.getNumberOfErrors() > 0) selector.vocabularyNameSet.clear();  
   		} 
   		catch (Exception e)
   		{
             e.printStackTrace();
   		}	  		
		// Empty if nothing matched or an exception was caught.
		return selector.vocabularyNameSet;
    }
}
