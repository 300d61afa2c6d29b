package eu.lanvolia.CodeSmellDetector;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

public class CodeSmell7 extends CodeSmell
{
	private final int MAX_PARAMETERS = 5;
	
	// List of long parameter list instances
	
	private StringBuffer longParameterLists = new StringBuffer();
	
	// Initialize the long parameter list code smell
	
	public CodeSmell7()
	{
		super();
		
		name = "Long parameter list";
		description = "A method has a long list of parameters (more than "+
			MAX_PARAMETERS+" parameters).";
		actions =
			"- Replace parameter with method: a parameter whose value can be\n"+
			"  obtained by calling a method is removed, and the method is called\n"+
			"  inside the body instead.\n"+
			"- Preserve whole object: several values taken from the same object\n"+
			"  are replaced by the object itself.\n"+
			"- Introduce parameter object: parameters which naturally go together\n"+
			"  are grouped into a new class.\n";
	}
	
	// This method (to be called on a Xom Element encoding the implementation
	// (.cpp or .cxx) file of a class) adds to the list every method which
	// has more than MAX_PARAMETERS parameters.
	
	private void methodParameters(Node node) throws Exception
	{
		Nodes functions = node.query("//srcml:function", srcmlNamespace);
		
		// Build up the list of methods having a long parameter list
		
		for (int i=0; i<functions.size(); i++)
		{
			Node function = functions.get(i);
			
			if (function.query("srcml:name/srcml:name", srcmlNamespace).size()>=2)
			{
				Node className = function.query("srcml:name/srcml:name", srcmlNamespace).get(0);
				Node methodName = function.query("srcml:name/srcml:name", srcmlNamespace).get(1);
				int n = function.query("srcml:parameter_list/srcml:param", srcmlNamespace).size();
				
				if (n>MAX_PARAMETERS)
					longParameterLists.append("- "+className.getValue()+"::"+methodName.getValue()+
					" ("+n+" parameters)\n");
			}
		}
	}
	
	// Print the list of long parameter lists, if any
	
	private void printFinalReport()
	{
		if (longParameterLists.length()>0)
			printSmellReport(longParameterLists.toString());
	}
	
	// Detect long parameter lists in the given implementation file
	
	public static void main(String args[])
	{
		try
		{
			if (args.length < 1)
			{
				System.err.println("Usage: java CodeSmell7 file.cc.ml");
				
				System.exit(1);
			}
			
			// Load the XML tree of the input file
			
			Element implRoot = getRootElement(args[0],".cxx");
			
			CodeSmell7 smell7 = new CodeSmell7();
			
			// Compute long parameter lists and print the report
			
			smell7.methodParameters(implRoot);
			smell7.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
