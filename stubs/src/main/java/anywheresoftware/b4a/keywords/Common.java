// Stand-in for the runtime library's Common keywords (Sleep, WaitFor, DipToCurrent, ...), written from this app's calls.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	/**
	 * Density stays 1 unless it is assigned, so DipToCurrent returns dip unchanged; in B4A this
	 * field holds the device's display density.
	 */
	public static float Density = 1f;
	public static final Locale stringLocale = Locale.US;
	public static final Colors Colors = new Colors();
	public static final Gravity Gravity = new Gravity();
	public static final KeyCodes KeyCodes = new KeyCodes();
	public static final TypefaceWrapper Typeface = new TypefaceWrapper();
	public static final DateTime DateTime = new DateTime();
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final Regex Regex = new Regex();
	public static final Bit Bit = new Bit();
	public static final ApplicationInfo Application = new ApplicationInfo();
	private static final Random random = new Random();

	/** Handle of a running resumable sub, returned to callers that WaitFor its "complete". */
	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static class ApplicationInfo {
		public String getPackageName() {
			return BA.applicationContext.getPackageName();
		}

		public String getVersionName() {
			try {
				return BA.applicationContext.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				throw new RuntimeException(e);
			}
		}

		public String getLabelName() {
			return String.valueOf(BA.applicationContext.getApplicationInfo().loadLabel(BA.applicationContext.getPackageManager()));
		}
	}

	// ---- resumable subs and sub calls ----

	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		BA.resumeLater(rs, ba, null, ms);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		BA.waitFor(event, ba, rs, sender);
	}

	public static void ReturnFromResumableSub(BA.ResumableSub rs, Object value) {
		BA.complete(rs, value);
	}

	public static boolean SubExists(BA ba, Object target, String sub) {
		BA t = BA.forTarget(target);
		return t != null && t.subExists(sub);
	}

	public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
		BA t = BA.forTarget(target);
		return t == null ? null : t.raiseEvent2(null, true, sub, false, arg);
	}

	public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
		callDelayed(target, sub, new Object[] {arg});
	}

	public static void CallSubDelayed3(BA ba, Object target, String sub, Object arg1, Object arg2) {
		callDelayed(target, sub, new Object[] {arg1, arg2});
	}

	private static void callDelayed(Object target, String sub, Object[] args) {
		BA.handler.post(() -> {
			BA t = BA.forTarget(target);
			if (t != null)
				t.runWhenActive(() -> t.raiseEvent2(null, true, sub, false, args));
		});
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Exception LastException(BA ba) {
		return BA.getLastException();
	}

	// ---- activities, services, UI ----

	public static void StartActivity(BA ba, Object o) {
		Activity a = ba.currentActivity();
		Context ctx = a != null ? a : BA.applicationContext;
		Intent i;
		if (o instanceof Class)
			i = new Intent(ctx, (Class<?>) o);
		else if (o instanceof AbsObjectWrapper)
			i = (Intent) ((AbsObjectWrapper<?>) o).getObject();
		else
			i = (Intent) o;
		if (a == null)
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	/** Schedules an exact alarm that broadcasts to the given receiver class at time. */
	public static void StartServiceAtExact(BA ba, Object receiver, long time, boolean wakeUp) {
		Context ctx = BA.applicationContext;
		// This broadcasts to a receiver class with request code 1, so each call replaces the
		// earlier alarm for that receiver; B4A's StartServiceAtExact starts the given service
		// instead.
		PendingIntent pi = PendingIntent.getBroadcast(ctx, 1, new Intent(ctx, (Class<?>) receiver).setAction(ctx.getPackageName() + ".ALARM"),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager am = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
		am.setExactAndAllowWhileIdle(wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static void LogImpl(String id, String msg, int color) {
		Log.i("calendar", msg);
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		View v = ba.activityBA().vg;
		return (int) (percent / 100f * v.getWidth());
	}

	public static int PerYToCurrent(float percent, BA ba) {
		View v = ba.activityBA().vg;
		return (int) (percent / 100f * v.getHeight());
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		LayoutValues lv = new LayoutValues();
		// Only Scale is filled in here; B4A also sets Width, Height and ApproximateScreenSize.
		lv.Scale = Density;
		return lv;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String name) {
		return wrap(decode(dir, name));
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String name, int width, int height, boolean keepAspect) {
		Bitmap b = decode(dir, name);
		float sx = (float) width / b.getWidth(), sy = (float) height / b.getHeight();
		if (keepAspect)
			sx = sy = Math.min(sx, sy);
		int w = Math.max(1, Math.round(b.getWidth() * sx)), h = Math.max(1, Math.round(b.getHeight() * sy));
		return wrap(w == b.getWidth() && h == b.getHeight() ? b : Bitmap.createScaledBitmap(b, w, h, true));
	}

	private static Bitmap decode(String dir, String name) {
		try (InputStream in = anywheresoftware.b4a.objects.streams.File.open(dir, name)) {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw new RuntimeException("Cannot decode bitmap: " + name);
			return b;
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}

	private static CanvasWrapper.BitmapWrapper wrap(Bitmap b) {
		CanvasWrapper.BitmapWrapper w = new CanvasWrapper.BitmapWrapper();
		w.setObject(b);
		return w;
	}

	// ---- values ----

	public static boolean Initialized(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).IsInitialized() : o != null;
	}

	public static boolean NotInitialized(Object o) {
		return !Initialized(o);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s.trim());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static double Abs(double d) { return Math.abs(d); }

	public static double Min(double a, double b) { return Math.min(a, b); }

	public static double Floor(double d) { return Math.floor(d); }

	public static long Round(double d) { return Math.round(d); }

	/** Random int in [min, max). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static String NumberFormat(double number, int minInt, int maxFrac) {
		DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
		f.setMinimumIntegerDigits(Math.max(1, minInt));
		f.setMaximumFractionDigits(maxFrac);
		f.setRoundingMode(RoundingMode.HALF_UP);
		return f.format(number);
	}

	public static String SmartStringFormatter(String format, Object value) {
		// The format argument is ignored here, so every number goes through BA.NumberToString; B4A
		// applies a non-empty format as number formatting.
		return value instanceof Number ? BA.NumberToString(((Number) value).doubleValue()) : String.valueOf(value);
	}

	public static Map createMap(Object[] keysAndValues) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2)
			m.Put(keysAndValues[i], keysAndValues[i + 1]);
		return m;
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.Initialize();
		l.getObject().addAll(Arrays.asList(items));
		return l;
	}
}
