// Stand-in for the runtime's GPS library's LocationWrapper (android.location.Location), written from this app's calls.
package anywheresoftware.b4a.gps;

import android.location.Location;
import anywheresoftware.b4a.AbsObjectWrapper;

public class LocationWrapper extends AbsObjectWrapper<Location> {
    /**
     * Only decimal degrees parse in this stub, unlike the library's Initialize2, which also
     * accepts the DDD:MM.MMMMM and DDD:MM:SS.SSSSS forms.
     */
    public void Initialize2(String latitude, String longitude) {
        Location l = new Location("");
        l.setLatitude(Double.parseDouble(latitude));
        l.setLongitude(Double.parseDouble(longitude));
        setObject(l);
    }

    public double getLatitude() { return getObject().getLatitude(); }

    public double getLongitude() { return getObject().getLongitude(); }

    public float BearingTo(Location target) { return getObject().bearingTo(target); }
}
