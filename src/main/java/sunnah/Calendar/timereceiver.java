/*
 * Android broadcast receiver that drives the app's scheduled notifications: each broadcast becomes
 * a receiver_receive event, which reads the alarm request code from the intent and picks the work.
 * Code 0 arms the next midnight alarm and runs both paths, code 1 only refreshes the date
 * notification, and code 2 only handles azan times. The date path shows Persian, Gregorian and
 * Islamic dates and re-arms itself at the next ten-minute mark while the "notif_date" setting is
 * on. The azan path shows a notification when the intent carries a title, then arms the next azan
 * alarm. The static methods share processBA, mostCurrent and _alarm, so onReceive must run before
 * any of them.
 */
package sunnah.Calendar;

import android.content.BroadcastReceiver;
import android.content.Context;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;

public class timereceiver extends BroadcastReceiver {
    /**
     * Set on every broadcast; the static methods reach _live through it, so they only work after
     * onReceive has stored an instance.
     */
    static timereceiver mostCurrent;
	/**
	 * Created once per process on the first broadcast and reused for every later one; null means
	 * setup has not run yet.
	 */
	public static BA processBA;
    private ReceiverHelper _receiver;
    public Common __c = null;
public main _main = null;
public mainactivity _mainactivity = null;
public introactivity _introactivity = null;
public aboutactivity _aboutactivity = null;
public widget _widget = null;
public bgservice _bgservice = null;
public zakatactivity _zakatactivity = null;
public lib _lib = null;
public live _live = null;
public cityactivity _cityactivity = null;
public gotodateactivity _gotodateactivity = null;
public noteactivity _noteactivity = null;
public qiblaactivity _qiblaactivity = null;
public settingactivity _settingactivity = null;
public shiftactivity _shiftactivity = null;
public starter _starter = null;
public timereceiver2 _timereceiver2 = null;
public httputils2service _httputils2service = null;
	/**
	 * True only for the first broadcast this process handles; it is passed to receiver_receive and
	 * then cleared.
	 */
	private static boolean firstTime = true;
      /**
       * Created by _process_globals and initialized again at the start of every receiver_receive,
       * before any alarm is set.
       */
      public static calarm _alarm = null;

    public static Class<?> getObject() {
		return timereceiver.class;
	}

    @Override
    public void onReceive(Context context, android.content.Intent intent) {
        mostCurrent = this;
		// One-time setup: build the shared BA, run main's initializeProcessGlobals via reflection,
		// and load this class's subs so raiseEvent can find receiver_receive.
		if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "sunnah.Calendar.timereceiver");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
			// Any reflection failure is rethrown unchecked, aborting this broadcast with processBA
			// already assigned, so later broadcasts skip this block.
			try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
        }
        // A fresh helper is made for each broadcast, unlike processBA.
        _receiver = new anywheresoftware.b4a.objects.ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.timereceiver", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
        }
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (timereceiver) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper _intentwrapper = new IntentWrapper();
        _intentwrapper.setObject(intent);
        // Dispatches to _receiver_receive before the flag is cleared, so only the very first call
        // sees true.
        processBA.raiseEvent(null, "receiver_receive", firstTime, _intentwrapper);
		firstTime = false;
 
    }
/**
 * Shows an azan notification when the intent has a non-empty "azan_title" extra, then arms a
 * code-2 alarm at the next azan time. If that time equals the "HH:mm" entry of an index whose
 * "azan_notif_<index>" setting is true, the alarm carries that index's title; otherwise it carries
 * no extras, so its firing shows nothing and only re-arms.
 */
public static String  _checkandshowazannotification(anywheresoftware.b4a.objects.IntentWrapper _nextintent) throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
anywheresoftware.b4a.objects.collections.List _azantimes = null;
long _nexttime = 0L;
int _j = 0;
String _name = "";
String _oldformat = "";
if (_nextintent.GetExtra("azan_title")!= null && (_nextintent.GetExtra("azan_title")).equals((Object)("")) == false) { 
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
// A non-null sound selects the high-priority branch of _notif; id 1 is separate from the date
// notification's id 2.
_n = _notif(BA.ObjectToString(_nextintent.GetExtra("azan_title")),"",mostCurrent._live._fileprovider(processBA)._getfileuri("alarm.mp3"),"ic_notifi");
_n.Notify((int) (1));
 };
_azantimes = new anywheresoftware.b4a.objects.collections.List();
// Only the first element of the array from _getazantimes is used, as a list of "HH:mm" strings
// whose positions match the azan_notif_ setting indexes.
_azantimes = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_azantimes,(java.util.List) mostCurrent._live._getazantimes(processBA,(int) (0),(int) (0),(int) (0))[(int) (0)]));
_nexttime = 0L;
_nexttime = _findnexttime(_azantimes);
// Re-arm the alarm for the next azan time, titled when that azan's notification is enabled
final int limit = (int) (_azantimes.getSize()-1);
for (_j = 0; _j <= limit; _j++) {
// An index whose setting is missing defaults to false and is skipped.
if (BA.ObjectToBoolean(mostCurrent._live._getsetting(processBA,"azan_notif_"+BA.NumberToString(_j),(Object)(false)))) { 
_name = BA.ObjectToString(_azantimes.Get(_j));
// The global time format is switched to "HH:mm" so DateTime.Time yields the same shape as the list
// entries; it is restored on both the match and the no-match path.
_oldformat = anywheresoftware.b4a.keywords.Common.DateTime.getTimeFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
if ((mostCurrent._live._f2e(processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(_nexttime))).equals(_name)) { 
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_oldformat);
// The title is picked by index: 0, 2, 3, 4, 5 and 6 each have their own text, and any other index
// gets an empty title, which fails the non-empty check on the next firing, so no notification is
// shown.
_alarm._alarm_set("timeReceiver",_nexttime,(java.util.Map)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("azan_title"),(Object)((_j==0 ? "اذان صبح" : (_j==2 ? "اذان ظهر" : (_j==3 ? "اذان عصر" : (_j==4 ? "اذان مغرب" : (_j==5 ? "اذان عشا" : (_j==6 ? "اذان تست" : "")))))))})).getObject(),(int) (2));
return "";
 };
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat(_oldformat);
 };
 }
// Reached when no enabled index matches, including when _findnexttime fell back to midnight.
_alarm._alarm_set("timeReceiver",_nexttime,anywheresoftware.b4a.keywords.Common.Null,(int) (2));
return "";
}
/**
 * Returns the earliest of today's azan times that is later than now, in ticks, or the next
 * midnight once every time has passed.
 */
public static long  _findnexttime(anywheresoftware.b4a.objects.collections.List _azantimes) throws Exception{
anywheresoftware.b4a.objects.collections.List _mytimes = null;
int _j = 0;
String[] _temp = null;
double _digit = 0;
long _tempnexttime = 0L;
long _nexttime = 0L;
_mytimes = new anywheresoftware.b4a.objects.collections.List();
_mytimes.Initialize();
// Convert each "HH:mm" entry to fractional hours
final int limit = (int) (_azantimes.getSize()-1);
for (_j = 0; _j <= limit; _j++) {
_temp = anywheresoftware.b4a.keywords.Common.Regex.Split(":",BA.ObjectToString(_azantimes.Get(_j)));
// For example "13:45" becomes 13 + 45/60 = 13.75; an entry without a colon makes _temp[1] throw.
_digit = (double)(Double.parseDouble(_temp[(int) (0)])+Double.parseDouble(_temp[(int) (1)])/(double)60);
_mytimes.Add((Object)(_digit));
 }
// Sorted ascending so the loop below returns the earliest future time.
_mytimes.Sort(anywheresoftware.b4a.keywords.Common.True);
_tempnexttime = 0L;
final int timesLimit = (int) (_mytimes.getSize()-1);
for (_j = 0; _j <= timesLimit; _j++) {
_tempnexttime = _sethours(BA.ObjectToNumber(_mytimes.Get(_j)));
// Strictly later than now; a time equal to the current tick is skipped.
if (_tempnexttime>anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
_nexttime = _sethours(BA.ObjectToNumber(_mytimes.Get(_j)));
return _nexttime;
 };
 }
// No time left today: wait until midnight
_nexttime = _timetonextmidnight();
return _nexttime;
}
/**
 * Builds the notification without posting it. A null sound selects a quiet, persistent style (LOW,
 * no auto-cancel, icon read from "<icon>_36.png" in the shared folder); any other sound selects
 * HIGH, auto-cancel, that sound, green lights and a timestamp. Both styles share the colour,
 * colorized flag, public visibility and the main class passed to _build.
 */
public static anywheresoftware.b4a.objects.NotificationWrapper  _notif(String _s,String _s2,Object _sound,String _icn) throws Exception{
nb6 _nb = null;
anywheresoftware.b4a.objects.NotificationWrapper _not = null;
_nb = new nb6();
// An empty icon name falls back to "ic_notifi".
if ((_icn).equals("")) { 
_icn = "ic_notifi";};
if (_sound== null) { 
_nb._initialize(processBA,"date",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"LOW");
_nb._autocancel(anywheresoftware.b4a.keywords.Common.False);
_nb._smallicon(anywheresoftware.b4a.keywords.Common.LoadBitmap(mostCurrent._live._fileprovider(processBA)._sharedfolder,_icn+"_36.png"));
_nb._showbadge(anywheresoftware.b4a.keywords.Common.False);
_nb._onlyalertonce(anywheresoftware.b4a.keywords.Common.False);
_nb._customsound(anywheresoftware.b4a.keywords.Common.Null);
 }else {
_nb._initialize(processBA,"default",anywheresoftware.b4a.keywords.Common.Application.getLabelName(),"HIGH");
_nb._autocancel(anywheresoftware.b4a.keywords.Common.True);
_nb._customsound(_sound);
_nb._setlights(anywheresoftware.b4a.keywords.Common.Colors.Green,(int) (0),(int) (0));
_nb._smallicon(mostCurrent._live._icon(processBA,_icn));
_nb._oldnotificationicon(_icn);
_nb._showwhen(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 };
_nb._color(((int)0xff4d8aab));
_nb._colorized(anywheresoftware.b4a.keywords.Common.True);
_nb._visibility("PUBLIC");
_not = new anywheresoftware.b4a.objects.NotificationWrapper();
_not = _nb._build(_s,_s2,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null),main.getObject());
return _not;
}
public static String  _process_globals() throws Exception{
_alarm = new calarm();
return "";
}
/**
 * The request code comes from the "__alarm_request_code__" extra and defaults to 0 when absent;
 * any code other than 0, 1 or 2 only logs.
 */
public static String  _receiver_receive(boolean _firstime,anywheresoftware.b4a.objects.IntentWrapper _nextintent) throws Exception{
int _requestcode = 0;
_alarm._initialize(processBA);
_requestcode = (int) (0);
if (_nextintent.HasExtra("__alarm_request_code__")) { 
_requestcode = (int) (BA.ObjectToNumber(_nextintent.GetExtra("__alarm_request_code__")));
 };
anywheresoftware.b4a.keywords.Common.LogImpl("436831237","timeReceiver: "+BA.ObjectToString(_firstime)+", "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+", RequestCode: "+BA.NumberToString(_requestcode),anywheresoftware.b4a.keywords.Common.Colors.Red);
switch (_requestcode) {
case 0: {
// The midnight alarm is armed first, so the daily cycle continues even if the notification steps
// below throw.
_alarm._alarm_set("timeReceiver",_timetonextmidnight(),anywheresoftware.b4a.keywords.Common.Null,(int) (0));
_showdatenotification();
_checkandshowazannotification(_nextintent);
 break; }
case 1: {
_showdatenotification();
 break; }
case 2: {
_checkandshowazannotification(_nextintent);
 break; }
}
;
return "";
}
/**
 * Converts fractional hours to a tick time today: for 13.75, h = 13 and m = Round(0.75 × 60) = 45,
 * giving today's midnight plus 13 h 45 min.
 */
public static long  _sethours(double _d) throws Exception{
int _h = 0;
int _m = 0;
// Today's midnight plus the given fractional hours
_h = (int) anywheresoftware.b4a.keywords.Common.Floor(_d);
_m = (int) anywheresoftware.b4a.keywords.Common.Round((_d-_h)*60);
// Today's midnight comes from formatting now as a date and parsing it back, which drops the time
// of day.
return anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+_h*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour+_m*anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute;
}
/**
 * When "notif_date" is false, no date notification is posted and no code-1 alarm is armed, so the
 * ten-minute refresh stops until a code-0 alarm runs again.
 */
public static String  _showdatenotification() throws Exception{
dateconverter _dc = null;
int[] _pdate = null;
int[] _edate = null;
int[] _idate = null;
String _s = "";
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
if (BA.ObjectToBoolean(mostCurrent._live._getsetting(processBA,"notif_date",(Object)(false)))) { 
_alarm._alarm_set("timeReceiver",_timetonext10minute(),anywheresoftware.b4a.keywords.Common.Null,(int) (1));
_dc = new dateconverter();
_dc._initialize(processBA);
// Date arrays are read as [year, month, day], as the calls below use them.
_pdate = _dc._persiandatenow();
_edate = _dc._persiantogregorian3(_pdate);
// The stored Islamic date for this Persian year and day of year is tried first; an empty array
// means none was found.
_idate = mostCurrent._live._getislamicdate(processBA,BA.NumberToString(_pdate[(int) (0)]),_dc._persiandayofyear(_pdate[(int) (0)],_pdate[(int) (1)],_pdate[(int) (2)]));
// Fall back to the calculated Islamic date
if (_idate.length==0) { 
_idate = _dc._persiantoislamic(_pdate);
 };
_s = _dc._persiandayofweekname(_dc._persiandayofweek3(_pdate))+" | "+mostCurrent._live._e2f(processBA,BA.NumberToString(_pdate[(int) (2)])+" "+_dc._persianmonthname(_pdate[(int) (1)])+" "+BA.NumberToString(_pdate[(int) (0)]));
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
// The title is the weekday plus the Persian date, and the body is the Gregorian then the Islamic
// date. The icon is "day" plus the day of month, and the null sound selects the quiet branch of
// _notif.
_n = _notif(_s,mostCurrent._live._e2f(processBA,BA.NumberToString(_edate[(int) (2)])+" "+_dc._gregorianmonthname(_edate[(int) (1)])+" "+BA.NumberToString(_edate[(int) (0)])+"، "+" "+BA.NumberToString(_idate[(int) (2)])+" "+_dc._islamicmonthname(_idate[(int) (1)])+" "+BA.NumberToString(_idate[(int) (0)])),anywheresoftware.b4a.keywords.Common.Null,"day"+BA.NumberToString(_pdate[(int) (2)]));
_n.Notify((int) (2));
 };
return "";
}
public static long  _timetonext10minute() throws Exception{
// Each tick value is formatted as text, passed through _f2e and parsed back before use. For
// example, at 10:03:20 next is 10:04:20, removing the remainder gives 10:04:00, and ten more
// minutes gives 10:14:00.
long _now = (long) (Double.parseDouble(mostCurrent._live._f2e(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
long _minute = (long) (Double.parseDouble(mostCurrent._live._f2e(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute))));
long _next = _now+_minute;
// Start of the next whole minute, plus ten minutes
return _next-_next%_minute+_minute*10L;
}
/**
 * Adding a full day of ticks and cutting the result to its date start gives the next midnight: at
 * 22:15 the result is 00:00 of the following day.
 */
public static long  _timetonextmidnight() throws Exception{
long _now = (long) (Double.parseDouble(mostCurrent._live._f2e(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
long _day = (long) (Double.parseDouble(mostCurrent._live._f2e(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay))));
// Start of the day after today
return anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_now+_day));
}
/**
 * At 10:03:20 next is 10:04:20 and the result is 10:04:00; at exactly 10:03:00 the result is also
 * 10:04:00, so the current minute is never returned.
 */
public static long  _timetonextminute() throws Exception{
long _now = (long) (Double.parseDouble(mostCurrent._live._f2e(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
long _minute = (long) (Double.parseDouble(mostCurrent._live._f2e(processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute))));
long _next = _now+_minute;
// Start of the next whole minute
return _next-_next%_minute;
}
}
