package eu.lanvolia.CodeSmellDetector;

import java.util.HashSet;
import java.util.Set;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

public class CodeSmell8 extends CodeSmell
{
	private final String[] ACCESSOR_PREFIXES = {"Get","get","Set","set"};
	
	// List of data class instances
	
	private StringBuffer dataClasses = new StringBuffer();
	
	// Names of the attributes of the class
	
	private Set<String> attributes = new HashSet<String>();
	
	// Initialize the data class code smell
	
	public CodeSmell8()
	{
		super();
		
		name = "Data class";
		description = "A class has attributes, and no methods other than getters and\n"+
			"setters for them.";
		actions =
			"- Move method: the methods of the client classes which work on the\n"+
			"  data of the class are moved into it.\n"+
			"- Encapsulate field/encapsulate collection: public attributes are made\n"+
			"  private and accessed only through methods.\n"+
			"- Remove setting method: attributes which should not be changed after\n"+
			"  construction lose their setters.\n";
	}
	
	// Return true if the given method name is the name of a getter or
	// setter, i.e., it begins with one of ACCESSOR_PREFIXES or it is the name
	// of an attribute without its first character, or false otherwise.
	
	private boolean isAccessor(String method)
	{
		for (String prefix:ACCESSOR_PREFIXES)
			if (method.startsWith(prefix))
				return true;
		
		for (String s:attributes)
			if (method.equals(s.substring(1)))
				return true;
		
		return false;
	}
	
	// This method (to be called on a Xom Element encoding the header (.h)
	// file of a class) adds the class to the list of data classes if it
	// declares at least one attribute and only getter and setter methods.
	
	private void checkDataClass(Node node) throws Exception
	{
		if (node.query("//srcml:class", srcmlNamespace).size()>0)
		{
			Node classNode = node.query("//srcml:class", srcmlNamespace).get(0);
			String className = classNode.query("srcml:name", srcmlNamespace).get(0).getValue();
			
			Nodes attrs = classNode.query("*//srcml:decl_stmt/srcml:decl/srcml:name",
				srcmlNamespace);
			
			for (int i=0; i<attrs.size(); i++)
				attributes.add(attrs.get(i).getValue());
			
			if (attributes.isEmpty())
				return;
			
			Nodes methods = classNode.query("*//srcml:function_decl/srcml:name | "+
				"*//srcml:function/srcml:name", srcmlNamespace);
			
			for (int i=0; i<methods.size(); i++)
				if (!isAccessor(methods.get(i).getValue()))
					return;
			
			dataClasses.append("- "+className+"\n");
		}
	}
	
	// Print the list of data classes, if any
	
	private void printFinalReport()
	{
		if (dataClasses.length()>0)
			printSmellReport(dataClasses.toString());
	}
	
	// Detect a data class in the given header file
	
	public static void main(String args[])
	{
		try
		{
			if (args.length < 2)
			{
				System.err.println("Usage: java CodeSmell8 file.cc.ml file.h.ml");
				
				System.exit(1);
			}
			
			// Load the XML tree of the header file
			
			Element headerRoot = getRootElement(args[1],".h");
			
			CodeSmell8 smell8 = new CodeSmell8();
			
			// Check whether the class is a data class and print the report
			
			smell8.checkDataClass(headerRoot);
			smell8.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
