// Stand-in for the runtime library's SeekBarWrapper (android SeekBar), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;
import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
    /** Also raises eventname_valuechanged(value, userChanged) when that sub exists. */
    public void Initialize(final BA ba, String eventName) {
        SeekBar sb = new SeekBar(context(ba));
        init(ba, eventName, sb);
        final String ev = eventName.toLowerCase(BA.cul) + "_valuechanged";
        if (ba.subExists(ev)) sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) { ba.raiseEvent(s, ev, progress, fromUser); }

            public void onStartTrackingTouch(SeekBar s) {
            }

            public void onStopTrackingTouch(SeekBar s) {
            }
        });
    }

    public int getValue() { return getObject().getProgress(); }
    public void setValue(int v) { getObject().setProgress(v); }
    public void setMax(int m) { getObject().setMax(m); }
}
