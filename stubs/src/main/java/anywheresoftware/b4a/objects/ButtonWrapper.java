// Stand-in for the runtime library's ButtonWrapper (android Button), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.widget.Button;
import anywheresoftware.b4a.BA;

public class ButtonWrapper extends ViewWrapper.TextViewWrapper<Button> {
    public void Initialize(BA ba, String eventName) {
        init(ba, eventName, new Button(context(ba)));
    }
}
