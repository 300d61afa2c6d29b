package eu.lanvolia.CodeSmellDetector;

import nu.xom.Element;
import nu.xom.Node;

public class CodeSmell5 extends CodeSmell
{
	private final int MAX_ATTRIBUTES = 20;
	private final int MAX_METHODS = 50;
	
	// List of large class instances
	
	private StringBuffer largeClasses = new StringBuffer();
	
	// Initialize the large class code smell
	
	public CodeSmell5()
	{
		super();
		
		name = "Large class";
		description = "A class has too many attributes (more than "+MAX_ATTRIBUTES+
			") or too many methods \n(more than "+MAX_METHODS+").";
		actions =
			"- Extract class: a group of attributes and of the methods working on\n"+
			"  them, which belong together, are moved to a new class.\n"+
			"- Extract subclass: attributes and methods used only in some instances\n"+
			"  of the class are moved to a new subclass.\n";
	}
	
	// This method (to be called on a Xom Element encoding the header (.h)
	// file of a class) adds the class to the list of large classes if it
	// declares more than MAX_ATTRIBUTES attributes or more than MAX_METHODS methods.
	
	private void classSize(Node node) throws Exception
	{
		if (node.query("//srcml:class", srcmlNamespace).size()>0)
		{
			Node classNode = node.query("//srcml:class", srcmlNamespace).get(0);
			String className = classNode.query("srcml:name", srcmlNamespace).get(0).getValue();
			
			int attributes = classNode.query("*//srcml:decl_stmt/srcml:decl/srcml:name",
				srcmlNamespace).size();
			int methods = classNode.query("*//srcml:function_decl | *//srcml:function",
				srcmlNamespace).size();
			
			if ((attributes>MAX_ATTRIBUTES) || (methods>MAX_METHODS))
				largeClasses.append("- "+className+" ("+attributes+" attributes, "+
					methods+" methods)\n");
		}
	}
	
	// Print the list of large classes, if any
	
	private void printFinalReport()
	{
		if (largeClasses.length()>0)
			printSmellReport(largeClasses.toString());
	}
	
	// Detect a large class in the given header file
	
	public static void main(String args[])
	{
		try
		{
			if (args.length < 2)
			{
				System.err.println("Usage: java CodeSmell5 file.cc.ml file.h.ml");
				
				System.exit(1);
			}
			
			// Load the XML tree of the header file
			
			Element headerRoot = getRootElement(args[1],".h");
			
			CodeSmell5 smell5 = new CodeSmell5();
			
			// Compute the size of the class and print the report
			
			smell5.classSize(headerRoot);
			smell5.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
