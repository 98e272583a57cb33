// Stand-in for the runtime library's LayoutValues (device layout values), written from this app's calls.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
	public float Scale;
}
