/*
 * Runs on each broadcast to schedule the next one: it takes one snapshot of the current time,
 * builds today's prayer times plus an optional hourly checkpoint and the next midnight, and sets
 * the next alarm to the earliest of these still ahead. onReceive sets up the shared process state
 * once, then raises receiver_receive, which stores the snapshot in _datetimenow. Every time helper
 * reads that snapshot. _checknexttime tags each time as "ticks#index", picks the next one and,
 * when an entry lies within two seconds of now, shows that azan's notification. With the date
 * setting on, it also refreshes a date notification.
 */
package sunnah.Calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ReceiverHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class timereceiver2 
	extends android.content.BroadcastReceiver {
	static timereceiver2 mostCurrent;
	public static BA processBA;
	/**
	 * Static, so it is true only for the first broadcast handled in this process.
	 */
	private static boolean firstTime = true;
	private ReceiverHelper _receiver;
	@Override
	public void onReceive(Context context, Intent intent) {
        mostCurrent = this;
        // The process BA is built once per process and reused by later broadcasts.
        if (processBA == null) {
			processBA = new BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "sunnah.Calendar.timereceiver2");
            if (BA.isShellModeRuntimeCheck(processBA)) {
    			processBA.raiseEvent2(null, true, "SHELL", false);		
		    }
            try {
                // Runs main.initializeProcessGlobals by reflection. Any failure is rethrown as a
                // RuntimeException, so this broadcast is not handled.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals", (Class<?>[])null).invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());            
        }
        _receiver = new ReceiverHelper(this);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.timereceiver2", processBA, _receiver, Common.Density);		
		}
		processBA.setActivityPaused(false);
        BA.LogInfo("*** Receiver (timereceiver2) Receive " + (firstTime ? "(first time)" : "") + " ***");
        IntentWrapper in = new IntentWrapper();
        in.setObject(intent);
        // The event gets firstTime before it is cleared on the next line, so the handler sees true
        // once per process.
        processBA.raiseEvent(null, "receiver_receive", firstTime, in);
        firstTime = false;
	}
	 public static Class<?> getObject() {
		return timereceiver2.class;
	}
	
/**
 * Holds references to the app's other modules; all start as null here.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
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
public timereceiver _timereceiver = null;
public httputils2service _httputils2service = null;
public static calarm _alarm;
public static File.TextWriterWrapper _write;
/**
 * The snapshot of now taken at the start of each receive; _isnow, _sethours, _timetonextminute and
 * _timetonextmidnight all measure from it.
 */
public static long _datetimenow;
/**
 * Returns the ticks of the next alarm and, as a side effect, posts the azan and date
 * notifications.
 */
public static long  _checknexttime() throws Exception{
long _nextmidnight = _timetonextmidnight();
List _azantimes = Common.ArrayToList(live._getazantimes(processBA, 0, 0, 0));
List _times;
// index 1 holds the rounded azan times, index 0 the exact ones
if (BA.ObjectToBoolean(live._getsetting(processBA, "azan_time_round", false))) {
_times = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _azantimes.Get(1));
} else {
_times = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _azantimes.Get(0));
}
boolean _notifdate = BA.ObjectToBoolean(live._getsetting(processBA, "notif_date", false));
if (_notifdate) {
// This adds the start of the next whole minute plus 60 minutes, so the date notification is
// refreshed about hourly.
_times.Add(_timetonextminute(60));
}
// Midnight is added last and always lies ahead of now, so the scan below finds at least one later
// entry and the result is never 0.
_times.Add(_nextmidnight);
// After sorting, each entry keeps its original index, so index 0 to 5 still names an azan slot;
// the hourly and midnight entries get the indices after those.
Object[] _result = _timesgetnextandcheckazantitle(_timestotickers(_times));
long _nexttime = BA.ObjectToLongNumber(_result[0]);
String _azantitle = BA.ObjectToString(_result[1]);
int _index = (int) BA.ObjectToNumber(_result[2]);
_writelog("AzanTitle: " + _azantitle + ", Index: " + BA.NumberToString(_index) + ", Notif: "
		+ BA.ObjectToString(BA.ObjectToBoolean(live._getsetting(processBA, "azan_notif_" + BA.NumberToString(_index), false)) && !_azantitle.equals("")));
// Needs both the per-index setting and a non-empty title; a match on index 1 sets no title, so it
// never notifies.
if (BA.ObjectToBoolean(live._getsetting(processBA, "azan_notif_" + BA.NumberToString(_index), false)) && !_azantitle.equals("")) {
Object _sound = live._fileprovider(processBA)._getfileuri("alarm.mp3");
NotificationWrapper _n = new NotificationWrapper();
_n.Initialize();
// Id 1 is cancelled first, so a new azan notification replaces the previous one.
_n.Cancel(1);
_notif(_azantitle, "", _sound, "ic_notifi").Notify(1);
_writelog("AzanNotifShowIn: " + _fromticker(_datetimenow));
}
if (_notifdate) {
_dateshownotify();
}
return _nexttime;
}
public static String  _dateshownotify() throws Exception{
dateconverter _dc = live._dc(processBA);
int[] _pd = _dc._persiandatenow();
int[] _gd = _dc._persiantogregorian3(_pd);
int[] _id = live._getislamicdate(processBA, BA.NumberToString(_pd[0]), _dc._persiandayofyear(_pd[0], _pd[1], _pd[2]));
// If live._getislamicdate returns an empty array, the date converter supplies the Islamic date
// instead.
if (_id.length == 0) { 
_id = _dc._persiantoislamic(_pd);
}
String _day = _dc._persiandayofweekname(_dc._persiandayofweek3(_pd));
// Gives a title such as "weekday | day month year"; the body below shows the Gregorian and Islamic
// dates, joined by an Arabic comma.
String _datenow = _day + " | " + live._e2f(processBA, BA.NumberToString(_pd[2]) + " " + _dc._persianmonthname(_pd[1]) + " " + BA.NumberToString(_pd[0]));
NotificationWrapper _n2 = new NotificationWrapper();
_n2.Initialize();
_n2.Cancel(2);
_notif(_datenow,
		live._e2f(processBA, BA.NumberToString(_gd[2]) + " " + _dc._gregorianmonthname(_gd[1]) + " " + BA.NumberToString(_gd[0])
				+ "\u060c  " + BA.NumberToString(_id[2]) + " " + _dc._islamicmonthname(_id[1]) + " " + BA.NumberToString(_id[0])),
		Common.Null, "day" + BA.NumberToString(_pd[2])).Notify(2);
return "";
}
public static String  _fromticker(long _ticker) throws Exception{
return live._f2e(processBA, DateTime.Date(_ticker)).replace("/","-")+"_"+live._f2e(processBA, DateTime.Time(_ticker)).replace(":","-");
}
public static boolean  _isnow(long _h) throws Exception{
// two seconds tolerance around the current time
long _min = (long) (Double.parseDouble(live._f2e(processBA, BA.NumberToString(DateTime.TicksPerSecond))) * 2.0);
String _date = live._f2e(processBA, DateTime.Date(_datetimenow));
// Parsing now back from its date and time text trims it to the precision of those formats.
long _now = (long) Double.parseDouble(live._f2e(processBA, BA.NumberToString(DateTime.DateTimeParse(_date, live._f2e(processBA, DateTime.Time(_datetimenow))))));
// True only strictly inside now ± 2000 ticks; e.g. with now at 50,000, 48,500 matches and 52,000
// does not.
return Common.Abs(_now - _min) < _h && Common.Abs(_now + _min) > _h;
}
public static NotificationWrapper  _notif(String _title,String _body,Object _sound,String _icon) throws Exception{
nb6 _builder = new nb6();
if ((_icon).equals("")) { 
_icon = "ic_notifi";}
// without a sound it is the silent date notification, otherwise an azan notification
if (_sound== null) { 
_builder._initialize(processBA,"date","تاریخ","LOW");
_builder._autocancel(false);
_builder._smallicon(Common.LoadBitmap(live._fileprovider(processBA)._sharedfolder, _icon + "_36.png"));
_builder._setdefaults(false, false, false);
_builder._setcategory("CATEGORY_STATUS");
 }else {
_builder._initialize(processBA,"azan","اذان","HIGH");
_builder._autocancel(true);
_builder._customsound(_sound);
_builder._setlights(Colors.Green, 0, 0);
_builder._smallicon(live._icon(processBA, _icon));
_builder._oldnotificationicon(_icon);
_builder._showwhen(_datetimenow);
_builder._setcategory("CATEGORY_REMINDER");
 };
_builder._visibility("PUBLIC");
return _builder._build(_title,_body,BA.ObjectToString(Common.Null),main.getObject());
}
public static String  _process_globals() throws Exception{
_alarm = new calarm();
_write = new File.TextWriterWrapper();
_datetimenow = 0L;
return "";
}
public static String  _receiver_receive(boolean _firsttime,IntentWrapper _intent) throws Exception{
// The current time is turned into text, passed through live._f2e and parsed back; the other time
// helpers use the same round trip.
_datetimenow = (long)(Double.parseDouble(live._f2e(processBA,BA.NumberToString(DateTime.getNow()))));
_writelog("startTime: "+_fromticker(_datetimenow)+", FirstTime: "+BA.ObjectToString(_firsttime));
// The alarm wrapper is initialized on the first broadcast or whenever it reports itself
// uninitialized.
if (_firsttime || _alarm.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_alarm._initialize(processBA);
 };
long _nexttime = _checknexttime();
// Reschedules this same receiver class, so each run arms the next one.
_alarm._alarm_set2(getObject(),_nexttime);
_writelog("FirstTime: "+BA.ObjectToString(_firsttime));
_writelog("nextTime: "+_fromticker(_nexttime));
_writelog("__________________________________");
// The log writer is flushed and closed at the end of every receive.
if (_write.IsInitialized()) { 
_write.Flush();
_write.Close();
 };
return "";
}
public static long  _sethours(double _h) throws Exception{
int _hour = (int) (Common.Floor(_h));
// Rounding the fraction back into minutes absorbs floating error; e.g. 13:07 gives 13 + 7/60,
// whose fraction times 60 may land just below 7 and rounds to 7.
int _min = (int) (Common.Round((_h-_hour)*60.0));
// Parsing only the date text gives the start of the current day.
double _daystart = Double.parseDouble(live._f2e(processBA, BA.NumberToString(DateTime.DateParse(live._f2e(processBA, DateTime.Date(_datetimenow))))));
double _ticksperhour = Double.parseDouble(live._f2e(processBA, BA.NumberToString(DateTime.TicksPerHour)));
double _ticksperminute = Double.parseDouble(live._f2e(processBA, BA.NumberToString(DateTime.TicksPerMinute)));
return (long) (_daystart + _hour * _ticksperhour + _min * _ticksperminute);
}
public static Object[]  _timesgetnextandcheckazantitle(List _tickers) throws Exception{
// Ascending order makes the first entry later than now the earliest upcoming one.
_tickers.Sort(true);
int _size = _tickers.getSize();
String _azantitle_ertebat = "";
int _name_for_notification = 0;
long _nexttime = 0L;
// each ticker is "ticks#index"
for (int _i = 0; _i < _size; _i++) {
String _sp = BA.ObjectToString(_tickers.Get(_i));
String[] _spl = Regex.Split("#",_sp);
// The index after "#" is the entry's position in the list from _timestotickers.
int _index = (int) (Double.parseDouble(_spl[1]));
long _tk = (long)(Double.parseDouble(_spl[0]));
// Entries at index 6 or more never set a title or index.
if (_index<=5 && _isnow(_tk)) { 
switch (_index) {
case 0:
_azantitle_ertebat = "اذان صبح";
 break;
case 2:
_azantitle_ertebat = "اذان ظهر";
 break;
case 3:
_azantitle_ertebat = "اذان عصر";
 break;
case 4:
_azantitle_ertebat = "اذان مغرب";
 break;
case 5:
_azantitle_ertebat = "اذان عشا";
 break;
case 6:
_azantitle_ertebat = "اذان تست";
 break;
}
;
// Records the index even when no case sets a title.
_name_for_notification = _index;
 };
// Stops at the first future entry. Earlier entries are still checked by _isnow, so a time that
// just passed can still set the title.
if (_tk>_datetimenow) { 
_writelog("NextIndex: "+BA.NumberToString(_index));
_nexttime = _tk;
break;
 }
}
// Returns the next ticks, the azan title (empty if none matched) and the matched index (0 if
// none).
return new Object[]{(Object)(_nexttime),(Object)(_azantitle_ertebat),(Object)(_name_for_notification)};
}
public static List  _timestotickers(List _times) throws Exception{
List _out = new List();
_out.Initialize();
int _last = _times.getSize() - 1;
for (int _i = 0 ; _i <= _last; _i++) {
String _sp = BA.ObjectToString(_times.Get(_i));
long _tk;
// "HH:mm" entries are converted to today's ticks, others are already ticks
if (_sp.contains(":")) { 
String[] _spl = Regex.Split(":",_sp);
_tk = _sethours(Double.parseDouble(_spl[0])+Double.parseDouble(_spl[1])/60.0);
 }else {
_tk = (long)(Double.parseDouble(_sp));
 };
// Tags each time with its position, e.g. "1700000000000#3" for the fourth entry.
_out.Add(BA.NumberToString(_tk)+"#"+BA.NumberToString(_i));
}
return _out;
}
public static long  _timetonextmidnight() throws Exception{
// Adds one day and keeps only the date, which gives the start of tomorrow.
long _now = _datetimenow+(long)(Double.parseDouble(live._f2e(processBA,BA.NumberToString(DateTime.TicksPerDay))));
return DateTime.DateParse(DateTime.Date(_now));
}
public static long  _timetonextminute(int _minute) throws Exception{
long _oneminute = (long)(Double.parseDouble(live._f2e(processBA,BA.NumberToString(DateTime.TicksPerMinute))));
long _rm = _datetimenow+_oneminute;
// E.g. with now at 125,000: rm is 185,000, minus 5,000 gives 180,000 (the next whole minute), plus
// 60 × 60,000, giving 3,780,000.
return (_rm-_rm%_oneminute+_oneminute*_minute);
}
public static String  _writelog(String _txt) throws Exception{
if (_write.IsInitialized()) { 
// Nothing is written unless _write is initialized; when it is, the log folder in internal storage
// is created first if missing.
if (File.Exists(File.getDirInternal(),"log")==anywheresoftware.b4a.keywords.Common.False) { 
File.MakeDir(File.getDirInternal(),"log");
 };
_write.WriteLine(_txt);
 };
return "";
}
}
