// Stand-in for the runtime library's ProgressBarWrapper (android ProgressBar), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.widget.ProgressBar;
import anywheresoftware.b4a.BA;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {
    public void Initialize(BA ba, String eventName) {
        init(ba, eventName, new ProgressBar(context(ba)));
    }

    public void setIndeterminate(boolean b) { getObject().setIndeterminate(b); }
}
