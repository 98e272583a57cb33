// Stand-in for the runtime library's Bit keyword (int bit operations), written from this app's calls.
package anywheresoftware.b4a.keywords;

public class Bit {
	public static int And(int a, int b) { return a & b; }

	public static int Or(int a, int b) { return a | b; }

	public static int ShiftLeft(int n, int shift) { return n << shift; }
}
