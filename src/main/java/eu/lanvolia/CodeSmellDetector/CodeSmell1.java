package eu.lanvolia.CodeSmellDetector;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

/**
 * Reports methods whose statement count is above MAX_STATEMENTS.
 */
public class CodeSmell1 extends CodeSmell
{	
	/**
	 * The check is strict: 200 statements is not reported, 201 is.
	 */
	private final int MAX_STATEMENTS = 200;
	
	// List of long method instances
	
	private StringBuffer longMethods = new StringBuffer();
	
	public CodeSmell1()
	{
		super();
		
		name = "Long method";
		description = "A class contains a long method (more than " +
			MAX_STATEMENTS+" statements).";
		actions =
			"- Extract method: a portion of the long method (e.g., a conditional\n"+
			"  or a loop, a block of statements preceded by a comment)\n"+
			"  make the body of a new method, which is called from inside \n"+
			"  the original method.\n";		
	}
	
	// Compute the number of statements contained in the subtree
	// node. A statement is any expression statement, declaration 
	// statement, or control statement (it is assumed that the file 
	// is syntactically correct).

	private int countStatements(Node node) throws Exception
	{
		int n = 0;

		n += node.query("*//srcml:expr_stmt", srcmlNamespace).size();
		n += node.query("*//srcml:decl_stmt", srcmlNamespace).size();
		n += node.query("*//srcml:for", srcmlNamespace).size();
		n += node.query("*//srcml:if", srcmlNamespace).size();
		n += node.query("*//srcml:while", srcmlNamespace).size();
		n += node.query("*//srcml:switch", srcmlNamespace).size();
		n += node.query("*//srcml:do", srcmlNamespace).size();
		return n;
	}
		
	// This method (to be called on a Xom Element encoding the implementation
	// (.cpp or .cxx) file of a class)
	// adds to the list of long methods every method which 
	// contains more than MAX_STATEMENTS statements.
	
	private void methodLength(Node node) throws Exception
	{

		// A query starting with "//" searches the whole document, whatever node is passed.
		Nodes functions = node.query("//srcml:function", srcmlNamespace);
		
		// Build up the list of long methods
		
		for (int i=0; i<functions.size(); i++)
		{
			Node function = functions.get(i);

			// Only definitions with at least two name parts (Class::method) are measured. The
			// first part is taken as the class and the second as the method, so free functions are
			// skipped.
			if (function.query("srcml:name/srcml:name", srcmlNamespace).size()>=2)
			{
				Node className = function.query("srcml:name/srcml:name", srcmlNamespace).get(0);
				Node methodName = function.query("srcml:name/srcml:name", srcmlNamespace).get(1);
				int n = countStatements(function);
				
				if (n>MAX_STATEMENTS)
					longMethods.append("- "+className.getValue()+"::"+methodName.getValue()+
					" ("+n+" statements)\n");
			}
		}
	}
	
	private void printFinalReport()
	{
		if (longMethods.length()>0)
			printSmellReport(longMethods.toString());
	}
	
	public static void main(String args[])
	{
		try
		{
			if (args.length < 1)
			{
				// The program exits with status 1 when the argument is missing or any step throws.
				System.err.println("Usage: java CodeSmell1 file.cc.ml");
				
				System.exit(1);
			}
			
			// Load the XML tree of the input file
			
			Element implRoot = getRootElement(args[0],".cxx");
			
			CodeSmell1 smell1 = new CodeSmell1();
			
			// Compute long methods and print the report
			
			smell1.methodLength(implRoot);
			smell1.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
