package eu.lanvolia.CodeSmellDetector;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

public abstract class SmellTestSupport
{
	// The sample srcML files of the README's example
	
	protected static final String SAMPLES = "src/test/resources/";
	
	/**
	 * JUnit 4 needs rule fields to be public, and the folder and its files are deleted after each
	 * test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	// Run the given main with the given arguments and return what it prints
	
	protected static String run(Consumer<String[]> main,String... args)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		
		// Autoflush pushes each println into the buffer.
		System.setOut(new PrintStream(printed,true));
		try
		{
			main.accept(args);
		}
		finally
		{
			// This is restored in finally so that a throwing main leaves System.out intact for
			// later tests.
			System.setOut(out);
		}
		return printed.toString();
	}
	
	// Write a srcML unit holding the given markup and return its path
	
	protected String unit(String markup) throws IOException
	{
		File file = folder.newFile();
		
		Files.writeString(file.toPath(),
			"<unit xmlns=\"http://www.sdml.info/srcML/src\">"+markup+"</unit>");
		return file.getPath();
	}
	
	// Write a copy of a sample file with one piece of its markup replaced
	// and return its path
	
	protected String sample(String name,String from,String to) throws IOException
	{
		File file = folder.newFile();
		
		Files.writeString(file.toPath(),
			Files.readString(Paths.get(SAMPLES+name)).replace(from,to));
		return file.getPath();
	}
}
