/*
 * Builds a day's six prayer times as "HH:mm" strings from praytime2, adding a per-slot minute
 * offset to each. It can also build two derived tables from the same week, Saturday to Friday: one
 * holds rounded times, taken from the later of the week's first and last day, and one holds
 * "eghame" times, taken mostly from the midweek day. Location, method, Hanafi flag and the three
 * offset arrays live in fields that the class_globals defaults set and that the setter methods
 * change, so every later call sees the current settings. _initialize must run before any
 * calculation because it creates and initializes _pt. The helpers that shift, round and compare
 * times all go through DateTime with a process-wide "HH:mm:ss" time format.
 */
package sunnah.Calendar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class cazantime extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so all instances share one sub map; only the first instance to initialize loads it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA only on the first call, but runs class_globals on every call, so calling
     * _initialize again resets all settings to their defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.cazantime");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", sunnah.Calendar.cazantime.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public praytime2 _pt = null;
public float _mlat = 0f;
public float _mlon = 0f;
public float _mzone = 0f;
public int _mmethod = 0;
public boolean _mhanafi = false;
/**
 * Minute offsets for slots 0 to 5 of the plain times; createazan never reads index 1.
 */
public int[] _madd2azan = null;
/**
 * Offsets for the eghame slots; index 1 is never applied because that slot is always empty.
 */
public int[] _madd2eazan = null;
/**
 * Offsets for the rounded slots; index 1 is never applied because createazanround copies that slot
 * unchanged.
 */
public int[] _madd2razan = null;
public sunnah.Calendar.main _main = null;
public sunnah.Calendar.mainactivity _mainactivity = null;
public sunnah.Calendar.introactivity _introactivity = null;
public sunnah.Calendar.aboutactivity _aboutactivity = null;
public sunnah.Calendar.widget _widget = null;
public sunnah.Calendar.bgservice _bgservice = null;
public sunnah.Calendar.zakatactivity _zakatactivity = null;
public sunnah.Calendar.lib _lib = null;
public sunnah.Calendar.live _live = null;
public sunnah.Calendar.cityactivity _cityactivity = null;
public sunnah.Calendar.gotodateactivity _gotodateactivity = null;
public sunnah.Calendar.noteactivity _noteactivity = null;
public sunnah.Calendar.qiblaactivity _qiblaactivity = null;
public sunnah.Calendar.settingactivity _settingactivity = null;
public sunnah.Calendar.shiftactivity _shiftactivity = null;
public sunnah.Calendar.starter _starter = null;
public sunnah.Calendar.timereceiver _timereceiver = null;
public sunnah.Calendar.timereceiver2 _timereceiver2 = null;
public sunnah.Calendar.httputils2service _httputils2service = null;
/**
 * Expects "HH:mm", with any '-' removed before parsing. A zero offset returns the input untouched,
 * even an empty or unparsable string.
 */
public String  _addminutetotime(String _time,int _addmin) throws Exception{
long _ms = 0L;
if (_addmin!=0) { 
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_ms = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_time.replace("-","")+":00");
// The result is a time of day, so it wraps: "23:58" plus 5 gives "00:03", while "12:58" plus 5
// gives "13:03".
_ms = (long) (_ms+_addmin*60*1000);
_time = anywheresoftware.b4a.keywords.Common.DateTime.Time(_ms).substring((int) (0),(int) (5));
 };
return _time;
}
/**
 * Pads to at least two integer digits with no fraction, so 7 becomes "07".
 */
public String  _addzero(int _adad) throws Exception{
return anywheresoftware.b4a.keywords.Common.NumberFormat(_adad,(int) (2),(int) (0));
}
public String  _class_globals() throws Exception{
_pt = new praytime2();
_mlat = (float) (34.34);
_mlon = (float) (60.08);
_mzone = (float) (3.5);
_mmethod = (int) (0);
_mhanafi = anywheresoftware.b4a.keywords.Common.True;
_madd2azan = new int[]{(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0)};
_madd2eazan = new int[]{(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0)};
_madd2razan = new int[]{(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0)};
return "";
}
/**
 * Calls _pt with the current location settings, then applies _madd2azan to each slot.
 */
public anywheresoftware.b4a.objects.collections.List  _createazan(int _year,int _month,int _day) throws Exception{
anywheresoftware.b4a.objects.collections.List _ta = null;
anywheresoftware.b4a.objects.collections.List _a = null;
_ta = new anywheresoftware.b4a.objects.collections.List();
_ta = _pt._getdateprayertimes(_year,_month,_day,_mlat,_mlon,_mzone,_mmethod,_mhanafi);
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
_a.Add(_addminutetotime(BA.ObjectToString(_ta.Get((int) (0))),_madd2azan[(int) (0)]));
// Sunrise gets no offset
_a.Add(_addminutetotime(BA.ObjectToString(_ta.Get((int) (1))),(int) (0)));
_a.Add(_addminutetotime(BA.ObjectToString(_ta.Get((int) (2))),_madd2azan[(int) (2)]));
_a.Add(_addminutetotime(BA.ObjectToString(_ta.Get((int) (3))),_madd2azan[(int) (3)]));
_a.Add(_addminutetotime(BA.ObjectToString(_ta.Get((int) (4))),_madd2azan[(int) (4)]));
// Index 5 of the praytime2 list is skipped, so output slot 5 comes from its index 6.
_a.Add(_addminutetotime(BA.ObjectToString(_ta.Get((int) (6))),_madd2azan[(int) (5)]));
return _a;
}
/**
 * The arguments are the day's times, the week-start times and the week-end times. Slots 0, 2, 3, 4
 * and 5 take the later of the two week times; on a tie the week-end time wins. Then _madd2razan is
 * added and the result is rounded up to 5 minutes.
 */
public anywheresoftware.b4a.objects.collections.List  _createazanround(anywheresoftware.b4a.objects.collections.List _azan,anywheresoftware.b4a.objects.collections.List _azan2,anywheresoftware.b4a.objects.collections.List _azan3) throws Exception{
anywheresoftware.b4a.objects.collections.List _a = null;
int _i = 0;
_a = new anywheresoftware.b4a.objects.collections.List();
_a.Initialize();
{
final int step13 = 1;
final int limit13 = (int) (5);
_i = (int) (0);
for (;_i <= limit13 ;_i = _i + step13 ) {
if (_i==1) { 
_a.Add(_azan.Get(_i));
 }else {
BA.ObjectToString(_azan.Get(_i));
// Take the later of the two reference times, add the offset and round up to 5 minutes
_a.Add((Object)(_roundtime(_addminutetotime(BA.ObjectToString((_timetominute(BA.ObjectToString(_azan2.Get(_i)))>_timetominute(BA.ObjectToString(_azan3.Get(_i)))?(_azan2.Get(_i)):(_azan3.Get(_i)))),_madd2razan[_i]),(int) (5),(int) (1))));
 };
 }
};
return _a;
}
/**
 * Arguments are the day, week start, midweek and week end lists. The result's slot 1 is always
 * empty and takes no offset.
 */
public anywheresoftware.b4a.objects.collections.List  _createeghame(anywheresoftware.b4a.objects.collections.List _azan,anywheresoftware.b4a.objects.collections.List _azan2,anywheresoftware.b4a.objects.collections.List _azan3,anywheresoftware.b4a.objects.collections.List _azan4) throws Exception{
anywheresoftware.b4a.objects.collections.List _a = null;
anywheresoftware.b4a.objects.collections.List _b = null;
int _mz1 = 0;
int _mz2 = 0;
int _mz3 = 0;
int _i = 0;
_a = new anywheresoftware.b4a.objects.collections.List();
_b = new anywheresoftware.b4a.objects.collections.List();
_mz1 = 0;
_mz2 = 0;
_mz3 = 0;
// _mz1 is -40 if week-start sunrise is later than week-end sunrise, otherwise -35. Slots 3 and 5
// below pick +25 or +30 by the same comparison.
if (_timetominute(BA.ObjectToString(_azan2.Get((int) (1))))>_timetominute(BA.ObjectToString(_azan4.Get((int) (1))))) { 
_mz1 = (int) (-40);
 }else {
_mz1 = (int) (-35);
 };
if (_timetominute(BA.ObjectToString(_azan2.Get((int) (3))))>_timetominute(BA.ObjectToString(_azan4.Get((int) (3))))) { 
_mz2 = (int) (25);
 }else {
_mz2 = (int) (30);
 };
if (_timetominute(BA.ObjectToString(_azan2.Get((int) (5))))>_timetominute(BA.ObjectToString(_azan4.Get((int) (5))))) { 
_mz3 = (int) (25);
 }else {
_mz3 = (int) (30);
 };
_a.Initialize();
// Example: midweek "05:42" with -35 gives "05:07", which rounds down to "05:05" and is then pushed
// to "05:00" by roundeghamefajr.
_a.Add((Object)(_roundeghamefajr(BA.ObjectToString(_azan3.Get((int) (1))),_mz1)));
_a.Add((Object)(""));
// Only the hour survives, and it is not zero-padded: midweek "12:20" plus 60 gives "13:20", which
// becomes "13:10".
_a.Add((Object)(BA.NumberToString(_gethour(_addminutetotime(BA.ObjectToString(_azan3.Get((int) (2))),(int) (60))))+":"+"10"));
_a.Add((Object)(_roundtime15(_addminutetotime(BA.ObjectToString(_azan3.Get((int) (3))),_mz2))));
// The only slot taken from the day itself rather than the midweek day.
_a.Add((Object)(_addminutetotime(BA.ObjectToString(_azan.Get((int) (4))),(int) (8))));
_a.Add((Object)(_roundtime10(_addminutetotime(BA.ObjectToString(_azan3.Get((int) (5))),_mz3))));
_b.Initialize();
{
final int step43 = 1;
final int limit43 = (int) (5);
_i = (int) (0);
for (;_i <= limit43 ;_i = _i + step43 ) {
// An empty slot gets a zero offset, so it passes through as "" instead of failing to parse.
_b.Add((Object)(_addminutetotime(BA.ObjectToString(_a.Get(_i)),BA.ObjectToString(_a.Get(_i)).equals("") ? 0 : _madd2eazan[_i])));
 }
};
return _b;
}
/**
 * Returns the day's times, the rounded list and the eghame list, in that order. A list that was
 * not requested is an empty initialized list.
 */
public Object[]  _getazantimebygregoriandate(int _year,int _month,int _day,boolean _round,boolean _eghame) throws Exception{
anywheresoftware.b4a.objects.collections.List _azan = null;
anywheresoftware.b4a.objects.collections.List _r = null;
anywheresoftware.b4a.objects.collections.List _e = null;
long _ms = 0L;
int _i = 0;
String _date = "";
String[] _tl = null;
anywheresoftware.b4a.objects.collections.List _caz1 = null;
String[] _tl2 = null;
anywheresoftware.b4a.objects.collections.List _caz2 = null;
String[] _tl3 = null;
anywheresoftware.b4a.objects.collections.List _caz3 = null;
_azan = new anywheresoftware.b4a.objects.collections.List();
_azan.Initialize();
_r = new anywheresoftware.b4a.objects.collections.List();
_r.Initialize();
_e = new anywheresoftware.b4a.objects.collections.List();
_e.Initialize();
_ms = 0L;
_i = 0;
// Week lists are computed only when needed; changes the global date format to "yyyy/MM/dd".
if (_round || _eghame) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
// Step back to the Saturday that starts the week
{
final int step6 = -1;
final int limit6 = (int) (-7);
_i = (int) (0);
// Steps back from 0 to -7 days, so a Saturday is always found within the first seven steps.
// Example: a Wednesday stops at -4.
for (;_i >= limit6 ;_i = _i + step6 ) {
_ms = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_year)+"/"+_addzero(_month)+"/"+_addzero(_day));
_ms = anywheresoftware.b4a.keywords.Common.DateTime.Add(_ms,(int) (0),(int) (0),_i);
if (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_ms)==anywheresoftware.b4a.keywords.Common.DateTime.DOW_Saturday) { 
break;
 };
 }
};
_date = anywheresoftware.b4a.keywords.Common.DateTime.Date(_ms);
_tl = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_date);
_caz1 = new anywheresoftware.b4a.objects.collections.List();
_caz1 = _createazan((int)(Double.parseDouble(_tl[(int) (0)])),(int)(Double.parseDouble(_tl[(int) (1)])),(int)(Double.parseDouble(_tl[(int) (2)])));
// Last day of the week
_tl2 = anywheresoftware.b4a.keywords.Common.Regex.Split("/",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(_ms,(int) (0),(int) (0),(int) (6))));
_caz2 = new anywheresoftware.b4a.objects.collections.List();
_caz2 = _createazan((int)(Double.parseDouble(_tl2[(int) (0)])),(int)(Double.parseDouble(_tl2[(int) (1)])),(int)(Double.parseDouble(_tl2[(int) (2)])));
 };
_azan = _createazan(_year,_month,_day);
if (_round) { 
_r = _createazanround(_azan,_caz1,_caz2);
 };
if (_eghame) { 
// Middle of the week
_tl3 = anywheresoftware.b4a.keywords.Common.Regex.Split("/",anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.Add(_ms,(int) (0),(int) (0),(int) (3))));
_caz3 = new anywheresoftware.b4a.objects.collections.List();
_caz3 = _createazan((int)(Double.parseDouble(_tl3[(int) (0)])),(int)(Double.parseDouble(_tl3[(int) (1)])),(int)(Double.parseDouble(_tl3[(int) (2)])));
_e = _createeghame(_azan,_caz1,_caz3,_caz2);
 };
return new Object[]{(Object)(_azan.getObject()),(Object)(_r.getObject()),(Object)(_e.getObject())};
}
/**
 * Parses the part before the first ':', so "13:05" gives 13.
 */
public int  _gethour(String _t) throws Exception{
String[] _tt = null;
_tt = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_t);
return (int) (Double.parseDouble(_tt[(int) (0)]));
}
/**
 * Absolute difference with no wrap over midnight: "05:10" and "13:45" give "08:35", but "23:50"
 * and "00:10" give "23:40".
 */
public String  _howtime(String _t1,String _t2) throws Exception{
long _a = 0L;
int _h = 0;
int _m = 0;
_a = _howtimeticks(_t1,_t2);
_h = (int) (anywheresoftware.b4a.keywords.Common.Floor((_a%anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour));
_m = (int) (anywheresoftware.b4a.keywords.Common.Floor((_a%anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute));
return _addzero(_h)+":"+_addzero(_m);
}
/**
 * Truncates to whole minutes.
 */
public int  _howtimeminute2(String _t1,String _t2) throws Exception{
return (int) (_howtimeticks(_t1,_t2)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerMinute);
}
/**
 * Both inputs must be "HH:mm"; unlike addminutetotime, '-' is not stripped here.
 */
public long  _howtimeticks(String _t1,String _t2) throws Exception{
long _ms1 = 0L;
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
_ms1 = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_t1+":00");
long _ms2 = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_t2+":00");
return (long) (anywheresoftware.b4a.keywords.Common.Abs(_ms1-_ms2));
}
/**
 * _pt is created by class_globals inside innerInitialize, so _pt._initialize must come after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
lib._language(getActivityBA());
_pt._initialize(ba);
return "";
}
/**
 * Adds the offset, rounds down to 5, then moves minutes 5, 25, 35 and 55 down a further 5.
 * Example: "06:03" with -40 gives "05:23", then "05:20", which stays.
 */
public String  _roundeghamefajr(String _time,int _rz2) throws Exception{
String[] _tl = null;
int _myhour = 0;
int _myminute = 0;
_time = _roundtime(_addminutetotime(_time,_rz2),(int) (5),(int) (-1));
_tl = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_time);
_myhour = (int)(BA.ObjectToNumber(_tl[(int) (0)]));
_myminute = (int)(BA.ObjectToNumber(_tl[(int) (1)]));
if (_myminute==5 || _myminute==25 || _myminute==35 || _myminute==55) { 
_myminute = (int) (_myminute-5);
 };
return _addzero(_myhour)+":"+_addzero(_myminute);
}
/**
 * _half is m/2 truncated, so for m=5 in mode 0, remainders 1-2 round down and 3-4 round up; for
 * m=10, a remainder of 5 rounds down.
 */
public String  _roundtime(String _time,int _m,int _mode) throws Exception{
String[] _tl = null;
int _myhour = 0;
int _myminute = 0;
int _sm = 0;
int _half = 0;
_tl = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_time);
_myhour = (int)(BA.ObjectToNumber(_tl[(int) (0)]));
_myminute = (int)(BA.ObjectToNumber(_tl[(int) (1)]));
_sm = (int) (_myminute%_m);
_half = (int) (_m/(double)2);
// mode 0 rounds to nearest, -1 rounds down, 1 rounds up
if (_sm==0) { 
 }else if((_mode==0 && _half>=_sm) || (_mode!=1 && _mode==-1)) { 
// Reached for mode 0 with a remainder up to _half, or for mode -1. Any other mode rounds up.
_myminute = (int) (_myminute-_sm);
 }else {
_myminute = (int) (_myminute+(_m-_sm));
 };
// Rounding up can reach 60. Example: "13:58" rounded up to 5 becomes "14:00"; the hour comes from
// adding 60 minutes, so 23 wraps to 0.
if (_myminute>=60) { 
_myminute = (int) (0);
_myhour = _gethour(_addminutetotime(_time,(int) (60)));
 };
return _addzero(_myhour)+":"+_addzero(_myminute);
}
public String  _roundtime10(String _time) throws Exception{
return _roundtime(_time,(int) (10),(int) (0));
}
public String  _roundtime15(String _time) throws Exception{
return _roundtime(_time,(int) (15),(int) (0));
}
/**
 * Zero for lat, lon or zone and -1 for method keep the current value; the Hanafi flag is always
 * replaced.
 */
public String  _setsetting(double _lat,double _lon,float _zn,int _method,boolean _hanafi) throws Exception{
if (_lat!=0) { 
_mlat = (float) (_lat);};
if (_lon!=0) { 
_mlon = (float) (_lon);};
if (_zn!=0) { 
_mzone = _zn;};
if (_method!=-1) { 
_mmethod = _method;};
_mhanafi = _hanafi;
return "";
}
/**
 * Arrays not of length 6 are ignored. Accepted arrays are stored by reference, so later changes by
 * the caller affect results.
 */
public String  _settimetoround(int[] _add2azan,int[] _add2razan,int[] _add2eazan) throws Exception{
if (_add2azan.length==6) { 
_madd2azan = _add2azan;};
if (_add2razan.length==6) { 
_madd2razan = _add2razan;};
if (_add2eazan.length==6) { 
_madd2eazan = _add2eazan;};
return "";
}
/**
 * Unlike _setsetting, this also accepts zero.
 */
public String  _setzone(float _z) throws Exception{
_mzone = _z;
return "";
}
/**
 * Strips '-' and returns minutes since midnight, for example "05:30" gives 330; used only for
 * comparisons.
 */
public long  _timetominute(String _t) throws Exception{
Object[] _tt = null;
_tt = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_t.replace("-",""));
return (long) ((int)(BA.ObjectToNumber(_tt[(int) (0)]))*60+(int)(BA.ObjectToNumber(_tt[(int) (1)])));
}
/**
 * Records the sender, then reports every sub as not found.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
