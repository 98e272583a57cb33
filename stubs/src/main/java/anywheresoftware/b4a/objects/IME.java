// Stand-in for the runtime library's IME (soft keyboard helper), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;
    private int lastHeight = -1;

    public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul); }

    /** Raises eventname_heightchanged(newHeight, oldHeight) when the visible height of the activity root changes. */
    public void AddHeightChangedEvent(final BA ba) {
        Activity a = ba.currentActivity();
        final View decor = a.getWindow().getDecorView();
        final View root = ba.vg != null ? ba.vg : decor;
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            decor.getWindowVisibleDisplayFrame(r);
            int[] loc = new int[2];
            root.getLocationOnScreen(loc);
            int h = Math.min(r.bottom - loc[1], ViewWrapper.height(root));
            if (h <= 0 || h == lastHeight) return;
            int old = lastHeight;
            lastHeight = h;
            if (old > 0) ba.raiseEvent(null, eventName + "_heightchanged", h, old);
        });
    }

    /** The editor action raises eventname_handleaction; a True result consumes it (the keyboard stays). */
    public void AddHandleActionEvent(final EditText et, final BA ba) {
        et.setOnEditorActionListener((v, actionId, event) ->
                Boolean.TRUE.equals(ba.raiseEvent(v, eventName + "_handleaction")));
    }

    public void HideKeyboard(BA ba) {
        Activity a = ba.currentActivity();
        if (a == null) return;
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
    }

    public void ShowKeyboard(View v) {
        v.requestFocus();
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Sets the input type and accepts only the given characters. */
    public void SetCustomFilter(EditText et, final int inputType, final String accepted) {
        et.setKeyListener(new NumberKeyListener() {
            public int getInputType() { return inputType; }

            protected char[] getAcceptedChars() { return accepted.toCharArray(); }
        });
    }
}
