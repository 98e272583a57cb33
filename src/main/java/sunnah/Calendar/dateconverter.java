package sunnah.Calendar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Persian (solar Hijri), Gregorian and lunar Hijri dates as int[]{y, m, d}. The Persian/Gregorian
 * arithmetic is the same 33-year cycle as ccalendar's, so 1403/1/1 gives 2024/3/20.
 */
public class dateconverter extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.dateconverter");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", sunnah.Calendar.dateconverter.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
return "";
}
/**
 * Leaves the process-wide DateTime date format at yyyy/MM/dd, which callers parse with right after.
 */
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
DateTime.setDateFormat("yyyy/MM/dd");
return "";
}
/**
 * Date format yyyy/MM/dd and time format HH:mm, as DateTimeParse(_arraytodate(d), "HH:mm") needs.
 */
public String  _dateformat() throws Exception{
DateTime.setDateFormat("yyyy/MM/dd");
DateTime.setTimeFormat("HH:mm");
return "";
}
/**
 * 5 gives "05"; 10 and above are unchanged.
 */
public String  _addzero(int _val) throws Exception{
return (_val<10 ? "0" : "")+_val;
}
/**
 * {1403,1,5} gives "1403/01/05"; used for Persian, Gregorian and Hijri arrays alike.
 */
public String  _arraytodate(int[] _d) throws Exception{
return String.format(java.util.Locale.US, "%04d/%02d/%02d", _d[0], _d[1], _d[2]);
}
/**
 * "1403/01/05" gives {1403,1,5}; "0000/00/00" gives {0,0,0}.
 */
public int[]  _arrayfromdate(String _s) throws Exception{
String[] _p = _s.trim().split("/");
return new int[]{Integer.parseInt(_p[0].trim()),Integer.parseInt(_p[1].trim()),Integer.parseInt(_p[2].trim())};
}
public boolean  _checktwodate(int[] _a,int[] _b) throws Exception{
return _a[0]==_b[0] && _a[1]==_b[1] && _a[2]==_b[2];
}
/**
 * Today's Persian date from the device clock, taken the same way as ccalendar._persiandatenow.
 */
public int[]  _persiandatenow() throws Exception{
long _now = DateTime.getNow();
return _gregoriantopersian(new int[]{DateTime.GetYear(_now),DateTime.GetMonth(_now),DateTime.GetDayOfMonth(_now)});
}
/**
 * Gregorian to Persian, the arithmetic of ccalendar._gregoriantopersian.
 */
private int[]  _gregoriantopersian(int[] _g) throws Exception{
int[] _gdm = new int[]{0,31,59,90,120,151,181,212,243,273,304,334};
int _gy2 = _g[1]>2 ? _g[0]+1 : _g[0];
int _days = 355666+_g[0]*365+(_gy2+3)/4-(_gy2+99)/100+(_gy2+399)/400+_g[2]+_gdm[_g[1]-1];
// 12053 days = one 33-year cycle; 1461 days = four years, the first of them 366 days long.
int _y = -1595+33*(_days/12053);
_days = _days%12053;
_y = _y+4*(_days/1461);
_days = _days%1461;
if (_days>365) {
_days = _days-1;
_y = _y+_days/365;
_days = _days%365;
}
if (_days<186) return new int[]{_y,1+_days/31,_days%31+1};
return new int[]{_y,7+(_days-186)/30,(_days-186)%30+1};
}
/**
 * Persian to Gregorian, the arithmetic of ccalendar._persiantogregorian: 1403/1/1 gives 2024/3/20.
 */
public int[]  _persiantogregorian3(int[] _p) throws Exception{
int _gy = _p[0]+1595;
int _days = -355668+365*_gy+(_gy/33)*8+(_gy%33+3)/4+_p[2]+(_p[1]<7 ? (_p[1]-1)*31 : (_p[1]-7)*30+186);
_gy = 400*(_days/146097);
_days = _days%146097;
if (_days>36524) {
_days = _days-1;
_gy = _gy+100*(_days/36524);
_days = _days%36524;
if (_days>=365) _days = _days+1;
}
_gy = _gy+4*(_days/1461);
_days = _days%1461;
if (_days>365) {
_days = _days-1;
_gy = _gy+_days/365;
_days = _days%365;
}
_days = _days+1;
int[] _ml = new int[]{31,((_gy%4==0 && _gy%100!=0) || _gy%400==0) ? 29 : 28,31,30,31,30,31,31,30,31,30,31};
int _m = 0;
while (_m<11 && _days>_ml[_m]) {
_days = _days-_ml[_m];
_m = _m+1;
}
return new int[]{_gy,_m+1,_days};
}
/**
 * Julian day number of a Gregorian date; a day past the month's end just runs on.
 */
private int  _gregoriantojdn(int[] _g) throws Exception{
int _a = (14-_g[1])/12;
int _y = _g[0]+4800-_a;
int _m = _g[1]+12*_a-3;
return _g[2]+(153*_m+2)/5+365*_y+_y/4-_y/100+_y/400-32045;
}
private int[]  _jdntogregorian(int _j) throws Exception{
int _a = _j+32044;
int _b = (4*_a+3)/146097;
int _c = _a-146097*_b/4;
int _d = (4*_c+3)/1461;
int _e = _c-1461*_d/4;
int _m = (5*_e+2)/153;
return new int[]{100*_b+_d-4800+_m/10,_m+3-12*(_m/10),_e-(153*_m+2)/5+1};
}
private int  _persiantojdn(int[] _p) throws Exception{
return _gregoriantojdn(_persiantogregorian3(_p));
}
/**
 * First day of a month of the arithmetic (tabular) Hijri calendar, as a Julian day number.
 */
private int  _islamicmonthstart(int _y,int _m) throws Exception{
return (int) Math.ceil(29.5*(_m-1))+(_y-1)*354+(3+11*_y)/30+1948440;
}
/**
 * Computed Hijri date (arithmetic calendar); the fallback when the Hijri table has no entry.
 * 1403/1/1 gives 1445/9/10.
 */
public int[]  _persiantoislamic(int[] _p) throws Exception{
int _j = _persiantojdn(_p);
int _y = (30*(_j-1948440)+10646)/10631;
int _m = Math.min(12,(int) Math.ceil((_j-29-_islamicmonthstart(_y,1))/29.5)+1);
return new int[]{_y,_m,_j-_islamicmonthstart(_y,_m)+1};
}
/**
 * Hijri date of the Persian day _adj days after _p: from the Hijri table (live._getislamicdate),
 * else computed.
 */
public int[]  _persiantoislamic2(int[] _p,int _adj) throws Exception{
int[] _d = _gregoriantopersian(_jdntogregorian(_persiantojdn(_p)+_adj));
int[] _i = live._getislamicdate(ba,BA.NumberToString(_d[0]),_persiandayofyear(_d[0],_d[1],_d[2]));
return _i.length==0 ? _persiantoislamic(_d) : _i;
}
/**
 * 1-based: 1/1 gives 1, 7/1 gives 187, 12/30 gives 366. The pdoy keys of the Hijri table use
 * the same base.
 */
public int  _persiandayofyear(int _y,int _m,int _d) throws Exception{
return _m<=6 ? (_m-1)*31+_d : 186+(_m-7)*30+_d;
}
/**
 * 0 = Saturday ... 6 = Friday, as ccalendar.
 */
public int  _persiandayofweek3(int[] _p) throws Exception{
return (_persiantojdn(_p)+2)%7;
}
public String  _persiandayofweekname(int _num) throws Exception{
return new String[]{"شنبه","یک‌شنبه","دوشنبه","سه‌شنبه","چهارشنبه","پنج‌شنبه","جمعه"}[_num];
}
/**
 * A value outside 1..12 gives "" (also for the Gregorian and Hijri month names).
 */
public String  _persianmonthname(int _num) throws Exception{
return _monthname(new String[]{"فروردین","اردیبهشت","خرداد","تیر","مرداد","شهریور","مهر","آبان","آذر","دی","بهمن","اسفند"},_num);
}
public String  _gregorianmonthname(int _num) throws Exception{
return _monthname(new String[]{"ژانویه","فوریه","مارس","آوریل","مه","ژوئن","ژوئیه","اوت","سپتامبر","اکتبر","نوامبر","دسامبر"},_num);
}
public String  _islamicmonthname(int _num) throws Exception{
return _monthname(new String[]{"محرم","صفر","ربیع‌الاول","ربیع‌الثانی","جمادی‌الاول","جمادی‌الثانی","رجب","شعبان","رمضان","شوال","ذیقعده","ذیحجه"},_num);
}
private String  _monthname(String[] _names,int _num) {
return (_num<1 || _num>12) ? "" : _names[_num-1];
}
/**
 * Signed days from _from to _to: positive when _to is later.
 */
public int  _persianbetween2(int[] _from,int[] _to) throws Exception{
return _persiantojdn(_to)-_persiantojdn(_from);
}
/**
 * (_d1 _t1) minus (_d2 _t2) as "HH:mm", "-HH:mm" when negative, "00:00" when equal. The dates are
 * of the same calendar; times are "HH:mm" or "HH:mm:ss" (seconds ignored).
 */
public String  _t_between(int[] _d1,String _t1,int[] _d2,String _t2) throws Exception{
int _min = (_gregoriantojdn(_d1)-_gregoriantojdn(_d2))*1440+_tominute(_t1)-_tominute(_t2);
int _a = Math.abs(_min);
return (_min<0 ? "-" : "")+_addzero(_a/60)+":"+_addzero(_a%60);
}
private int  _tominute(String _t) {
String[] _p = _t.trim().split(":");
return Integer.parseInt(_p[0].trim())*60+Integer.parseInt(_p[1].trim());
}
/**
 * The current time as "HH:mm" in Latin digits.
 */
public String  _t_timenow() throws Exception{
java.util.Calendar _c = java.util.Calendar.getInstance();
_c.setTimeInMillis(DateTime.getNow());
return _addzero(_c.get(java.util.Calendar.HOUR_OF_DAY))+":"+_addzero(_c.get(java.util.Calendar.MINUTE));
}
/**
 * Ticks of Gregorian date _g at local time _time ("HH:mm").
 */
public long  _t_tolong(int[] _g,String _time) throws Exception{
int _m = _tominute(_time);
return _ticks(_g,_m/60,_m%60);
}
/**
 * Ticks of local midnight of Gregorian date _g.
 */
public long  _gregorianparse(int[] _g) throws Exception{
return _ticks(_g,0,0);
}
private long  _ticks(int[] _g,int _h,int _mi) {
java.util.Calendar _c = java.util.Calendar.getInstance();
_c.clear();
_c.set(_g[0],_g[1]-1,_g[2],_h,_mi,0);
return _c.getTimeInMillis();
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
