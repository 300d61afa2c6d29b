/*
 * Detects feature envy in one C++ implementation file given as srcML: each function body with at
 * least six calls that look like getter calls is listed in the report. main loads the
 * implementation root and, if a third argument is given, first fills the attribute set from the
 * used class header, because isCallToGetter reads that set while detectEnvyingMethods walks the
 * functions. computeCallsToGetters counts the calls for one block, and printFinalReport joins the
 * collected entries into one message.
 */
package eu.lanvolia.CodeSmellDetector;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

public class CodeSmell9 extends CodeSmell {
	
	/**
	 * Report lines in the order the functions are found, each prefixed with "- ".
	 */
	private List<String> envyingMethods = new LinkedList<String>();
	/**
	 * Names declared in the used class; the set stays empty when no third argument is given, so
	 * only the prefix test applies.
	 */
	private Set<String> attributes = new HashSet<String>();
	/**
	 * The threshold is inclusive: 6 getter calls flag a method, 5 do not.
	 */
	private final int MIN_CALLS_TO_GETTERS = 6;
	private final String GETTER_PREFIX = "get";

	public CodeSmell9() {
		super();
		name = "Feature envy";
		description = "A method works more on another class' data than on its own\n(operationally, more than 5 calls to getter methods are present).";
		actions = "- Move method: the opportunity to make the envying method part of \n " +
				" the class hosting the needed data should be evaluated. \n" +
				"- Extract method: if different portions of the given method operate \n" +
				"  on different data, each one should be extracted into a separate \n" +
				"  method before moving them to the appropriate class.";
	}
	
	/**
	 * The prefix test is case sensitive, so "getX" and a bare "get" match while "GetX" does not.
	 */
	private boolean isCallToGetter(String target) {
		
		if (target.length()>=GETTER_PREFIX.length()) {
			String prefix = target.substring(0, GETTER_PREFIX.length());
			if (prefix.equals(GETTER_PREFIX))
				return true;
		}
		// a call named like an attribute of the used class without its first character also counts
		for (String s : attributes)
			if (target.equals(s.substring(1, s.length())))
				return true;
		
		return false;
	}
	
	private int computeCallsToGetters(Node block) throws Exception {
		
		int callsToGetters = 0;
		// Collects the name of every call below the block's children, nested blocks included, so
		// calls inside loops and branches add up.
		Nodes calls = block.query("*//srcml:call/srcml:name", srcmlNamespace);
		for (int i=0; i<calls.size(); i++) {
			String call = calls.get(i).getValue();
			if (isCallToGetter(call))
				callsToGetters++;
		}
		return callsToGetters;
	}
	
	private void detectEnvyingMethods(Node node) throws Exception {
		
		Nodes functions = node.query("//srcml:function", srcmlNamespace);
		for (int i=0; i<functions.size(); i++) {
			Node function = functions.get(i);
			// Functions with fewer than two nested name parts are skipped; the second part becomes
			// the reported method name.
			if (function.query("srcml:name/srcml:name", srcmlNamespace).size()<2)
				continue;
			String methodName = function.query("srcml:name/srcml:name", srcmlNamespace).get(1).getValue();
			// Declarations without a body have no block, so they are never counted.
			if (function.query("srcml:block", srcmlNamespace).size()>0) {
				int callsToGetters = computeCallsToGetters(function.query("srcml:block", srcmlNamespace).get(0));
				if (callsToGetters >= MIN_CALLS_TO_GETTERS)
					envyingMethods.add("- "+methodName);
			}
		}
	}
	
	private void computeAttributes(Node node) {
		
		// Only the first class found in the header is read.
		if (node.query("//srcml:class", srcmlNamespace).size()>0) {
			Node classNode = node.query("//srcml:class", srcmlNamespace).get(0);
			Nodes declarations = classNode.query("*//srcml:decl_stmt/srcml:decl", srcmlNamespace);
			for (int i=0; i<declarations.size(); i++) {
				Node decl = declarations.get(i);
				Nodes attrs = decl.query("srcml:name", srcmlNamespace);
				for (int j=0; j<attrs.size(); j++)
					attributes.add(attrs.get(j).getValue());
			}
		}
	}
	
	private void printFinalReport() {
		
		// Nothing is printed when no method reached the threshold.
		if (envyingMethods.size()>0) {
			String msg = "";
			for (String s : envyingMethods)
				msg += s+"\n";
			printSmellReport(msg);
		}
	}

	public static void main(String[] args) {
		
		try {
			if (args.length<2) {
				System.err.println("Usage: java CodeSmell9 file.cc.ml file.h.ml [usedclass.h.ml]");
				System.exit(1);
			}
			Element implRoot = getRootElement(args[0], ".cxx");
			CodeSmell9 smell9 = new CodeSmell9();
			if (args.length == 3) {
				Element usedClassRoot = getRootElement(args[2], ".h");
				smell9.computeAttributes(usedClassRoot);
			}
			smell9.detectEnvyingMethods(implRoot);
			smell9.printFinalReport();
		} catch (Exception e) {
			System.err.println("Error: "+e);
			System.exit(1);
		}
	}

}
