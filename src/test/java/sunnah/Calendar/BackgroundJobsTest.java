/*
 * Drives the app's background work the way Android would, with Robolectric shadows standing in for
 * the notification and alarm services. Each test builds a fresh Device, usually starts the app in
 * Tehran with zone 3.5, then reads posted notifications by id and scheduled alarms by receiver
 * class, firing alarms by hand where it needs to. Expected values are never fixed: they are
 * recomputed from live._getazantimes, the date converter and the real clock. Where the clock may
 * pass a minute between the test's reading and the app's, the check accepts either reading.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/**
 * The notification receivers, their alarms and the home-screen widget, driven by the app's start and by the
 * broadcasts Android sends (fired alarms, APPWIDGET_UPDATE, a widget click). The app's clock is the real time, so a
 * prayer is moved (azan_add_N) to the next whole minute and the test waits for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BackgroundJobsTest {
    /**
     * Extra key read from each alarm's saved intent to tell timereceiver's alarms apart by their
     * request code.
     */
    private static final String CODE = "__alarm_request_code__";
    /**
     * Set by startApp, or directly by a test, before any helper runs; every helper that reaches
     * the app or a system service goes through device.app.
     */
    private Device device;

    /**
     * Id 2 holds the date notification and id 1 the prayer notification; these are the ids the
     * helpers read. Prayer index 2 is the noon prayer, so its title is the one expected here.
     */
    @Test
    public void timeReceiver2PostsDateAndPrayerNotificationsAndRearms() throws Exception {
        startApp(); // main arms timereceiver2 at once; the device fires it
        Notification date = posted(2);
        assertEquals("date", date.getChannelId());
        assertEquals(Icon.TYPE_BITMAP, date.getSmallIcon().getType()); // the day's number icon
        assertEquals(dateTitle(" | "), title(date));
        assertTrue(text(date), text(date).startsWith(gregorianDate() + "\u060c"));
        assertNull(posted(1));
        ScheduledAlarm next = only(timereceiver2.class);
        assertTrue(next.getTriggerAtMs() > System.currentTimeMillis());

        // freeMinute keeps every other prayer out of the span up to t, so the moved prayer is the
        // only one that can fire there.
        long t = freeMinute(0);
        live._setsetting(null, "azan_notif_2", true);
        prayerAt(2, t);
        shadowOf(am()).fireAlarm(next); // the receive books the nearest ticker: the moved prayer
        device.run(300);
        // t lies at most about two minutes ahead, so it is earlier than the hourly refresh (61
        // minutes on) and any later prayer, and the rebooked ticker must equal it exactly.
        assertEquals(t, only(timereceiver2.class).getTriggerAtMs());
        while (System.currentTimeMillis() < t + 300) device.run(50);
        Notification azan = posted(1);
        assertNotNull("no prayer notification", azan);
        assertEquals("اذان ظهر", title(azan));
        assertEquals("azan", azan.getChannelId());
        assertTrue(String.valueOf(nm().getNotificationChannel("azan").getSound()).endsWith("/shared/alarm.mp3"));
        // After the prayer at t, the next ticker is computed from one millisecond past t with the
        // date refresh on.
        assertEquals(nextTicker(t + 1, true), only(timereceiver2.class).getTriggerAtMs());
    }

    /**
     * With the date notification off, a fired timereceiver2 posts nothing, and it drops the hourly
     * refresh from its choice of next time.
     */
    @Test
    public void timeReceiver2WithoutDateNotificationPostsNothingAtOtherTimes() throws Exception {
        startApp();
        live._setsetting(null, "notif_date", false);
        // Start has already posted the date notification, so it is cleared here to make the count
        // of zero meaningful.
        nm().cancelAll();
        long now = System.currentTimeMillis();
        shadowOf(am()).fireAlarm(only(timereceiver2.class));
        device.run(300);
        assertEquals(0, shadowOf(nm()).size());
        long at = only(timereceiver2.class).getTriggerAtMs(); // the next prayer or midnight, not the hourly refresh
        // The receiver may compute its next time before or after a prayer or minute passes, so the
        // expected value is taken from both the earlier and the later now.
        assertTrue(String.valueOf(at), at == nextTicker(now, false) || at == nextTicker(System.currentTimeMillis(), false));
    }

    /**
     * timereceiver's three request codes: 0 rebooks for midnight, 1 for about eleven minutes on, 2
     * for the next prayer with its title in the extras. Each is then fired by hand to check what
     * it posts and what it rebooks.
     */
    @Test
    public void timeReceiverRequestCodes() throws Exception {
        startApp();
        // The extra minute keeps t in the future for the whole test, so when code 2 is fired by
        // hand before t, the moved prayer is still the next one and the alarm is rebooked at the
        // same t.
        long t = freeMinute(60000);
        live._setsetting(null, "azan_notif_2", true);
        prayerAt(2, t);
        nm().cancelAll();
        device.app.sendBroadcast(new Intent(device.app, timereceiver.class)); // no request code: 0
        device.run(300);
        assertEquals(tomorrow(), alarm(0).getTriggerAtMs());
        // For example, with now at 10:15:40 the expected time is 10:26:00; near also accepts
        // 10:25:00 in case the minute had turned before the receiver ran.
        near(minuteOf(System.currentTimeMillis()) + 11 * 60000L, alarm(1).getTriggerAtMs());
        assertEquals(t, alarm(2).getTriggerAtMs());
        assertEquals("اذان ظهر", extras(alarm(2)).getStringExtra("azan_title"));
        assertEquals(dateTitle(" | "), title(posted(2)));
        assertNull(posted(1));

        shadowOf(am()).fireAlarm(alarm(2)); // code 2 with a title: the prayer notification, then the next prayer
        device.run(300);
        assertEquals("اذان ظهر", title(posted(1)));
        // Unlike timereceiver2, which posts on the "azan" channel, this receiver posts the prayer
        // on the "default" channel.
        assertEquals("default", posted(1).getChannelId());
        assertEquals(t, alarm(2).getTriggerAtMs());

        live._setsetting(null, "notif_date", false);
        nm().cancelAll();
        shadowOf(am()).fireAlarm(alarm(1)); // code 1 with the date notification off: nothing, the chain ends
        device.run(300);
        assertNull(posted(2));
        // A null result means the fired code-1 alarm was used up and no replacement was booked.
        assertNull(alarm(1));
    }

    @Test
    public void alarmsAreSkippedWithoutExactAlarms() throws Exception {
        device = new Device();
        // Must be set before start so that main already sees exact alarms as forbidden when it
        // tries to book.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        start();
        assertTrue(alarms(timereceiver2.class).isEmpty()); // main books nothing
        assertNull(posted(2));
        device.app.sendBroadcast(new Intent(device.app, timereceiver.class));
        device.run(300);
        assertEquals(dateTitle(" | "), title(posted(2))); // it still posts, but books no alarm
        assertTrue(alarms(timereceiver.class).isEmpty());
    }

    /**
     * The widget bound as id 7 is updated and its labels are compared with recomputed values. It
     * is then laid out at 500 x 220 px to check that no label is cut off. Its minute alarm is
     * fired after iqama times are turned on, and a click on its root must start main.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as on a device
    public void widgetShowsClockDateAndTimesAndOpensMain() throws Exception {
        startApp();
        AppWidgetManager awm = AppWidgetManager.getInstance(device.app);
        shadowOf(awm).bindAppWidgetId(7, new ComponentName(device.app, widget.class));
        long now = System.currentTimeMillis();
        device.app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(device.app, widget.class)).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        device.run(300);
        View v = shadowOf(awm).getViewFor(7);
        assertNotNull("widget not updated", v);
        String clock = label(v, "lblclock");
        // Either of two minutes is accepted, because the clock may turn between reading now and
        // the widget drawing its clock.
        assertTrue(clock, clock.equals(hm(now)) || clock.equals(hm(System.currentTimeMillis())));
        String date = label(v, "lbldate"); // Persian weekday and date, then the Gregorian | Hijri dates
        assertTrue(date, date.startsWith(dateTitle("، ") + "\n" + gregorianDate() + "  |  "));
        String[] names = {"صبح", "طلوع", "ظهر", "عصر", "مغرب", "عشا"};
        List<?> times = times();
        // Each of the six labels is the title, a line break, then the exact time passed through
        // live._e2f as the widget shows it.
        for (int i = 0; i < 6; i++) assertEquals(names[i] + "\n" + live._e2f(null, (String) times.get(i)), label(v, "lbla" + i));
        v.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), // 250 x 110 dp, the widget's least size
                View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 500, 220);
        for (String name : new String[] {"lbldate", "lblnexttime", "lblclock", "lbla0", "lbla5"}) { // each shows whole
            TextView l = v.findViewById(id(name));
            View row = (View) l.getParent();
            // Checks the label begins inside its row, the row ends within the 220 px height, and
            // the text's laid-out height fits inside the label minus its total padding, so no line
            // is clipped.
            assertTrue(name, l.getTop() >= 0 && l.getBottom() <= row.getHeight() && row.getBottom() <= 220
                    && l.getLayout().getHeight() <= l.getHeight() - l.getTotalPaddingTop() - l.getTotalPaddingBottom());
        }
        String next = label(v, "lblnexttime"); // the next time today and the time left to it
        assertTrue(next, next.equals(nextTime(names, times, now)) || next.equals(nextTime(names, times, System.currentTimeMillis())));
        ScheduledAlarm minute = only(widget.class);
        near(minuteOf(System.currentTimeMillis()) + 60000, minute.getTriggerAtMs());
        live._setsetting(null, "show_eghame", true); // the next time is looked for among the iqama times too
        now = System.currentTimeMillis();
        shadowOf(am()).fireAlarm(minute); // the minute alarm redraws and books the next one
        device.run(300);
        near(minuteOf(System.currentTimeMillis()) + 60000, only(widget.class).getTriggerAtMs());
        // Six azan titles, then six iqama titles in the same order. Index 7, sunrise's place in
        // the second half, has no title.
        String[] all = {"اذان صبح", "طلوع", "اذان ظهر", "اذان عصر", "اذان مغرب", "اذان عشا", "اقامه صبح", "", "اقامه ظهر",
            "اقامه عصر", "اقامه مغرب", "اقامه عشا"};
        List<Object> both = new ArrayList<>(times);
        // Element 2 of _getazantimes is the iqama list; appending it after the six azan times
        // lines its indices up with the titles in all.
        both.addAll((List<?>) live._getazantimes(null, 0, 0, 0)[2]);
        // Read again so the labels come from the redraw done by the fired minute alarm.
        v = shadowOf(awm).getViewFor(7);
        next = label(v, "lblnexttime");
        assertTrue(next, next.equals(nextTime(all, both, now)) || next.equals(nextTime(all, both, System.currentTimeMillis())));

        assertTrue(v.findViewById(id("pnlroot")).performClick());
        // The click's activity start is only recorded once the main looper has run its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        Intent open = shadowOf(device.app).getNextStartedActivity();
        assertEquals(main.class.getName(), open.getComponent().getClassName());
    }

    /**
     * Runs with the app never opened. A delete broadcast must leave no minute alarm and start
     * nothing. An update while exact alarms are forbidden must start the system screen that asks
     * for them, for this package, and still book no alarm.
     */
    @Test
    public void widgetAsksForExactAlarmsOrStops() throws Exception {
        device = new Device(); // the widget on the home screen, the app not opened
        AppWidgetManager awm = AppWidgetManager.getInstance(device.app);
        shadowOf(awm).bindAppWidgetId(7, new ComponentName(device.app, widget.class));
        update(AppWidgetManager.ACTION_APPWIDGET_DELETED);
        assertTrue(alarms(widget.class).isEmpty());
        assertNull(shadowOf(device.app).getNextStartedActivity());

        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        update(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        Intent ask = shadowOf(device.app).getNextStartedActivity();
        assertNotNull("no exact-alarm prompt", ask);
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", ask.getAction());
        assertEquals("package:sunnah.Calendar", ask.getDataString());
        assertTrue(alarms(widget.class).isEmpty());
    }

    // ---- driving

    private void startApp() throws Exception {
        device = new Device();
        start();
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
    }

    /**
     * awayFromMidnight comes first so the whole run stays on one day and today's prayer times stay
     * valid for the comparisons.
     */
    private void start() throws Exception {
        awayFromMidnight();
        device.startWithCity("تهران", "35.6892", "51.3890");
        // Zone 3.5 is Tehran's +3:30, which the expected prayer times assume.
        live._setsetting(null, "zone", "3.5");
        device.run(10000);
    }

    /** The tests compare with today's times: a run that would cross midnight starts after it. */
    private static void awayFromMidnight() {
        long left = tomorrow() - System.currentTimeMillis();
        // For example, with 60 s left it sleeps 62 s and the run starts just after midnight; with
        // three minutes or more left it does not wait.
        if (left < 180000) sleep(left + 2000);
    }

    private void update(String action) {
        device.app.sendBroadcast(new Intent(action).setComponent(new ComponentName(device.app, widget.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {7}));
        // Idling the main looper lets the widget handle the broadcast before the caller checks for
        // alarms or started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves prayer i to the whole minute t by its azan_add_i setting. */
    private static void prayerAt(int i, long t) throws Exception {
        // Both t and todayAt are whole minutes, so the division is exact; for example, a prayer at
        // 12:05 and t at 12:30 give 25, and a t before the prayer gives a negative offset.
        int add = (int) ((t - todayAt((String) times().get(i))) / 60000);
        live._setsetting(null, "azan_add_" + i, add);
        // Confirms the app now reports prayer i at the same "HH:mm" as t.
        assertEquals(hm24(t), times().get(i));
    }

    /** timereceiver2's next alarm after now: the next prayer, the hourly date refresh (when on) or midnight. */
    private static long nextTicker(long now, boolean dateOn) throws Exception {
        long next = tomorrow();
        // For example, at 14:20:30 with the date on, the refresh candidate is 14:20 plus 61
        // minutes, 15:21.
        if (dateOn) next = Math.min(next, minuteOf(now) + 61 * 60000L);
        // A prayer at exactly now is not counted; only strictly later prayers can lower the
        // result.
        for (Object hm : times()) if (todayAt((String) hm) > now) next = Math.min(next, todayAt((String) hm));
        return next;
    }

    /** Today's exact prayer times "HH:mm" (fajr, sunrise, dhuhr, asr, maghrib, isha). */
    private static List<?> times() throws Exception {
        // Element 0 of the array returned by _getazantimes holds the six exact times.
        return (List<?>) live._getazantimes(null, 0, 0, 0)[0];
    }

    /** The next whole minute at least 5 s ahead, plus extra, with no other prayer up to it (one that is, is waited out). */
    private static long freeMinute(long extra) throws Exception {
        while (true) {
            long now = System.currentTimeMillis(), t = minuteOf(now) + 60000;
            // For example, at 10:15:57 the next minute 10:16:00 is only 3 s away, so t becomes
            // 10:17:00 before extra is added.
            t += (t - now < 5000 ? 60000 : 0) + extra;
            long clash = 0;
            for (int i = 0; i < 6; i++) {
                long p = todayAt((String) times().get(i));
                // Prayer 2 is skipped because it is the one that will be moved to t; any other
                // prayer from 5 s ago up to t would fire or be booked in its place.
                if (i != 2 && p > now - 5000 && p <= t) clash = Math.max(clash, p);
            }
            if (clash == 0) return t;
            // Sleeps until 3 s after the latest clashing prayer, then recomputes t from the new
            // now.
            sleep(clash + 3000 - now);
        }
    }

    // ---- what the app shows

    private String dateTitle(String sep) throws Exception {
        dateconverter dc = live._dc(null);
        int[] p = dc._persiandatenow();
        // The weekday name goes in as the app gives it; only the day, month name and year are
        // passed through live._e2f.
        return dc._persiandayofweekname(dc._persiandayofweek3(p)) + sep
                + live._e2f(null, p[2] + " " + dc._persianmonthname(p[1]) + " " + p[0]);
    }

    private String gregorianDate() throws Exception {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so 1 is added to get the 1-based month the converter's
        // name lookup is called with.
        return live._e2f(null, c.get(Calendar.DAY_OF_MONTH) + " " + live._dc(null)._gregorianmonthname(c.get(Calendar.MONTH) + 1)
                + " " + c.get(Calendar.YEAR));
    }

    /** The widget's next-time label: the title of the earliest time left today and the hours:minutes to it. */
    private static String nextTime(String[] names, List<?> times, long now) throws Exception {
        int next = -1;
        for (int i = 0; i < times.size(); i++) {
            String hm = (String) times.get(i);
            // Empty times are skipped, and among later times the earliest wins whatever its
            // position in the list.
            if (!hm.isEmpty() && todayAt(hm) > now && (next < 0 || todayAt(hm) < todayAt((String) times.get(next)))) next = i;
        }
        if (next < 0) return "";
        // The time left is counted from the start of now's minute; for example, at 13:47:40 with
        // the next time 15:10, left is 83 minutes and the label shows "01:23".
        long left = (todayAt((String) times.get(next)) - minuteOf(now)) / 60000;
        return live._e2f(null, names[next] + "\n" + String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
    }

    private String label(View v, String name) {
        return ((TextView) v.findViewById(id(name))).getText().toString();
    }

    private int id(String name) {
        // The widget's view ids are the resource names prefixed with "widget_".
        return device.app.getResources().getIdentifier("widget_" + name, "id", device.app.getPackageName());
    }

    private static String hm(long t) throws Exception {
        return live._e2f(null, hm24(t));
    }

    private static String hm24(long t) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(t);
    }

    /**
     * Parses "HH:mm" by fixed positions, so the hour must have two digits; the result is that
     * minute today in the default time zone.
     */
    private static long todayAt(String hm) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hm.substring(3, 5)));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long tomorrow() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(todayAt("00:00"));
        // Adding one day through Calendar carries over month and year ends.
        c.add(Calendar.DATE, 1);
        return c.getTimeInMillis();
    }

    /** A whole-minute time computed a moment later: equal, or one minute less. */
    private static void near(long expected, long actual) {
        assertTrue(actual + " vs " + expected, actual == expected || actual == expected - 60000);
    }

    /**
     * Floors to the whole minute; for example, 10:15:57.300 becomes 10:15:00.000.
     */
    private static long minuteOf(long t) {
        return t - t % 60000;
    }

    private Notification posted(int id) {
        return shadowOf(nm()).getNotification(id);
    }

    private static String title(Notification n) {
        // String.valueOf gives "null" for a missing title, so a comparison fails instead of
        // throwing.
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    // ---- alarms

    private AlarmManager am() {
        return (AlarmManager) device.app.getSystemService(Context.ALARM_SERVICE);
    }

    private NotificationManager nm() {
        return (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static Intent extras(ScheduledAlarm a) {
        // The shadow of the alarm's PendingIntent gives back the Intent it was made from, with its
        // target component and extras.
        return shadowOf(a.operation).getSavedIntent();
    }

    private List<ScheduledAlarm> alarms(Class<?> receiver) {
        List<ScheduledAlarm> out = new ArrayList<>();
        for (ScheduledAlarm a : shadowOf(am()).getScheduledAlarms())
            if (receiver.getName().equals(extras(a).getComponent().getClassName())) {
                // Every matched alarm must be an RTC_WAKEUP alarm, so any lookup also checks the
                // alarm type.
                assertEquals(AlarmManager.RTC_WAKEUP, a.getType());
                out.add(a);
            }
        return out;
    }

    private ScheduledAlarm only(Class<?> receiver) {
        List<ScheduledAlarm> l = alarms(receiver);
        assertEquals(1, l.size());
        return l.get(0);
    }

    /** timereceiver's alarm with the request code, or null. */
    private ScheduledAlarm alarm(int code) {
        // Alarms without the extra read as -1 and match no code; the first alarm carrying the code
        // is returned.
        for (ScheduledAlarm a : alarms(timereceiver.class)) if (extras(a).getIntExtra(CODE, -1) == code) return a;
        return null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Rethrown unchecked so static helpers can sleep without declaring
            // InterruptedException.
            throw new RuntimeException(e);
        }
    }
}
