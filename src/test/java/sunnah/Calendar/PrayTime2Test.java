/*
 * Robolectric tests of praytime2's daily prayer-time calculation. setUp gives each test a
 * praytime2 initialized against the test application. times() calls _getdateprayertimes, checks
 * that seven "HH:mm" strings come back in order, and turns them into minutes after midnight. The
 * tests compare those minutes with expected values for Tehran and Makkah, and for the standard and
 * Hanafi asr rules.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrayTime2Test {
    private praytime2 pt;

    @Before
    public void setUp() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "sunnah.Calendar", "sunnah.Calendar.main");
        pt = new praytime2();
        pt._initialize(ba);
    }

    /** Minutes of the seven times, checked to be "HH:mm" and in order. */
    private int[] times(int y, int m, int d, double lat, double lon, double tz, int method, boolean hanafi) throws Exception {
        List l = pt._getdateprayertimes(y, m, d, lat, lon, tz, method, hanafi);
        assertEquals(7, l.getSize());
        int[] t = new int[7];
        for (int i = 0; i < 7; i++) {
            String s = (String) l.Get(i);
            assertTrue(s, s.matches("\\d\\d:\\d\\d"));
            // Converts the text to minutes after midnight; for example "05:47" gives 5*60+47 =
            // 347.
            t[i] = Integer.parseInt(s.substring(0, 2)) * 60 + Integer.parseInt(s.substring(3));
            // Only index 5 may equal the time before it, as the Makkah case needs where it matches
            // index 4 exactly. Every other time must be strictly later than the one before.
            if (i > 0) assertTrue("order at " + i, i == 5 ? t[i] >= t[i - 1] : t[i] > t[i - 1]);
        }
        return t;
    }

    @Test
    public void tehranAndMakkahTimesAreOrderedAndSane() throws Exception {
        // Tehran, Tehran method (6), 2024/3/20: solar noon about 12:12, maghrib after sunset by angle
        int[] t = times(2024, 3, 20, 35.6892, 51.389, 3.5, 6, false);
        // Index 2 has to fall within 2 minutes of the expected noon.
        assertTrue(Math.abs(t[2] - (12 * 60 + 12)) <= 2);
        assertTrue(t[1] > 5 * 60 + 50 && t[1] < 6 * 60 + 20);
        // The angle-based maghrib at index 5 must come 10 to 30 minutes after index 4.
        assertTrue(t[5] - t[4] >= 10 && t[5] - t[4] <= 30);
        assertTrue(t[1] - t[0] > 60 && t[1] - t[0] < 110);
        // Makkah, Makkah method (1), 2024/12/21: isha 90 minutes after maghrib (= sunset)
        int[] m = times(2024, 12, 21, 21.4225, 39.8262, 3, 1, false);
        assertTrue(Math.abs(m[2] - (12 * 60 + 19)) <= 2);
        assertEquals(m[4], m[5]);
        assertEquals(90, m[6] - m[5]);
        // _x_method_karachi returns 0, the same method number that hanafiAsrIsLater passes.
        assertEquals(0, pt._x_method_karachi());
    }

    @Test
    public void hanafiAsrIsLater() throws Exception {
        int[] std = times(2024, 6, 21, 34.575, 60.142, 4.5, 0, false);
        int[] han = times(2024, 6, 21, 34.575, 60.142, 4.5, 0, true);
        // The Hanafi shadow rule moves asr more than 30 minutes later, while noon at index 2 stays
        // the same.
        assertTrue(han[3] > std[3] + 30);
        assertEquals(std[2], han[2]);
    }
}
