package eu.lanvolia.CodeSmellDetector;

import java.util.LinkedList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

/**
 * Reports a class pair whose names and superclass names share an 8-character prefix.
 */
public class CodeSmell10 extends CodeSmell
{
	// The name of the class being detected
	
	private String userClass;
	
	// The name of the class whose hierarchy
	// might be parallel to the one of userClass
	
	private String parallelClass;
	
	// The list of superclasses both of the user class
	// and of the potentially parallel class

	private List<String> userSuperClasses = new LinkedList<String>();
	private List<String> parallelSuperClasses = new LinkedList<String>();
	
	private List<String> parallelSubclasses = new LinkedList<String>();
	
	// In order for two classes to be potentially parallel, they must have
	// the same prefix at least of MIN_CLASS_PREFIX characters
	
	private final int MIN_CLASS_PREFIX = 8;
	
	/**
	 * A class with this name never matches in samePrefix, so a common root does not make every
	 * pair parallel.
	 */
	private final String TOP_OF_HIERARCHY = "TObject";
	
	public CodeSmell10()
	{
		super();
		
		name = "Parallel inheritance hierarchies";
		description =
			"Separate inheritance hierarchies are tightly coupled with\n"+
			"each other, so that each time one changes, the other ones must\n"+
			"be updated consistently as well. They are recognized by the\n"+
			"presence of a common prefix in class names.";
		actions =
			"- Move method/move field: the opportunity to collapse the parallel\n"+
			"  hierarchies into a single hierarchy should be evaluated.";
	}
	
	private void addSuperclasses(Node node,List<String> superClasses)
	{
		// Add to the list of superclasses all the superclasses of the
		// root class of the hiearchy
		
		if (node.query("//srcml:class/srcml:super/srcml:name",srcmlNamespace).size()>0)
		{
			Nodes list = node.query("//srcml:class/srcml:super/srcml:name",srcmlNamespace);
			 
			 for (int i=0; i<list.size(); i++)
				 superClasses.add(list.get(i).getValue());
		}
		else
			return;
		
	}

	/**
	 * Uses the first class in the document. Null means no class was found, and samePrefix treats
	 * that as no match.
	 */
	private String computeClassName(Node node)
	{
		if (node.query("//srcml:class/srcml:name",srcmlNamespace).size()>0)
				return node.query("//srcml:class/srcml:name",srcmlNamespace).get(0).getValue();
		else
			return null;
	}
	
	/**
	 * True only when both names have at least 8 characters and the first 8 are equal. For example,
	 * "GeometryCircle" and "GeometryShape" match, but "Shape" never matches.
	 */
	private boolean samePrefix(String class1,String class2)
	{
		if ((class1==null) || (class2==null))
			return false;
		
		if (class1.equals(TOP_OF_HIERARCHY) || class2.equals(TOP_OF_HIERARCHY))
			return false;
		
		if ((class1.length()>=MIN_CLASS_PREFIX) &&
			(class2.length()>=MIN_CLASS_PREFIX))
		{
			if (class1.substring(0,MIN_CLASS_PREFIX).equals(class2.substring(0,MIN_CLASS_PREFIX)))
					return true;
			else
				return false;
		}
		else
			return false;
	}
	
	/**
	 * Without the third argument parallelClass stays null, so nothing is reported.
	 */
	private void checkParallelSubclasses()
	{
		// See if the two classes and then their superclasses (excluding
		// TOP_OF_HIERARCHY) share the same prefix of MIN_CLASS_PREFIX characters.
		
		if (samePrefix(userClass,parallelClass))
		{
			// Every superclass pair is compared, so m user and n parallel superclasses give up to
			// m×n report lines.
			for (String usrSuperClass:userSuperClasses)
				for (String parSuperClass:parallelSuperClasses)
					if (samePrefix(usrSuperClass,parSuperClass) &&
						(!usrSuperClass.equals(parallelClass)))				
						parallelSubclasses.add("- "+userClass+": "+usrSuperClass+
								", "+parallelClass+": "+parSuperClass);
		}
		else
			return;
	}

	private void printFinalReport()
	{
		if (parallelSubclasses.size()>0)
		{
			String msg="";
			for (String s:parallelSubclasses)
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
			if (args.length < 2)
			{
				System.err.println(
						"Usage: java CodeSmell10 file.cc.ml file.h.ml [parallelclass.h.ml]");
				
				System.exit(1);
			}
			
			// Load the XML tree of the header file
			
			Element headerRoot = getRootElement(args[1],".h");
			
			CodeSmell10 smell10 = new CodeSmell10();
			
			// Extract the name of the class being considered
			
			smell10.userClass = smell10.computeClassName(headerRoot);
			
			// Extract the list of superclasses (empty list if no superclasses)
			
			smell10.addSuperclasses(headerRoot,smell10.userSuperClasses);
			
			// The third file is optional. args[1] is the header of the class being checked.
			if (args.length==3)
			{
				// Extract the name of the 2nd class and the list of its superclasses				
				
				Element parallelClassRoot = getRootElement(args[2],".h");
				
				smell10.parallelClass = smell10.computeClassName(parallelClassRoot);
				
				smell10.addSuperclasses(parallelClassRoot,smell10.parallelSuperClasses);
			}
				
			// Compute parallel subclasses and print the report

			smell10.checkParallelSubclasses();
			smell10.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
