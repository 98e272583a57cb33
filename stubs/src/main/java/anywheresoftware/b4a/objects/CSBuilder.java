// Stand-in for the runtime library's CSBuilder (rich text as a SpannableStringBuilder), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import anywheresoftware.b4a.BA;
import java.util.ArrayList;

public class CSBuilder {
    private SpannableStringBuilder sb;
    /** Open spans with their start offsets. */
    private final ArrayList<Object[]> open = new ArrayList<>();

    public CSBuilder Initialize() {
        sb = new SpannableStringBuilder();
        open.clear();
        return this;
    }

    private CSBuilder push(Object span) {
        open.add(new Object[]{span, sb.length()});
        return this;
    }

    public CSBuilder Append(CharSequence s) {
        sb.append(s);
        return this;
    }

    public CSBuilder Color(int color) { return push(new ForegroundColorSpan(color)); }

    /** Size in dip-like text units. */
    public CSBuilder Size(int size) { return push(new AbsoluteSizeSpan(size, true)); }

    public CSBuilder Typeface(android.graphics.Typeface t) { return push(new TypefaceSpan(t)); }

    public CSBuilder Bold() { return push(new StyleSpan(android.graphics.Typeface.BOLD)); }

    public CSBuilder Alignment(Layout.Alignment a) { return push(new AlignmentSpan.Standard(a)); }

    /** Inserts the bitmap scaled to width x height (px), on the baseline or the line bottom. */
    public CSBuilder Image(Bitmap b, int width, int height, boolean baseline) {
        BitmapDrawable d = new BitmapDrawable(BA.applicationContext.getResources(), b);
        d.setBounds(0, 0, width, height);
        int start = sb.length();
        sb.append(" ");
        sb.setSpan(new ImageSpan(d, baseline ? DynamicDrawableSpan.ALIGN_BASELINE : DynamicDrawableSpan.ALIGN_BOTTOM),
                start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    /** Closes every open span over the text appended since it was opened; a later (inner) span is set last so it wins. */
    public CSBuilder PopAll() {
        for (int i = 0; i < open.size(); i++) {
            Object[] o = open.get(i);
            int start = (Integer) o[1];
            // a paragraph style (Alignment) opened after its text still applies to that paragraph
            if (start == sb.length() && o[0] instanceof ParagraphStyle) start = sb.toString().lastIndexOf('\n', start - 1) + 1;
            if (start < sb.length()) sb.setSpan(o[0], start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        open.clear();
        return this;
    }

    public CharSequence getObject() { return sb; }
}
