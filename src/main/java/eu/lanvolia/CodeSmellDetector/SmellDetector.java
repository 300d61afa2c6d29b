/*
 * Runs eleven smell detectors in a fixed order over one implementation and header pair, and gives
 * the three detectors that take an extra class file their own argument arrays. processArgs must
 * run first, because it fills the static arrays that main passes on. Each array keeps the first
 * two arguments and adds the optional file as a third element only when its flag was given.
 */
package eu.lanvolia.CodeSmellDetector;

public class SmellDetector {
	
	static String [] baseArgs;
	static String [] superclassArgs;
	static String [] usedclassArgs;
	static String [] parallelclassArgs;
	
	private static void processArgs(String [] args) {
		baseArgs = new String[2];
		baseArgs[0] = args [0];
		baseArgs[1] = args [1];
		String superclass = null, usedclass = null, parallelclass = null;
		// Each flag takes the next argument; if a flag repeats, the last one wins, and a flag
		// given as the final argument is ignored.
		for (int i=2; i<args.length; i++) {
			if (args[i].equals("-s") && i+1 < args.length)
				superclass = args[i+1];
			if (args[i].equals("-u") && i+1 < args.length)
				usedclass = args[i+1];
			if (args[i].equals("-p") && i+1 < args.length)
				parallelclass = args[i+1];
		}
		// The array length matters: CodeSmell9.main, for example, reads the extra file only when
		// it gets exactly three arguments.
		if (superclass != null) {
			superclassArgs = new String[3];
			superclassArgs[2] = superclass;
		} else {
			superclassArgs = new String[2];
		}
		superclassArgs[0] = args[0];
		superclassArgs[1] = args[1];
		
		if (usedclass != null) {
			usedclassArgs = new String[3];
			usedclassArgs[2] = usedclass;
		} else {
			usedclassArgs = new String[2];
		}
		usedclassArgs[0] = args[0];
		usedclassArgs[1] = args[1];
		
		if (parallelclass != null) {
			parallelclassArgs = new String[3];
			parallelclassArgs[2] = parallelclass;
		} else {
			parallelclassArgs = new String[2];
		}
		parallelclassArgs[0] = args[0];
		parallelclassArgs[1] = args[1];
	}

	public static void main(String[] args) {
		
		try {
			if (args.length<2) {
				// A single -v or -version argument, in any letter case, prints the version banner
				// and exits before the usage text is shown.
				if (args.length ==1 && ("-v".equalsIgnoreCase(args[0]) || "-version".equalsIgnoreCase(args[0]))) {
					System.out.println("Code Smell Detector\n Version 2.6.01\n August 11 2009\n");
					System.exit(1);
				}
				System.err.println("Usage: java SmellDetector file.cc.ml file.h.ml [-s superclass.h.ml] [-u usedclass.h.ml] [-p parallelclass.h.ml]");
				System.exit(1);
			}
			processArgs(args);
			CodeSmell1.main(baseArgs);
			CodeSmell2.main(baseArgs);
			CodeSmell3.main(baseArgs);
			CodeSmell4.main(baseArgs);
			CodeSmell5.main(baseArgs);
			CodeSmell6.main(superclassArgs);
			CodeSmell7.main(baseArgs);
			CodeSmell8.main(baseArgs);
			// CodeSmell9.main exits the process on any error inside it, so CodeSmell10 and
			// CodeSmell11 do not run in that case.
			CodeSmell9.main(usedclassArgs);
			CodeSmell10.main(parallelclassArgs);
			CodeSmell11.main(baseArgs);
		} catch (Exception e) {
			System.err.println("Error: "+e);
			System.exit(1);
		}
	}

}
