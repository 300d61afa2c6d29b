/*
 * Runs each detector's main on srcML input and checks lines of the captured report. Inputs are
 * README sample files or small units written to a temporary folder by unit and sample. Header
 * detectors such as CodeSmell5 and CodeSmell8 read args[1], so those tests still pass IMPL to fill
 * args[0].
 */
package eu.lanvolia.CodeSmellDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodeSmellTest extends SmellTestSupport
{
	private static final String IMPL = SAMPLES+"AliTPCtrack.cxx.ml";
	private static final String HEADER = SAMPLES+"AliTPCtrack.h.ml";
	
	// A method AliFoo::name whose body holds the given statements
	
	private static String function(String name,String statements)
	{
		// The markup has no namespace of its own; unit supplies the srcML default namespace. The
		// two inner name elements become class and method, so function("Bar",...) is reported as
		// AliFoo::Bar.
		return "<function><name><name>AliFoo</name>::<name>"+name+"</name></name>"+
			"<parameter_list>()</parameter_list><block>{"+statements+"}</block></function>";
	}
	
	// Implementation file smells
	
	@Test
	public void longMethod() throws Exception
	{
		// 201 copies of one statement; the expected line counts every one.
		String body = "<expr_stmt><expr><name>i</name>++</expr>;</expr_stmt>\n".repeat(201);
		
		assertTrue(run(CodeSmell1::main,unit(function("Bar",body)))
			.contains("- AliFoo::Bar (201 statements)"));
	}
	
	@Test
	public void switchStatement()
	{
		assertTrue(run(CodeSmell2::main,IMPL).contains("- AliTPCtrack::Update\n"));
	}
	
	@Test
	public void duplicatesDifferOnlyInNamesAndOtherFingerprintsAreNotReported() throws Exception
	{
		// A and B differ only in identifiers, while C has another statement shape, so only A and B
		// should be paired.
		String a = function("A","<name>a</name> = <name>b</name> + 1;\n".repeat(40));
		String b = function("B","<name>c</name> = <name>d</name> + 1;\n".repeat(40));
		String c = function("C","delete <name>p</name>;\n".repeat(40));
		String report = run(CodeSmell3::main,unit(a+b+c));
		
		assertTrue(report.contains("- AliFoo::A, AliFoo::B\n"));
		assertFalse(report.contains("AliFoo::C"));
	}
	
	@Test
	public void messageChainOnlyAcrossThreeDistinctTypes() throws Exception
	{
		assertTrue(run(CodeSmell4::main,IMPL,HEADER)
			.contains("- AliTPCtrack::Propagate, target = c\n"));
		// Swapping AliTPCpoint for AliTPCseed in a copy of the implementation must silence the
		// report entirely.
		assertEquals("",run(CodeSmell4::main,
			sample("AliTPCtrack.cxx.ml","AliTPCpoint","AliTPCseed"),HEADER));
	}
	
	@Test
	public void longParameterList()
	{
		assertTrue(run(CodeSmell7::main,IMPL).contains("- AliTPCtrack::Update (6 parameters)\n"));
	}
	
	@Test
	public void featureEnvyCountsAccessorsOfTheUsedClass()
	{
		assertTrue(run(CodeSmell9::main,IMPL,HEADER,SAMPLES+"AliTPCcluster.h.ml")
			.contains("- Fit\n"));
		assertEquals("",run(CodeSmell9::main,IMPL,HEADER));
	}
	
	@Test
	public void functionPointer()
	{
		assertTrue(run(CodeSmell11::main,IMPL,HEADER)
			.contains("- typedef void (*Callback)(Int_t);\n"));
	}
	
	// Header file smells
	
	@Test
	public void largeClass() throws Exception
	{
		String attributes = "<decl_stmt><decl><type><name>int</name></type> <name>fA</name></decl>;</decl_stmt>\n";
		// Only a decl's direct name child is counted, so the type's int is skipped: 21 copies give
		// 21 attributes, one over MAX_ATTRIBUTES of 20.
		String header = unit("<class>class <name>AliFoo</name> <block>{"+attributes.repeat(21)+"}</block>;</class>");
		
		assertTrue(run(CodeSmell5::main,IMPL,header).contains("- AliFoo (21 attributes, 0 methods)\n"));
	}
	
	@Test
	public void refusedBequestUnlessAnInheritedMethodIsOverridden() throws Exception
	{
		String base = SAMPLES+"AliTPCbaseTrack.h.ml";
		
		assertTrue(run(CodeSmell6::main,IMPL,HEADER,base).contains("- AliTPCtrack: AliTPCbaseTrack\n"));
		// Renaming every Fit to GetLabel in a header copy makes the class override an inherited
		// method, so nothing is printed.
		assertEquals("",run(CodeSmell6::main,IMPL,
			sample("AliTPCtrack.h.ml","<name>Fit</name>","<name>GetLabel</name>"),base));
	}
	
	@Test
	public void dataClassHasOnlyAccessors()
	{
		assertTrue(run(CodeSmell8::main,IMPL,SAMPLES+"AliTPCcluster.h.ml").contains("- AliTPCcluster\n"));
		assertEquals("",run(CodeSmell8::main,IMPL,HEADER));
	}
	
	@Test
	public void parallelInheritanceHierarchies()
	{
		assertTrue(run(CodeSmell10::main,IMPL,HEADER,SAMPLES+"AliTPCtracker.h.ml")
			.contains("- AliTPCtrack: AliTPCbaseTrack, AliTPCtracker: AliTPCbaseTracker\n"));
	}
}
