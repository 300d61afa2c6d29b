package eu.lanvolia.CodeSmellDetector;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nu.xom.Element;
import nu.xom.Node;
import nu.xom.Nodes;

/**
 * Reports pairs of long methods whose normalized bodies are nearly the same.
 */
public class CodeSmell3 extends CodeSmell
{
	/**
	 * Compared with the fingerprint's length in characters, including separating blanks, not with
	 * a token count.
	 */
	private static final int MIN_METHOD_LENGTH = 300;
	private static final double SIMILARITY_THRESHOLD = 0.90;
	private static final int MAX_METHOD_SIZE = 3000;
	
	// Fingerprints of the method bodies and the names of the
	// corresponding methods
	
	private Vector<String> methodBody = new Vector<String>();
	private Vector<String> methodName = new Vector<String>();
	
	private StringBuffer duplicatedMethods = new StringBuffer();
	
	private CppKeywords cppKeywords = new CppKeywords();
	
	public CodeSmell3()
	{
		super();
		
		name = "Code duplications";
		description = "The same (or similar) code is present in multiple (more than 2) \n"+
					  "methods having a length of more than "+
					  MIN_METHOD_LENGTH+" tokens.";
		actions =
			"- Extract the duplicated code into a new separate method and replace the \n"+
			"  copies with method calls. Parameterization and extraction of multiple \n"+
			"  methods can be used to accommodate for minor differences among the \n"+
			"  duplications.\n";
	}

	// This method build up a fingerprint for a function body, i.e., a string
	// representation of the function body without method names or names of variables
	// and method parameters.
	
	private void buildMethodBodyFingerprint(Node node,StringBuffer fingerprint) throws Exception
	{
		String body = node.getValue();

		// Replace all identifiers not corresponding with C++ keywords by "x"

        Pattern p = Pattern.compile("([a-zA-Z_][a-zA-Z_0-9]*)");
        Matcher m = p.matcher(body);
        
        StringBuffer sb = new StringBuffer();
        
        while(m.find())
        {
        	// This regex group contains only valid C++ identifiers, i.e.
        	// reserved words and names
        	
        	String g = m.group(1);
        	
        	// Keywords are kept so the control structure survives, and every other name becomes
        	// "x". With return as a keyword, "return a + b;" becomes " return x + x;".
        	if (cppKeywords.isCppKeyword(g))
        		m.appendReplacement(sb,g);
        	else
        		m.appendReplacement(sb,"x");
        }

        m.appendTail(sb);

        // Substitute 1 or more blank characters with just one blank
                
        StringTokenizer tok = new StringTokenizer(sb.toString());

        // Whitespace runs collapse to one blank before each token, so "x  =\n x;" becomes " x =
        // x;". The result always starts with a blank.
        while (tok.hasMoreTokens())
        {
        	fingerprint.append(" "+
        			tok.nextToken());
        }
	}
	
	private void buildMethodFingerprint(Node node) throws Exception
	{
		if (node.query("srcml:name/srcml:name",srcmlNamespace).size()>=2)
		{
			Node className = node.query("srcml:name/srcml:name",srcmlNamespace).get(0);
			Node funcName = node.query("srcml:name/srcml:name",srcmlNamespace).get(1);
		
			StringBuffer fingerprint = new StringBuffer();
		
			// Only definitions with a body block are fingerprinted. Methods at or below
			// MIN_METHOD_LENGTH are dropped.
			if (node.query("srcml:block",srcmlNamespace).size()>0)
			{
				buildMethodBodyFingerprint(node.query("srcml:block",srcmlNamespace).get(0),
						fingerprint);
	
				if (fingerprint.length()>MIN_METHOD_LENGTH)
				{
					methodName.add(className.getValue()+"::"+funcName.getValue());
					methodBody.add(fingerprint.toString());
				}
			}
		}
	}
	
	// Compute a measure of the maximum similarity between two string based
	// on their length only. The idea is that, if one of the strings is much
	// longer than the other, the similarity between them cannot be good.

	private double maxSimilarity(int length1,int length2)
	{
		double maxSim = 0;
		
		if (length1>length2)
			maxSim = length1-length2;
		else
			maxSim = length2-length1;
		
		maxSim = 1.0-maxSim/(length1+length2);
		
		return maxSim;
	}
	
	private void computeCodeDuplications(Node node) throws Exception
	{
		Nodes functions = node.query("//srcml:function", srcmlNamespace);
		
		for (int k=0; k<functions.size(); k++)
        {
       		Node function = functions.get(k);
       		buildMethodFingerprint(function);
        }
		
		int size = methodBody.size();
                
        // Each unordered pair i<j is checked once.
        for (int i=0; i<size-1; i++)
        {
        	for (int j=i+1; j<size; j++)
        	{
        		// A cheap length-based bound avoids running the subsequence computation on pairs
        		// that cannot reach the threshold.
        		if (!(maxSimilarity(methodBody.elementAt(i).length(),methodBody.elementAt(j).length())<
        				SIMILARITY_THRESHOLD))
        		{
        			// Limit similarity check only for methods whose body does not
        			// exceed MAX_METHOD_SIZE
        			
        			if ((methodBody.elementAt(i).length()<=MAX_METHOD_SIZE) &&
        				(methodBody.elementAt(j).length()<=MAX_METHOD_SIZE))
        			{
        				LongestCommonSubsequence l = new LongestCommonSubsequence(
        					methodBody.elementAt(i),methodBody.elementAt(j));
	        			
	        			l.computeLengthMatrix();
	        			
	        			// Strictly greater here, whereas the length filter lets an exact 0.90
	        			// through.
	        			if (l.getSimilarity()>SIMILARITY_THRESHOLD)
	        			{
	        				// Each similar pair gets its own line, so three similar methods give
	        				// three lines.
	        				duplicatedMethods.append("- "+methodName.elementAt(i)+", "+
	        						methodName.elementAt(j)+"\n");
	        			}
        			}
        		}
        	}
        }
    }
	
	private void printFinalReport()
	{   		
    	// Print the duplicated methods list
    	
    	if (duplicatedMethods.length()>0)
			printSmellReport(duplicatedMethods.toString());
	}
	
	public static void main(String args[])
	{
		try
		{
			if (args.length < 1)
			{
				System.err.println("Usage: java CodeSmell3 file.cc.ml");
				
				System.exit(1);
			}
			
			// Load the XML tree of the input file
			
			Element implRoot = getRootElement(args[0],".cxx");
			
			CodeSmell3 smell3 = new CodeSmell3();

			// Compute code duplications and print the report
			
			smell3.computeCodeDuplications(implRoot);
			smell3.printFinalReport();
		}
		catch (Exception e)
		{
			System.err.println("Error: "+e);
			
			System.exit(1);
		}
	}
}
