// Stand-in for the runtime library's BitmapDrawable wrapper, written from this app's calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class BitmapDrawable extends AbsObjectWrapper<Drawable> {
    public Bitmap getBitmap() { return ((android.graphics.drawable.BitmapDrawable) getObject()).getBitmap(); }
}
