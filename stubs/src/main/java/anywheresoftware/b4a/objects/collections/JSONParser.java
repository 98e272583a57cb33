// Stand-in for the runtime library's JSONParser (JSON text <-> Map), written from this app's calls.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * The outer class is empty here, unlike the library's JSONParser, which also has Initialize,
 * NextObject and NextArray.
 */
public class JSONParser {
	/** Wraps a JSON text (for ToMap) or a java.util.Map (for ToCompactString). */
	public static class JSONConverter extends AbsObjectWrapper<Object> {
		@SuppressWarnings("unchecked")
		public Map ToMap() {
			try {
				Map m = new Map();
				m.setObject((java.util.Map<Object, Object>) convert(new JSONTokener((String) getObject()).nextValue()));
				return m;
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
		}

		public String ToCompactString() {
			return new JSONObject((java.util.Map<?, ?>) getObject()).toString();
		}

		private static Object convert(Object v) throws JSONException {
			if (v instanceof JSONObject) {
				JSONObject o = (JSONObject) v;
				LinkedHashMap<Object, Object> m = new LinkedHashMap<>();
				for (Iterator<String> it = o.keys(); it.hasNext();) {
					String k = it.next();
					m.put(k, convert(o.get(k)));
				}
				return m;
			}
			if (v instanceof JSONArray) {
				JSONArray a = (JSONArray) v;
				ArrayList<Object> l = new ArrayList<>();
				for (int i = 0; i < a.length(); i++)
					l.add(convert(a.get(i)));
				return l;
			}
			return v == JSONObject.NULL ? null : v;
		}
	}
}
