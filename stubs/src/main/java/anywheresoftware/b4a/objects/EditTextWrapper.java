// Stand-in for the runtime library's EditTextWrapper (android EditText), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class EditTextWrapper extends ViewWrapper.TextViewWrapper<EditText> {
    /** Also raises eventname_textchanged(old, new) when that sub exists. */
    public void Initialize(final BA ba, String eventName) {
        final EditText et = new EditText(context(ba));
        init(ba, eventName, et);
        final String ev = eventName.toLowerCase(BA.cul) + "_textchanged";
        // Only TextChanged is wired in this stub; the library's EditText also raises EnterPressed
        // and FocusChanged.
        if (ba.subExists(ev)) et.addTextChangedListener(new TextWatcher() {
            String old = "";

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { old = s.toString(); }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) { ba.raiseEvent(et, ev, old, s.toString()); }
        });
    }

    public String getHint() {
        CharSequence h = getObject().getHint();
        return h == null ? "" : h.toString();
    }

    public void setHint(String h) { getObject().setHint(h); }
    public void setHintColor(int c) { getObject().setHintTextColor(c); }
    public void setSingleLine(boolean b) { getObject().setSingleLine(b); }
    public void SelectAll() { getObject().selectAll(); }
}
