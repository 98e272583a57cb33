/*
 * Checks the dateconverter module under Robolectric against java.time and against a separate
 * ccalendar instance. Before each test a fresh converter is initialized with a BA built on the
 * Robolectric application. The tests cover Persian-to-Gregorian conversion across sixteen whole
 * years, weekdays, day-of-year counts, signed day distances, month names, and signed clock-time
 * differences.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import java.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateConverterTest {
    private dateconverter dc;
    /**
     * ccalendar is an independent converter used only as a cross-check, and it is called without
     * any initialize step.
     */
    private final ccalendar cc = new ccalendar();

    @Before
    public void setUp() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "sunnah.Calendar", "sunnah.Calendar.main");
        dc = new dateconverter();
        dc._initialize(ba);
    }

    @Test
    public void persianGregorianRoundTripsAgreeWithCcalendar() throws Exception {
        // _initialize leaves the date format at yyyy/MM/dd; _gregorianparse gives local midnight.
        assertEquals(DateTime.DateParse("2024/03/20"), dc._gregorianparse(new int[]{2024, 3, 20}));
        assertArrayEquals(new int[]{2024, 3, 20}, dc._persiantogregorian3(new int[]{1403, 1, 1}));
        // 1403 is a leap year: its 30th of Esfand falls on 2025/03/20, the day before 1404/1/1.
        assertArrayEquals(new int[]{2025, 3, 20}, dc._persiantogregorian3(new int[]{1403, 12, 30})); // Persian leap day
        assertArrayEquals(new int[]{2024, 2, 29}, dc._persiantogregorian3(new int[]{1402, 12, 10})); // Gregorian leap day
        // Every day 1395..1410 in order: consecutive Gregorian days, and ccalendar converts back.
        LocalDate g = LocalDate.of(2016, 3, 20);
        // The walk starts at 2016/03/20, which is 1395/1/1, and g moves one day per Persian day. A
        // skipped or repeated day therefore shifts every later comparison.
        for (int y = 1395; y <= 1410; y++) {
            // The length of the last month comes from the year length: 1403 has 366 days, so
            // Esfand has 30; a 365-day year gives 29.
            int last = dc._persianbetween2(new int[]{y, 1, 1}, new int[]{y + 1, 1, 1}) == 366 ? 30 : 29;
            for (int m = 1; m <= 12; m++) {
                for (int d = 1; d <= (m <= 6 ? 31 : m <= 11 ? 30 : last); d++) {
                    int[] p = {y, m, d};
                    int[] gd = dc._persiantogregorian3(p);
                    assertArrayEquals(y + "/" + m + "/" + d, new int[]{g.getYear(), g.getMonthValue(), g.getDayOfMonth()}, gd);
                    // Each Gregorian result must convert back to the same Persian date through
                    // ccalendar.
                    assertArrayEquals(p, cc._gregoriantopersian(gd[0], gd[1], gd[2]));
                    g = g.plusDays(1);
                }
            }
        }
        assertArrayEquals(cc._persiandatenow(), dc._persiandatenow());
    }

    @Test
    public void weekdayDayOfYearDistancesAndText() throws Exception {
        assertEquals(4, dc._persiandayofweek3(new int[]{1403, 1, 1})); // Wednesday
        assertEquals(6, dc._persiandayofweek3(new int[]{1403, 1, 3}));
        assertEquals("جمعه", dc._persiandayofweekname(6));
        assertEquals(1, dc._persiandayofyear(1403, 1, 1));
        // 187 is six 31-day months plus one.
        assertEquals(187, dc._persiandayofyear(1403, 7, 1));
        assertEquals(366, dc._persiandayofyear(1403, 12, 30));
        assertEquals(366, dc._persianbetween2(new int[]{1403, 1, 1}, new int[]{1404, 1, 1}));
        // The distance is negative when the second date is earlier; 1402 has 365 days.
        assertEquals(-365, dc._persianbetween2(new int[]{1403, 1, 1}, new int[]{1402, 1, 1}));
        assertEquals(0, dc._persianbetween2(new int[]{1403, 5, 5}, new int[]{1403, 5, 5}));
        assertArrayEquals(new int[]{1445, 9, 10}, dc._persiantoislamic(new int[]{1403, 1, 1}));
        assertEquals("1403/01/05", dc._arraytodate(new int[]{1403, 1, 5}));
        assertArrayEquals(new int[]{0, 0, 0}, dc._arrayfromdate("0000/00/00"));
        assertEquals("اسفند", dc._persianmonthname(12));
    }

    @Test
    public void timeBetweenSigns() throws Exception {
        int[] d = {2024, 3, 20};
        // The result is the first time minus the second, as hh:mm. The seconds in 10:05:44 still
        // give 02:05.
        assertEquals("02:05", dc._t_between(d, "12:10", d, "10:05:44"));
        assertEquals("-01:55", dc._t_between(d, "08:10", d, "10:05"));
        assertEquals("00:00", dc._t_between(d, "08:10", d, "08:10"));
        // The dates count: 2024/3/21 00:30 minus 3/20 23:45 is 45 minutes, not a negative span.
        assertEquals("00:45", dc._t_between(new int[]{2024, 3, 21}, "00:30", d, "23:45"));
        assertEquals(45 * DateTime.TicksPerMinute,
                dc._t_tolong(new int[]{2024, 3, 21}, "00:30") - dc._t_tolong(d, "23:45"));
        String now = dc._t_timenow();
        assertEquals("00:00", dc._t_between(d, now, d, now));
    }
}
