// Stand-in for the runtime's Phone library (Phone, Email, PhoneIntents, PhoneSensors, PhoneWakeState), written from this app's calls.
package anywheresoftware.b4a.phone;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
    public int getSdkVersion() { return Build.VERSION.SDK_INT; }

    /** A Settings.Secure value, else Settings.System, else "". */
    public String GetSettings(String name) {
        ContentResolver cr = BA.applicationContext.getContentResolver();
        String v = Settings.Secure.getString(cr, name);
        if (v == null) v = Settings.System.getString(cr, name);
        return v == null ? "" : v;
    }

    /**
     * Only To, Subject and Body are sent here; the library's Email also has CC, BCC, attachments
     * and GetHtmlIntent.
     */
    public static class Email {
        public String Subject = "", Body = "";
        public List To = new List();

        public Email() { To.Initialize(); }

        public Intent GetIntent() {
            String[] to = new String[To.getSize()];
            for (int i = 0; i < to.length; i++) to[i] = String.valueOf(To.Get(i));
            return new Intent(Intent.ACTION_SEND).setType("message/rfc822").putExtra(Intent.EXTRA_EMAIL, to)
                    .putExtra(Intent.EXTRA_SUBJECT, Subject).putExtra(Intent.EXTRA_TEXT, Body);
        }
    }

    public static class PhoneIntents {
        public Intent OpenBrowser(String url) { return new Intent(Intent.ACTION_VIEW, Uri.parse(url)); }
    }

    /** Raises <event>_sensorchanged(float[] values) on the BA given to StartListening. */
    public static class PhoneSensors {
        public static final int TYPE_ACCELEROMETER = Sensor.TYPE_ACCELEROMETER, TYPE_MAGNETIC_FIELD = Sensor.TYPE_MAGNETIC_FIELD;
        private int type;
        private SensorEventListener listener;

        public void Initialize(int sensorType) { type = sensorType; }

        public boolean StartListening(final BA ba, String eventName) {
            SensorManager sm = manager();
            Sensor s = sm.getDefaultSensor(type);
            if (s == null) return false;
            StopListening(ba);
            final String ev = eventName.toLowerCase(BA.cul) + "_sensorchanged";
            listener = new SensorEventListener() {
                public void onSensorChanged(SensorEvent e) { ba.raiseEvent(PhoneSensors.this, ev, (Object) e.values.clone()); }
                public void onAccuracyChanged(Sensor sensor, int accuracy) {}
            };
            return sm.registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL);
        }

        public void StopListening(BA ba) {
            if (listener != null) manager().unregisterListener(listener);
            listener = null;
        }

        private static SensorManager manager() {
            return (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
        }
    }

    /** One process-wide partial wake lock. */
    public static class PhoneWakeState {
        private static PowerManager.WakeLock partial;

        /**
         * Only partial locks exist here; the library's PhoneWakeState also has KeepAlive and
         * ReleaseKeepAlive for keeping the screen on.
         */
        public void PartialLock(BA ba) {
            if (partial == null) partial = ((PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "app:partial");
            if (!partial.isHeld()) partial.acquire();
        }

        public static void ReleasePartialLock() {
            if (partial != null && partial.isHeld()) partial.release();
        }
    }
}
