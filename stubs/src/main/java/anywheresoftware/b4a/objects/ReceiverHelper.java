// Stand-in for the runtime library's ReceiverHelper (per-receive helper), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.content.BroadcastReceiver;

public class ReceiverHelper {
	public ReceiverHelper(BroadcastReceiver receiver) {
	}
}
