// Stand-in for the runtime library's CanvasWrapper (drawing on a view's background bitmap) with BitmapWrapper, written from this app's calls.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.io.OutputStream;

public class CanvasWrapper {
    private Canvas canvas;

    /** A bitmap of the view's size, holding its current background, becomes the background drawn on. */
    public void Initialize(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int w = p != null && p.width >= 0 ? p.width : v.getWidth();
        int h = p != null && p.height >= 0 ? p.height : v.getHeight();
        BitmapWrapper b = new BitmapWrapper();
        b.InitializeMutable(Math.max(1, w), Math.max(1, h));
        canvas = new Canvas(b.getObject());
        Drawable old = v.getBackground();
        if (old != null) {
            old.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            old.draw(canvas);
        }
        v.setBackground(new android.graphics.drawable.BitmapDrawable(v.getResources(), b.getObject()));
    }

    /** Replaces every pixel with the colour (Transparent clears). */
    public void DrawColor(int color) { canvas.drawColor(color, PorterDuff.Mode.SRC); }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(strokeWidth);
        canvas.drawLine(x1, y1, x2, y2, p);
    }

    /** Width in px of the text at the given text size (scaled units). */
    public float MeasureStringWidth(String text, Typeface t, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(t);
        p.setTextSize(size * BA.applicationContext.getResources().getDisplayMetrics().scaledDensity);
        return p.measureText(text);
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        /** A scaled copy; keepRatio fits it inside width x height. */
        public BitmapWrapper Resize(int width, int height, boolean keepRatio) {
            Bitmap b = getObject();
            if (keepRatio) {
                float s = Math.min(width / (float) b.getWidth(), height / (float) b.getHeight());
                width = Math.max(1, Math.round(b.getWidth() * s));
                height = Math.max(1, Math.round(b.getHeight() * s));
            }
            BitmapWrapper r = new BitmapWrapper();
            r.setObject(Bitmap.createScaledBitmap(b, width, height, true));
            return r;
        }

        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
            getObject().compress(format, quality, out);
        }
    }
}
