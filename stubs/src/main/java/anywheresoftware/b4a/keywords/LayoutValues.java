// Stand-in for the B4A runtime's LayoutValues (device layout values), written from this app's calls.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public float Scale;
}
