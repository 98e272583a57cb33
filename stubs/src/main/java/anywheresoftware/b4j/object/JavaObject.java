// Stand-in for the JavaObject library (reflective calls, event proxies), written from this app's calls.
package anywheresoftware.b4j.object;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** Targets the current activity (or the app context outside one). */
	public JavaObject InitializeContext(BA ba) {
		Activity a = ba.currentActivity();
		// Outside an activity this stub targets the application context, whereas the library's
		// InitializeContext uses the current service's context there.
		setObject(a != null ? a : BA.applicationContext);
		return this;
	}

	/** Targets a class for static calls; accepts dotted nested names such as android.os.Build.VERSION. */
	public JavaObject InitializeStatic(String className) {
		setObject(classFor(className));
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) {
		Class<?> c = classFor(className);
		Object[] a = args == null ? new Object[0] : args;
		try {
			for (java.lang.reflect.Constructor<?> k : c.getConstructors()) {
				Object[] conv = match(k.getParameterTypes(), a);
				if (conv != null) {
					setObject(k.newInstance(conv));
					return this;
				}
			}
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
		throw new RuntimeException("No matching constructor: " + className);
	}

	private static Class<?> classFor(String name) {
		String n = name;
		while (true) {
			try {
				return Class.forName(n);
			} catch (ClassNotFoundException e) {
				int dot = n.lastIndexOf('.');
				if (dot < 0)
					throw new RuntimeException(e);
				n = n.substring(0, dot) + "$" + n.substring(dot + 1);
			}
		}
	}

	public Object RunMethod(String name, Object[] args) {
		Object target = getObject();
		Object[] a = args == null ? new Object[0] : args;
		boolean isStatic = target instanceof Class;
		Method m = find(isStatic ? (Class<?>) target : target.getClass(), name, a, isStatic);
		if (m == null && isStatic)
			m = find(Class.class, name, a, false);
		if (m == null)
			throw new RuntimeException("Method not found: " + name + " on " + target);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, match(m.getParameterTypes(), a));
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public JavaObject RunMethodJO(String name, Object[] args) {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	public Object GetField(String name) {
		Object target = getObject();
		try {
			Field f = (target instanceof Class ? (Class<?>) target : target.getClass()).getField(name);
			return f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** A proxy of the interface whose every call raises eventName_event(methodName, args) on ba and returns defaultValue. */
	public Object CreateEvent(BA ba, String interfaceName, String eventName, Object defaultValue) {
		Class<?> c = classFor(interfaceName);
		String ev = eventName.toLowerCase(BA.cul) + "_event";
		return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[] {c}, (proxy, method, args) -> {
			if (method.getDeclaringClass() == Object.class)
				return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : ev;
			ba.raiseEvent2(proxy, true, ev, false, method.getName(), args);
			return defaultValue;
		});
	}

	private static RuntimeException unwrap(InvocationTargetException e) {
		Throwable t = e.getCause();
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	/** Best public method by name and arguments; a method of a non-public class is taken from a public supertype. */
	private static Method find(Class<?> c, String name, Object[] args, boolean staticOnly) {
		Method best = null;
		int bestScore = Integer.MAX_VALUE;
		for (Method m : c.getMethods()) {
			if (!m.getName().equals(name) || (staticOnly && !Modifier.isStatic(m.getModifiers())))
				continue;
			int s = score(m.getParameterTypes(), args);
			if (s < bestScore) {
				best = m;
				bestScore = s;
			}
		}
		return best == null ? null : accessible(c, best);
	}

	private static Method accessible(Class<?> c, Method m) {
		if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
			return m;
		for (Class<?> k = c; k != null; k = k.getSuperclass()) {
			for (Class<?> i : k.getInterfaces()) {
				Method r = publicIn(i, m);
				if (r != null)
					return r;
			}
			Method r = publicIn(k, m);
			if (r != null)
				return r;
		}
		m.setAccessible(true);
		return m;
	}

	private static Method publicIn(Class<?> k, Method m) {
		if (!Modifier.isPublic(k.getModifiers()))
			return null;
		try {
			return k.getMethod(m.getName(), m.getParameterTypes());
		} catch (NoSuchMethodException e) {
			return null;
		}
	}

	private static Class<?> boxed(Class<?> p) {
		return java.lang.invoke.MethodType.methodType(p).wrap().returnType();
	}

	/** 0 per exact parameter, 1 per assignable one, 2 per number converted to another numeric type; MAX when not callable. */
	private static int score(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return Integer.MAX_VALUE;
		int s = 0;
		for (int i = 0; i < types.length; i++) {
			Object a = args[i];
			Class<?> t = boxed(types[i]);
			if (a == null) {
				if (types[i].isPrimitive())
					return Integer.MAX_VALUE;
				s += 1;
			} else if (a.getClass() == t) {
				continue;
			} else if (t.isInstance(a)) {
				s += 1;
			} else if (a instanceof Number && Number.class.isAssignableFrom(t) && types[i].isPrimitive()) {
				s += 2;
			} else {
				return Integer.MAX_VALUE;
			}
		}
		return s;
	}

	private static Object[] match(Class<?>[] types, Object[] args) {
		if (score(types, args) == Integer.MAX_VALUE)
			return null;
		Object[] r = new Object[args.length];
		for (int i = 0; i < args.length; i++)
			r[i] = args[i] instanceof Number && types[i].isPrimitive() ? BA.convertNumber((Number) args[i], types[i]) : args[i];
		return r;
	}
}
