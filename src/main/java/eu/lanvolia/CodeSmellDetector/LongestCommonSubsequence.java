package eu.lanvolia.CodeSmellDetector;

public class LongestCommonSubsequence
{
	// The two strings being compared
	
	private String a;
	private String b;
	
	// length[i][j] is the length of the longest common subsequence
	// of the first i characters of a and the first j characters of b
	
	private int[][] length;
	
	public LongestCommonSubsequence(String a,String b)
	{
		this.a = a;
		this.b = b;
	}
	
	// Fill the matrix of the longest common subsequence lengths
	// by dynamic programming.
	
	public void computeLengthMatrix()
	{
		length = new int[a.length()+1][b.length()+1];
		
		for (int i=1; i<=a.length(); i++)
		{
			for (int j=1; j<=b.length(); j++)
			{
				if (a.charAt(i-1)==b.charAt(j-1))
					length[i][j] = length[i-1][j-1]+1;
				else
					length[i][j] = Math.max(length[i-1][j],length[i][j-1]);
			}
		}
	}
	
	// Return the similarity of the two strings: twice the length of their
	// longest common subsequence over the sum of their lengths.
	
	public double getSimilarity()
	{
		return 2.0*length[a.length()][b.length()]/(a.length()+b.length());
	}
}
