// Stand-in for the AppCompat library's AppCompatBase helpers, written from this app's calls.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import anywheresoftware.b4a.BA;

public class AppCompatBase {
    private static Context ctx(BA ba) {
        Context a = ba.currentActivity();
        return a != null ? a : ba.context;
    }

    /** Height in px of the theme's action bar (56dip when the theme has none). */
    public int GetMaterialActionBarHeight(BA ba) {
        Context c = ctx(ba);
        TypedValue tv = new TypedValue();
        if (c.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
            return TypedValue.complexToDimensionPixelSize(tv.data, c.getResources().getDisplayMetrics());
        return Math.round(56 * c.getResources().getDisplayMetrics().density);
    }

    /** Colour of the named theme attribute (app attrs first, then the platform's); a default blue when absent. */
    public int GetThemeAttribute(BA ba, String name) {
        Context c = ctx(ba);
        int id = c.getResources().getIdentifier(name, "attr", c.getPackageName());
        if (id == 0) id = c.getResources().getIdentifier(name, "attr", "android");
        TypedValue tv = new TypedValue();
        if (id != 0 && c.getTheme().resolveAttribute(id, tv, true)
                && tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT)
            return tv.data;
        return 0xFF3F51B5;
    }

    /** Ripple on touch, drawn as the view's foreground so its background stays. */
    public void SetClickEffect(BA ba, View v, boolean borderless) {
        TypedValue tv = new TypedValue();
        int attr = borderless ? android.R.attr.selectableItemBackgroundBorderless : android.R.attr.selectableItemBackground;
        if (v.getContext().getTheme().resolveAttribute(attr, tv, true) && tv.resourceId != 0)
            v.setForeground(v.getContext().getDrawable(tv.resourceId));
    }

    public void SetElevation(View v, float elevation) { v.setElevation(elevation); }
}
