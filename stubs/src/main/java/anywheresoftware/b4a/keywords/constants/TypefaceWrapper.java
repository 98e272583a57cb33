// Stand-in for the runtime library's TypefaceWrapper (typefaces), written from this app's calls.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final int STYLE_BOLD = Typeface.BOLD;

	public static Typeface CreateNew(Typeface base, int style) {
		return Typeface.create(base, style);
	}

	public static Typeface LoadFromAssets(String name) {
		return Typeface.createFromAsset(BA.applicationContext.getAssets(), name);
	}
}
