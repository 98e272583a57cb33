/*
 * Reaches mainactivity through Device with Tehran chosen, then drives it only through its views:
 * found in the view tree by text and click handler, clicked, long-clicked or touched. Expected
 * titles, dates and times are recomputed from dateconverter, the shipped assets and the clock
 * rather than fixed. Every interaction is followed by a wait so that the redraw lands before the
 * next check.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sunnah.Calendar.Device.find;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The calendar home (mainactivity) as the app reaches it from its start with a city chosen.
 * Elsewhere: prayer settings (ScreensJobsTest), change city (CityJobsTest), "more" menu (MoreMenuScreensTest, ScreensJobsTest, ZakatJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CalendarJobsTest {
    /**
     * Titles of the dawn and noon prayers as they appear in the strip.
     */
    private static final String FAJR = "اذان صبح", DHUHR = "اذان ظهر";
    /**
     * Set by home(); every helper that reads views goes through it.
     */
    private Device device;
    private mainactivity m;

    @Test
    public void homeShowsTodayTitlesAndCityPrayerTimes() throws Exception {
        home();
        dateconverter dc = m._dc;
        int[] p = dc._persiandatenow();
        LocalDate g = LocalDate.now();
        assertArrayEquals(p, m._cc._getdate());
        assertEquals(m._cc._persiandayofweekname(m._cc._persiandayofweek(p[0], p[1], p[2])) + "، " + p[2] + " "
                + m._cc._persianmonthname(p[1]) + " " + p[0], m._lblpdate.getText());
        assertArrayEquals(new int[] {g.getYear(), g.getMonthValue(), g.getDayOfMonth()}, dc._persiantogregorian3(p));
        // The Hijri date is looked up in the shipped table by the Persian day of year, as the app
        // does for years the table holds.
        int[] h = hijri(p[0], dc._persiandayofyear(p[0], p[1], p[2]));
        assertEquals(g.getDayOfMonth() + " " + m._cc._gregorianmonthname(g.getMonthValue()) + " " + g.getYear() + "\n"
                + h[2] + " " + m._cc._islamicmonthname(h[1]) + " " + h[0], m._lblidate.getText());
        Map<String, String> t = strip();
        // The strip runs from the latest time to the earliest.
        assertEquals(List.of("اذان عشا", "اذان مغرب", "اذان عصر", DHUHR, "طلوع", FAJR), new ArrayList<>(t.keySet()));
        List<String> times = new ArrayList<>(t.values());
        // Zero-padded "HH:mm" strings compare in time order, so a smaller string means an earlier
        // time and the strip must be strictly descending.
        for (int i = 1; i < times.size(); i++) assertTrue(t.toString(), times.get(i).compareTo(times.get(i - 1)) < 0);
        assertTrue(t.get(DHUHR), t.get(DHUHR).compareTo("11:45") > 0 && t.get(DHUHR).compareTo("12:25") < 0); // Tehran, +3:30
        assertEquals("تهران", cityLabel().getText().toString().split("\n")[1]);
        assertEquals("امروز", m._butnow.GetView(0).getText());
    }

    @Test
    public void navigatesMonthsYearsTodayAndTappedDay() throws Exception {
        home();
        int[] today = m._cc._getdate();
        click(glyph("\uE5CB"));
        // Month 12 wraps to month 1 of the next Persian year.
        int[] next = today[1] == 12 ? new int[] {today[0] + 1, 1} : new int[] {today[0], today[1] + 1};
        assertEquals(next[0] + "/" + next[1], shownMonth());
        assertTrue(m._lblpdate.getText(), m._lblpdate.getText().contains(m._cc._persianmonthname(next[1]) + " " + next[0]));
        assertFalse("امروز".equals(m._butnow.GetView(0).getText()));
        click(glyph("\uE5CC"));
        assertEquals(today[0] + "/" + today[1], shownMonth());
        // A long click on the same glyph moves by a whole year instead of a month.
        longClick(glyph("\uE5CB"));
        assertEquals((today[0] + 1) + "/" + today[1], shownMonth());
        longClick(glyph("\uE5CC"));
        longClick(glyph("\uE5CC"));
        assertEquals((today[0] - 1) + "/" + today[1], shownMonth());
        // A year back, the today button shows the negated result of _persianbetween2 from the
        // shown date to today.
        assertEquals(String.valueOf(-m._dc._persianbetween2(new int[] {today[0] - 1, today[1], today[2]}, today)),
                m._butnow.GetView(0).getText());
        // The glyph lookup takes either text, because the button shows a day count while another
        // date is shown.
        click(glyph("امروز", m._butnow.GetView(0).getText()));
        assertArrayEquals(today, m._cc._getdate());
        assertEquals("امروز", m._butnow.GetView(0).getText());
        View sel = (View) m._cc._getpnlselectedday().getObject();
        // Day cells are indexed from 0, so day d is cell d - 1; the selected-day panel must sit
        // centred on today's cell.
        assertArrayEquals(centre((View) m._cc._getpnldays().GetView(today[2] - 1).getObject()), centre(sel));
        int day = today[2] == 1 ? 2 : 1;
        tapDay(day);
        assertArrayEquals(new int[] {today[0], today[1], day}, m._cc._getdate());
        assertArrayEquals(m._cc._getdate(), mainactivity._dayselected);
        assertArrayEquals(centre((View) m._cc._getpnldays().GetView(day - 1).getObject()), centre(sel));
        assertTrue(m._lblpdate.getText(), m._lblpdate.getText().endsWith("، " + day + " " + m._cc._persianmonthname(today[1]) + " " + today[0]));
        // After tapping another day, the button shows that day minus today's day.
        assertEquals(String.valueOf(day - today[2]), m._butnow.GetView(0).getText());
        // a year the shipped Hijri table lacks: the Hijri title is computed instead
        for (int y = today[0]; y > 1401; y--) longClick(glyph("\uE5CC"));
        assertEquals("1401/" + today[1], shownMonth());
        int[] h = m._dc._persiantoislamic(m._cc._getdate());
        assertTrue(m._lblidate.getText(), m._lblidate.getText().endsWith("\n" + h[2] + " " + m._cc._islamicmonthname(h[1]) + " " + h[0]));
        // the square base resized (Base_Resize): title and day panel follow the new side
        int side = m._cc._mbase.getWidth() - 80;
        m._cc._mbase.setWidth(side);
        m._cc._mbase.setHeight(side);
        m._cc._base_resize(side, side);
        device.run(500);
        assertEquals(side, m._cc._getlbltop().getWidth());
        assertEquals(side, m._cc._getpnldays().getWidth());
    }

    @Test
    public void farvardinHolidaysRedAndSelectedFridayShowsEventsAndFridayCard() throws Exception {
        home();
        Map<String, String> todayStrip = strip();
        int[] d = m._cc._getdate();
        // Long clicks step a year at a time toward 1406, from either side.
        for (int y = d[0]; y != 1406; y += y < 1406 ? 1 : -1) longClick(glyph(y < 1406 ? "\uE5CB" : "\uE5CC"));
        // Each click moves one month back, so d[1] - 1 clicks reach month 1.
        for (int i = 1; i < d[1]; i++) click(glyph("\uE5CC"));
        assertEquals("1406/1", shownMonth());
        TreeSet<Integer> red = new TreeSet<>();
        for (int i = 0; i < 31; i++) {
            TextView l = (TextView) m._cc._getpnldays().GetView(i).getObject();
            // Hidden cells are skipped, so only days shown in the month are checked.
            if (l.getVisibility() != View.VISIBLE) continue;
            CharSequence s = l.getText();
            for (ForegroundColorSpan c : ((Spanned) s).getSpans(0, s.length(), ForegroundColorSpan.class))
                if (c.getForegroundColor() == 0xFFC83232) red.add(i + 1);
        }
        // Nowruz 1-4, 12 and 13 Farvardin from the Persian events; 13 is also 25 Shawwal 1448 (Hijri holiday)
        assertEquals(List.of(1, 2, 3, 4, 12, 13), new ArrayList<>(red));

        tapDay(13); // Friday 13 Farvardin 1406 = 2 April 2027 = 25 Shawwal 1448
        assertEquals("جمعه، 13 فروردین 1406", m._lblpdate.getText());
        assertEquals("2 " + m._cc._gregorianmonthname(4) + " 2027\n25 " + m._cc._islamicmonthname(10) + " 1448", m._lblidate.getText());
        List<String> texts = device.texts();
        TextView nature = (TextView) find(root(), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith("  روز طبیعت"));
        assertEquals(1, ((Spanned) nature.getText()).getSpans(0, 1, ImageSpan.class).length); // the red "closed" dot
        assertTrue(texts.toString(), texts.stream().anyMatch(s -> s.endsWith("  شهادت امام جعفر صادق")));
        Map<String, String> t = strip();
        assertEquals(6, t.size());
        assertFalse(t.equals(todayStrip));
        // On a day other than today no time-left text appears anywhere in the strip.
        assertNull("next-prayer text on another day", find(m._clvpray._asview().getObject(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(" تا ")));
        // On another day a tap on a time adds no overlay
        TextView fajr = prayer(FAJR);
        int kids = ((ViewGroup) fajr.getParent()).getChildCount();
        click(fajr);
        device.run(300);
        assertEquals(kids, ((ViewGroup) fajr.getParent()).getChildCount());

        // The Friday card opens to its full text and closes to one line
        String friday = new String(Files.readAllBytes(Paths.get("src/main/assets/FridayEvent.txt")), "UTF-8");
        TextView card = (TextView) find(root(), v -> v instanceof TextView && friday.contentEquals(((TextView) v).getText()));
        assertNotNull(texts.toString(), card);
        int closed = card.getHeight();
        click(card);
        device.run(500);
        int open = card.getHeight();
        // Opened, the card must be more than three times its closed height, and its grandparent
        // must grow to hold it.
        assertTrue(closed + " -> " + open, open > closed * 3);
        assertTrue(((View) card.getParent().getParent()).getHeight() >= open);
        click(card);
        device.run(500);
        // Closing returns the card to exactly its first height.
        assertEquals(closed, card.getHeight());
    }

    @Test
    public void nextPrayerMarkedAndTapShowsTimeLeft() throws Exception {
        home();
        Map<String, String> t = strip();
        String now = hhmm(LocalTime.now());
        List<String> names = new ArrayList<>(t.keySet());
        String next = null;
        // The strip is latest first, so walking from its end visits the earliest time first; the
        // first one after now is the next prayer, and none later leaves next null.
        for (int i = names.size() - 1; i >= 0 && next == null; i--)
            if (t.get(names.get(i)).compareTo(now) > 0) next = names.get(i);
        TextView lbl = (TextView) find(m._clvpray._asview().getObject(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains(" تا "));
        if (next == null) assertNull(lbl);
        else {
            assertNotNull(lbl);
            assertEquals(left(t.get(next), now) + " تا " + next, lbl.getText().toString());
            // The bar is a child of the item two levels above the time's label, so other items
            // must have only one child.
            ViewGroup item = (ViewGroup) prayer(next).getParent().getParent();
            // each check adds its bar (a later check of the same prayer adds another)
            assertTrue(item.getChildCount() >= 2);
            // The newest bar is the last child, and its background must be this colour.
            assertEquals(0xFF308730, ((GradientDrawable) item.getChildAt(item.getChildCount() - 1).getBackground()).getColor().getDefaultColor());
            for (String n : names)
                if (!n.equals(next)) assertEquals(n, 1, ((ViewGroup) prayer(n).getParent().getParent()).getChildCount());
        }
        // Tapping today's noon time overlays the time left (negative once passed) for 1.5 s
        TextView dhuhr = prayer(DHUHR);
        ViewGroup pnl = (ViewGroup) dhuhr.getParent();
        String before = hhmm(LocalTime.now());
        click(dhuhr);
        device.run(500);
        String after = hhmm(LocalTime.now());
        assertEquals(2, pnl.getChildCount());
        String shown = ((TextView) pnl.getChildAt(1)).getText().toString();
        // The overlay may be computed in the minute before or after the tap, so both are accepted.
        assertTrue(shown, shown.equals(left(t.get(DHUHR), before)) || shown.equals(left(t.get(DHUHR), after)));
        device.run(1500);
        // After a further 1.5 s the overlay is gone and the panel holds only the time label.
        assertEquals(1, pnl.getChildCount());
    }

    @Test
    public void settingsButtonOpensSettingsAndStripFollowsOnReturn() throws Exception {
        home();
        click(glyph("\uE8B8"));
        device.run(1500);
        assertTrue(String.valueOf(device), device.top() instanceof settingactivity);
        assertEquals("تنظیمات", ((settingactivity) device.top())._etsearch.getText());
        View title = find(root(), v -> v instanceof TextView && "نمایش وقت اقامه".contentEquals(((TextView) v).getText()));
        // The switch row is the first view under the title's grandparent that has a click handler.
        click(find(title.getParent().getParent(), View::hasOnClickListeners)); // the "show iqama" switch row
        device.run(500);
        back();
        assertTrue(String.valueOf(device), device.top() == m);
        Map<String, String> t = strip();
        // Turning on iqama adds five iqama times to the six azan times; sunrise has none, giving
        // 11.
        assertEquals(t.toString(), 11, t.size());
        assertTrue(t.toString(), t.containsKey("اقامه صبح") && t.containsKey("اقامه عشا") && !t.containsKey("اقامه طلوع"));
    }

    /** Starts the app from its launcher, chooses Tehran (zone +3:30) and waits for the calendar. */
    private void home() throws Exception {
        device = new Device().startWithCity("تهران", "35.6892", "51.3890");
        live._setsetting(null, "zone", "3.5");
        device.run(10000);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
        // Tehran's times depend on zone 3.5, which is set before the 10 s wait so the calendar is
        // built with it.
        m = (mainactivity) device.top();
    }

    /** The Hijri date {y, m, d} of Persian day-of-year doy, read from the shipped table. */
    private static int[] hijri(int year, int doy) throws Exception {
        // The table is keyed "p" followed by the Persian year.
        JSONArray a = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/islamic1.json")), "UTF-8"))
                .getJSONArray("p" + year);
        JSONObject e = null;
        // Keeps the last entry whose pdoy is not after doy, so the entries must be in rising pdoy
        // order and the first must not be after doy.
        for (int i = 0; i < a.length() && a.getJSONObject(i).getInt("pdoy") <= doy; i++) e = a.getJSONObject(i);
        // For example, an entry at pdoy 20 with d 1 and doy 25 gives day 6; a missing d counts as
        // 1.
        return new int[] {e.getInt("y"), e.getInt("m"), doy - e.getInt("pdoy") + e.optInt("d", 1)};
    }

    private String shownMonth() throws Exception {
        // Waits first so the month change from the last click has taken effect.
        device.run(500);
        int[] d = m._cc._getdate();
        return d[0] + "/" + d[1];
    }

    /** The prayer strip as shown: title to time, in strip order. */
    private Map<String, String> strip() {
        Map<String, String> out = new LinkedHashMap<>();
        // The predicate always returns false, so find walks every view and the map collects every
        // label of the form title, line break, "HH:mm".
        find(m._clvpray._asview().getObject(), v -> {
            if (v instanceof TextView && ((TextView) v).getText().toString().matches("[^\n]+\n\\d\\d:\\d\\d")) {
                String[] s = ((TextView) v).getText().toString().split("\n");
                // A LinkedHashMap keeps the strip's order, and a repeated title keeps its first
                // position with the last time seen.
                out.put(s[0], s[1]);
            }
            return false;
        });
        return out;
    }

    private TextView prayer(String title) {
        return (TextView) find(m._clvpray._asview().getObject(),
                v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(title + "\n"));
    }

    private TextView cityLabel() {
        return (TextView) find(m._clvpray._asview().getObject(), v -> v instanceof TextView && v.hasOnClickListeners()
                && ((TextView) v).getText().toString().startsWith("\uE568"));
    }

    /** "HH:mm" from now to time, "-HH:mm" once passed, or the app's "now" text. */
    private String left(String time, String now) throws Exception {
        // For example, time 12:10 and now 13:25 give -75 minutes and "-01:15"; equal minutes give
        // the app's "now" text.
        int min = LocalTime.parse(time).toSecondOfDay() / 60 - LocalTime.parse(now).toSecondOfDay() / 60, a = Math.abs(min);
        return min == 0 ? String.valueOf(lib._t(m.activityBA, "main.lbl.now")) : (min < 0 ? "-" : "") + String.format("%02d:%02d", a / 60, a % 60);
    }

    private static String hhmm(LocalTime t) {
        return String.format("%02d:%02d", t.getHour(), t.getMinute());
    }

    private void tapDay(int day) throws Exception {
        View l = (View) m._cc._getpnldays().GetView(day - 1).getObject();
        // A single ACTION_DOWN at the cell's centre, in the parent's coordinates, is dispatched to
        // the parent, which picks the day from the touch point.
        MotionEvent e = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, l.getLeft() + l.getWidth() / 2f, l.getTop() + l.getHeight() / 2f, 0);
        ((View) l.getParent()).dispatchTouchEvent(e);
        device.run(500);
    }

    private static int[] centre(View v) {
        int[] xy = new int[2];
        // Screen coordinates let cells and the selected-day panel be compared even when they have
        // different parents.
        v.getLocationOnScreen(xy);
        return new int[] {xy[0] + v.getWidth() / 2, xy[1] + v.getHeight() / 2};
    }

    private View root() {
        return device.top().getWindow().getDecorView();
    }

    private View glyph(String... texts) {
        // Returns the first clickable TextView whose text is any of the given texts.
        return find(root(), v -> v instanceof TextView && v.hasOnClickListeners() && List.of(texts).contains(((TextView) v).getText().toString()));
    }

    private void back() {
        Activity a = device.top();
        // If the activity does not take the back key, it is finished directly so the previous
        // activity comes back.
        if (!a.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))) a.finish();
        device.run(1500);
    }

    private void click(View v) {
        assertNotNull(v);
        // performClick returns false when no listener is set, so the check fails on a view with no
        // handler.
        assertTrue("no click handler", v.performClick());
        device.run(500);
    }

    private void longClick(View v) {
        assertNotNull(v);
        // performLongClick returns false when nothing handles the long click, so the check fails
        // on a view without one.
        assertTrue("no long-click handler", v.performLongClick());
        device.run(500);
    }
}
