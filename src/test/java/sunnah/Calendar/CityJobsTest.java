package sunnah.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sunnah.Calendar.Device.find;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The city chooser, opened as the app opens it (the first-run prompt of main, or the city item on the
 * calendar).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CityJobsTest {
    private static final String SEARCH = "\uE8B6", BACK = "\uE5C8", CLEAR = "\uE5CD";
    private Device device;

    /** First-run prompt, open, search by the button and select on the first run; then main goes on to the calendar. */
    @Test
    public void firstRunSearchByNameSelectsCityAndMainShowsCalendar() throws Exception {
        cityactivity c = firstRun();
        assertTrue(new File(device.app.getFilesDir(), "Location").length() > 0);
        assertTrue(cityactivity._sql.IsInitialized());
        assertEquals(lib._t(null, "city.etSearch.hint"), c._etsearch.getHint());
        assertEquals(BACK, glyph(c._butsearch));
        c._etsearch.setText("تهر");
        assertEquals(SEARCH, glyph(c._butsearch));
        click(c._butsearch);
        device.run(1500);
        // spacer, then تهران and ورامین (province تهران), each with its distance to the current city
        assertEquals(3, c._clv._getsize());
        assertEquals("تهران", row(c, 1).get("city"));
        assertEquals("ورامین", row(c, 2).get("city"));
        TextView label = (TextView) find((View) c._clv._getpanel(1).getObject(), v -> v instanceof TextView);
        Spanned text = (Spanned) label.getText();
        assertTrue(text.toString(), text.toString().startsWith("تهران • تهران\nفاصله هوایی:"));
        // the province is drawn gray after the red dot (the last span over a character is the one drawn)
        ForegroundColorSpan[] colors = text.getSpans(9, 10, ForegroundColorSpan.class);
        assertEquals(Color.GRAY, colors[colors.length - 1].getForegroundColor());
        assertEquals(CLEAR, glyph(c._butsearch));
        pick(c, 1);
        assertEquals("تهران", live._getsetting(null, "city", ""));
        assertEquals("35.6892", live._getsetting(null, "lat", ""));
        assertEquals("51.389", live._getsetting(null, "lon", ""));
        until(() -> device.top() instanceof mainactivity, 10000);
        assertEquals(String.valueOf(device), 1, device.stack.size());
        assertTrue(device.texts().toString(), device.texts().contains("\uE568\nتهران"));
    }

    /** City item -> city screen, search by the keyboard's search action, select back to the calendar, which shows the new city. */
    @Test
    public void cityItemOnCalendarSearchesByImeActionAndCalendarShowsNewCity() throws Exception {
        cityactivity c = fromCalendar();
        c._etsearch.setText("مشه");
        ((EditText) c._etsearch.getObject()).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        device.run(1500);
        assertEquals(2, c._clv._getsize());
        assertEquals("مشهد", row(c, 1).get("city"));
        pick(c, 1);
        until(() -> device.top() instanceof mainactivity, 5000);
        assertEquals("مشهد", live._getsetting(null, "city", ""));
        assertTrue(device.texts().toString(), device.texts().contains("\uE568\nمشهد"));
    }

    /** A name with no match (and a quote) lists nothing and keeps the text for retyping; clear empties. */
    @Test
    public void searchWithoutMatchListsNothingAndClearEmpties() throws Exception {
        cityactivity c = firstRun();
        c._etsearch.setText("x'y");
        click(c._butsearch);
        device.run(1500);
        assertEquals(0, c._clv._getsize());
        assertEquals(SEARCH, glyph(c._butsearch));
        assertTrue(((View) c._etsearch.getObject()).isEnabled() && c._butgps.getEnabled());
        c._etsearch.setText("تهران, تهران"); // a comma in a name: still a name search
        click(c._butsearch);
        device.run(1500);
        assertEquals(0, c._clv._getsize());
        assertTrue(((View) c._etsearch.getObject()).isEnabled() && c._butgps.getEnabled());
        c._etsearch.setText("خ");
        click(c._butsearch);
        device.run(1500);
        assertTrue(c._clv._getsize() > 2);
        click(c._butsearch); // the clear glyph
        device.run(500);
        assertEquals("", c._etsearch.getText());
        assertEquals(0, c._clv._getsize());
        assertEquals(BACK, glyph(c._butsearch));
    }

    /** Typed coordinates list the point itself and the nearest cities, nearest first, with distances. */
    @Test
    public void typedCoordinatesListNearestCitiesWithDistance() throws Exception {
        cityactivity c = firstRun();
        c._etsearch.setText("34.6, 60.3");
        click(c._butsearch);
        device.run(1500);
        assertEquals(4, c._clv._getsize());
        assertEquals("34.6, 60.3", row(c, 1).get("city"));
        assertEquals("خواف", row(c, 2).get("city"));
        assertEquals("باخرز", row(c, 3).get("city"));
        // (|34.6-34.575| + |60.3-60.142|) * 100 = 18.3, shown as 18 km
        assertEquals(18.3, Double.parseDouble(String.valueOf(row(c, 2).get("dis"))), 0.01);
        assertTrue(device.texts().toString(), device.texts().stream().anyMatch(t -> t.startsWith("خواف • خراسان رضوی\n18 کیلومتر")));
    }

    /**
     * By GPS: with location off the settings open; back from them with it on, the fix fills "lat, lon"
     * and lists the nearest cities. Selecting picks the point itself.
     */
    @Test
    public void gpsFixListsNearestCitiesAndPointCanBeChosen() throws Exception {
        cityactivity c = firstRun();
        LocationManager lm = (LocationManager) device.app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        List<Intent> settings = new ArrayList<>();
        device.onSystemScreen = i -> { // the user turns location on in the settings and comes back
            settings.add(i);
            shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        };
        click(c._butgps);
        device.run(1000);
        assertTrue(device.texts().toString(), device.texts().stream().anyMatch(t -> t.contains("موقعیت مکانی را فعال کنید")));
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.get(0).getAction());
        assertFalse(((View) c._etsearch.getObject()).isEnabled());
        assertTrue(cityactivity._timelm.getEnabled());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(36.2611);
        fix.setLongitude(59.6150);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        device.run(1500);
        assertFalse(cityactivity._timelm.getEnabled());
        assertEquals("36.261, 59.615", c._etsearch.getText());
        assertEquals("مشهد", row(c, 2).get("city"));
        pick(c, 1);
        assertEquals("36.261, 59.615", live._getsetting(null, "city", ""));
        assertEquals("36.261", live._getsetting(null, "lat", ""));
        until(() -> device.top() instanceof mainactivity, 10000);
    }

    /** Back (and the back glyph of the search button) is refused while no city is chosen. */
    @Test
    public void backWithoutCityIsRefusedWithMessage() throws Exception {
        cityactivity c = firstRun();
        String msg = String.valueOf(lib._t(null, "city.msg.cityIsNotSelected"));
        device.back(1500);
        assertTrue(device.top() == c && !c.isFinishing());
        assertTrue(device.texts().toString(), device.texts().stream().anyMatch(t -> t.contains(msg)));
        device.back(1500); // closes the message
        assertFalse(device.texts().stream().anyMatch(t -> t.contains(msg)));
        click(c._butsearch);
        device.run(1000);
        assertTrue(device.top() == c && !c.isFinishing());
        assertTrue(device.texts().stream().anyMatch(t -> t.contains(msg)));
    }

    /** With a city chosen Back leaves to the calendar, and leaving sets an exact alarm for timereceiver2. */
    @Test
    public void leavingWithCitySetsExactAlarmForNotifications() throws Exception {
        cityactivity c = fromCalendar();
        AlarmManager am = (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) am.cancel(a.operation);
        c.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.isFinishing());
        device.stack.get(device.stack.size() - 1).pause();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm a = shadowOf(am).peekNextScheduledAlarm();
        assertNotNull("no alarm set on leaving", a);
        assertEquals(AlarmManager.RTC_WAKEUP, a.getType());
        assertTrue(a.getTriggerAtMs() <= System.currentTimeMillis());
        assertEquals(0, a.getWindowLengthMs());
        assertEquals(timereceiver2.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
        device.run(1500);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
    }

    /** Location refused: without the location permission the user is told why and asked; a refusal stops there. */
    @Test
    public void refusedLocationPermissionStopsWithMessage() throws Exception {
        cityactivity c = firstRun();
        shadowOf(device.app).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        device.grant = false;
        int asked = device.answered.size();
        click(c._butgps);
        device.run(1000);
        assertTrue(device.texts().toString(), device.texts().stream().anyMatch(t -> t.contains("دسترسی به موقعیت مکانی را فعال کنید")));
        assertEquals(asked, device.answered.size());
        device.back(1500); // closes the message: the permission is asked, and refused
        assertEquals(asked + 1, device.answered.size());
        assertTrue(device.texts().toString(), device.texts().stream().anyMatch(t -> t.contains("دسترسی به موقعیت مکانی را فعال کنید")));
        assertFalse(cityactivity._timelm.getEnabled());
        assertTrue(((View) c._etsearch.getObject()).isEnabled());
    }

    /** Starts the app with no city: main's prompt is confirmed and the city screen opens. */
    private cityactivity firstRun() throws Exception {
        device = new Device().start();
        until(() -> device.texts().stream().anyMatch(t -> t.contains("شهر یا منطقه خود را")), 20000);
        View ok = find(device.top().getWindow().getDecorView(), v -> v instanceof TextView && "خُب".contentEquals(((TextView) v).getText()));
        assertTrue(ok.performClick());
        until(() -> device.top() instanceof cityactivity, 3000);
        device.run(1500);
        return (cityactivity) device.top();
    }

    /** Starts the app with a city chosen, reaches the calendar and taps its city item. */
    private cityactivity fromCalendar() throws Exception {
        device = new Device().startWithCity("خواف", "34.575", "60.142");
        until(() -> device.top() instanceof mainactivity, 20000);
        device.run(1000);
        View city = find(device.top().getWindow().getDecorView(),
                v -> v instanceof TextView && "\uE568\nخواف".contentEquals(((TextView) v).getText()));
        assertNotNull(device.texts().toString(), city);
        assertTrue(city.performClick());
        until(() -> device.top() instanceof cityactivity, 3000);
        device.run(1500);
        return (cityactivity) device.top();
    }

    private static java.util.Map<?, ?> row(cityactivity c, int i) {
        return (java.util.Map<?, ?>) c._clv._getvalue(i);
    }

    /** Taps the row's pnlCity panel, as a user taps the city. */
    private void pick(cityactivity c, int i) {
        View pnl = (View) c._clv._getpanel(i).GetView(0).getObject();
        assertTrue(pnl.performClick());
        device.run(500);
    }

    private static String glyph(anywheresoftware.b4a.objects.B4XViewWrapper but) {
        return but.GetView(0).getText();
    }

    private static void click(anywheresoftware.b4a.objects.B4XViewWrapper but) {
        assertTrue("no click handler", ((View) but.GetView(0).getObject()).performClick());
    }

    private void until(BooleanSupplier ok, long ms) {
        // app time, and as much wall time for the app's own threads (download, queries)
        long end = System.currentTimeMillis() + ms;
        for (long t = 0; !ok.getAsBoolean() && (t < ms || System.currentTimeMillis() < end); t += 200) device.run(200);
        assertTrue(String.valueOf(device), ok.getAsBoolean());
    }
}
