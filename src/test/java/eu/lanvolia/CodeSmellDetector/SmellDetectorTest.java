/*
 * Runs SmellDetector's main on whole sets of srcML files and checks which smell headings its
 * captured output holds.
 */
package eu.lanvolia.CodeSmellDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SmellDetectorTest extends SmellTestSupport
{
	@Test
	public void readmeExampleReportsTheSmellsOfAllItsFiles()
	{
		// Each of -s, -u and -p is followed by one header path.
		String report = run(SmellDetector::main,SAMPLES+"AliTPCtrack.cxx.ml",SAMPLES+"AliTPCtrack.h.ml",
			"-s",SAMPLES+"AliTPCbaseTrack.h.ml","-u",SAMPLES+"AliTPCcluster.h.ml",
			"-p",SAMPLES+"AliTPCtracker.h.ml");
		
		assertTrue(report.contains("Code smell: Message chains"));
		assertTrue(report.contains("Code smell: Refused bequest"));
		assertTrue(report.contains("Code smell: Feature envy"));
		assertTrue(report.contains("Code smell: Parallel inheritance hierarchies"));
	}
	
	@Test
	public void missingFilesAreAnalysedAsEmptyFiles()
	{
		// run captures only System.out, so the empty string means nothing was printed there.
		assertEquals("",run(SmellDetector::main,"missing.cc.ml","missing.h.ml",
			"-s","missing.h.ml","-u","missing.h.ml","-p","missing.h.ml"));
	}
}
