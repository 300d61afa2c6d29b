package eu.lanvolia.CodeSmellDetector;

import java.util.HashMap;
import java.util.Map;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

/**
 * Reports calls whose target was assigned from a variable that was itself assigned from a third
 * one.
 */
public class CodeSmell4 extends CodeSmell
{		
	// List of message chain instances

	private StringBuffer messageChains = new StringBuffer();
	
	// These variables keep updated the name of the Class
	// and the name of the method currently being parsed, in order to
	// be able to properly identify message chains
	
	private String methodName;
	private String className;
	
	// Hashmaps corresponding to the (lhs, rhs) pairs which already appeared
	// in the assignment or declaration statements of the methods being parsed, and
	// to the (varname, type) pairs of the declarations in the class header.
	
	private Map<String,String> lhsAssignedFromRhs = new HashMap<String,String>();
	private Map<String,String> classDecls = new HashMap<String,String>();
	
	public CodeSmell4()
	{
		super();
		
		name = "Message chains";
		description = "A client class asks one object (then another one from the latter, \n"+
					  "and so on), before performing the final method call.";
		actions =
			"- Hide delegate: the chain is broken by adding a method to the \n"+
			"  first object in the chain, which can be invoked directly and which \n"+
			"  in turn delegates the computation to the next object in the chain. \n"+
			"- An alternative is to move part of the computation from the calling \n"+
			"  method to the class of the next object in the chain, by defining a \n"+
			"  new method in this class.";
	}

	// Look for the presence of the assignment statements, and update the hashmap
	// with the pair lhs = rhs as it appeared in the assignment/declaration.
	
	private void checkAssignment(Node block) throws Exception
	{
		Nodes expressions = block.query("*//srcml:expr", srcmlNamespace);
		
		for (int i=0; i<expressions.size(); i++)
        {
       		Node expr = expressions.get(i);
       		
       		// Takes the first two names as lhs and rhs, and child 1 as the operator between them.
       		// For example, "p = q" stores p→q, while "p == q" is ignored.
       		if ((expr.query("srcml:name", srcmlNamespace).size()>=2)&&
       		  (expr.getChildCount()>=3))
       		{
       			String lhs = expr.query("srcml:name", srcmlNamespace).get(0).getValue();
       			String rhs = expr.query("srcml:name", srcmlNamespace).get(1).getValue();
       			
       			// If operator is equal to '=', store the pair lhs = rhs in the hashmap
       			
       			if (expr.getChild(1).getValue().trim().equals("="))
       			{
       				lhsAssignedFromRhs.put(lhs,rhs);
       			}
       		}
        }

		// Also process declarations of the form A *a = b;
		
		Nodes declarations = block.query("*//srcml:decl", srcmlNamespace);
		
		for (int i=0; i<declarations.size(); i++)
        {
       		Node decl = declarations.get(i);

       		if ((decl.query("srcml:name", srcmlNamespace).size()>=1)&&
          		(decl.query("srcml:init", srcmlNamespace).size()>=1))
          	{
       			// For "A *a = b->c;" only the first name of the initializer is stored, giving a→b.
       			String lhs = decl.query("srcml:name", srcmlNamespace).get(0).getValue();
       			Node init = decl.query("srcml:init", srcmlNamespace).get(0);
       			
       			if (init.query("srcml:expr/srcml:name", srcmlNamespace).size()>=1)
       			{
           			String rhs = init.query("srcml:expr/srcml:name", srcmlNamespace).get(0).getValue();
       				
       				lhsAssignedFromRhs.put(lhs,rhs);
       			}
          	}
        }
	}	

	// This code checks for the presence of a message chain instance, when a method
	// call is found. The logic is the following: we have a message chain if the target
	// of the call (on the left-hand side of the call operator -> or .) is assigned
	// from another variable, which in turn is assigned from a third variable, and
	// the types of the three variables are known, different from each other and
	// different from the class where the method call occurs.
	
	private void checkMessageChains(Node block) throws Exception
	{
		// Check for the assignment statements occurring in
		// the method body
		
		checkAssignment(block);
		
		// This is a copy, so method-local declarations never reach classDecls. A local or
		// parameter with the same name as an attribute replaces that attribute's type.
		Map<String,String> varType = new HashMap<String,String>(classDecls);
		
		// Check for the declaration statements and function parameters
		// of the method
		
		processDeclarations(block, varType);
		
		Nodes calls = block.query("*//srcml:call", srcmlNamespace);
		
		for (int i=0; i<calls.size(); i++)
        {
       		Node call = calls.get(i);
       		String target;
       		
       		// The target is the name just before the call. For "x->foo()" it is x.
       		if (call.query("preceding-sibling::srcml:name[position()=1]", srcmlNamespace).size()>0)
       		{
           		target = call.query("preceding-sibling::srcml:name[position()=1]", srcmlNamespace).get(0).getValue();			
       		
       			Node callParent = call.getParent();
			
       			// Child 1 of the parent is taken as the operator before the call.
       			if (callParent.getChildCount()>=3)
       			{
       				String op = callParent.getChild(1).getValue().trim();
       			
       				String targetType = varType.get(target);
       			
       				// For "b = a; c = b; c->f();" the target is c, rhs is b and rhs2 is a.
       				if (lhsAssignedFromRhs.containsKey(target) &&
       						(op.equals("->")||op.equals(".")))
       				{
       					String rhs = lhsAssignedFromRhs.get(target);
       					String rhsType = varType.get(rhs);
       				
       					if (lhsAssignedFromRhs.containsKey(rhs))
       					{
       						String rhs2 = lhsAssignedFromRhs.get(rhs);
       						String rhs2Type = varType.get(rhs2);
       					
       						// All three types must be known and pairwise different, and none may
       						// equal the current class.
       						if ((targetType!=null)&&
       								(rhsType!=null)&&
       								(rhs2Type!=null)&&
       								(className!=null)&&
       								!targetType.equals(rhsType)&&
       								!targetType.equals(rhs2Type)&&
       								!targetType.equals(className)&&
       								!rhsType.equals(rhs2Type)&&
       								!rhsType.equals(className)&&
       								!rhs2Type.equals(className))
       						{
                   				messageChains.append("- "+className+"::"+methodName+
       								", target = "+target+"\n");
       						}
       					}
       				}
       			}
       		}
        }
	}
	
	// This method (to be called on a Xom Element encoding the implementation
	// (.cpp or .cxx) file of a class) looks for message chains in the body
	// of each method of the class.
	
	private void methodContainsMessageChains(Node node) throws Exception
	{
		Nodes functions = node.query("//srcml:function", srcmlNamespace);
		
		// Check for message chains occurring in functions or methods
		// defined in the implementation file
		
		for (int i=0; i<functions.size(); i++)
		{
			Node function = functions.get(i);

			if (function.query("srcml:name/srcml:name", srcmlNamespace).size()>=2)
			{
				// These fields are read by checkMessageChains for the report line, so they must be
				// set before it runs.
				className = function.query("srcml:name/srcml:name", srcmlNamespace).get(0).getValue();
				methodName = function.query("srcml:name/srcml:name", srcmlNamespace).get(1).getValue();
				
				// Check if there are message chains in the body of the method methodName
				// of the class className
				
				if (function.query("srcml:block", srcmlNamespace).size()>0)
					checkMessageChains(function.query("srcml:block", srcmlNamespace).get(0));
			}
		}
	}
	
	/**
	 * Starts from the parent so function parameters, which sit outside the block, are included.
	 */
	private void processDeclarations(Node node, Map<String,String> varType) throws Exception
	{
		// Go back to the parent element, in order to check also the declarations
		// of function arguments
		
		node = node.getParent();
		
		// Get all the declarations contained in the subtree rooted at 'node',
		// and then add them to the hashmap containing (varName, varType) pairs
		
		Nodes declarations = node.query("*//srcml:decl", srcmlNamespace);
		
		for (int i=0; i<declarations.size(); i++)
        {
       		Node decl = declarations.get(i);

       		Node parent = decl.getParent();
       		
       		// We skip the function parameters only if we are
       		// parsing the file in order to find declarations of
       		// class attributes
       		
       		if ((varType != classDecls) ||
       				(parent.query("self::srcml:param", srcmlNamespace).size()<=0))
       		{
	       		String var = null;
	       		String type = null;
	       		
	       		if (decl.query("srcml:name", srcmlNamespace).size()>=1)
	       			var = decl.query("srcml:name", srcmlNamespace).get(0).getValue();
	       	
	       		if (decl.query("srcml:type/srcml:name", srcmlNamespace).size()>=1)
	       			type = decl.query("srcml:type/srcml:name", srcmlNamespace).get(0).getValue();
	       
	       		// var or type may be null, and HashMap accepts both. A later declaration with the
	       		// same name overwrites an earlier one.
	       		varType.put(var,type);
       		}
        }
	}

	private void printFinalReport()
	{
		if (messageChains.length()>0)
			printSmellReport(messageChains.toString());	
	}
	
	public static void main(String args[])
	{
		try
		{
			if (args.length < 2)
			{
				System.err.println("Usage: java CodeSmell4 file.cc.ml file.h.ml");
				
				System.exit(1);
			}
			
			// Load the XML trees of the input files
			
			Element implRoot = getRootElement(args[0],".cxx");
			Element headerRoot = getRootElement(args[1],".h");
			
			CodeSmell4 smell4 = new CodeSmell4();

			// Populate the hashmap containing class declarations
			
			smell4.processDeclarations(headerRoot,smell4.classDecls);
			
			// Compute message chain instances and print the report
			
			smell4.methodContainsMessageChains(implRoot);
			smell4.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
