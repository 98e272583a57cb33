// Stand-in for the runtime library's KeyCodes constants, written from this app's calls.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
	public static final int KEYCODE_BACK = 4;
}
