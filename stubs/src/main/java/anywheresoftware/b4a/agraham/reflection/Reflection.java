// Stand-in for the Reflection library (fields and methods by name), written from this app's calls.
package anywheresoftware.b4a.agraham.reflection;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
	public Object Target;

	public BA GetActivityBA(BA ba) {
		return ba.activityBA();
	}

	public Activity GetActivity(BA ba) {
		return ba.currentActivity();
	}

	/** Reads a field (any visibility) of Target. */
	public Object GetField(String name) {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException("Field not found: " + name);
	}

	public Object GetStaticField(String className, String name) {
		try {
			Field f = Class.forName(className).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Object RunMethod(String name) {
		return RunMethod4(name, new Object[0], new String[0]);
	}

	public Object RunMethod2(String name, String arg, String type) {
		return RunMethod4(name, new Object[] {arg}, new String[] {type});
	}

	public Object RunMethod3(String name, String arg1, String type1, String arg2, String type2) {
		return RunMethod4(name, new Object[] {arg1, arg2}, new String[] {type1, type2});
	}

	/** Calls Target's method with the given parameter types; "java.lang.int" etc. name primitives, String args are parsed to them. */
	public Object RunMethod4(String name, Object[] args, String[] types) {
		try {
			Class<?>[] t = new Class<?>[types.length];
			Object[] a = new Object[args.length];
			for (int i = 0; i < types.length; i++) {
				t[i] = type(types[i]);
				a[i] = t[i].isPrimitive() && args[i] instanceof String ? BA.convertNumber(Double.parseDouble((String) args[i]), t[i]) : args[i];
				if (t[i] == boolean.class && args[i] instanceof String)
					a[i] = Boolean.parseBoolean((String) args[i]);
			}
			for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
				try {
					Method m = c.getDeclaredMethod(name, t);
					m.setAccessible(true);
					return m.invoke(Target, a);
				} catch (NoSuchMethodException e) {
					// look in the superclass
				}
			}
			throw new RuntimeException("Method not found: " + name);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
			case "java.lang.int": return int.class;
			case "java.lang.float": return float.class;
			case "java.lang.long": return long.class;
			case "java.lang.double": return double.class;
			case "java.lang.boolean": return boolean.class;
			default: return Class.forName(name);
		}
	}
}
