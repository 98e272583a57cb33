// Stand-in for the runtime library's Msgbox (dialog dismissal state), written from this app's calls.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean closing) {
	}
}
