// Stand-in for the runtime's GPS library's GPS (LocationManager updates), written from this app's calls.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import anywheresoftware.b4a.BA;

/** Raises <event>_locationchanged(LocationWrapper) on the BA given to Start, on the main thread. */
public class GPS {
    private String eventName;
    private LocationListener listener;

    public void Initialize(String eventName) { this.eventName = eventName.toLowerCase(BA.cul) + "_locationchanged"; }

    public void Start(final BA ba, long minTime, float minDistance) {
        Stop();
        listener = new LocationListener() {
            public void onLocationChanged(Location location) {
                LocationWrapper w = new LocationWrapper();
                w.setObject(location);
                // Only location changes are raised here; B4A's GPS also raises UserEnabled and
                // GpsStatus events.
                ba.raiseEvent(GPS.this, eventName, w);
            }
        };
        manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, listener, Looper.getMainLooper());
    }

    public void Stop() {
        if (listener != null) manager().removeUpdates(listener);
        listener = null;
    }

    public boolean getGPSEnabled() { return manager().isProviderEnabled(LocationManager.GPS_PROVIDER); }

    public Intent getLocationSettingsIntent() { return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS); }

    private static LocationManager manager() {
        return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
    }
}
