package eu.lanvolia.CodeSmellDetector;

import java.util.LinkedList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

/**
 * Reports typedefs whose text has the shape of a function pointer.
 */
public class CodeSmell11 extends CodeSmell
{		
	// List of function pointers

	private List<String> funcPointers = new LinkedList<String>();
	
	// Initialize the function pointer code smell
	
	public CodeSmell11()
	{
		super();
		
		name = "Function pointers";
		description = "A function pointer type is defined in the code.";
		actions =
			"- Replace function pointer with object: all the places where \n"+
			"  the function pointer is returned must return an object. \n"+
			"  Polymorphism is used to invoke different functions, where \n"+
			"  originally the pointer could point to different functions. \n";
	}

	// This method (to be called both on a Xom Element encoding the header (.h) file
	// and on a Xom Element encoding the implementation (.cpp or .cxx) file
	// of a class) adds to the list of function pointers every typedef declaring
	// a function pointer. 
	
	private void checkFunctionPointers(Node node) 
	{
		// "//" searches the whole document, so typedefs at any nesting level are included.
		Nodes typedefs = node.query("//srcml:typedef", srcmlNamespace);
		
		for (int i=0; i<typedefs.size(); i++)
		{
			String typedef = typedefs.get(i).getValue();
			
			// matches() must cover the whole typedef text, ending in ");". "typedef int
			// (*cb)(int);" matches, while "typedef int cb;" does not.
			if (typedef.matches("typedef.*\\(\\s*\\*.*\\)\\s*\\(.*\\);"))
				funcPointers.add("- "+typedef);
		}
	}
	
	private void printFinalReport()
	{
		if (funcPointers.size()>0)
		{
			String msg="";
			for (String s:funcPointers)
				msg += s+"\n";
			
			printSmellReport(msg);
		}
		else
			return;
	}
	
	public static void main(String args[])
	{
		try
		{
			// Exactly two files are required, unlike the other detectors.
			if (args.length != 2)
			{
				System.err.println("Usage: java CodeSmell11 file.cc.ml file.h.ml");
				
				System.exit(1);
			}
			
			// Load the XML trees of the input files
			
			Element implRoot = getRootElement(args[0],".cxx");
			Element headerRoot = getRootElement(args[1],".h");
			
			CodeSmell11 smell11 = new CodeSmell11();

			// Compute function pointer instances and print the report
			
			smell11.checkFunctionPointers(implRoot);
			smell11.checkFunctionPointers(headerRoot);
			smell11.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
