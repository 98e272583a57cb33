// Stand-in for the runtime library's B4XCanvas (drawing on a view's bitmap) with B4XPath and B4XRect, written from this app's calls.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class B4XCanvas {
    private View view;
    private Bitmap bitmap;
    private Canvas canvas;

    /** A bitmap of the view's size becomes the view's background; drawing goes onto it. */
    public void Initialize(B4XViewWrapper v) {
        view = (View) v.getObject();
        bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        ViewWrapper.setBackgroundImage(view, bitmap);
    }

    public B4XRect getTargetRect() {
        B4XRect r = new B4XRect();
        r.rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return r;
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, radius, p);
    }

    public void ClipPath(B4XPath path) { canvas.clipPath(path.path); }

    /** A copy of what has been drawn so far. */
    public B4XViewWrapper.B4XBitmapWrapper CreateBitmap() {
        B4XViewWrapper.B4XBitmapWrapper b = new B4XViewWrapper.B4XBitmapWrapper();
        b.setObject(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        return b;
    }

    public void Invalidate() { view.invalidate(); }

    public void Release() { canvas = null; }

    public static class B4XPath {
        Path path;

        public void InitializeOval(B4XRect r) {
            path = new Path();
            path.addOval(r.rect, Path.Direction.CW);
        }
    }

    public static class B4XRect {
        RectF rect;

        public float getCenterX() { return rect.centerX(); }
        public float getCenterY() { return rect.centerY(); }
        public float getWidth() { return rect.width(); }
    }
}
