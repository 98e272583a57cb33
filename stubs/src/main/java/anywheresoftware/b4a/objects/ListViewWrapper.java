// Stand-in for the runtime library's ListViewWrapper (android ListView), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ListView;

public class ListViewWrapper extends ViewWrapper<ListView> {
    /** The runtime's ListView type; the app only casts Sender to it. */
    public static class SimpleListView extends ListView {
        public SimpleListView(Context c) { super(c); }
    }
}
