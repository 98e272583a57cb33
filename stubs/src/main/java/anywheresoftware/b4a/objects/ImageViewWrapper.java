// Stand-in for the runtime library's ImageViewWrapper (android ImageView), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
        ImageView iv = new ImageView(context(ba));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        init(ba, eventName, iv);
    }

    public void setBitmap(Bitmap b) { getObject().setImageBitmap(b); }

    /** FILL stretches the bitmap over the view; other values centre it. */
    public void setGravity(int g) {
        getObject().setScaleType((g & Gravity.FILL) == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
    }
}
