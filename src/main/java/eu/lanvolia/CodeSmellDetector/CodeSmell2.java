package eu.lanvolia.CodeSmellDetector;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

/**
 * Reports each Class::method whose body contains at least one switch.
 */
public class CodeSmell2 extends CodeSmell
{	
	// List of switch statement instances

	private StringBuffer switchMethods = new StringBuffer();

	// Initialize the switch statements code smell
	
	public CodeSmell2()
	{
		super();
		
		name = "Switch statements";
		description = "A switch statement is used in the code.";
		actions =
			"- Replace conditional with polymorphism: this refactoring may require some\n"+
			"  preliminary steps, such as:\n"+
			"   * Extract methods: different clauses in switch statements become\n"+
			"     different methods.\n"+
			"   * Move methods: methods called by the different clauses in switch\n"+
			"     statements are moved to the sub-classes of the class where\n"+
			"     polymoprhism will be introduced.\n"+
			"- Replace parameter with explicit methods: instead of deciding what\n"+
			"  statements to execute based on a parameter's value (usually, a\n"+
			"  type code), the method containing the switch statement is no\n"+
			"  longer called and different methods are called to perform \n"+
			"  different actions.\n"+
			"- Introduce null object: instead of having different code executed\n"+
			"  when an object is null, a sub-class of the object's class is defined\n"+
			"  overriding the original behavior with that expected from the null case.\n";
	}
	
	// This method (to be called on a Xom Element encoding the implementation
	// (.cpp or .cxx) file of a class)
	// adds to the list every method which contains a switch statement.
	
	private void methodContainsSwitch(Node node) throws Exception
	{
		// "//" searches the whole document. Free functions are skipped by the two-name check
		// below.
		Nodes functions = node.query("//srcml:function", srcmlNamespace);
		
		// Build up the list of methods containing a switch
		
		for (int i=0; i<functions.size(); i++)
		{
			Node function = functions.get(i);

			if (function.query("srcml:name/srcml:name", srcmlNamespace).size()>=2)
			{
				Node className = function.query("srcml:name/srcml:name", srcmlNamespace).get(0);
				Node methodName = function.query("srcml:name/srcml:name", srcmlNamespace).get(1);
				
				// A method is listed once, no matter how many switches it contains or how deeply
				// they are nested.
				if (function.query("*//srcml:switch", srcmlNamespace).size()>0)
					switchMethods.append("- "+className.getValue()+"::"+methodName.getValue()+"\n");
			}
		}
	}
	
	private void printFinalReport()
	{
		if (switchMethods.length()>0)
			printSmellReport(switchMethods.toString());
	}
	
	public static void main(String args[])
	{
		try
		{
			// Only args[0] is read. Any extra arguments are ignored.
			if (args.length < 1)
			{
				System.err.println("Usage: java CodeSmell2 file.cc.ml");
				
				System.exit(1);
			}
			
			// Load the XML tree of the input file
			
			Element implRoot = getRootElement(args[0],".cxx");
			
			CodeSmell2 smell2 = new CodeSmell2();

			// Compute methods containing switch statements and print the report
			
			smell2.methodContainsSwitch(implRoot);
			smell2.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
