// Stand-in for the AppCompat library's ACSwitchCompatWrapper, written from this app's calls.
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.SwitchCompat;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACSwitchCompatWrapper extends ViewWrapper<SwitchCompat> {
    public void Initialize(BA ba, String eventName) {
        init(ba, eventName, new SwitchCompat(context(ba)));
    }

    public boolean getChecked() { return getObject().isChecked(); }
    public void setChecked(boolean b) { getObject().setChecked(b); }
}
