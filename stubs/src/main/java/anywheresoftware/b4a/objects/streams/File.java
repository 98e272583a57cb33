// Stand-in for the runtime library's File keyword (assets, app dirs, text and map files), written from this app's calls.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Only the members this app calls exist here; the library's File also has OpenInput, ReadList,
 * WriteList, ListFiles and Size.
 */
public class File {
	private static final String ASSETS = "AssetsDir";

	public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
		public void Close() {
			try {
				getObject().close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static class TextWriterWrapper extends AbsObjectWrapper<BufferedWriter> {
		public void WriteLine(String line) {
			try {
				getObject().write(line + "\n");
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public void Flush() {
			try {
				getObject().flush();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		public void Close() {
			try {
				getObject().close();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Marker dir: names under it are read from the APK assets. */
	public static String getDirAssets() { return ASSETS; }

	public static String getDirInternal() { return BA.applicationContext.getFilesDir().toString(); }

	public static String getDirInternalCache() { return BA.applicationContext.getCacheDir().toString(); }

	public static String Combine(String dir, String name) { return new java.io.File(dir, name).toString(); }

	/** Opens a file (or an asset when dir is getDirAssets()) for reading. */
	public static InputStream open(String dir, String name) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(name);
		return new FileInputStream(new java.io.File(dir, name));
	}

	public static boolean Exists(String dir, String name) {
		if (!ASSETS.equals(dir))
			return new java.io.File(dir, name).exists();
		try (InputStream in = open(dir, name)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static boolean Delete(String dir, String name) { return new java.io.File(dir, name).delete(); }

	public static void MakeDir(String dir, String sub) { new java.io.File(dir, sub).mkdirs(); }

	public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) {
		OutputStreamWrapper w = new OutputStreamWrapper();
		try {
			w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return w;
	}

	/** Copies everything from in to out and closes in (out stays open). */
	public static void Copy2(InputStream in, OutputStream out) {
		try (InputStream i = in) {
			byte[] buf = new byte[8192];
			for (int n; (n = i.read(buf)) > 0;)
				out.write(buf, 0, n);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void Copy(String dir1, String name1, String dir2, String name2) {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
			Copy2(open(dir1, name1), out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static String ReadString(String dir, String name) {
		try (InputStream in = open(dir, name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void WriteString(String dir, String name, String text) {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Reads a key=value file written by WriteMap; every value comes back as a String. */
	public static Map ReadMap(String dir, String name) {
		Map m = new Map();
		m.Initialize();
		Properties p = new Properties() {
			@Override
			public synchronized Object put(Object k, Object v) {
				m.Put(k, v);
				return null;
			}
		};
		try (InputStream in = open(dir, name)) {
			p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return m;
	}

	public static void WriteMap(String dir, String name, Map map) {
		Properties p = new Properties();
		for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
			p.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		try (OutputStreamWriter w = new OutputStreamWriter(new FileOutputStream(new java.io.File(dir, name)), StandardCharsets.UTF_8)) {
			p.store(w, null);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
