package sunnah.Calendar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

/**
 * The events database: the SQLite file "event" in the internal files folder, table "events"
 * (id, date_type 'p'/'g'/'i', year, month, day, text, sunni, closed).
 */
public class cevents extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.cevents");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", sunnah.Calendar.cevents.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

private SQLiteDatabase _sql = null;
public String  _class_globals() throws Exception{
_sql = null;
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_sql = SQLiteDatabase.openDatabase(new java.io.File(File.getDirInternal(),"event").getPath(),null,SQLiteDatabase.OPEN_READONLY);
return "";
}
/**
 * SELECT _columns FROM events WHERE _where, at most _limit rows (0 = all). Each row is its own
 * java.util.Map of column name to value (Long, Double, String or null).
 */
public List  _eventsbywhere(String _columns,String _where,int _limit) throws Exception{
List _res = new List();
_res.Initialize();
Cursor _c = _sql.query("events",new String[]{_columns},_where,null,null,null,null,_limit>0 ? String.valueOf(_limit) : null);
try {
while (_c.moveToNext()) {
java.util.Map<String,Object> _row = new java.util.LinkedHashMap<String,Object>();
for (int _i = 0; _i<_c.getColumnCount(); _i++) {
int _type = _c.getType(_i);
_row.put(_c.getColumnName(_i),_type==Cursor.FIELD_TYPE_INTEGER ? (Object) _c.getLong(_i) : _type==Cursor.FIELD_TYPE_FLOAT ? (Object) _c.getDouble(_i) : _c.getString(_i));
}
_res.Add((Object)(_row));
}
} finally {
_c.close();
}
return _res;
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
