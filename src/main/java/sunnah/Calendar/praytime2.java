package sunnah.Calendar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Prayer times from the sun's position (declination and equation of time) for a Gregorian date,
 * place and time zone. Methods are numbered as in the settings list.
 */
public class praytime2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.praytime2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", sunnah.Calendar.praytime2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Per method {fajr angle, isha angle (negative: minutes after maghrib), maghrib angle (0: at
 * sunset)}: 0 Karachi, 1 Makkah, 2 Muslim World League, 3 Egypt, 4 ISNA, 5 Jafari, 6 Tehran.
 */
private static final double[][] _methods = {{18,18,0},{18.5,-90,0},{18,17,0},{19.5,17.5,0},{15,15,0},{16,14,4},{17.7,14,4.5}};
private double _lat = 0;
private double _jdate = 0;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public int  _x_method_karachi() throws Exception{
return 0;
}
/**
 * Seven "HH:mm" times: fajr, sunrise, dhuhr, asr, sunset, maghrib, isha. _tzone is in hours;
 * _hanafi doubles the asr shadow.
 */
public List  _getdateprayertimes(int _y,int _m,int _d,double _lat,double _lon,double _tzone,int _method,boolean _hanafi) throws Exception{
this._lat = _lat;
int _a = (14-_m)/12;
int _yy = _y+4800-_a;
int _mm = _m+12*_a-3;
// Julian date of local midnight at this longitude
_jdate = _d+(153*_mm+2)/5+365*_yy+_yy/4-_yy/100+_yy/400-32045-0.5-_lon/(15*24);
double[] _p = _methods[_method];
double[] _t = new double[]{5,6,12,13,18,18,18};
// Each pass takes the sun's position at the previous pass's times.
for (int _k = 0; _k<2; _k++) {
double[] _f = new double[7];
for (int _i = 0; _i<7; _i++) _f[_i] = _t[_i]/24;
_t[0] = _angletime(_p[0],_f[0],true);
_t[1] = _angletime(0.833,_f[1],true);
_t[2] = _midday(_f[2]);
_t[3] = _asrtime(_hanafi ? 2 : 1,_f[3]);
_t[4] = _angletime(0.833,_f[4],false);
_t[5] = _p[2]>0 ? _angletime(_p[2],_f[5],false) : _t[4];
_t[6] = _p[1]>0 ? _angletime(_p[1],_f[6],false) : _t[5]-_p[1]/60;
}
// Where the sun never gets that low (high latitudes in summer), fajr and isha take the middle of
// the night.
double _night = 24-(_t[4]-_t[1]);
if (Double.isNaN(_t[0])) _t[0] = _t[1]-_night/2;
if (Double.isNaN(_t[6])) _t[6] = _t[4]+_night/2;
List _res = new List();
_res.Initialize();
for (int _i = 0; _i<7; _i++) {
double _h = _t[_i]+_tzone-_lon/15;
if (Double.isNaN(_h)) { _res.Add((Object)("-----")); continue; }
int _min = (int) Math.floor(_h*60+0.5);
_min = ((_min%1440)+1440)%1440;
_res.Add((Object)(String.format(java.util.Locale.US,"%02d:%02d",_min/60,_min%60)));
}
return _res;
}
private static double  _sin(double _deg) { return Math.sin(Math.toRadians(_deg)); }
private static double  _cos(double _deg) { return Math.cos(Math.toRadians(_deg)); }
/**
 * {declination in degrees, equation of time in hours} at Julian date _jd.
 */
private static double[]  _sunposition(double _jd) {
double _dd = _jd-2451545.0;
double _g = 357.529+0.98560028*_dd;
double _q = 280.459+0.98564736*_dd;
double _l = _q+1.915*_sin(_g)+0.020*_sin(2*_g);
double _e = 23.439-0.00000036*_dd;
double _ra = Math.toDegrees(Math.atan2(_cos(_e)*_sin(_l),_cos(_l)))/15;
double _eqt = _q/15-_ra;
_eqt = _eqt-24*Math.floor(_eqt/24);
if (_eqt>12) _eqt = _eqt-24;
return new double[]{Math.toDegrees(Math.asin(_sin(_e)*_sin(_l))),_eqt};
}
private double  _midday(double _t) {
return 12-_sunposition(_jdate+_t)[1];
}
/**
 * Hour (before the time-zone shift) when the sun is _angle degrees below the horizon, before
 * (_ccw) or after noon. NaN when it never gets there.
 */
private double  _angletime(double _angle,double _t,boolean _ccw) {
double _dec = _sunposition(_jdate+_t)[0];
double _v = Math.toDegrees(Math.acos((-_sin(_angle)-_sin(_dec)*_sin(_lat))/(_cos(_dec)*_cos(_lat))))/15;
double _noon = _midday(_t);
return _ccw ? _noon-_v : _noon+_v;
}
/**
 * Asr: an object's shadow is _factor times its length plus its noon shadow.
 */
private double  _asrtime(int _factor,double _t) {
double _dec = _sunposition(_jdate+_t)[0];
double _angle = -Math.toDegrees(Math.atan(1/(_factor+Math.tan(Math.toRadians(Math.abs(_lat-_dec))))));
return _angletime(_angle,_t,false);
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
