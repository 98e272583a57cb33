// Stand-in for the runtime library's NotificationWrapper (android.app.Notification), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    /** The app builds its notifications with nb6; a bare wrapper is only used to cancel. */
    public void Initialize() {}

    public void Notify(int id) { manager().notify(id, getObject()); }

    public void Cancel(int id) { manager().cancel(id); }

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
