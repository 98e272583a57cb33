/*
 * Robolectric tests of what the launcher activity main does on start. They cover splash texts and
 * default settings, data files and day icons copied into the files directory, and the city prompt.
 * They also cover the hand-off to the calendar with a scheduled alarm, the theme restart, the
 * Hijri table download against LocalHttps, and the permission requests and explanations. Each test
 * builds a fresh Device, sets up system-service shadows before start(), then polls with until(),
 * which runs the device until a condition holds or a real-time limit passes. Screen checks go
 * through texts() and shows(), which match the message constants by substring.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/** What main does when the app starts, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartJobsTest {
    private static final String CITY_PROMPT = "شهر یا منطقه خود را برای محاسبه اوقات شرعی انتخاب کنید";
    private static final String NOTIF_MSG = "دسترسی به اعلان‌ها را فعال کنید";
    private static final String OVERLAY_MSG = "دسترسی نمایش روی دیگر برنامه‌ها";
    /**
     * Each test replaces this field; until() and the helpers read it.
     */
    private Device device;

    /** Splash, defaults, data files, city prompt; once a city is chosen the calendar and the alarm. */
    @Test
    public void firstStartShowsSplashSeedsDataAsksCityThenOpensCalendar() throws Exception {
        device = new Device().start().run(500);
        assertTrue(String.valueOf(device), device.top() instanceof main);
        // At 500 ms, exactly these two texts from lib._t2, in this order, are on screen.
        assertEquals(List.of(String.valueOf(lib._t2(null, "splash.title", 1, 0)), String.valueOf(lib._t2(null, "calendar.example", 0, 0))), device.texts());
        String[][] defaults = {{"zone", "Device"}, {"theme", "false"}, {"mazhab", "1"}, {"notif_date", "true"},
                {"show_eghame", "false"}, {"islamic_json_file", "islamic1.json"}};
        // "?" is the fallback, so a key that was never seeded fails the check instead of matching
        // an empty default.
        for (String[] d : defaults) assertEquals(d[0], d[1], live._getsetting(null, d[0], "?"));
        for (int n : new int[] {0, 2, 3, 4, 5}) {
            assertEquals("0", live._getsetting(null, "azan_add_" + n, "?"));
            assertEquals("false", live._getsetting(null, "azan_notif_" + n, "?"));
            assertEquals("0", live._getsetting(null, "azan_e_add_" + n, "?"));
        }
        // Index 1 is left out of the seeded loop, and its azan_add key stays unset.
        assertEquals("?", live._getsetting(null, "azan_add_1", "?"));

        until(() -> shows(CITY_PROMPT));
        device.run(500);
        TextView msg = prompt(device.top().getWindow().getDecorView());
        Rect seen = new Rect();
        assertTrue(msg.getGlobalVisibleRect(seen) && seen.height() == msg.getHeight()); // the whole message is on screen
        // The laid-out text is no taller than the view, so no line is cut off inside it.
        assertTrue(msg.getLayout().getHeight() <= msg.getHeight());
        File shared = new File(device.app.getFilesDir(), "shared");
        assertArrayEquals(asset("islamic1.json"), Files.readAllBytes(new File(shared, "islamic1.json").toPath()));
        for (int i = 1; i <= 31; i++) {
            // Each day from 1 to 31 has a 96 px icon and a 36 px icon.
            assertIcon(new File(shared, "day" + i + ".png"), 96);
            assertIcon(new File(shared, "day" + i + "_36.png"), 36);
        }
        assertArrayEquals(asset("alarm.mp3"), Files.readAllBytes(new File(shared, "alarm.mp3").toPath()));
        assertTrue(new File(device.app.getFilesDir(), "event").exists());
        // After start, the files directory holds event, and the cache directory holds no db.
        assertFalse(new File(device.app.getCacheDir(), "db").exists());
        cevents ev = new cevents();
        ev._initialize(main.processBA);
        // Querying through cevents shows the event data has at least one row with id > 0.
        assertTrue(ev._eventsbywhere("id", "id > 0", 1).getSize() > 0);
        // With the device's default permissions, neither explanation appears.
        assertFalse(texts().contains(NOTIF_MSG) || texts().contains(OVERLAY_MSG));

        device.back(300); // closes the prompt: the city screen opens
        until(() -> device.top() instanceof cityactivity);
        // The city and its coordinates are written straight into the settings before Back leaves
        // the city screen.
        live._setsetting(null, "city", "تهران");
        live._setsetting(null, "lat", "35.6892");
        live._setsetting(null, "lon", "51.3890");
        device.back(300);
        until(() -> device.top() instanceof mainactivity);
        // Once the calendar shows, main is no longer on the stack.
        assertFalse(String.valueOf(device), device.stack.stream().anyMatch(c -> c.get() instanceof main));
        AlarmManager am = (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
        // An alarm whose intent targets timereceiver2 must be scheduled.
        assertTrue(shadowOf(am).getScheduledAlarms().stream().anyMatch(a -> a.operation != null
                && shadowOf(a.operation).getSavedIntent().getComponent().getClassName().equals(timereceiver2.class.getName())));
    }

    /** The light style on a first start; after the theme setting is switched, the next start restarts main dark. */
    @Test
    public void themeSettingRestartsMainInDarkStyle() throws Exception {
        device = new Device().start();
        // In both starts, the launched instance is finishing by 300 ms. The dark run also checks
        // that main.mostCurrent is a different instance.
        Activity first = device.top();
        device.run(300);
        live._setsetting(null, "city", "تهران");
        live._setsetting(null, "lat", "35.6892");
        live._setsetting(null, "lon", "51.3890");
        assertTrue(first.isFinishing());
        // The theme file in the files directory holds the style resource id as decimal text.
        assertEquals(String.valueOf(R.style.AppThemeLight), theme());
        assertTrue(isLight(main.mostCurrent));
        until(() -> device.top() instanceof mainactivity);
        device.top().finish();
        device.run(300);

        live._setsetting(null, "theme", true); // as the settings screen writes it
        device = new Device().start();
        first = device.top();
        device.run(300);
        assertTrue(first.isFinishing());
        assertNotSame(first, main.mostCurrent);
        assertEquals(String.valueOf(R.style.AppThemeDark), theme());
        assertFalse(isLight(main.mostCurrent));
        assertEquals("true", live._getsetting(null, "theme", "?"));
    }

    /** The Hijri table is fetched when the last fetch is over 31 days old; a failure keeps the old table. */
    @Test
    public void hijriTableDownloadEvery31Days() throws Exception {
        // No server is running here, so the fetch fails, the table stays the asset copy and no
        // fetch time is stored.
        device = new Device().start(); // no server: the download fails
        File table = new File(new File(device.app.getFilesDir(), "shared"), "islamic1.json");
        until(() -> shows(CITY_PROMPT));
        assertArrayEquals(asset("islamic1.json"), Files.readAllBytes(table.toPath()));
        assertEquals("?", live._getsetting(null, "islamic_json_file_get_from_site_datetime", "?"));
        // Waiting for the prompt inside the try keeps the server up while that start runs; a 500
        // answer also leaves the asset table in place.
        try (LocalHttps ignored = new LocalHttps("/hijri/", 500, "busy")) {
            device = new Device().start();
            until(() -> shows(CITY_PROMPT));
        }
        assertArrayEquals(asset("islamic1.json"), Files.readAllBytes(table.toPath()));

        // A minimal table body; after a 200 answer, the file must hold exactly this text.
        String fresh = "{\"p1404\":[{\"pdoy\":1,\"y\":1446,\"m\":9,\"d\":1}]}";
        try (LocalHttps ignored = new LocalHttps("/hijri/", 200, fresh)) {
            device = new Device().start();
            until(() -> shows(CITY_PROMPT));
        }
        assertEquals(fresh, new String(Files.readAllBytes(table.toPath()), "UTF-8"));
        // The stored time is parsed through double because its text may be in floating form. It
        // must lie within an hour of now.
        long at = (long) Double.parseDouble(live._getsetting(null, "islamic_json_file_get_from_site_datetime", "0"));
        assertTrue(Math.abs(System.currentTimeMillis() - at) < 3600_000L);

        try (LocalHttps ignored = new LocalHttps("/hijri/", 200, "{}")) { // fetched less than 31 days ago
            device = new Device().start();
            until(() -> shows(CITY_PROMPT));
        }
        // The "{}" body was not taken, because fewer than 31 days have passed since the last
        // successful fetch.
        assertEquals(fresh, new String(Files.readAllBytes(table.toPath()), "UTF-8"));
    }

    /** With notifications off main asks for POST_NOTIFICATIONS; the device grants it, so no explanation follows. */
    @Test
    public void notificationPermissionAsked() throws Exception {
        device = new Device();
        // Both conditions are set before start(), so main finds notifications off and the
        // permission missing during start-up.
        shadowOf((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadowOf(device.app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        device.start();
        until(() -> shows(CITY_PROMPT));
        assertArrayEquals(new String[] {"android.permission.POST_NOTIFICATIONS"},
                shadowOf(main.mostCurrent).getLastRequestedPermission().requestedPermissions);
        assertFalse(texts().contains(NOTIF_MSG));
    }

    /** Notifications refused: main explains why, asks once more and goes on. */
    @Test
    public void notificationPermissionRefusedIsExplainedAndAskedAgain() throws Exception {
        device = new Device();
        // With grant false, the device refuses. main shows NOTIF_MSG after the first answer and
        // asks again once Back dismisses it, giving two answers in all.
        device.grant = false;
        shadowOf((NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        shadowOf(device.app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        device.start();
        until(() -> shows(NOTIF_MSG));
        assertEquals(1, device.answered.size());
        device.back(300);
        until(() -> shows(CITY_PROMPT));
        assertEquals(2, device.answered.size());
    }

    /** Without draw-over access main explains, opens the overlay settings, and goes on once the user is back. */
    @Test
    public void drawOverPermissionExplainedAndSettingsOpened() throws Exception {
        device = new Device();
        List<Intent> opened = new ArrayList<>();
        ShadowSettings.setCanDrawOverlays(false);
        // Opening the overlay settings grants draw-over at once, so the check passes when main
        // comes back and start-up goes on.
        device.onSystemScreen = i -> {
            opened.add(i);
            ShadowSettings.setCanDrawOverlays(true);
        };
        device.start();
        until(() -> shows(OVERLAY_MSG));
        // Settings open only after the explanation is dismissed, not while it shows.
        assertTrue(opened.isEmpty());
        device.back(300);
        until(() -> shows(CITY_PROMPT));
        assertEquals(1, opened.size());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.get(0).getAction());
        // The intent names this app's package as a package: URI.
        assertEquals("package:sunnah.Calendar", opened.get(0).getDataString());
    }

    /** Main's dormant permission helpers, called on the running main, complete with the device's answer. */
    @Test
    public void dormantPermissionHelpersCompleteWithDevicesAnswer() throws Exception {
        device = new Device();
        PowerManager pm = (PowerManager) device.app.getSystemService(Context.POWER_SERVICE);
        NotificationManager nm = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both accesses start refused. Opening the battery screen grants that access; opening the
        // policy screen grants nothing.
        shadowOf(pm).setIgnoringBatteryOptimizations(device.app.getPackageName(), false);
        shadowOf(nm).setNotificationPolicyAccessGranted(false);
        List<String> opened = new ArrayList<>();
        device.onSystemScreen = i -> {
            opened.add(i.getAction());
            if (Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(i.getAction()))
                shadowOf(pm).setIgnoringBatteryOptimizations(device.app.getPackageName(), true);
        };
        device.start().run(100);

        // Each Answer waits on one resumable sub. The test dismisses the explanation with Back,
        // then reads value once done is set.
        Answer battery = new Answer(main._permission_ignoringbatteryoptimizations());
        // More texts than the splash's two means the explanation is on screen.
        until(() -> texts().size() > 2);
        device.back(300);
        until(() -> battery.done);
        assertEquals(true, battery.value);
        assertEquals(List.of(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS), opened);

        Answer policy = new Answer(main._isnotificationpolicyaccess()); // the user leaves the screen without granting
        until(() -> texts().size() > 2);
        device.back(300);
        until(() -> policy.done);
        assertEquals(false, policy.value);
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, opened.get(1));
        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // With access already granted, this call completes without opening any screen, so opened
        // stays at two.
        Answer granted = new Answer(main._isnotificationpolicyaccess());
        until(() -> granted.done);
        assertEquals(true, granted.value);
        assertEquals(2, opened.size());

        // The answer is true with both secure settings at 1, and turns false once the second is
        // cleared.
        Settings.Secure.putInt(device.app.getContentResolver(), "lock_screen_show_notifications", 1);
        Settings.Secure.putInt(device.app.getContentResolver(), "lock_screen_allow_private_notifications", 1);
        assertTrue(main._permission_lockscreenprivatenotificationsallowed());
        Settings.Secure.putInt(device.app.getContentResolver(), "lock_screen_allow_private_notifications", 0);
        assertFalse(main._permission_lockscreenprivatenotificationsallowed());
    }

    /** A caller waiting for a resumable sub of main. */
    private static class Answer extends BA.ResumableSub {
        boolean done;
        Object value;

        Answer(Common.ResumableSubWrapper sub) {
            // Registers this object to be resumed when the sub raises "complete".
            Common.WaitFor("complete", main.processBA, this, sub);
        }

        @Override
        public void resume(BA ba, Object[] result) {
            done = true;
            // The first result element is the sub's return value.
            value = result[0];
        }
    }

    /** Runs the device until cond holds; the download runs on a real thread, so the limit is real time. */
    private void until(BooleanSupplier cond) {
        // The limit is 60 s of wall-clock time, and each loop runs the device for 100 ms.
        long end = System.currentTimeMillis() + 60_000;
        while (!cond.getAsBoolean()) {
            assertTrue("timed out at " + device + " " + texts(), System.currentTimeMillis() < end);
            device.run(100);
        }
    }

    private static TextView prompt(View v) {
        // Depth-first search for the first TextView whose text contains CITY_PROMPT; it returns
        // null when there is none.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(CITY_PROMPT)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = prompt(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    private List<String> texts() {
        // Gives an empty list while no activity is on top, so conditions can be polled between
        // screens.
        return device.top() == null ? List.of() : device.texts();
    }

    private boolean shows(String s) {
        return texts().stream().anyMatch(t -> t.contains(s));
    }


    private String theme() throws Exception {
        return new String(Files.readAllBytes(new File(device.app.getFilesDir(), "theme").toPath()), "UTF-8");
    }

    private static boolean isLight(Activity a) {
        TypedValue v = new TypedValue();
        assertTrue(a.getTheme().resolveAttribute(android.R.attr.isLightTheme, v, true));
        // A non-zero isLightTheme value means the resolved theme is light.
        return v.data != 0;
    }

    private byte[] asset(String name) throws Exception {
        try (InputStream in = device.app.getAssets().open(name)) {
            return in.readAllBytes();
        }
    }

    /** A px-square icon whose number shows: drawn in the text colour, clear of the top and bottom edges. */
    private static void assertIcon(File f, int px) throws Exception {
        byte[] png = Files.readAllBytes(f.toPath());
        Bitmap b = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertTrue(f.getName(), b != null && b.getWidth() == px && b.getHeight() == px);
        // Counts only pixels exactly equal to the text colour, so blended edge pixels are not
        // counted.
        int text = 0, edge = 0, colour = lib._color_textcolor(null);
        for (int y = 0; y < px; y++)
            for (int x = 0; x < px; x++)
                if (b.getPixel(x, y) == colour) {
                    text++;
                    // Only the first and last rows count as edges; the side columns are not
                    // checked.
                    if (y == 0 || y == px - 1) edge++;
                }
        assertTrue(f.getName() + ": " + text + " text pixels, " + edge + " on the edge", text > 0 && edge == 0);
    }
}
