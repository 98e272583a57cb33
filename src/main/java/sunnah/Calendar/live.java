/*
 * Static helper module shared across the app. It lazily sets up single shared objects for
 * prayer-time calculation, date conversion and file access. It keeps key/value settings in a
 * "setting" file in internal storage, converts between Latin and Persian digits, and looks up
 * Hijri dates in a JSON table. The getters _azan, _dc and _fileprovider initialize their object on
 * first use, so _process_globals must have created the instances first. _getazantimes goes through
 * _setazantimessetting, which reads location, method and per-prayer minute offsets from settings
 * and pushes them into the shared calculator before times are requested.
 */
package sunnah.Calendar;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import de.amberhome.locale.AHTimezone;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class live
{
	private static live mostCurrent = new live();
	public static Object getObject() {
		// The module has no instance object, so callers use only the static members.
		throw new RuntimeException("Code module does not support this method.");
	}
	/**
	 * Created by _process_globals; the getters below initialize each one before returning it.
	 */
	public static fileprovider _mfileprovider = null;
	/**
	 * Replaced on each _getsetting or _setsetting call, so it only mirrors the file as of the last
	 * call.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _msetting = null;
	public static sunnah.Calendar.cazantime _mazan = null;
	public static sunnah.Calendar.dateconverter _mdc = null;
	/**
	 * Parsed once on the first _getislamicdate call; while it stays initialized, later changes to
	 * the islamic_json_file setting are not read.
	 */
	public static anywheresoftware.b4a.objects.collections.Map _mislamicdate = null;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public sunnah.Calendar.main _main = null;
	public sunnah.Calendar.mainactivity _mainactivity = null;
	public sunnah.Calendar.introactivity _introactivity = null;
	public sunnah.Calendar.aboutactivity _aboutactivity = null;
	public sunnah.Calendar.widget _widget = null;
	public sunnah.Calendar.bgservice _bgservice = null;
	public sunnah.Calendar.zakatactivity _zakatactivity = null;
	public sunnah.Calendar.lib _lib = null;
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
	 * Must run before any getter, since the getters call IsInitialized on these fields and would
	 * throw on null.
	 */
	public static String  _process_globals() throws Exception{
_mfileprovider = new sunnah.Calendar.fileprovider();
_msetting = new anywheresoftware.b4a.objects.collections.Map();
_mazan = new sunnah.Calendar.cazantime();
_mdc = new sunnah.Calendar.dateconverter();
_mislamicdate = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Initializes only once, so the values applied by _setazantimessetting stay on the same object
 * across calls.
 */
public static cazantime  _azan(anywheresoftware.b4a.BA _ba) throws Exception{
if (_mazan.IsInitialized()==Common.False) { 
// Uses the process-level BA when the caller's BA has one, falling back to the caller's own.
_mazan._initialize(_ba.processBA != null ? _ba.processBA : _ba);
 };
return _mazan;
}
/**
 * Sets the process-wide DateTime formats, which affect every later DateTime parse or format.
 */
public static String  _dateformat(anywheresoftware.b4a.BA _ba) throws Exception{
DateTime.setDateFormat("yyyy/MM/dd");
DateTime.setTimeFormat("HH:mm:ss");
return "";
}
/**
 * The formats are re-applied only on calls after the first; the first call only initializes the
 * converter.
 */
public static dateconverter  _dc(anywheresoftware.b4a.BA _ba) throws Exception{
if (_mdc.IsInitialized()==Common.False) { 
_mdc._initialize(_ba.processBA != null ? _ba.processBA : _ba);
 }else {
_dateformat(_ba);
 };
return _mdc;
}
public static String  _e2f(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
int _i = 0;
// Replaces Latin digits with Persian digits
{
final int step1 = 1;
final int limit1 = (int) (9);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
// substring(i, i+1) picks the Persian digit at position i, the one matching Latin digit i, so
// "2024" becomes "۲۰۲۴".
_s = _s.replace(BA.NumberToString(_i),"۰۱۲۳۴۵۶۷۸۹".substring(_i,(int) (_i+1)));
 }
};
return _s;
}
/**
 * Latin digits already in the input stay as they are, so mixed input comes out all Latin.
 */
public static String  _f2e(anywheresoftware.b4a.BA _ba,String _s) throws Exception{
int _i = 0;
// Replaces Persian digits with Latin digits
{
final int step1 = 1;
final int limit1 = (int) (9);
_i = (int) (0) ;
for (;(step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1) ;_i = ((int)(0 + _i + step1))  ) {
_s = _s.replace("۰۱۲۳۴۵۶۷۸۹".substring(_i,(int) (_i+1)),BA.NumberToString(_i));
 }
};
return _s;
}
public static fileprovider  _fileprovider(anywheresoftware.b4a.BA _ba) throws Exception{
if (_mfileprovider.IsInitialized()==Common.False) { 
_mfileprovider._initialize(_ba.processBA != null ? _ba.processBA : _ba);
 };
return _mfileprovider;
}
public static Object[]  _getazantimes(anywheresoftware.b4a.BA _ba,int _y,int _m,int _d) throws Exception{
long _date1 = 0L;
// A year of 0 means today's date
if (_y==0) { 
// Each number is turned into a string, passed through _f2e so any Persian digits become Latin, and
// parsed back; m and d passed in are ignored on this path.
_date1 = (long) (Double.parseDouble(_f2e(_ba,BA.NumberToString(DateTime.getNow()))));
_y = (int) (Double.parseDouble(_f2e(_ba,BA.NumberToString(DateTime.GetYear(_date1)))));
_m = (int) (Double.parseDouble(_f2e(_ba,BA.NumberToString(DateTime.GetMonth(_date1)))));
_d = (int) (Double.parseDouble(_f2e(_ba,BA.NumberToString(DateTime.GetDayOfMonth(_date1)))));
 };
// Settings must be pushed into the shared calculator before the query, and the zone offset is
// computed for this specific date.
_setazantimessetting(_ba,_y,_m,_d);
return _azan(_ba)._getazantimebygregoriandate(_y,_m,_d,Common.True,Common.True);
}
/**
 * Returns {year, month, day} for day of year _doy under key "p"+_ib, or an empty array when the
 * key, the list or a starting entry is missing.
 */
public static int[]  _getislamicdate(anywheresoftware.b4a.BA _ba,String _ib,int _doy) throws Exception{
anywheresoftware.b4a.objects.collections.List _dl = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _cdate = null;
int _i = 0;
if (_mislamicdate.IsInitialized()==Common.False) { 
String _filename = _getsetting(_ba,"islamic_json_file","islamic1.json");
// A missing or unparsable file throws out of this method.
_mislamicdate = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), File.ReadString(_fileprovider(_ba)._sharedfolder,_filename))).ToMap();
 };
_ib = "p"+_ib;
if (_mislamicdate.ContainsKey((Object)(_ib))==Common.False) { 
return new int[]{};
 };
_dl = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_mislamicdate.Get((Object)(_ib))));
if (_dl.IsInitialized()==Common.False || _dl.getSize()==0) { 
return new int[]{};
 };
// Starts as an uninitialized wrapper around null, so if the first entry already starts after _doy,
// the check below returns an empty array.
_m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(Common.Null));
// Takes the last entry whose "pdoy" is not after the given day of year
{
final int step11 = 1;
final int limit11 = (int) (_dl.getSize()-1);
_i = (int) (0) ;
for (;(step11 > 0 && _i <= limit11) || (step11 < 0 && _i >= limit11) ;_i = ((int)(0 + _i + step11))  ) {
_cdate = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_dl.Get(_i)));
// Entries must be sorted by ascending pdoy, because the loop stops at the first entry that starts
// after _doy.
if (_doy<(int) (BA.ObjectToNumber(_cdate.Get((Object)("pdoy"))))) { 
break;};
_m = _cdate;
 }
};
if (_m==null || _m.IsInitialized()==Common.False) { 
return new int[]{};};
// The day is the distance from the entry's start plus its starting day (default 1); with pdoy=100,
// d=1 and doy=105 this gives day 6.
return new int[]{(int) (BA.ObjectToNumber(_m.Get((Object)("y")))),(int) (BA.ObjectToNumber(_m.Get((Object)("m")))),_doy-(int) (BA.ObjectToNumber(_m.Get((Object)("pdoy"))))+(int)(BA.ObjectToNumber(_m.GetDefault((Object)("d"),(Object)(1))))};
}
/**
 * Returns the stored value as text, or _v converted to text when the key is absent, so numeric
 * defaults such as 34.575 come back as "34.575" for callers to parse.
 */
public static String  _getsetting(anywheresoftware.b4a.BA _ba,String _k,Object _v) throws Exception{
if (File.Exists(File.getDirInternal(),"setting")) { 
_msetting = File.ReadMap(File.getDirInternal(),"setting");
 }else {
// With no file, the cache is reset to empty, so every key yields its default.
_msetting.Initialize();
 };
return BA.ObjectToString(_msetting.GetDefault((Object)(_k),_v));
}
/**
 * Any failure, such as an unknown name or a drawable that is not a bitmap, is recorded as the last
 * exception and yields a wrapper around null.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _icon(anywheresoftware.b4a.BA _ba,String _iconname) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd = null;
uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
try {
_ar = new AndroidResources();
_bd = new BitmapDrawable();
_bd = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(), (android.graphics.drawable.BitmapDrawable)(_ar.GetApplicationDrawable(_iconname)));
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), _bd.getBitmap());
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(Common.Null));
 }
}
/**
 * Gives the zone offset in hours from the "zone" setting: "Device" uses the device zone, anything
 * else must be a GMT-style string or a plain number.
 */
public static float  _p_get_tzone(anywheresoftware.b4a.BA _ba,int _y,int _m,int _d) throws Exception{
String _ts = "";
long _u1 = 0L;
AHTimezone _tz = null;
_ts = _getsetting(_ba,"zone","Device");
// Ticks for the given date, so the device offset is the one in force on that date rather than now.
_u1 = _dc(_ba)._gregorianparse(new int[]{_y,_m,_d});
if (_ts.equals("Device")) { 
// Offset of the device time zone on that date, in hours
_tz = new AHTimezone();
_tz.Initialize();
// Offset in milliseconds divided by ticks per hour; for example, 12600000 gives 3.5.
return (float) (_tz.GetOffset(_u1)/(double)DateTime.TicksPerHour);
 }else 
if (_ts.contains(":")) { 
// Turns values such as "GMT+03:30" into "03.5"
_ts = _ts.replace("GMT","").replace("+","").replace(":30",".5").replace(":00",".0").trim();
 };
// Values without ":" must already be numeric, or parseDouble throws; the minus sign is kept, so
// "GMT-04:30" gives -4.5.
return (float) (Double.parseDouble(_ts));
}
/**
 * Reads Build.VERSION.SDK_INT through reflection.
 */
public static int  _sdkversion(anywheresoftware.b4a.BA _ba) throws Exception{
Reflection _r = null;
_r = new Reflection();
return (int) (BA.ObjectToNumber(_r.GetStaticField("android.os.Build$VERSION","SDK_INT")));
}
/**
 * Always returns true; failures to parse a setting throw instead.
 */
public static boolean  _setazantimessetting(anywheresoftware.b4a.BA _ba,int _y,int _m,int _d) throws Exception{
double _lat = 0;
double _lon = 0;
float _tzone = 0f;
int _calcmethod = 0;
boolean _fajrmazhab = false;
int[] _addazanminute = null;
int[] _addtoeminute = null;
int[] _addtorminute = null;
int _i = 0;
_lat = 0;
_lon = 0;
_lat = (double)(Double.parseDouble(_getsetting(_ba,"lat",(Object)(34.575))));
_lon = (double)(Double.parseDouble(_getsetting(_ba,"lon",(Object)(60.142))));
_calcmethod = (int)(Double.parseDouble(_getsetting(_ba,"method",(Object)(0))));
// Only a stored value of 1 sets the flag; any other number clears it.
_fajrmazhab = (int)(Double.parseDouble(_getsetting(_ba,"mazhab",(Object)(0))))==1;
_addazanminute = new int[]{(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0)};
_addtoeminute = new int[]{(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0)};
_addtorminute = new int[]{(int) (0),(int) (0),(int) (0),(int) (0),(int) (0),(int) (0)};
{
final int step9 = 1;
final int limit9 = (int) (5);
_i = (int) (0) ;
// Six slots, index 0 to 5, read from keys such as azan_add_0 to azan_add_5; a missing key gives 0.
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_addazanminute[_i] = (int)(Double.parseDouble(_getsetting(_ba,"azan_add_"+BA.NumberToString(_i),(Object)(0))));
_addtorminute[_i] = (int)(Double.parseDouble(_getsetting(_ba,"azan_r_add_"+BA.NumberToString(_i),(Object)(0))));
_addtoeminute[_i] = (int)(Double.parseDouble(_getsetting(_ba,"azan_e_add_"+BA.NumberToString(_i),(Object)(0))));
 }
};
_tzone = _p_get_tzone(_ba,_y,_m,_d);
_azan(_ba)._setsetting(_lat,_lon,_tzone,_calcmethod,_fajrmazhab);
_azan(_ba)._setzone(_tzone);
// The arguments go in the order azan, then r, then e offsets.
_azan(_ba)._settimetoround(_addazanminute,_addtorminute,_addtoeminute);
return Common.True;
}
/**
 * Re-reads the file before the put so that keys already stored are kept, then rewrites the whole
 * file.
 */
public static String  _setsetting(anywheresoftware.b4a.BA _ba,String _k,Object _v) throws Exception{
if (File.Exists(File.getDirInternal(),"setting")) { 
_msetting = File.ReadMap(File.getDirInternal(),"setting");
 }else {
_msetting.Initialize();
 };
_msetting.Put((Object)(_k),_v);
File.WriteMap(File.getDirInternal(),"setting",_msetting);
return "";
}
/**
 * An existing value is kept even when it differs from _val.
 */
public static String  _setsettingifnotexist(anywheresoftware.b4a.BA _ba,String _k,Object _val) throws Exception{
// The sentinel default is returned only when the key is missing
if ((_getsetting(_ba,_k,(Object)("+-+-+-+-"))).equals("+-+-+-+-")) { 
_setsetting(_ba,_k,_val);};
return "";
}
}
