package eu.lanvolia.utilities;

import java.io.File;

public class FileManager
{
	// Return true if the given path names an existing regular file,
	// or false otherwise.
	
	public boolean isFile(String path)
	{
		return new File(path).isFile();
	}
}
