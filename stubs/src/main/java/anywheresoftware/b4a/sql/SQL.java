// Stand-in for the runtime's SQL library (SQLiteDatabase and its cursor wrapper), written from this app's calls.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).getPath(), null, flags));
    }

    /** Runs the query on a background thread, then raises <event>_querycomplete(success, ResultSetWrapper) on the main
     *  thread with the returned object as sender (the caller's WaitFor filter). */
    public Object ExecQueryAsync(final BA ba, String eventName, final String query, List args) {
        final Object sender = new Object();
        final String ev = eventName.toLowerCase(BA.cul) + "_querycomplete";
        final String[] a = new String[args == null || !args.IsInitialized() ? 0 : args.getSize()];
        for (int i = 0; i < a.length; i++) a[i] = String.valueOf(args.Get(i));
        final SQLiteDatabase db = getObject();
        new Thread(new Runnable() {
            public void run() {
                final ResultSetWrapper rs = new ResultSetWrapper();
                Exception err = null;
                try {
                    Cursor c = db.rawQuery(query, a);
                    c.getCount();
                    rs.setObject(c);
                } catch (Exception e) {
                    err = e;
                }
                final Exception error = err;
                BA.handler.post(new Runnable() {
                    public void run() {
                        if (error != null) ba.setLastException(error);
                        ba.raiseEvent2(sender, true, ev, false, error == null, rs);
                    }
                });
            }
        }).start();
        return sender;
    }

    public static class ResultSetWrapper extends AbsObjectWrapper<Cursor> {
        public boolean NextRow() { return getObject().moveToNext(); }

        public int getColumnCount() { return getObject().getColumnCount(); }

        public String GetColumnName(int index) { return getObject().getColumnName(index); }

        public String GetString2(int index) { return getObject().getString(index); }

        public void Close() { getObject().close(); }
    }
}
