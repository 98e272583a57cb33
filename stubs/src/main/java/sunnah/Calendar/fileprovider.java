// Stand-in for the app's shared FileProvider helper class module, written from this app's calls.
package sunnah.Calendar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Method;
import java.util.HashMap;

/** Files in _sharedfolder (DirInternal/shared) are served as content:// by androidx FileProvider under the authority
 *  <package>.provider (manifest provider + res/xml/provider_paths.xml with files-path "shared/"). */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public String _sharedfolder = "";

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() {
        _sharedfolder = "";
        return "";
    }

    public String _initialize(BA _ba) {
        innerInitialize(_ba);
        java.io.File dir = new java.io.File(BA.applicationContext.getFilesDir(), "shared");
        dir.mkdirs();
        _sharedfolder = dir.getPath();
        return "";
    }

    /** A content:// Uri; androidx.core is called by reflection as it is not on the stubs' compile class path. */
    public Object _getfileuri(String fileName) {
        try {
            android.content.Context ctx = BA.applicationContext;
            Method m = Class.forName("androidx.core.content.FileProvider").getMethod("getUriForFile",
                    android.content.Context.class, String.class, java.io.File.class);
            return m.invoke(null, ctx, ctx.getPackageName() + ".provider", new java.io.File(_sharedfolder, fileName));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
