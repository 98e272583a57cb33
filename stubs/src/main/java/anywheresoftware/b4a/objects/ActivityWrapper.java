// Stand-in for the runtime library's ActivityWrapper (the activity's root BALayout), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String eventName) {
        setObject(ba.vg);
    }

    /** Only reached in the designer's shell mode, which this app never runs. */
    public void reinitializeForShell(BA ba, String eventName) {
    }

    public void AddView(View v, int left, int top, int width, int height) {
        addView(getObject(), v, left, top, width, height);
    }

    private Activity activity() {
        Context c = getObject().getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return (Activity) c;
    }

    public void Finish() { activity().finish(); }

    public IntentWrapper GetStartingIntent() {
        IntentWrapper i = new IntentWrapper();
        i.setObject(activity().getIntent());
        return i;
    }
}
