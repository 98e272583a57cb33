/*
 * Robolectric UI tests for the settings, qibla and about screens, each reached the way a user
 * reaches it. calendar() starts the app with a city set and waits for mainactivity, and more()
 * continues through the "more" menu to a tile. The tests drive screens with tap(), which builds
 * real down/up touch events from view geometry. Results are read back through live._getsetting,
 * view rotation matrices or the next started intent. device() creates the shared Device lazily, so
 * the qibla test can register sensors on its application before any screen opens.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sunnah.Calendar.Device.find;
import static sunnah.Calendar.Device.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;

/**
 * Settings, the qibla compass and about, each opened from the calendar as the app opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ScreensJobsTest {
    /**
     * These are the prayer names as the row labels spell them, joined to prefixes to build and
     * match those labels.
     */
    private static final String FAJR = "\u0635\u0628\u062d", DHUHR = "\u0638\u0647\u0631";
    private Device device;

    @Test
    public void settingsRowsWriteTheirKeys() throws Exception {
        calendar();
        // This icon glyph opens settingactivity, as the next assertion checks.
        click(find(root(), v -> v instanceof TextView && "\uE8B8".contentEquals(((TextView) v).getText())));
        device.run(1500);
        assertTrue(String.valueOf(device), device.top() instanceof settingactivity);
        List<String> t = device.texts();
        // Each of these section titles must appear as a whole text on the unfiltered settings
        // screen.
        for (String s : new String[] {"\u0631\u0627\u0628\u0637 \u06a9\u0627\u0631\u0628\u0631\u06cc", "\u0645\u0646\u0637\u0642\u0647 \u0632\u0645\u0627\u0646\u06cc",
                "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a " + FAJR, "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0639\u0634\u0627"})
            assertTrue(s + " in " + t, t.contains(s));

        // list row: "method" → choose the last entry (key 6) in its dialog
        tap(text("\u0631\u0648\u0634 \u0645\u062d\u0627\u0633\u0628\u0647"));
        device.run(500);
        // Tapping this entry in the method dialog stores "6" for method.
        tap(text("\u062f\u0627\u0646\u0634\u06af\u0627\u0647 \u062a\u0647\u0631\u0627\u0646"));
        device.run(800);
        assertEquals("6", setting("method"));
        // The text counts exactly once because the dialog's own copy of the label is gone once the
        // dialog closes.
        assertEquals(1, count("\u062f\u0627\u0646\u0634\u06af\u0627\u0647 \u062a\u0647\u0631\u0627\u0646")); // the row shows it, the dialog is closed

        // switch row: notif_date was seeded True
        assertEquals("true", setting("notif_date").toLowerCase());
        // Tapping the switch row's label toggles the stored value from true to false.
        tap(text("\u0646\u0645\u0627\u06cc\u0634 \u062a\u0627\u0631\u06cc\u062e \u0628\u0647 \u0635\u0648\u0631\u062a \u0627\u0639\u0644\u0627\u0646"));
        device.run(500);
        assertEquals("false", setting("notif_date").toLowerCase());

        // number row: azan_add_0, + + - then ✓
        tap(text("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0630\u0627\u0646 " + FAJR));
        device.run(500);
        // Two + taps and one - tap leave the number at 1 before ✓ saves it.
        tap(text("+"));
        tap(text("+"));
        tap(text("-"));
        device.run(200);
        tap(text("\u2713"));
        device.run(500);
        assertEquals("1", setting("azan_add_0"));
        assertTrue(device.texts().contains("1 \u062f\u0642\u06cc\u0642\u0647"));
        // Reopening and confirming without changes must keep 1, so the dialog starts from the
        // saved value rather than from 0.
        tap(text("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0630\u0627\u0646 " + FAJR)); // reopens at the chosen 1
        device.run(500);
        tap(text("\u2713"));
        device.run(500);
        assertEquals("1", setting("azan_add_0"));

        device.back(1500);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
    }

    @Test
    public void settingsDialogClosesWithoutValueAndLongTapFilters() throws Exception {
        calendar();
        // The fajr entry on the calendar is the long-clickable view whose parent's tag ends with
        // FAJR.
        View fajr = find(root(), v -> v.isLongClickable() && v.getParent() instanceof View
                && String.valueOf(((View) v.getParent()).getTag()).endsWith(FAJR));
        assertNotNull(fajr);
        assertTrue(fajr.performLongClick());
        device.run(1500);
        // The long press opens settings filtered to that prayer: its section shows, while other
        // prayers and the general rows do not.
        assertTrue(String.valueOf(device), device.top() instanceof settingactivity);
        List<String> t = device.texts();
        assertTrue(t.toString(), t.contains("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a " + FAJR));
        assertFalse(t.toString(), t.contains("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a " + DHUHR));
        assertFalse(t.toString(), t.contains("\u0645\u0646\u0637\u0642\u0647 \u0632\u0645\u0627\u0646\u06cc"));

        // the number dialog: a tap on the shade closes it with no value; Back closes it before the screen
        tap(text("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0642\u0627\u0645\u0647 " + FAJR));
        device.run(500);
        tap(text("+"));
        // Point (2,2) is in the shade's own coordinates. The stored value stays "0" afterwards, so
        // closing this way drops the + that was tapped.
        tapAt((View) settingactivity.mostCurrent._set._pnlshadow.getObject(), 2, 2); // outside the window
        device.run(500);
        assertNull(text("\u2713"));
        assertEquals("0", setting("azan_e_add_0"));
        tap(text("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0642\u0627\u0645\u0647 " + FAJR));
        device.run(500);
        device.back(1500);
        // The first Back closes only the dialog, and the second leaves the screen.
        assertTrue(device.top() instanceof settingactivity);
        assertNull(text("\u2713"));
        device.back(1500);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
    }

    @Test
    public void qiblaDialFollowsHeadingAndPointsToKaaba() throws Exception {
        // Both sensors are added before the screen opens, so qiblaactivity finds them when it
        // registers its listeners.
        SensorManager sm = (SensorManager) device().app.getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sm).addSensor(acc);
        shadowOf(sm).addSensor(mag);
        qiblaactivity q = more("qible", qiblaactivity.class);
        assertTrue(device.texts().contains("\u062a\u0647\u0631\u0627\u0646"));
        // flat phone whose top points east: heading 90
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] {0, 0, 9.81f}).build(), acc);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(mag, new float[] {-30, 0, -40}).build(), mag);
        device.run(1200);
        // Computes the initial great-circle bearing from Tehran to the Kaaba, atan2(sin Δλ·cos φ2,
        // cos φ1·sin φ2 − sin φ1·cos φ2·cos Δλ), in degrees from north.
        double lat1 = Math.toRadians(35.6892), lat2 = Math.toRadians(21.422505), dl = Math.toRadians(39.826193 - 51.3890);
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dl) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dl)));
        // With heading 90, the dial turns by -90 so its north stays on true north. The qibla image
        // turns by the bearing minus the heading.
        assertAngle(-90, rotation((View) q._pnlqibla.getObject()));
        assertAngle(bearing - 90, rotation((View) q._ivq.getObject()));
        // pausing stops listening
        device.back(1500);
        // Back pauses the screen, after which no sensor listener may remain registered.
        assertTrue(shadowOf(sm).getListeners().isEmpty());
    }

    @Test
    public void aboutListsRowsAndOpensLinks() throws Exception {
        more("about", aboutactivity.class);
        List<String> t = device.texts();
        for (String s : new String[] {"\u062a\u0648\u0633\u0639\u0647 \u062f\u0647\u0646\u062f\u0647", "Example Developer", "+98 900 000 0000", "1"})
            assertTrue(s + " in " + t, t.contains(s));
        // The link row is found as the text ending with the site name; tapping it should start an
        // ACTION_VIEW intent.
        tap(find(root(), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith(" studio.example")));
        // Idling the main looper runs the click's posted work, so the started activity is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(device.app).getNextStartedActivity();
        assertNotNull(i);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://studio.example", i.getDataString());
        // rows without a link (the rotating contacts, a name) open nothing
        tap(text("+98 900 000 0000"));
        tap(text("Example Developer"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(device.app).getNextStartedActivity());
        // recreated (as by a rotation): the contacts still turn one entry each 4 s
        ActivityController<? extends Activity> shown = device.stack.remove(device.stack.size() - 1);
        shown.pause().stop().destroy();
        device.stack.add(Robolectric.buildActivity(aboutactivity.class, shown.getIntent()).setup());
        device.run(4500);
        // After 4.5 s, one 4 s turn has passed, so the position the list keeps at index 1 of its
        // tag has moved from 0 to 1.
        assertEquals(1, ((Object[]) aboutactivity.mostCurrent._pnlitemlist.getTag())[1]);
    }

    private Device device() {
        // The Device is created on first use and reused by the later helpers, so sensors can be
        // set up on device().app before calendar() starts the app.
        if (device == null) {
            // frames come with the display's time, as run() advances it (not ahead of it)
            ShadowChoreographer.setPaused(true);
            device = new Device();
        }
        return device;
    }

    /** Starts the app from its launcher with a city chosen and runs it to the calendar. */
    private void calendar() throws Exception {
        device().startWithCity("\u062a\u0647\u0631\u0627\u0646", "35.6892", "51.3890");
        device.run(10000);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
    }

    /** From the calendar, taps "more" and then the tile. */
    private <T extends Activity> T more(String tile, Class<T> screen) throws Exception {
        calendar();
        // Uses the same "more" icon glyph as in the calendar's menu bar.
        click(find(root(), v -> v instanceof TextView && "\uE5D3".contentEquals(((TextView) v).getText())));
        device.run(1500);
        click(find(root(), v -> tile.equals(v.getTag())));
        device.run(1500);
        assertTrue(String.valueOf(device), screen.isInstance(device.top()));
        return screen.cast(device.top());
    }

    private static String setting(String key) throws Exception {
        // The third argument is the fallback, so a key that was never stored reads as "".
        return live._getsetting(null, key, "");
    }

    private View root() {
        return device.top().getWindow().getDecorView();
    }

    private View text(String s) {
        // Matches only visible TextViews whose text equals s exactly. It gives null when there is
        // none, which tap() asserts against and the dialog checks rely on.
        return find(root(), v -> v.isShown() && v instanceof TextView && s.contentEquals(((TextView) v).getText()));
    }

    private int count(String s) {
        // Counts exact matches among the texts the top screen shows.
        return (int) device.texts().stream().filter(s::equals).count();
    }


    /** A finger tap on the middle of the view, dispatched from the nearest scrolled content (or window) down. */
    private static void tap(View v) {
        assertNotNull(v);
        // The centre is taken in the view's own coordinates; tapAt shifts it into the coordinates
        // of the view that dispatches the event.
        tapAt(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    private static void tapAt(View v, float x, float y) {
        View a = v;
        // Climbs up to, but not into, a ScrollView, adding each left/top offset; for example, a
        // view at left 20 in a row at left 10 gives x + 30. Stopping at the ScrollView's child
        // keeps the point in content coordinates, so the scroll position does not matter.
        while (a.getParent() instanceof View && !(a.getParent() instanceof ScrollView)) {
            x += a.getLeft();
            y += a.getTop();
            a = (View) a.getParent();
        }
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up comes 50 ms after the down, which makes a short press, not a long one.
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        a.dispatchTouchEvent(down);
        a.dispatchTouchEvent(up);
        // Runs the click handlers that the up event posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The angle (degrees) a view's kept rotate animation leaves it at. */
    private static double rotation(View v) {
        Animation an = v.getAnimation();
        assertNotNull(an);
        // The animation has to be initialized with the view's size before its matrix is read. A
        // time far past its start makes it report its end state.
        an.initialize(v.getWidth(), v.getHeight(), v.getWidth(), v.getHeight());
        Transformation tr = new Transformation();
        an.getTransformation(Long.MAX_VALUE / 2, tr);
        float[] m = new float[9];
        tr.getMatrix().getValues(m);
        // For a rotation matrix, SKEW_Y is sin θ and SCALE_X is cos θ, so atan2 of them gives θ.
        // For example, a -90 rotation gives sin -1 and cos 0, and atan2 returns -90.
        return Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
    }

    private static void assertAngle(double expected, double actual) {
        // Wraps the difference into [-180, 180). For example, expected -90 and actual 270 give
        // (-360 % 360 + 540) % 360 - 180 = 0, so the angles match.
        double d = ((expected - actual) % 360 + 540) % 360 - 180;
        assertTrue("expected " + expected + " got " + actual, Math.abs(d) < 1);
    }
}
