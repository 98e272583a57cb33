// Stand-in for the AHLocale library's AHTimezone (java.util.TimeZone), written from this app's calls.
package de.amberhome.locale;

import java.util.TimeZone;

public class AHTimezone {
    private TimeZone zone;

    /** The device zone. */
    public void Initialize() { zone = TimeZone.getDefault(); }

    /** A named zone, e.g. "Asia/Tehran". */
    public void Initialize2(String id) { zone = TimeZone.getTimeZone(id); }

    /** Offset from UTC in ms at the given instant, daylight saving included. */
    public double GetOffset(long ticks) { return zone.getOffset(ticks); }
}
