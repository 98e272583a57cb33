// Stand-in for the runtime library's RuntimePermissions, written from this app's calls.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Always ends in activity_permissionresult(permission, granted): posted at once when granted (or no activity
     *  can ask), else the activity's onRequestPermissionsResult raises it. */
    public void CheckAndRequest(BA ba, String permission) {
        BA pba = ba.processBA != null ? ba.processBA : ba;
        Activity a = ba.currentActivity();
        boolean granted = Check(permission);
        if (!granted && a != null && !a.isFinishing()) a.requestPermissions(new String[] {permission}, 1);
        else pba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, granted});
    }
}
