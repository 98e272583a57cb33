package sunnah.Calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

/**
 * Plays the device's part for the app under Robolectric: launches the launcher activity, creates
 * the activities and services the app starts, answers permission requests with a grant, allows
 * exact alarms, fires alarms that are due and runs the message loop.
 */
public class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The permission requests answered so far; grant is the user's answer to the next ones. */
    public final List<Object> answered = new ArrayList<>();
    public boolean grant = true;
    /** What the user does on a system screen (settings, browser, ...) that the app opens. */
    public java.util.function.Consumer<Intent> onSystemScreen = i -> { };

    public Device() {
        resetModules();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) shadowOf(app).grantPermissions(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /**
     * A new process: Robolectric keeps the app's classes loaded between tests, so the modules'
     * per-process statics are set back to their values at class load.
     */
    private static void resetModules() {
        java.io.File[] files = new java.io.File("target/classes/sunnah/Calendar").listFiles();
        for (java.io.File f : files) {
            String name = f.getName();
            if (!name.endsWith(".class") || name.contains("$")) continue;
            try {
                for (java.lang.reflect.Field fd : Class.forName("sunnah.Calendar." + name.replace(".class", "")).getDeclaredFields()) {
                    int m = fd.getModifiers();
                    if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m)) continue;
                    fd.setAccessible(true);
                    switch (fd.getName()) {
                        case "processBA": case "mostCurrent": case "previousOne": fd.set(null, null); break;
                        case "isFirst": case "firstTime": fd.set(null, true); break;
                        case "processGlobalsRun": case "afterFirstLayout": case "dontPause": fd.set(null, false); break;
                        default:
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        try { // androidx's FileProvider caches the files folder of the first test's process
            java.lang.reflect.Field cache = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Launches the launcher activity as the home screen does. */
    public Device start() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(launch);
        return this;
    }

    /** Starts the app and, while its splash shows, chooses the city as the city screen saves it. */
    public Device startWithCity(String city, String lat, String lon) throws Exception {
        start().run(300);
        live._setsetting(null, "city", city);
        live._setsetting(null, "lat", lat);
        live._setsetting(null, "lon", lon);
        return this;
    }

    /** Presses Back on the shown screen and runs ms of app time. */
    public Device back(long ms) {
        top().onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        return run(ms);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the message loop for ms of app time, doing what the device does in between; a fifth of it
     * passes in real time too, for the app's own threads (downloads, queries).
     */
    public Device run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            awaitDownloads();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            serve();
        }
        return this;
    }

    /** The network answers within the app's time: a download in flight (httpjob) ends before the clock moves on. */
    private static void awaitDownloads() {
        Thread[] all = new Thread[Thread.activeCount() + 8];
        for (int i = Thread.enumerate(all) - 1; i >= 0; i--)
            if ("httpjob".equals(all[i].getName())) {
                try {
                    all[i].join(10_000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
    }

    private void serve() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) open(next);
        while ((next = shadowOf(app).getNextStartedService()) != null) createService(next);
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing()) {
                stack.remove(i);
                c.pause().stop().destroy();
                if (i == stack.size() && i > 0) stack.get(i - 1).resume();
            }
        }
        Activity a = top();
        if (a == null) return;
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        if (req != null && !answered.contains(req)) {
            answered.add(req);
            if (grant) shadowOf(app).grantPermissions(req.requestedPermissions);
            int[] results = new int[req.requestedPermissions.length];
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
        }
        fireDueAlarms();
    }

    private void open(Intent intent) {
        Class<?> cls = classOf(intent);
        if (cls == null || !Activity.class.isAssignableFrom(cls)) {
            // a system screen (settings, browser, ...): the user does onSystemScreen there and comes straight back
            onSystemScreen.accept(intent);
            Activity a = top();
            if (a != null) stack.get(stack.size() - 1).pause();
            ShadowActivity.IntentForResult r = a == null ? null : shadowOf(a).getNextStartedActivityForResult();
            if (r != null) shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
            if (a != null) stack.get(stack.size() - 1).resume();
            return;
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) cls, intent);
        stack.add(c);
        c.setup();
    }

    @SuppressWarnings("unchecked")
    private void createService(Intent intent) {
        Class<?> cls = classOf(intent);
        if (cls != null && Service.class.isAssignableFrom(cls))
            Robolectric.buildService((Class<? extends Service>) cls, intent).create().startCommand(0, 1);
    }

    /** Sends the broadcasts of exact alarms whose time has come. */
    public void fireDueAlarms() {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm al : new ArrayList<>(shadowOf(am).getScheduledAlarms()))
            if (al.getTriggerAtMs() <= System.currentTimeMillis()) shadowOf(am).fireAlarm(al);
    }

    private Class<?> classOf(Intent intent) {
        if (intent.getComponent() == null) return null;
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The texts of the shown views of the top screen, in view-tree order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(top().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The first view in the tree under root (a View) that p accepts, or null. */
    public static View find(Object root, java.util.function.Predicate<View> p) {
        View v = (View) root;
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), p);
                if (f != null) return f;
            }
        return null;
    }

    /** Clicks v, which must be there and handle the click. */
    public static void click(View v) {
        org.junit.Assert.assertNotNull(v);
        org.junit.Assert.assertTrue("no click handler", v.performClick());
    }

    /** Draws the top screen into a PNG. */
    public void screenshot(String file) throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public String toString() {
        return Arrays.toString(stack.stream().map(c -> c.get().getClass().getSimpleName()).toArray());
    }
}
