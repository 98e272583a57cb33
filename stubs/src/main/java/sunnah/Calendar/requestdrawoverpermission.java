// Stand-in for the app's shared draw-over-other-apps permission class module, written from this app's calls.
package sunnah.Calendar;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.lang.reflect.Method;
import java.util.HashMap;

public class requestdrawoverpermission extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    private BA caller;

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.requestdrawoverpermission");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() { return ""; }

    public String _initialize(BA _ba) {
        innerInitialize(_ba);
        caller = _ba.processBA != null ? _ba.processBA : _ba;
        return "";
    }

    public boolean _checkpermission() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(BA.applicationContext);
    }

    /** Completes with the permission state: at once when granted, else after the settings screen is left (the
     *  caller's activity_resume). */
    public Common.ResumableSubWrapper _getpermission() {
        ResumableSub_GetPermission rsub = new ResumableSub_GetPermission(this);
        rsub.resume(caller, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_GetPermission extends BA.ResumableSub {
        private final requestdrawoverpermission parent;

        public ResumableSub_GetPermission(requestdrawoverpermission parent) { this.parent = parent; }

        @Override
        public void resume(BA ba, Object[] result) {
            if (state == 0 && !parent._checkpermission()) {
                state = 1;
                Common.StartActivity(parent.caller, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + BA.applicationContext.getPackageName())));
                Common.WaitFor("activity_resume", parent.caller, this, null);
                return;
            }
            state = -1;
            Common.ReturnFromResumableSub(this, parent._checkpermission());
        }
    }

    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
