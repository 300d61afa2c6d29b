package eu.lanvolia.CodeSmellDetector;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

public class CodeSmell6 extends CodeSmell
{
	// List of refused bequest instances
	
	private StringBuffer refusedBequests = new StringBuffer();
	
	// Initialize the refused bequest code smell
	
	public CodeSmell6()
	{
		super();
		
		name = "Refused bequest";
		description = "A subclass uses none of the methods inherited from its superclass\n"+
			"(it neither overrides nor calls any of them).";
		actions =
			"- Push down method/push down field: the methods and attributes of the\n"+
			"  superclass which are used only by some subclasses are moved to them.\n"+
			"- Replace inheritance with delegation: the subclass holds an instance\n"+
			"  of the superclass, instead of inheriting from it.\n";
	}
	
	// Return the name of the first class declared in the given file,
	// or null if the file declares no class.
	
	private String computeClassName(Node node)
	{
		if (node.query("//srcml:class/srcml:name", srcmlNamespace).size()>0)
			return node.query("//srcml:class/srcml:name", srcmlNamespace).get(0).getValue();
		else
			return null;
	}
	
	// Add to the given set the names of the methods declared or defined
	// in the first class of the given header file.
	
	private void addMethodNames(Node node,Set<String> methods)
	{
		if (node.query("//srcml:class", srcmlNamespace).size()>0)
		{
			Node classNode = node.query("//srcml:class", srcmlNamespace).get(0);
			Nodes names = classNode.query("*//srcml:function_decl/srcml:name | "+
				"*//srcml:function/srcml:name", srcmlNamespace);
			
			for (int i=0; i<names.size(); i++)
				methods.add(names.get(i).getValue());
		}
	}
	
	// Add the class of the header file to the list of refused bequests if
	// the superclass declares methods and the class neither overrides any of
	// them nor calls any of them in the implementation file.
	
	private void checkRefusedBequest(Node implRoot,Node headerRoot,Node superclassRoot)
	{
		Set<String> inherited = new HashSet<String>();
		Set<String> used = new HashSet<String>();
		
		addMethodNames(superclassRoot,inherited);
		addMethodNames(headerRoot,used);
		
		Nodes calls = implRoot.query("//srcml:call/srcml:name", srcmlNamespace);
		
		for (int i=0; i<calls.size(); i++)
			used.add(calls.get(i).getValue());
		
		if (!inherited.isEmpty() && Collections.disjoint(inherited,used))
			refusedBequests.append("- "+computeClassName(headerRoot)+": "+
				computeClassName(superclassRoot)+"\n");
	}
	
	// Print the list of refused bequests, if any
	
	private void printFinalReport()
	{
		if (refusedBequests.length()>0)
			printSmellReport(refusedBequests.toString());
	}
	
	// Detect whether the given class refuses the bequest of the given superclass
	
	public static void main(String args[])
	{
		try
		{
			if (args.length < 2)
			{
				System.err.println(
						"Usage: java CodeSmell6 file.cc.ml file.h.ml [superclass.h.ml]");
				
				System.exit(1);
			}
			
			CodeSmell6 smell6 = new CodeSmell6();
			
			if (args.length==3)
			{
				// Load the XML trees of the input files
				
				Element implRoot = getRootElement(args[0],".cxx");
				Element headerRoot = getRootElement(args[1],".h");
				Element superclassRoot = getRootElement(args[2],".h");
				
				// Compute refused bequest and print the report
				
				smell6.checkRefusedBequest(implRoot,headerRoot,superclassRoot);
			}
			
			smell6.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
