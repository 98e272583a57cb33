// Stand-in for the runtime library's B4XViewWrapper (cross-platform view) with XUI, B4XFont and B4XBitmapWrapper, written from this app's calls.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Gives any wrapped view the cross-platform view calls through ViewWrapper's position and size
 * helpers. In this stub SetLayoutAnimated applies the new width and height at once and only slides
 * the view in from its old place, unlike B4A's, which animates the size as well.
 */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
    private View v() { return (View) getObject(); }
    private TextView tv() { return (TextView) getObject(); }
    private ViewGroup vg() { return (ViewGroup) getObject(); }

    public Object getObjectOrNull() { return IsInitialized() ? getObject() : null; }

    private static B4XViewWrapper wrap(Object o) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(o);
        return w;
    }

    // ---- position and size (px, absolute) ----
    public int getLeft() { return ViewWrapper.left(v()); }
    public int getTop() { return ViewWrapper.top(v()); }
    public int getWidth() { return ViewWrapper.width(v()); }
    public int getHeight() { return ViewWrapper.height(v()); }
    public void setLeft(int l) { ViewWrapper.setBounds(v(), l, getTop(), getWidth(), getHeight()); }
    public void setTop(int t) { ViewWrapper.setBounds(v(), getLeft(), t, getWidth(), getHeight()); }
    public void setWidth(int w) { ViewWrapper.setBounds(v(), getLeft(), getTop(), w, getHeight()); }
    public void setHeight(int h) { ViewWrapper.setBounds(v(), getLeft(), getTop(), getWidth(), h); }

    /** Moves and resizes the view at once; over ms milliseconds it is drawn gliding from where it stood. */
    public void SetLayoutAnimated(int ms, int l, int t, int w, int h) {
        View v = v();
        float dx = getLeft() + v.getTranslationX() - l, dy = getTop() + v.getTranslationY() - t;
        ViewWrapper.setBounds(v, l, t, w, h);
        if (ms <= 0) return;
        v.setTranslationX(dx);
        v.setTranslationY(dy);
        v.animate().translationX(0).translationY(0).setDuration(ms);
    }

    // ---- visibility, animation ----
    public boolean getVisible() { return v().getVisibility() == View.VISIBLE; }

    public void setVisible(boolean b) { v().setVisibility(b ? View.VISIBLE : View.GONE); }

    /** Fades in or out over ms; a faded-out view ends hidden with its alpha restored. */
    public void SetVisibleAnimated(int ms, boolean visible) {
        final View v = v();
        v.animate().cancel();
        if (visible) {
            if (ms > 0 && v.getVisibility() != View.VISIBLE) v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
            if (ms > 0) v.animate().alpha(1f).setDuration(ms);
            else v.setAlpha(1f);
        } else if (ms <= 0 || v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.GONE);
        } else {
            v.animate().alpha(0f).setDuration(ms).withEndAction(() -> {
                v.setVisibility(View.GONE);
                v.setAlpha(1f);
            });
        }
    }

    public void SetAlphaAnimated(int ms, float alpha) {
        if (ms <= 0) v().setAlpha(alpha);
        else v().animate().alpha(alpha).setDuration(ms);
    }

    public void SetRotationAnimated(int ms, float degrees) {
        if (ms <= 0) v().setRotation(degrees);
        else v().animate().rotation(degrees).setDuration(ms);
    }

    public boolean getEnabled() { return v().isEnabled(); }
    public void setEnabled(boolean b) { v().setEnabled(b); }
    public Object getTag() { return v().getTag(); }
    public void setTag(Object tag) { v().setTag(tag); }
    public boolean RequestFocus() { return v().requestFocus(); }
    public void BringToFront() { v().bringToFront(); }

    // ---- colours ----
    public void setColor(int c) { v().setBackground(new ColorDrawable(c)); }

    public int getColor() {
        Drawable d = v().getBackground();
        if (d instanceof ColorDrawable) return ((ColorDrawable) d).getColor();
        if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null)
            return ((GradientDrawable) d).getColor().getDefaultColor();
        return Color.TRANSPARENT;
    }

    /** Solid background with a border and rounded corners (px). */
    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        v().setBackground(g);
    }

    public void SetBitmap(Bitmap b) {
        if (getObject() instanceof ImageView) ((ImageView) getObject()).setImageBitmap(b);
        else ViewWrapper.setBackgroundImage(v(), b);
    }

    /** The view drawn into a bitmap of its size (laid out first when it is not attached). */
    public B4XBitmapWrapper Snapshot() {
        View v = v();
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        if (v.getParent() == null || v.getWidth() == 0) {
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(v.getLeft(), v.getTop(), v.getLeft() + w, v.getTop() + h);
        }
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        B4XBitmapWrapper r = new B4XBitmapWrapper();
        r.setObject(b);
        return r;
    }

    // ---- text ----
    public String getText() { return getObject() instanceof TextView ? tv().getText().toString() : ""; }
    public void setText(CharSequence s) { tv().setText(s); }
    public int getTextColor() { return tv().getCurrentTextColor(); }
    public void setTextColor(int c) { tv().setTextColor(c); }
    public float getTextSize() { return ViewWrapper.textSize(tv()); }
    public void setTextSize(float s) { tv().setTextSize(TypedValue.COMPLEX_UNIT_SP, s); }

    public void setFont(B4XFont f) {
        tv().setTypeface(f.typeface);
        setTextSize(f.size);
    }

    /** vertical TOP/CENTER/BOTTOM, horizontal LEFT/CENTER/RIGHT. */
    public void SetTextAlignment(String vertical, String horizontal) {
        int g = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        g |= horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        tv().setGravity(g);
    }

    // ---- children ----
    public void AddView(View child, int left, int top, int width, int height) {
        ViewWrapper.addView(vg(), child, left, top, width, height);
    }

    public B4XViewWrapper GetView(int index) { return wrap(vg().getChildAt(index)); }
    public int getNumberOfViews() { return vg().getChildCount(); }
    public void RemoveAllViews() { vg().removeAllViews(); }

    public void RemoveViewFromParent() {
        ViewParent p = v().getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(v());
    }

    public B4XViewWrapper getParent() {
        ViewParent p = v().getParent();
        return wrap(p instanceof View ? p : null);
    }

    /** Horizontal scroll position of a HorizontalScrollView (also once it has been laid out). */
    public void setScrollViewOffsetX(final int x) {
        final View v = v();
        v.scrollTo(x, v.getScrollY());
        v.post(() -> v.scrollTo(x, v.getScrollY()));
    }

    /** Cross-platform factory: panels, colours and fonts. */
    public static class XUI {
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            // no tag: mainactivity casts a placeholder panel's tag to Object[] and skips a null one
            BALayout p = new BALayout(ViewWrapper.context(ba));
            ViewWrapper.wire(ba, p, eventName);
            return wrap(p);
        }

        public static int Color_ARGB(int a, int r, int g, int b) { return Color.argb(a, r, g, b); }
        public static int Color_RGB(int r, int g, int b) { return Color.rgb(r, g, b); }

        public static B4XFont CreateFont(Typeface t, float size) {
            B4XFont f = new B4XFont();
            f.typeface = t;
            f.size = size;
            return f;
        }

        public B4XFont CreateDefaultFont(float size) { return CreateFont(Typeface.DEFAULT, size); }
    }

    /** A typeface with a text size. */
    public static class B4XFont {
        Typeface typeface = Typeface.DEFAULT;
        float size = 14;

        public float getSize() { return size; }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }
}
