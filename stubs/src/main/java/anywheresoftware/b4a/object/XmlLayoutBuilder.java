// Stand-in for the runtime's XmlLayoutBuilder library (resource ids by name), written from this app's calls.
package anywheresoftware.b4a.object;

import anywheresoftware.b4a.BA;

public class XmlLayoutBuilder {
    /** Id of the app's resource of that type ("@style/Name" or "Name"), 0 when missing. */
    public int GetResourceId(String type, String name) {
        String n = name.substring(name.indexOf('/') + 1);
        return BA.applicationContext.getResources().getIdentifier(n, type, BA.applicationContext.getPackageName());
    }
}
