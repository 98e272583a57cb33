// Stand-in for the runtime library's ConcreteViewWrapper (any android View), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
