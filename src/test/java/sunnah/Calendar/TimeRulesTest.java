/*
 * Builds one process BA on the Robolectric application and checks two groups of helpers with it.
 * The first group is cazantime's clock arithmetic on HH:mm strings. The second is live's settings,
 * zone offsets, time lists and digit mapping, where each _setsetting must come before the read
 * that depends on it.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The time rules the prayer strip, notifications and widget rest on: rounding, offsets, zones, digits. */
@RunWith(RobolectricTestRunner.class)
public class TimeRulesTest {
    /**
     * Layout and parent BA are both null, which makes this a process BA; its constructor also
     * records the package name and the display density.
     */
    private final BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "sunnah.Calendar", "sunnah.Calendar.main");

    @Test
    public void azanTimesRoundAndShiftAcrossHoursAndMidnight() throws Exception {
        cazantime az = new cazantime();
        az._initialize(ba);
        // 23:50 plus 20 minutes wraps past midnight to 00:10; the dashed placeholder passes
        // through unchanged.
        assertEquals("00:10", az._addminutetotime("23:50", 20));
        assertEquals("05:20", az._addminutetotime("05:40", -20));
        assertEquals("-----", az._addminutetotime("-----", 0));
        // The third argument picks the direction: 0 goes to the nearer multiple of 5, -1 rounds
        // 12:24 down, and 1 rounds 12:21 up and carries 06:58 into 07:00.
        assertEquals("12:20", az._roundtime("12:22", 5, 0));
        assertEquals("12:25", az._roundtime("12:23", 5, 0));
        assertEquals("12:20", az._roundtime("12:24", 5, -1));
        assertEquals("12:25", az._roundtime("12:21", 5, 1));
        assertEquals("07:00", az._roundtime("06:58", 5, 1));
        assertEquals("12:30", az._roundtime15("12:37"));
        // 12:38 is 8 minutes past 12:30, more than half of 15, so it goes up to 12:45.
        assertEquals("12:45", az._roundtime15("12:38"));
        // 5 × 60 + 40 = 340.
        assertEquals(340, az._timetominute("05:40"));
    }

    @Test
    public void zoneSettingAndDigits() throws Exception {
        live._process_globals();
        live._setsetting(ba, "zone", "GMT+03:30");
        assertEquals(3.5f, live._p_get_tzone(ba, 2025, 6, 1), 0f);
        live._setsetting(ba, "zone", "GMT-04:00");
        assertEquals(-4f, live._p_get_tzone(ba, 2025, 6, 1), 0f);
        live._setsetting(ba, "lat", "51.5072"); // London: noon at UTC
        live._setsetting(ba, "lon", "-0.1276");
        live._setsetting(ba, "zone", "3.5"); // as the settings list stores "GMT +03:30"
        // Item 2 of the first returned list is the time compared below.
        String dhuhr = String.valueOf(((java.util.List<?>) live._getazantimes(ba, 2025, 6, 21)[0]).get(2));
        live._setsetting(ba, "zone", "0.0");
        String utc = String.valueOf(((java.util.List<?>) live._getazantimes(ba, 2025, 6, 21)[0]).get(2));
        // String comparison is valid here because both sides are zero-padded HH:mm.
        assertTrue(dhuhr + " " + utc, utc.compareTo("11:55") >= 0 && utc.compareTo("12:10") <= 0);
        // 3.5 hours is 210 minutes, so the time under zone 3.5 must be the UTC one shifted by
        // exactly that.
        assertEquals(dhuhr, live._azan(ba)._addminutetotime(utc, 210));
        assertEquals("۱۴۰۴/۰۱/۲۰", live._e2f(ba, "1404/01/20"));
        assertEquals("1404/01/20", live._f2e(ba, "۱۴۰۴/۰۱/۲۰"));
        // 3.7 truncates to 3; text that is not a number gives -1.
        assertEquals(3, lib._s2i(ba, "3.7"));
        assertEquals(-1, lib._s2i(ba, "x"));
    }
}
