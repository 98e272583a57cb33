// Stand-in for the runtime library's BA (module event context, sub dispatch, resumable subs), written from this app's calls.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static Application applicationContext;
	public static String packageName;
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	public static final Locale cul = Locale.US;
	private static Exception lastException;
	private static final HashMap<Integer, IOnActivityResult> resultCallbacks = new HashMap<>();
	private static int nextRequestCode = 1;

	public Context context;
	public Activity activity;
	public BA processBA;
	public BALayout vg;
	public SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public String className;
	private Object target;
	private boolean paused;
	private final HashMap<String, Object[]> waiters = new HashMap<>();
	private final ArrayList<Runnable> whenActive = new ArrayList<>();

	public static abstract class ResumableSub {
		public int state;
		public int catchState;
		boolean completed;
		Object returnValue;
		ResumableSub waiting;
		BA waitingBA;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		Object Get(int index);

		int getSize();
	}

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;

		public enum ModuleType { RECEIVER }
	}

	/** Process BA (layout and processBA null) or activity BA of an activity module. */
	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		init(context, vg, processBA, className);
		BA.packageName = packageName;
	}

	/** Process BA of a receiver. */
	public BA(Context context, BALayout vg, BA processBA, SharedProcessBA.ModuleType type, String className) {
		init(context, vg, processBA, className);
	}

	/** BA of a class-module instance: dispatches to target's instance subs, views land in the parent's activity. */
	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.processBA = parent.processBA != null ? parent.processBA : parent;
		this.sharedProcessBA = parent.sharedProcessBA;
		BA act = parent.activity != null ? parent : parent.sharedActivityBA();
		this.context = act != null ? act.context : parent.context;
		this.activity = act != null ? act.activity : null;
		this.vg = act != null ? act.vg : null;
		this.target = target;
		this.htSubs = htSubs;
		this.className = className;
	}

	private void init(Context ctx, BALayout vg, BA processBA, String className) {
		applicationContext = (Application) ctx.getApplicationContext();
		if (packageName == null)
			packageName = applicationContext.getPackageName();
		anywheresoftware.b4a.keywords.Common.Density = applicationContext.getResources().getDisplayMetrics().density;
		this.activity = ctx instanceof Activity ? (Activity) ctx : null;
		this.context = activity != null ? activity : applicationContext;
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.className = className;
	}

	/** The BA whose subs and waiters serve this BA's events (an activity BA routes to its process BA). */
	private BA module() {
		return target == null && processBA != null ? processBA : this;
	}

	private BA sharedActivityBA() {
		WeakReference<BA> w = sharedProcessBA == null ? null : sharedProcessBA.activityBA;
		return w == null ? null : w.get();
	}

	/** The BA holding the current activity's layout, or null outside an activity. */
	public BA activityBA() {
		return vg != null ? this : sharedActivityBA();
	}

	/** The activity views and dialogs of this BA belong to, or null. */
	public Activity currentActivity() {
		if (activity != null && !activity.isFinishing())
			return activity;
		BA a = sharedActivityBA();
		return a != null && a.activity != null ? a.activity : activity;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		BA m = module();
		return m.htSubs != null && m.htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean value) {
		BA m = module();
		m.paused = value;
		if (!value && !m.whenActive.isEmpty()) {
			for (Runnable r : m.whenActive)
				handler.post(r);
			m.whenActive.clear();
		}
	}

	/** Runs r now, or once the module is resumed when it is paused (CallSubDelayed). */
	public void runWhenActive(Runnable r) {
		BA m = module();
		if (m.paused)
			m.whenActive.add(r);
		else
			r.run();
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public static Exception getLastException() {
		return lastException;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String msg) {
		Log.i("calendar", msg);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		handler.post(() -> raiseEvent2(sender, false, event, false, params));
		return null;
	}

	public Object raiseEventFromDifferentThread(Object sender, Object container, int taskId, String event,
			boolean throwErrorIfMissing, Object[] params) {
		handler.post(() -> raiseEvent2(sender, true, event, false, params));
		return null;
	}

	/** Resumes a resumable sub waiting for the event (matching sender), then calls the event's sub; returns its result. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		BA m = module();
		if (m.paused && !allowDuringPause)
			return null;
		String ev = event.toLowerCase(cul);
		Object[] w = m.waiters.get(ev);
		if (w != null && (w[2] == null || w[2] == unwrap(sender) || w[2].equals(unwrap(sender)))) {
			m.waiters.remove(ev);
			Object prev = senderHolder.get();
			senderHolder.set(sender);
			try {
				resume((ResumableSub) w[0], (BA) w[1], params);
			} finally {
				senderHolder.set(prev);
			}
		}
		return m.callSub(ev, sender, params);
	}

	private Object callSub(String ev, Object sender, Object[] params) {
		Object prev = senderHolder.get();
		try {
			if (target instanceof SubDelegator) {
				Object r = ((SubDelegator) target).callSub(ev, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(ev);
			if (m == null)
				return null;
			senderHolder.set(sender);
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, convertArgs(m, params));
		} catch (InvocationTargetException e) {
			throw report(className + "._" + ev, e.getCause());
		} catch (Exception e) {
			throw report(className + "._" + ev, e);
		} finally {
			senderHolder.set(prev);
		}
	}

	@SuppressWarnings("unchecked")
	private static Object[] convertArgs(Method m, Object[] params) throws Exception {
		Class<?>[] t = m.getParameterTypes();
		Object[] a = new Object[t.length];
		for (int i = 0; i < t.length; i++) {
			Object v = params != null && i < params.length ? params[i] : null;
			Class<?> c = t[i];
			if (v == null && c.isPrimitive())
				v = Array.get(Array.newInstance(c, 1), 0);
			else if (v != null && AbsObjectWrapper.class.isAssignableFrom(c) && !c.isInstance(v)) {
				AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) c.getDeclaredConstructor().newInstance();
				w.setObject(unwrap(v));
				v = w;
			} else if (v instanceof Number && !c.isInstance(v))
				v = convertNumber((Number) v, c);
			a[i] = v;
		}
		return a;
	}

	/** Converts a boxed number to the given primitive (or boxed) numeric type; other types get n unchanged. */
	public static Object convertNumber(Number n, Class<?> c) {
		if (c == int.class || c == Integer.class) return n.intValue();
		if (c == long.class || c == Long.class) return n.longValue();
		if (c == float.class || c == Float.class) return n.floatValue();
		if (c == double.class || c == Double.class) return n.doubleValue();
		if (c == short.class || c == Short.class) return n.shortValue();
		if (c == byte.class || c == Byte.class) return n.byteValue();
		return n;
	}

	private static Object unwrap(Object o) {
		return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
	}

	private static RuntimeException report(String where, Throwable t) {
		LogInfo("Error in " + where + ": " + t);
		if (t instanceof Error)
			throw (Error) t;
		if (t instanceof Exception)
			lastException = (Exception) t;
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	/** Runs a hook: the activity's instance method "_" + hook (any case); true when it returns Boolean.TRUE. */
	public boolean runHook(String hook, Object activity, Object[] args) {
		BA m = module();
		Method h = m.htSubs == null ? null : m.htSubs.get(hook);
		int n = args == null ? 0 : args.length;
		if (h == null || Modifier.isStatic(h.getModifiers()) || !h.getDeclaringClass().isInstance(activity)
				|| h.getParameterTypes().length != n)
			return false;
		try {
			return Boolean.TRUE.equals(h.invoke(activity, n == 0 ? new Object[0] : args));
		} catch (InvocationTargetException e) {
			throw report("hook " + hook, e.getCause());
		} catch (Exception e) {
			throw report("hook " + hook, e);
		}
	}

	// ---- resumable subs ----

	public static void resume(ResumableSub rs, BA ba, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw report("resumable sub " + rs.getClass().getName(), e);
		}
	}

	public static void resumeLater(ResumableSub rs, BA ba, Object[] result, long delay) {
		// a sub of a paused activity goes on when the activity resumes; one of a destroyed activity never does
		handler.postDelayed(() -> ba.runWhenActive(() -> {
			if (ba.activity == null || !ba.activity.isDestroyed())
				resume(rs, ba, result);
		}), delay);
	}

	/** Registers rs to resume on the event; "complete" of a child resumable sub is linked to the child itself. */
	public static void waitFor(String event, BA ba, ResumableSub rs, Object sender) {
		Object filter = unwrap(sender);
		String ev = event.toLowerCase(cul);
		if (ev.equals("complete") && filter instanceof ResumableSub) {
			ResumableSub child = (ResumableSub) filter;
			if (child.completed) {
				resumeLater(rs, ba, new Object[] {child.returnValue}, 0);
			} else {
				child.waiting = rs;
				child.waitingBA = ba;
			}
			return;
		}
		ba.module().waiters.put(ev, new Object[] {rs, ba, filter});
	}

	public static void complete(ResumableSub rs, Object value) {
		if (rs.completed)
			return;
		rs.completed = true;
		rs.returnValue = value;
		if (rs.waiting != null)
			resumeLater(rs.waiting, rs.waitingBA, new Object[] {value}, 0);
	}

	/** The BA serving a CallSub target: a BA, a class-module instance, or a module Class (its static processBA). */
	public static BA forTarget(Object t) {
		if (t instanceof BA)
			return (BA) t;
		if (t instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) t).ba;
		if (t instanceof Class) {
			try {
				return (BA) ((Class<?>) t).getField("processBA").get(null);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	// ---- activity results ----

	public void startActivityForResult(IOnActivityResult callback, Intent intent) {
		int code = nextRequestCode++;
		resultCallbacks.put(code, callback);
		Activity a = currentActivity();
		if (a != null) {
			a.startActivityForResult(intent, code);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		IOnActivityResult cb = resultCallbacks.remove(requestCode);
		if (cb != null)
			handler.post(() -> cb.ResultArrived(resultCode, data));
	}

	// ---- conversions ----

	public static String NumberToString(int n) { return Integer.toString(n); }

	public static String NumberToString(long n) { return Long.toString(n); }

	public static String NumberToString(float f) {
		return Float.isNaN(f) || Float.isInfinite(f) ? String.valueOf(f) : plain(Float.toString(f), f);
	}

	public static String NumberToString(double d) {
		return Double.isNaN(d) || Double.isInfinite(d) ? String.valueOf(d) : plain(Double.toString(d), d);
	}

	private static String plain(String s, double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return Long.toString((long) d);
		return new BigDecimal(s).stripTrailingZeros().toPlainString();
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double)
			return NumberToString((double) (Double) o);
		if (o instanceof Float)
			return NumberToString((float) (Float) o);
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : "true".equalsIgnoreCase(String.valueOf(o).trim());
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		String s = String.valueOf(o).trim();
		try {
			return Long.parseLong(s);
		} catch (NumberFormatException e) {
			return (long) Double.parseDouble(s);
		}
	}

	public static <T extends Enum<T>> T getEnumFromString(Class<T> c, String name) {
		return Enum.valueOf(c, name);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number ? ((Number) test).doubleValue() == ((Number) v).doubleValue()
					: String.valueOf(test).equals(String.valueOf(v)))
				return i;
		}
		return -1;
	}
}
