/*
 * Builds the "event" database file in the app's files directory with an events table and four
 * rows, then reads it through cevents. The checks cover the row limit, a where clause joined by Or
 * across lines, and the shape of each returned row as a map with one entry per selected column.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CEventsTest {
    @Test
    public void eventsByWhereWithAndWithoutLimit() throws Exception {
        BA ba = new BA(RuntimeEnvironment.getApplication(), null, null, "sunnah.Calendar", "sunnah.Calendar.main");
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "event");
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(f, null);
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY, date_type TEXT, year INTEGER, month INTEGER,"
                + " day INTEGER, text TEXT, sunni INTEGER, closed INTEGER)");
        // Each row gives date_type, month, day, text, sunni and closed; the insert sets year to 0
        // for all.
        Object[][] rows = {{"p", 1, 1, "نوروز", 0, 1}, {"g", 3, 20, "b", 0, 0}, {"i", 9, 1, "c", 1, 0}, {"p", 2, 2, "d", 0, 0}};
        for (Object[] r : rows)
            db.execSQL("INSERT INTO events (date_type, year, month, day, text, sunni, closed) VALUES (?, 0, ?, ?, ?, ?, ?)", r);
        db.close();

        cevents ev = new cevents();
        ev._initialize(ba);
        // All four rows match, but the limit of 1 returns one; a limit of 0 returns every match,
        // as the last check shows with both 'p' rows.
        assertEquals(1, ev._eventsbywhere("id", "id > 0", 1).getSize());
        List l = ev._eventsbywhere("closed, date_type, year, month, day, text, sunni",
                "(date_type='p' AND month=1 AND day=1) Or\n(date_type='g' AND month=3 AND day=20) Or\n(date_type='i' AND month=9 AND day=1)", 0);
        assertEquals(3, l.getSize());
        java.util.Map<?, ?> first = (java.util.Map<?, ?>) l.Get(0);
        assertEquals("نوروز", first.get("text"));
        assertEquals(1, (int) BA.ObjectToNumber(first.get("closed")));
        // Seven entries, one for each column named in the select list.
        assertEquals(7, first.size());
        assertEquals(1, (int) BA.ObjectToNumber(((java.util.Map<?, ?>) l.Get(2)).get("sunni")));
        assertEquals(2, ev._eventsbywhere("text", "date_type='p'", 0).getSize());
    }
}
