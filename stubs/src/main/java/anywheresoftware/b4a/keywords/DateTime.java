// Stand-in for the runtime library's DateTime keyword (ticks, formats, parsing), written from this app's calls.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateTime {
	public static final long TicksPerSecond = 1000L;
	public static final long TicksPerMinute = 60000L;
	public static final long TicksPerHour = 3600000L;
	public static final long TicksPerDay = 86400000L;
	public static final int DOW_Saturday = 7;
	private static String dateFormat = "MM/dd/yyyy";
	private static String timeFormat = "HH:mm:ss";

	public static void setDateFormat(String f) { dateFormat = f; }

	public static void setTimeFormat(String f) { timeFormat = f; }

	public static String getTimeFormat() { return timeFormat; }

	public static long getNow() { return System.currentTimeMillis(); }

	public static String Date(long ticks) { return new SimpleDateFormat(dateFormat, Locale.US).format(ticks); }

	public static String Time(long ticks) { return new SimpleDateFormat(timeFormat, Locale.US).format(ticks); }

	private static Calendar parse(String pattern, String s) {
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(new SimpleDateFormat(pattern, Locale.US).parse(s));
			return c;
		} catch (ParseException e) {
			throw new RuntimeException(e);
		}
	}

	/** Ticks at local midnight of the date. */
	public static long DateParse(String date) {
		return parse(dateFormat, date).getTimeInMillis();
	}

	/** Ticks of today at the given time. */
	public static long TimeParse(String time) {
		return at(Calendar.getInstance(), time);
	}

	public static long DateTimeParse(String date, String time) {
		return at(parse(dateFormat, date), time);
	}

	private static long at(Calendar day, String time) {
		Calendar t = parse(timeFormat, time);
		day.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
		day.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
		day.set(Calendar.SECOND, t.get(Calendar.SECOND));
		day.set(Calendar.MILLISECOND, t.get(Calendar.MILLISECOND));
		return day.getTimeInMillis();
	}

	public static long Add(long ticks, int years, int months, int days) {
		Calendar c = cal(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	private static Calendar cal(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public static int GetYear(long ticks) { return cal(ticks).get(Calendar.YEAR); }

	public static int GetMonth(long ticks) { return cal(ticks).get(Calendar.MONTH) + 1; }

	public static int GetDayOfMonth(long ticks) { return cal(ticks).get(Calendar.DAY_OF_MONTH); }

	public static int GetDayOfWeek(long ticks) { return cal(ticks).get(Calendar.DAY_OF_WEEK); }

	public static int GetSecond(long ticks) { return cal(ticks).get(Calendar.SECOND); }
}
