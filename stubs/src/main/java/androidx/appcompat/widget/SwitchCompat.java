// Stand-in for androidx.appcompat's SwitchCompat (a platform Switch; the AAR needs resources aapt can't merge here), written from this app's calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.Switch;

public class SwitchCompat extends Switch {
    public SwitchCompat(Context c) { super(c); }
}
