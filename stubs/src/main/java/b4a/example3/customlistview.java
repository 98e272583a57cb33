// Stand-in for the xCustomListView library class (vertical/horizontal item list in a scroll view), written from this app's calls.
package b4a.example3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview {
    /** The inner ScrollView or HorizontalScrollView. */
    public B4XViewWrapper _sv;
    private B4XViewWrapper base;
    private BALayout content;
    private boolean horizontal;
    private int divider;
    private BA ba;
    private Object callback;
    private String eventName;
    private final ArrayList<_clvitem> items = new ArrayList<>();

    /** One list entry: the added panel, its value, and its offset and size along the list. */
    public static class _clvitem {
        public int Offset;
        int size;
        B4XViewWrapper panel;
        Object value;
        BALayout holder;
    }

    /** callback receives eventname_itemclick(index, value): an activity's Class or a class-module instance. */
    public void _initialize(BA ba, Object callback, String eventName) {
        this.ba = ba;
        this.callback = callback;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Builds the scroll view inside base; props: ListOrientation, DividerHeight (dip), ShowScrollBar. */
    public void _designercreateview(Object baseView, LabelWrapper lbl, Map props) {
        ViewGroup b = (ViewGroup) baseView;
        base = wrap(b);
        Context c = b.getContext();
        // Only these three properties are read. The library's DividerColor and PressedColor
        // settings are ignored, so a divider here is an empty gap and a pressed item gets no
        // highlight.
        horizontal = "Horizontal".equals(String.valueOf(props.GetDefault("ListOrientation", "Vertical")));
        divider = Math.round(((Number) props.GetDefault("DividerHeight", 0)).floatValue()
                * c.getResources().getDisplayMetrics().density);
        boolean bar = Boolean.TRUE.equals(props.GetDefault("ShowScrollBar", true));
        FrameLayout sv = horizontal ? new HorizontalScrollView(c) : new ScrollView(c);
        sv.setVerticalScrollBarEnabled(bar && !horizontal);
        sv.setHorizontalScrollBarEnabled(bar && horizontal);
        content = new BALayout(c);
        sv.addView(content, new FrameLayout.LayoutParams(horizontal ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : 0));
        b.addView(sv, new BALayout.LayoutParams(0, 0, base.getWidth(), base.getHeight()));
        _sv = wrap(sv);
    }

    private static B4XViewWrapper wrap(Object o) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), o);
    }

    public B4XViewWrapper _asview() { return base; }

    public void _add(B4XViewWrapper panel, Object value) { _insertat(items.size(), panel, value); }

    /** Adds the panel at index; a vertical list gives it the list's width, a horizontal one the list's height. */
    public void _insertat(int index, B4XViewWrapper panel, Object value) {
        final _clvitem it = new _clvitem();
        it.panel = panel;
        it.value = value;
        if (horizontal) {
            panel.setHeight(_sv.getHeight());
            it.size = panel.getWidth();
        } else {
            panel.setWidth(_sv.getWidth());
            it.size = panel.getHeight();
        }
        it.holder = new BALayout(content.getContext());
        it.holder.addView((View) panel.getObject(), new BALayout.LayoutParams(0, 0, panel.getWidth(), panel.getHeight()));
        BA cb = BA.forTarget(callback);
        final BA target = cb != null ? cb : ba;
        final String ev = eventName + "_itemclick";
        // This is the only event the stub raises; the library's VisibleRangeChanged and ReachEnd
        // events are never raised.
        if (target.subExists(ev)) it.holder.setOnClickListener(v -> {
            int i = items.indexOf(it);
            if (i >= 0) target.raiseEvent(v, ev, i, it.value);
        });
        // The item appears in place at once, without the library's insert animation.
        items.add(index, it);
        content.addView(it.holder);
        relayout();
    }

    public void _removeat(int index) {
        content.removeView(items.remove(index).holder);
        relayout();
    }

    public void _resizeitem(int index, int size) {
        _clvitem it = items.get(index);
        it.size = size;
        if (horizontal) it.panel.setWidth(size);
        else it.panel.setHeight(size);
        relayout();
    }

    public void _clear() {
        items.clear();
        content.removeAllViews();
        relayout();
    }

    /** Recomputes every offset and places the holders one after another. */
    private void relayout() {
        int offset = 0;
        for (_clvitem it : items) {
            it.Offset = offset;
            it.holder.setLayoutParams(horizontal ? new BALayout.LayoutParams(offset, 0, it.size, _sv.getHeight())
                    : new BALayout.LayoutParams(0, offset, _sv.getWidth(), it.size));
            offset += it.size + divider;
        }
        ViewGroup.LayoutParams p = content.getLayoutParams();
        if (horizontal) p.width = offset;
        else p.height = offset;
        content.setLayoutParams(p);
    }

    public int _getsize() { return items.size(); }
    public B4XViewWrapper _getpanel(int index) { return items.get(index).panel; }
    public Object _getvalue(int index) { return items.get(index).value; }
    public _clvitem _getrawlistitem(int index) { return items.get(index); }

    /** Index of the item whose panel is the view or contains it, -1 when none. */
    public int _getitemfromview(B4XViewWrapper view) {
        Object v = view.getObject();
        while (v instanceof View) {
            for (int i = 0; i < items.size(); i++)
                if (items.get(i).panel.getObject() == v) return i;
            ViewParent p = ((View) v).getParent();
            v = p;
        }
        return -1;
    }

    public void _jumptoitem(int index) { scrollTo(index, false); }
    public void _scrolltoitem(int index) { scrollTo(index, true); }

    /** Scrolls now and again after the next layout pass, so a list that was just filled scrolls too. */
    private void scrollTo(int index, final boolean smooth) {
        final int off = items.get(index).Offset;
        final FrameLayout sv = (FrameLayout) _sv.getObject();
        Runnable r = () -> {
            if (sv instanceof ScrollView) {
                if (smooth) ((ScrollView) sv).smoothScrollTo(0, off);
                else sv.scrollTo(0, off);
            } else if (smooth) ((HorizontalScrollView) sv).smoothScrollTo(off, 0);
            else sv.scrollTo(off, 0);
        };
        r.run();
        sv.post(r);
    }
}
