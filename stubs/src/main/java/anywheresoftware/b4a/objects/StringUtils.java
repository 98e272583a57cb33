// Stand-in for the runtime library's StringUtils (text measuring), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

public class StringUtils {
    /** Height in px of the text laid out at the view's width (minus padding) with its paint; the view's own text (the
     *  callers pass its plain Text) is measured with its spans (sizes, fonts) as the view lays it out. */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
        if (text.toString().equals(tv.getText().toString())) text = tv.getText();
        int w = Math.max(0, ViewWrapper.width(tv) - tv.getPaddingLeft() - tv.getPaddingRight());
        return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
                .setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
                .setIncludePad(tv.getIncludeFontPadding()).setUseLineSpacingFromFallbacks(tv.isFallbackLineSpacing())
                .build().getHeight();
    }
}
