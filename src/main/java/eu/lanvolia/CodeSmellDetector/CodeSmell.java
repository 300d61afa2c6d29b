package eu.lanvolia.CodeSmellDetector;

import eu.lanvolia.utilities.FileManager;
import eu.lanvolia.utilities.GenerateDummyFile;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;
import nu.xom.Node;
import nu.xom.ParsingException;
import nu.xom.ValidityException;
import nu.xom.XPathContext;

import org.xml.sax.SAXException;

/**
 * Base for the detectors. Each subclass sets name, description and actions, then prints one report
 * through printSmellReport.
 */
public class CodeSmell
{
	
	// The class for generic code smells. It contains the shared
	// part of all code smell classes.
	
	
	// Name, description and suggested actions for a code smell
	
	protected String name = "";
	protected String description = "";
	protected String actions = "";
		
	// Namespace to access srcML elements in the XPath expressions
	
	protected final XPathContext srcmlNamespace =
		 	new XPathContext("srcml","http://www.sdml.info/srcML/src");
		 	
	// Print the code smell report. If no instances of the code smell
	// have been detected, instances will be an empty string and nothing
	// will be printed.
		
	protected void printSmellReport(String instances)
	{
		if (instances.length()==0) return;
		
		System.out.println("---------------------------------------------------");
		
		System.out.println("Code smell: "+name);
		System.out.println("\nDescription:\n"+description);		
		System.out.println("\nInstances:\n"+instances);
		System.out.println("Suggested actions:\n"+actions);
	}
	
	// Return true if the given node is an XML element having
	// the specified name, or false otherwise.
	
	protected boolean isElementOfType(Node node,String type) throws Exception
	{
		if (node instanceof Element)
		{
			Element el = (Element)node;
			
			// The qualified name includes any namespace prefix, so type must be given exactly as
			// the element's prefix and local name appear in the document.
			String name = el.getQualifiedName();
			
			if (name.equals(type))
				return true;
		}
		return false;
	}
	
	// Create a XML builder whose parser does not resolve external entities
	
	private static Builder createBuilder() throws ParsingException
	{
		try
		{
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Namespace awareness is needed so the srcml: prefix in XPath queries matches elements
			// by namespace URI.
			factory.setNamespaceAware(true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			return new Builder(factory.newSAXParser().getXMLReader());
		}
		catch (ParserConfigurationException | SAXException e)
		{
			// Configuration failures are rethrown as ParsingException, so callers handle a single
			// exception type.
			throw new ParsingException("Cannot configure the XML parser", e);
		}
	}
	
	// Return the Xom Element corresponding to the root element of the input file.
	// The Xom element encodes the whole XML tree of the file.
	
	protected static Element getRootElement(String filePath,String extension)
		throws ValidityException,ParsingException,IOException
	{
		Builder builder = createBuilder();
		FileManager file = new FileManager();
		Element fileRoot = null;
		
		// Build the XML tree from the given file
		
		if (file.isFile(filePath))
		{
			Document givenFile = builder.build(filePath);
		
			fileRoot = givenFile.getRootElement();
		}
		else
		{
			GenerateDummyFile dummy = new GenerateDummyFile(extension,"dummy","");
		
			fileRoot = dummy.getDummyRootElement();
		}
		
		return fileRoot;
	}
}
