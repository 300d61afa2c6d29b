package eu.lanvolia.utilities;

import nu.xom.Attribute;
import nu.xom.Document;
import nu.xom.Element;

public class GenerateDummyFile
{
	// The srcML document of a source file that does not exist on disk
	
	private Document dummyFile;
	
	// Build the srcML document of the source file name+extension
	// holding the given content.
	
	public GenerateDummyFile(String extension,String name,String content)
	{
		Element unit = new Element("unit","http://www.sdml.info/srcML/src");
		
		unit.addAttribute(new Attribute("filename",name+extension));
		unit.appendChild(content);
		
		dummyFile = new Document(unit);
	}
	
	// Return the root element (the srcML unit) of the dummy file
	
	public Element getDummyRootElement()
	{
		return dummyFile.getRootElement();
	}
}
