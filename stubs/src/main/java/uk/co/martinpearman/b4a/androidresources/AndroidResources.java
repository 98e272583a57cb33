// Stand-in for the AndroidResources library (app drawables by name), written from this app's calls.
package uk.co.martinpearman.b4a.androidresources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.BA;

public class AndroidResources {
    /** The app's R.drawable.name, or null when there is none. */
    public static Drawable GetApplicationDrawable(String name) {
        Context c = BA.applicationContext;
        int id = c.getResources().getIdentifier(name, "drawable", c.getPackageName());
        return id == 0 ? null : c.getResources().getDrawable(id, c.getTheme());
    }
}
