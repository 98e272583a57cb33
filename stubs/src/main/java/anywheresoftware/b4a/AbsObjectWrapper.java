// Stand-in for the runtime library's AbsObjectWrapper (base of all wrappers), written from this app's calls.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() { return object; }
	public void setObject(T o) { object = o; }
	public boolean IsInitialized() { return object != null; }

	@SuppressWarnings("unchecked")
	public static <T> T ConvertToWrapper(T wrapper, Object raw) {
		((AbsObjectWrapper<Object>) wrapper).setObject(raw instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) raw).getObject() : raw);
		return wrapper;
	}

	@Override
	public boolean equals(Object o) {
		Object other = o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o;
		return object == null ? other == null : object.equals(other);
	}

	@Override
	public int hashCode() { return object == null ? 0 : object.hashCode(); }

	@Override
	public String toString() { return String.valueOf(object); }
}
