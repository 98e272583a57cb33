// Stand-in for the runtime library's ViewWrapper (base of the view wrappers), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * Only the members this app calls exist here: there are no Left or Top setters, Visible, SetLayout
 * or RemoveView, which the library's View has.
 */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;

    /** Sets the new view, an empty tag, and the listeners whose subs exist on ba. */
    protected void init(BA ba, String eventName, T view) {
        view.setTag("");
        setObject(view);
        wire(ba, view, eventName);
    }

    // ---- shared helpers (also used by B4XViewWrapper and the libraries) ----

    /** Views are made with the BA's current activity (the application context outside one). */
    protected static Context context(BA ba) {
        Activity a = ba.currentActivity();
        return a != null ? a : ba.context;
    }

    /** Click, long-click and touch listeners raising eventname_click/_longclick/_touch, only for existing subs. */
    static void wire(final BA ba, View v, String eventName) {
        if (eventName == null || eventName.length() == 0) return;
        final String ev = eventName.toLowerCase(BA.cul);
        if (ba.subExists(ev + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, ev + "_click"));
        if (ba.subExists(ev + "_longclick")) v.setOnLongClickListener(x -> {
            ba.raiseEvent(x, ev + "_longclick");
            return true;
        });
        if (ba.subExists(ev + "_touch")) v.setOnTouchListener((x, e) -> {
            ba.raiseEvent(x, ev + "_touch", e.getAction(), e.getX(), e.getY());
            return true;
        });
    }

    /** Applies a position/size change: absolute params under an absolute (or no) parent, plain width/height otherwise. */
    static void setBounds(View v, int left, int top, int width, int height) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        ViewParent parent = v.getParent();
        if (p instanceof BALayout.LayoutParams || parent == null || parent instanceof BALayout) {
            v.setLayoutParams(new BALayout.LayoutParams(left, top, width, height));
        } else {
            p.width = width;
            p.height = height;
            v.setLayoutParams(p);
        }
    }

    static int left(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : v.getLeft();
    }

    static int top(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : v.getTop();
    }

    static int width(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p != null && p.width >= 0 ? p.width : v.getWidth();
    }

    static int height(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p != null && p.height >= 0 ? p.height : v.getHeight();
    }

    static void addView(ViewGroup parent, View child, int left, int top, int width, int height) {
        parent.addView(child, new BALayout.LayoutParams(left, top, width, height));
    }

    static void setBackgroundImage(View v, Bitmap b) {
        v.setBackground(new BitmapDrawable(v.getContext().getResources(), b));
    }

    /** Text size in the scaled units that setTextSize(float) takes. */
    static float textSize(TextView t) {
        return t.getTextSize() / t.getResources().getDisplayMetrics().scaledDensity;
    }

    // ---- shared view members ----

    public int getLeft() { return left(getObject()); }
    public int getTop() { return top(getObject()); }
    public int getWidth() { return width(getObject()); }
    public int getHeight() { return height(getObject()); }

    public void setWidth(int w) {
        View v = getObject();
        setBounds(v, left(v), top(v), w, height(v));
    }

    public void setHeight(int h) {
        View v = getObject();
        setBounds(v, left(v), top(v), width(v), h);
    }

    public void setColor(int color) { getObject().setBackground(new ColorDrawable(color)); }
    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public void SetBackgroundImageNew(Bitmap b) { setBackgroundImage(getObject(), b); }
    public void setElevation(float e) { getObject().setElevation(e); }
    public void setEnabled(boolean b) { getObject().setEnabled(b); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public ViewParent getParent() { return getObject().getParent(); }
    public void Invalidate() { getObject().invalidate(); }
    public boolean RequestFocus() { return getObject().requestFocus(); }

    /** Text members shared by labels, edit texts and buttons. */
    public static class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
        public String getText() { return getObject().getText().toString(); }
        public void setText(CharSequence s) { getObject().setText(s); }
        public void setTextColor(int c) { getObject().setTextColor(c); }
        public float getTextSize() { return textSize(getObject()); }
        public void setTextSize(float s) { getObject().setTextSize(TypedValue.COMPLEX_UNIT_SP, s); }
        public Typeface getTypeface() { return getObject().getTypeface(); }
        public void setTypeface(Typeface t) { getObject().setTypeface(t); }
        public void setGravity(int g) { getObject().setGravity(g); }

        public int[] getPadding() {
            T t = getObject();
            return new int[]{t.getPaddingLeft(), t.getPaddingTop(), t.getPaddingRight(), t.getPaddingBottom()};
        }

        public void setPadding(int[] p) { getObject().setPadding(p[0], p[1], p[2], p[3]); }
    }
}
