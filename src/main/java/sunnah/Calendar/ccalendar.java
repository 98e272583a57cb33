/*
 * Displays a Persian (solar Hijri) month calendar inside a host view and reports date changes to a
 * callback object. _initialize must run first, then _designercreateview supplies the host view and
 * props before anything is drawn. _ui builds the view tree on its first run and reuses it by child
 * index afterwards. It also stores the shown date in _myear, _mmonth and _mday, which every
 * navigation method reads. Dates are converted to and from Gregorian arithmetically, and the
 * DateTime keyword does the day arithmetic. Events go out as subs named event prefix + "_" +
 * suffix, after optional delays.
 */
package sunnah.Calendar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class ccalendar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance. The first instance fills it through loadHtSubs,
     * and later instances pass the cached table to their BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs; 
    /**
     * Creates this instance's BA only once, then always runs _class_globals, which resets every
     * field to its default. Anything assigned to fields before this call is therefore lost, which
     * is why _initialize sets the event name and callback afterwards.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.ccalendar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", sunnah.Calendar.ccalendar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix for callback sub names. With "Cal", the Date event is looked up as "Cal_Date".
 */
public String _meventname = "";
/**
 * Object whose subs receive the events. Every call is guarded by SubExists, so a missing handler
 * is skipped silently.
 */
public Object _mcallback = null;
/**
 * Host view. After the first _ui its child 0 is pnlAll, and every GetView path in this class
 * starts here.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Holds the host view's tag from before _designercreateview replaced it with this instance.
 */
public Object _tag = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _mfont = null;
/**
 * Fade-in duration in milliseconds for the day panel on redraws; 0 turns off both the hide and the
 * fade.
 */
public int _manimationshow = 0;
public boolean _showbutton = false;
/**
 * Chooses the title format in _ui. Only 1 to 8 and 44 are recognised; any other value leaves the
 * title text as it was.
 */
public int _mtitleshowtype = 0;
public int _colorview = 0;
public int _colortext = 0;
/**
 * Text colour for labels whose weekday index is 6, the last column of the week.
 */
public int _colortextfriday = 0;
/**
 * Persian year, month and day last committed by _ui. They stay 0 until the first _ui, and _ui
 * compares them with the new date before overwriting them to decide whether a new month is shown.
 */
public int _myear = 0;
public int _mmonth = 0;
public int _mday = 0;
/**
 * Touch coordinates saved when _pnldown_touch receives action 1.
 */
public float _x1 = 0f;
public float _y1 = 0f;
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
 * Left-pads single digits for the title and DateParse strings, for example 7 gives "07" and 12
 * gives "12".
 */
public String  _addzero(int _val) throws Exception{
if (_val<10)
 { 
return ("0"+BA.NumberToString(_val));}
else {
return (BA.NumberToString(_val));}
}
public String  _avp_pagechanged(int _position) throws Exception{
 return "";
}
/**
 * Steps back one day through Gregorian arithmetic, so month and year boundaries come out right.
 * For example, 1403/1/1 gives 1402/12/29.
 */
public String  _backday() throws Exception{
int[] _d = null;
_d = _persianaddday(_myear,_mmonth,_mday,(int) (-1));
_ui(_d[(int) (0)],_d[(int) (1)],_d[(int) (2)]);
return "";
}
/**
 * Moves to the previous month and keeps the day. Month 1 wraps to month 12 of the previous year,
 * e.g. 1403/1/15 becomes 1402/12/15. If the kept day does not exist in the target month, _ui falls
 * back to day 1.
 */
public String  _backmonth() throws Exception{
int _y = 0;
int _m = 0;
int _d = 0;
_y = _myear;
_m = _mmonth;
_d = _mday;
if (_m>=2) { 
_m = (int) (_m-1);
 }else {
_y = (int) (_y-1);
_m = (int) (12);
 };
_ui(_y,_m,_d);
return "";
}
/**
 * Keeps month and day. A day missing from the target month, such as a 30th of month 12 in a year
 * where that month has 29 days, makes _ui show day 1 instead.
 */
public String  _backyear() throws Exception{
_ui((int) (_myear-1),_mmonth,_mday);
return "";
}
/**
 * Redraws at the stored date. The sizes no longer match, so _ui's reuse branch lays the existing
 * views out again.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_ui(_myear,_mmonth,_mday);
return "";
}
public String  _butbackmonth_click() throws Exception{
_backmonth();
return "";
}
public String  _butday_click() throws Exception{
return "";
}
public String  _butnextmonth_click() throws Exception{
_nextmonth();
return "";
}
public String  _butthisday_click() throws Exception{
_nowdate();
return "";
}
/**
 * Starts the resumable body below. Control returns here at its first Sleep, or at its end if there
 * is no wait.
 */
public void  _callsubs(String _subs,Object _argument,int _sleeep) throws Exception{
ResumableSub_CallSubs rsub = new ResumableSub_CallSubs(this,_subs,_argument,_sleeep);
rsub.resume(ba, null);
}
/**
 * Resumable body of _callsubs. Each case is one step; a Sleep records the next state and returns,
 * and resume continues from that state when the timer fires.
 */
public static class ResumableSub_CallSubs extends BA.ResumableSub {
public ResumableSub_CallSubs(sunnah.Calendar.ccalendar parent,String _subs,Object _argument,int _sleeep) {
this.parent = parent;
this._subs = _subs;
this._argument = _argument;
this._sleeep = _sleeep;
}
sunnah.Calendar.ccalendar parent;
String _subs;
Object _argument;
int _sleeep;

/**
 * With _sleeep above 0 the call waits that many milliseconds (state 3, then 13), so it runs after
 * the caller has finished. With 0 or less it goes straight to the lookup, and the callback runs
 * before _callsubs returns. Example: prefix "Cal", _subs "NewMonth" calls Cal_NewMonth with the
 * argument array, only if that sub exists.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
if (_sleeep>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,_sleeep);
this.state = 13;
return;
case 13:
this.state = 6;
 if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._mcallback,parent._meventname+"_"+_subs)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,parent._mcallback,parent._meventname+"_"+_subs,_argument);
 if (true) break;

case 12:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Default field values. All colours are ARGB, and the Friday colour is the only one with alpha
 * below 255. Buttons are shown by default and the title uses format 1.
 */
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_mfont = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_manimationshow = (int) (0);
_showbutton = anywheresoftware.b4a.keywords.Common.True;
_mtitleshowtype = (int) (1);
_colorview = _xui.Color_ARGB((int) (255),(int) (230),(int) (230),(int) (230));
_colortext = _xui.Color_ARGB((int) (255),(int) (30),(int) (30),(int) (30));
_colortextfriday = _xui.Color_ARGB((int) (200),(int) (50),(int) (50),(int) (50));
_myear = 0;
_mmonth = 0;
_mday = 0;
_x1 = 0f;
_y1 = 0f;
return "";
}
/**
 * Draws a filled circle whose diameter is the view's width. It then shows that bitmap as a
 * growing, fading halo twice, 100 ms apart, centred at x, y in the coordinates of the view's
 * parent.
 */
public void  _createhaloeffect(anywheresoftware.b4a.objects.B4XViewWrapper _view,int _x,int _y,int _clr) throws Exception{
ResumableSub_CreateHaloEffect rsub = new ResumableSub_CreateHaloEffect(this,_view,_x,_y,_clr);
rsub.resume(ba, null);
}
public static class ResumableSub_CreateHaloEffect extends BA.ResumableSub {
public ResumableSub_CreateHaloEffect(sunnah.Calendar.ccalendar parent,anywheresoftware.b4a.objects.B4XViewWrapper _view,int _x,int _y,int _clr) {
this.parent = parent;
this._view = _view;
this._x = _x;
this._y = _y;
this._clr = _clr;
}
sunnah.Calendar.ccalendar parent;
anywheresoftware.b4a.objects.B4XViewWrapper _view;
int _x;
int _y;
int _clr;
anywheresoftware.b4a.objects.B4XCanvas _cvs = null;
anywheresoftware.b4a.objects.B4XViewWrapper _parent = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _radius = 0;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
int _i = 0;
int step;
int limit;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_cvs = new anywheresoftware.b4a.objects.B4XCanvas();
// Replaces the instance's shared _xui field with a new XUI before creating the drawing panel.
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_parent = new anywheresoftware.b4a.objects.B4XViewWrapper();
_parent = _view.getParent();
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
// Radius is half the view width, and the offscreen panel is a square of twice the radius. For
// example, width 80 gives radius 40 and an 80 by 80 canvas.
_radius = (int) ((_view.getWidth()/(double)2));
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),(int) (_radius*2),(int) (_radius*2));
_cvs.Initialize(_p);
// The circle fills the canvas exactly; it is drawn filled, so the stroke width of 0 does not
// matter.
_cvs.DrawCircle(_cvs.getTargetRect().getCenterX(),_cvs.getTargetRect().getCenterY(),(float) (_cvs.getTargetRect().getWidth()/(double)2),_clr,anywheresoftware.b4a.keywords.Common.True,(float) (0));
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp = _cvs.CreateBitmap();
if (true) break;

case 1:
// Loop over i = 1 to 2: state 9 tests the bound, state 3 runs the body, and state 10 advances i.
this.state = 4;
step = 1;
limit = (int) (2);
_i = (int) (1) ;
this.state = 9;
if (true) break;

case 9:
this.state = 4;
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_i = ((int)(0 + _i + step)) ;
if (true) break;

case 3:
this.state = 10;
parent._createhaloeffecthelper(_parent,_bmp,_x,_y,_radius);
// The helper returns at its own Sleep, so the second halo starts 100 ms after the first while the
// first is still animating.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 11;
return;
case 11:
this.state = 10;
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Animates one halo image: it grows from a point to the full circle while fading out, then is
 * removed.
 */
public void  _createhaloeffecthelper(anywheresoftware.b4a.objects.B4XViewWrapper _parent,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,int _x,int _y,int _radius) throws Exception{
ResumableSub_CreateHaloEffectHelper rsub = new ResumableSub_CreateHaloEffectHelper(this,_parent,_bmp,_x,_y,_radius);
rsub.resume(ba, null);
}
public static class ResumableSub_CreateHaloEffectHelper extends BA.ResumableSub {
public ResumableSub_CreateHaloEffectHelper(sunnah.Calendar.ccalendar parent,anywheresoftware.b4a.objects.B4XViewWrapper _parent,anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp,int _x,int _y,int _radius) {
this.parent = parent;
this._parent = _parent;
this._bmp = _bmp;
this._x = _x;
this._y = _y;
this._radius = _radius;
}
sunnah.Calendar.ccalendar parent;
anywheresoftware.b4a.objects.B4XViewWrapper _parent;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp;
int _x;
int _y;
int _radius;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
int _duration = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _iv.getObject()));
_p.SetBitmap(_bmp.getObject());
// Added at zero size at x, y, so the layout animation below appears to grow outward from that
// point.
_parent.AddView((android.view.View)(_p.getObject()),_x,_y,(int) (0),(int) (0));
_duration = (int) (200);
// The end rectangle is centred on x, y. For example, radius 40 at 100, 60 ends at left 60, top 20,
// size 80 by 80.
_p.SetLayoutAnimated(_duration,(int) (_x-_radius),(int) (_y-_radius),(int) (_radius*2),(int) (_radius*2));
_p.SetVisibleAnimated(_duration,anywheresoftware.b4a.keywords.Common.False);
// Waits the full animation time before removing the image; removing it earlier would cut the fade
// short.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,_duration);
this.state = 2;
return;
case 2:
this.state = 1;
_p.RemoveViewFromParent();
 if (true) break;

case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * The argument is the label's event name, not its text. A label made with "ButNextMonth" sends its
 * clicks to _butnextmonth_click, and the text stays empty until set.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _createlabel(String _txt) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,_txt);
_view = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _l.getObject()));
_view.setFont(_mfont);
if (true) return _view;
return null;
}
/**
 * DateParse reads strings in the current DateTime format, so every method here calls this before
 * parsing "yyyy/MM/dd" strings. The format stays in effect after the call.
 */
public String  _dateformatm() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
return "";
}
/**
 * Designer entry point. It takes over the host view, reads settings from props with defaults, and
 * draws the first month.
 */
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base));
_tag = _mbase.getTag();
// The host view's tag now points at this instance; the previous tag is kept in _tag.
_mbase.setTag(this);
// An uninitialised props map is replaced by an empty one, so every GetDefault below returns its
// default.
if (_props.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_props.Initialize();
 };
_showbutton = BA.ObjectToBoolean(_props.GetDefault((Object)("ShowButton"),(Object)(anywheresoftware.b4a.keywords.Common.True)));
_mtitleshowtype = (int) (BA.ObjectToNumber(_props.GetDefault((Object)("TitleShowType"),(Object)(1))));
_mfont = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont) (_props.GetDefault((Object)("font"),(Object)(_xui.CreateDefaultFont((float) (15)))));
// Colour values that fail to convert are logged instead of thrown. Colours read before the failure
// keep their new values, and the later keys are still read.
try {
_colorview = (int) (BA.ObjectToNumber(_props.GetDefault((Object)("colorView"),(Object)(_xui.Color_ARGB((int) (255),(int) (230),(int) (230),(int) (230))))));
_colortext = (int) (BA.ObjectToNumber(_props.GetDefault((Object)("colorText"),(Object)(_xui.Color_ARGB((int) (255),(int) (30),(int) (30),(int) (30))))));
_colortextfriday = (int) (BA.ObjectToNumber(_props.GetDefault((Object)("colorTextFriday"),(Object)(_xui.Color_ARGB((int) (200),(int) (50),(int) (50),(int) (50))))));
 } 
       catch (Exception e10) {
			ba.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("421102617",anywheresoftware.b4a.keywords.Common.LastException(ba).getMessage(),0);
 };
_manimationshow = (int) (BA.ObjectToNumber(_props.GetDefault((Object)("AnimationShow"),(Object)(0))));
// Unless a date was set earlier, the stored fields are 0, and _ui turns values below 1 into
// today's date.
_ui(_myear,_mmonth,_mday);
return "";
}
// Replaces Persian digits with ASCII digits
public String  _f2e(String _input) throws Exception{
int _i = 0;
String[] _persian = null;
String _s = _input;
_persian = new String[]{"۰","۱","۲","۳","۴","۵","۶","۷","۸","۹"};
{
final int step = 1;
final int limit = (int) (9);
// Walks the ten digit strings in order and replaces every occurrence of the string at index i with
// the ASCII digit i, for example index 3 becomes "3".
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_s = _s.replace(_persian[_i],BA.NumberToString(_i));
 }
};
if (true) return _s;
return "";
}
/**
 * Returns a new array [year, month, day] of the shown Persian date on every call.
 */
public int[]  _getdate() throws Exception{
int[] _d = null;
_d = new int[] {_myear,_mmonth,_mday};
if (true) return _d;
return null;
}
/**
 * Follows host, then pnlAll (child 0), then pnlTop (child 0), then lblTop (child 0). This depends
 * on the order in which _ui adds the views, so it is only valid after the first _ui.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _getlbltop() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _viewed = null;
_viewed = new anywheresoftware.b4a.objects.B4XViewWrapper();
_viewed = _mbase.GetView((int) (0)).GetView((int) (0)).GetView((int) (0));
if (true) return _viewed;
return null;
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpnldays() throws Exception{
// pnlAll's child 3 is the panel that holds the 31 day labels.
if (true) return _mbase.GetView((int) (0)).GetView((int) (3));
return null;
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpnlselectedday() throws Exception{
// pnlAll's child 2 is the filled square that _ui moves over the selected day.
if (true) return _mbase.GetView((int) (0)).GetView((int) (2));
return null;
}
public String  _gotodate(int _y,int _m,int _d) throws Exception{
_ui(_y,_m,_d);
return "";
}
/**
 * Maps 1 to 12 to the list entry at num - 1; any other number gives "".
 */
public String  _gregorianmonthname(int _num) throws Exception{
anywheresoftware.b4a.objects.collections.List _mslist = null;
if (_num<1 || _num>12) { 
if (true) return "";};
_mslist = new anywheresoftware.b4a.objects.collections.List();
_mslist.Initialize();
_mslist.Add((Object)("ژانویه"));
_mslist.Add((Object)("فوریه"));
_mslist.Add((Object)("مارس"));
_mslist.Add((Object)("آوریل"));
_mslist.Add((Object)("مه"));
_mslist.Add((Object)("ژوئن"));
_mslist.Add((Object)("ژوئیه"));
_mslist.Add((Object)("اوت"));
_mslist.Add((Object)("سپتامبر"));
_mslist.Add((Object)("اکتبر"));
_mslist.Add((Object)("نوامبر"));
_mslist.Add((Object)("دسامبر"));
if (true) return BA.ObjectToString(_mslist.Get((int) (_num-1)));
return "";
}
/**
 * Arithmetic Gregorian-to-Persian conversion. Example for 2024/3/20: gy2 = 2025, days = 1094997.
 * That is 90 cycles of 12053 with remainder 10227, so the year is -1595 + 2970 = 1375. The
 * remainder 10227 is exactly 7 blocks of 1461, so the year is 1403 with 0 days left. That gives
 * month 1 and, after the final + 1, day 1, i.e. 1403/1/1.
 */
public int[]  _gregoriantopersian(int _gy,int _gm,int _gd) throws Exception{
int[] _gdm = null;
int _gy2 = 0;
int _days = 0;
int _shamsi_y = 0;
int _shamsi_m = 0;
int _shamsi_d = 0;
// Days elapsed before each Gregorian month in a common year
_gdm = new int[]{0,31,59,90,120,151,181,212,243,273,304,334};
// After February the leap terms count the current year too, so a date past 29 February includes
// that year's leap day.
_gy2 = (int) ((_gm>2) ? (_gy+1) : _gy);
_days = (int) (355666+(_gy*365)+Common.Floor((_gy2+3)/4.0)-Common.Floor((_gy2+99)/100.0)+Common.Floor((_gy2+399)/400.0)+_gd+_gdm[_gm-1]);
// 12053 = 33 * 365 + 8 is the length of one 33-year Persian cycle, so each whole cycle adds 33
// years.
_shamsi_y = (int) (-1595+(33*Common.Floor(_days/12053.0)));
_days = (int) (_days%12053);
// 1461 = 4 * 365 + 1 days per four-year block inside the cycle.
_shamsi_y = (int) (_shamsi_y+(4*Common.Floor(_days/1461.0)));
_days = (int) (_days%1461);
// Here the first year of a block has 366 days (indices 0 to 365). Past it, one day is removed
// before whole 365-day years are counted.
if (_days>365) {
_days = (int) (_days-1);
_shamsi_y = (int) (_shamsi_y+Common.Floor(_days/365.0));
_days = (int) (_days%365);}
// The first six months have 31 days, 186 in total; the remaining months are counted in 30-day
// steps from day 186.
if (_days < 186) {
_shamsi_m = (int) (1+Common.Floor(_days/31.0));
_shamsi_d = (int) ((_days%31));}
else  {
_shamsi_m = (int) (7+Common.Floor((_days-186)/30.0));
_shamsi_d = (int) (((_days-186)%30));};
// The day is computed as a zero-based offset, so 1 is added to make it a day of the month.
_shamsi_d = (int) (_shamsi_d+1);
if (true) return new int[]{_shamsi_y,_shamsi_m,_shamsi_d};
return null;
}
/**
 * Must be called before anything else. The BA setup resets the fields, so the event name and
 * callback are stored afterwards.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
public String  _islamicmonthname(int _num) throws Exception{
anywheresoftware.b4a.objects.collections.List _mslist = null;
if (_num<1 || _num>12) { 
if (true) return "";};
_mslist = new anywheresoftware.b4a.objects.collections.List();
_mslist.Initialize();
_mslist.Add((Object)("محرم"));
_mslist.Add((Object)("صفر"));
_mslist.Add((Object)("ربیع‌الاول"));
_mslist.Add((Object)("ربیع‌الثانی"));
_mslist.Add((Object)("جمادی‌الاول"));
_mslist.Add((Object)("جمادی‌الثانی"));
_mslist.Add((Object)("رجب"));
_mslist.Add((Object)("شعبان"));
_mslist.Add((Object)("رمضان"));
_mslist.Add((Object)("شوال"));
_mslist.Add((Object)("ذیقعده"));
_mslist.Add((Object)("ذیحجه"));
if (true) return BA.ObjectToString(_mslist.Get((int) (_num-1)));
return "";
}
/**
 * Sends the shown date to the callback's TitleClick sub, if it exists, and then passes the same
 * array to _uigoto.
 */
public String  _lbltop_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mcallback,_meventname+"_TitleClick")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_mcallback,_meventname+"_TitleClick",new int[]{_myear,_mmonth,_mday});};
_uigoto(new int[]{_myear,_mmonth,_mday});
return "";
}
public void  _lvmonth_itemclick(int _position,Object _value) throws Exception{
// Handles a tap on a month list. Sender is that list, and the list's parent panel is faded out and
// removed.
ResumableSub_lvMonth_ItemClick rsub = new ResumableSub_lvMonth_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_lvMonth_ItemClick extends BA.ResumableSub {
public ResumableSub_lvMonth_ItemClick(sunnah.Calendar.ccalendar parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
sunnah.Calendar.ccalendar parent;
int _position;
Object _value;
anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = -1;
_lv = new anywheresoftware.b4a.objects.ListViewWrapper();
_lv = (anywheresoftware.b4a.objects.ListViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ListViewWrapper(), (anywheresoftware.b4a.objects.ListViewWrapper.SimpleListView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
anywheresoftware.b4a.keywords.Common.LogImpl("422740994",BA.NumberToString(_position),0);
// Positions are zero-based, so position 0 selects month 1. Year and day are kept, and _ui falls
// back to day 1 if the day does not exist.
parent._ui(parent._myear,(int) (_position+1),parent._mday);
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lv.getParent()));
_pnl.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
// Waits for the 200 ms fade to finish before removing the panel and its children.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 2;
return;
case 2:
this.state = -1;
_pnl.RemoveAllViews();
_pnl.RemoveViewFromParent();
if (true) break;

            }
        }
    }
}
public void  _lvyear_itemclick(int _position,Object _value) throws Exception{
ResumableSub_lvYear_ItemClick rsub = new ResumableSub_lvYear_ItemClick(this,_position,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_lvYear_ItemClick extends BA.ResumableSub {
public ResumableSub_lvYear_ItemClick(sunnah.Calendar.ccalendar parent,int _position,Object _value) {
this.parent = parent;
this._position = _position;
this._value = _value;
}
sunnah.Calendar.ccalendar parent;
int _position;
Object _value;
anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
if (true) break;

case 1:
this.state = -1;
_lv = new anywheresoftware.b4a.objects.ListViewWrapper();
_lv = (anywheresoftware.b4a.objects.ListViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ListViewWrapper(), (anywheresoftware.b4a.objects.ListViewWrapper.SimpleListView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
anywheresoftware.b4a.keywords.Common.LogImpl("422806530",BA.NumberToString(_position),0);
// The tapped item's value is read as the year number, e.g. an item value of 1400 shows year 1400
// with the same month and day.
parent._ui((int) (BA.ObjectToNumber(_value)),parent._mmonth,parent._mday);
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lv.getParent()));
_pnl.SetVisibleAnimated((int) (200),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (200));
this.state = 2;
return;
case 2:
this.state = -1;
_pnl.RemoveAllViews();
_pnl.RemoveViewFromParent();
if (true) break;

            }
        }
    }
}
/**
 * Steps forward one day through Gregorian arithmetic, e.g. 1402/12/29 becomes 1403/1/1.
 */
public String  _nextday() throws Exception{
int[] _d = null;
_d = _persianaddday(_myear,_mmonth,_mday,(int) (1));
_ui(_d[(int) (0)],_d[(int) (1)],_d[(int) (2)]);
return "";
}
/**
 * Month 12 wraps to month 1 of the next year. The day is kept, and _ui falls back to day 1 if the
 * day does not exist.
 */
public String  _nextmonth() throws Exception{
int _y = 0;
int _m = 0;
int _d = 0;
_y = _myear;
_m = _mmonth;
_d = _mday;
if (_m<12) { 
_m = (int) (_m+1);
 }else {
_y = (int) (_y+1);
_m = (int) (1);
 };
_ui(_y,_m,_d);
return "";
}
public String  _nextyear() throws Exception{
_ui((int) (_myear+1),_mmonth,_mday);
return "";
}
/**
 * Shows today's Persian date. Passing 0, 0, 0 to _ui would give the same result.
 */
public String  _nowdate() throws Exception{
int[] _d = null;
_d = _persiandatenow();
_ui(_d[(int) (0)],_d[(int) (1)],_d[(int) (2)]);
return "";
}
/**
 * Adds _val days, which may be negative, to a Persian date. It converts to Gregorian, parses the
 * date into ticks, adds days with DateTime.Add, reads the Gregorian parts back and converts the
 * result to Persian.
 */
public int[]  _persianaddday(int _py,int _pm,int _pd,int _val) throws Exception{
int[] _gd = null;
long _adv = 0L;
_gd = _persiantogregorian(_py,_pm,_pd);
_dateformatm();
// Each number is turned into text and passed through _f2e before being read back as a number, so
// the parse, the day addition and the reads all work on ASCII digits.
_adv = (long) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.Add((long) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_gd[(int) (0)])+"/"+_addzero(_gd[(int) (1)])+"/"+_addzero(_gd[(int) (2)])))))),0,0,_val)))));
_gd = new int[]{(int) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_adv))))),(int) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_adv))))),(int) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_adv)))))};
if (true) return _gregoriantopersian(_gd[(int) (0)],_gd[(int) (1)],_gd[(int) (2)]);
return null;
}
/**
 * Returns the signed number of days from the first date to the second, negative when the second is
 * earlier. Example: from 1403/1/1 to 1403/1/11 gives 10.
 */
public int  _persianbetween(int _py1,int _pm1,int _pd1,int _py2,int _pm2,int _pd2) throws Exception{
int[] _gd1 = null;
int[] _gd2 = null;
long _t1 = 0L;
long _t2 = 0L;
double _diff = 0d;
_gd1 = _persiantogregorian(_py1,_pm1,_pd1);
_gd2 = _persiantogregorian(_py2,_pm2,_pd2);
_dateformatm();
_t1 = (long) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_gd1[(int) (0)])+"/"+_addzero(_gd1[(int) (1)])+"/"+_addzero(_gd1[(int) (2)]))))));
_t2 = (long) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_gd2[(int) (0)])+"/"+_addzero(_gd2[(int) (1)])+"/"+_addzero(_gd2[(int) (2)]))))));
_diff = _t2-_t1;
// Difference in whole days
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Round(_diff/anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay));
return 0;
}
/**
 * Reads today's Gregorian parts with DateTime, which uses the device's time zone, and converts
 * them to Persian.
 */
public int[]  _persiandatenow() throws Exception{
int _y = 0;
int _m = 0;
int _d = 0;
_y = (int) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear((long) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))))))));
_m = (int) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth((long) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))))))));
_d = (int) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth((long) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())))))))));
if (true) return _gregoriantopersian(_y,_m,_d);
return null;
}
public int  _persiandayofweek(int _py,int _pm,int _pd) throws Exception{
int[] _gd = null;
int _dw = 0;
_gd = _persiantogregorian(_py,_pm,_pd);
_dateformatm();
// DateTime.GetDayOfWeek gives 1 for Sunday through 7 for Saturday. Mapping 7 to 0 below gives
// Saturday 0, Sunday 1 and so on to Friday 6, which matches the column order in _ui.
_dw = (int) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek((long) (BA.ObjectToNumber(_f2e(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.DateParse(BA.NumberToString(_gd[(int) (0)])+"/"+_addzero(_gd[(int) (1)])+"/"+_addzero(_gd[(int) (2)])))))))))));
if (_dw==7) { 
_dw = (int) (0);};
if (true) return _dw;
return 0;
}
public String  _persiandayofweekname(int _num) throws Exception{
anywheresoftware.b4a.objects.collections.List _dlist = null;
_dlist = new anywheresoftware.b4a.objects.collections.List();
_dlist.Initialize();
_dlist.Add((Object)("شنبه"));
_dlist.Add((Object)("یک‌شنبه"));
_dlist.Add((Object)("دوشنبه"));
_dlist.Add((Object)("سه‌شنبه"));
_dlist.Add((Object)("چهارشنبه"));
_dlist.Add((Object)("پنج‌شنبه"));
_dlist.Add((Object)("جمعه"));
// Index is the value from _persiandayofweek, starting with 0 at the first list entry.
if (true) return BA.ObjectToString(_dlist.Get(_num));
return "";
}
public String  _persianmonthname(int _num) throws Exception{
anywheresoftware.b4a.objects.collections.List _mslist = null;
if (_num<1 || _num>12) { 
if (true) return "";};
_mslist = new anywheresoftware.b4a.objects.collections.List();
_mslist.Initialize();
_mslist.Add((Object)("فروردین"));
_mslist.Add((Object)("اردیبهشت"));
_mslist.Add((Object)("خرداد"));
_mslist.Add((Object)("تیر"));
_mslist.Add((Object)("مرداد"));
_mslist.Add((Object)("شهریور"));
_mslist.Add((Object)("مهر"));
_mslist.Add((Object)("آبان"));
_mslist.Add((Object)("آذر"));
_mslist.Add((Object)("دی"));
_mslist.Add((Object)("بهمن"));
_mslist.Add((Object)("اسفند"));
if (true) return BA.ObjectToString(_mslist.Get((int) (_num-1)));
return "";
}
/**
 * Arithmetic Persian-to-Gregorian conversion. Example 1403/1/1: gy = 2998 and days = 739330, which
 * is 5 spans of 146097 (year 2000) with remainder 8845. That is 6 blocks of 1461 (year 2024) with
 * 79 left, and 80 after the + 1. The month loop then gives 2024/3/20.
 */
public int[]  _persiantogregorian(int _py,int _pm,int _pd) throws Exception{
int _days = 0;
int _m = 0;
int _i = 0;
int _gy = 0;
int _leap = 0;
int[] _sal = null;
_gy = (int) (_py+1595);
// Counts days from a fixed origin: 365 per year, plus 8 leap days per full 33-year cycle and the
// leap days already passed in the current cycle.
_days = (int) (-355668+(365*_gy)+(Common.Floor(_gy/33.0)*8)+Common.Floor((_gy%33+3)/4.0)+_pd);
if (_pm<7) { 
// Months 1 to 6 have 31 days and later months 30, so month 7 starts at offset 186.
_days = (int) (_days+((_pm-1)*31));}
else {
_days = (int) (_days+((_pm-7)*30)+186);};
// 146097 days per 400 Gregorian years.
_gy = (int) (400*Common.Floor(_days/146097.0));
_days = (int) (_days%146097);
// Within the 400 years, the first century has one extra day; the rest are counted in 36524-day
// centuries, and a leap day is added back once past the first year.
if (_days>36524) { 
_days = (int) (_days-1);
_gy = (int) (_gy+100*Common.Floor(_days/36524.0));
_days = (int) (_days%36524);
if (_days>=365) { 
_days = (int) (_days+1);}};
_gy = (int) (_gy+4*Common.Floor(_days/1461.0));
_days = (int) (_days%1461);
if (_days>365) { 
_days = (int) (_days-1);
_gy = (int) (_gy+Common.Floor(_days/365.0));
_days = (int) (_days%365);};
_days = (int) (_days+1);
// Standard Gregorian leap rule for February's length.
_leap = (((_gy%4==0) && (_gy%100!=0)) || (_gy%400==0)) ? 29 : 28;
_sal = new int[] {0,31,_leap,31,30,31,30,31,31,30,31,30,31};
// sal[0] is 0, so the first pass always raises _m to 1. After that, whole months are subtracted
// until the remaining days fit in the current month.
for (_i = 0; _i <= 12; _i++) {
if (_days<=_sal[_i]) { 
break;}
_m = (int) (_m+1);
_days = (int) (_days-_sal[_i]);
 }
if (true) return new int[]{_gy,_m,_days};
return null;
}
public String  _pnlall_touch(int _action,float _x,float _y) throws Exception{
return "";
}
/**
 * Makes _pnl a square whose side is the base's shorter side, centres it in the base, and returns
 * the side. Example: a 720 by 900 base gives side 720, left 0 and top 90.
 */
public int  _pnlallsize(anywheresoftware.b4a.objects.B4XViewWrapper _base,anywheresoftware.b4a.objects.B4XViewWrapper _pnl) throws Exception{
if (_base.getWidth()<=_base.getHeight()) { 
_pnl.setWidth(_base.getWidth());
 }else {
_pnl.setWidth(_base.getHeight());
 };
_pnl.setHeight(_pnl.getWidth());
_pnl.setLeft((int) ((_base.getWidth()/(double)2)-(_pnl.getWidth()/(double)2)));
_pnl.setTop((int) ((_base.getHeight()/(double)2)-(_pnl.getWidth()/(double)2)));
if (true) return _pnl.getWidth();
return 0;
}
public String  _pnldown_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _lblday = null;
int[] _d = null;
// 1 = touch up, 0 = touch down
if (_action==1) { 
_x1 = _x;
_y1 = _y;
 }else if(_action==0) { 
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = _mbase.GetView((int) (0)).GetView((int) (3));
_i = 0;
{
final int step = 1;
final int limit = (int) (30);
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_lblday = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblday = _pnl.GetView(_i);
// The bounds are strict, so a point exactly on a label edge matches none. Hidden labels are
// skipped below. A tag equal to "" sends zeros, which _ui replaces with today's date.
if (_lblday.getLeft()<_x && _lblday.getLeft()+_lblday.getWidth()>_x && _lblday.getTop()<_y && _lblday.getTop()+_lblday.getHeight()>_y) { 
if ((_lblday.getTag()).equals((Object)(""))) { 
_ui((int) (0),(int) (0),(int) (0));}
else {
if (_lblday.getVisible()) { 
_d = (int[])(_lblday.getTag());
_ui(_d[(int) (0)],_d[(int) (1)],_d[(int) (2)]);
 };
 };
 };
 }
};
 };
return "";
}
public String  _setdate(int[] _d) throws Exception{
_gotodate(_d[(int) (0)],_d[(int) (1)],_d[(int) (2)]);
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
_mfont = _f;
return "";
}
/**
 * Hit-tests a touch on action 0. A hit on the title runs _lbltop_click and stops; otherwise the
 * day labels are checked.
 */
public String  _testtoch_touch(int _action,float _x,float _y) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
anywheresoftware.b4a.objects.B4XViewWrapper _view2 = null;
float _py = 0f;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _lblday = null;
int[] _d = null;
// 0 = touch down
if (_action==0) { 
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_view = _getpnldays();
_view2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_view2 = _getlbltop();
if (_view2.getLeft()<_x && _view2.getLeft()+_view2.getWidth()>_x && _view2.getTop()<_y && _view2.getTop()+_view2.getHeight()>_y) { 
_lbltop_click();
if (true) return "";
 };
// Day labels are positioned inside the days panel, so y is shifted by that panel's top. x is used
// unchanged because the panel sits at left 0.
_py = (float) (_y-_view.getTop());
_i = 0;
{
final int step = 1;
final int limit = (int) (30);
for (_i = (int) (0); (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = ((int)(0 + _i + step))  ) {
_lblday = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblday = _view.GetView(_i);
if (_lblday.getLeft()<_x && _lblday.getLeft()+_lblday.getWidth()>_x && _lblday.getTop()<_py && _lblday.getTop()+_lblday.getHeight()>_py) { 
if ((_lblday.getTag()).equals((Object)(""))) { 
_ui((int) (0),(int) (0),(int) (0));}
else {
// Hidden labels hold {0,0,0}, so touching one makes _ui show today instead.
_d = (int[])(_lblday.getTag());
_ui(_d[(int) (0)],_d[(int) (1)],_d[(int) (2)]);
 };
 }
 }
};
 };
return "";
}
/**
 * Main redraw entry point. It returns at the 50 ms Sleep inside, after the new date is stored in
 * the fields but before the selection and today markers are moved.
 */
public void  _ui(final int _y,final int _m,final int _d) throws Exception{
ResumableSub_UI rsub = new ResumableSub_UI(this,_y,_m,_d);
rsub.resume(ba, null);
}
/**
 * Resumable body of _ui. It builds or reuses the views, lays out the month, sets the title and
 * buttons, fires the events, stores the date and moves the markers.
 */
public static class ResumableSub_UI extends BA.ResumableSub {
public ResumableSub_UI(sunnah.Calendar.ccalendar parent,int _y,int _m,int _d) {
this.parent = parent;
this._y = _y;
this._m = _m;
this._d = _d;
}
sunnah.Calendar.ccalendar parent;
int _y;
int _m;
int _d;
int[] _adatenow = null;
int _hh = 0;
int _ww = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pnlall = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnltop = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnldown = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lbltop = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnlweek = null;
anywheresoftware.b4a.objects.B4XViewWrapper _thisday = null;
anywheresoftware.b4a.objects.B4XViewWrapper _selectday = null;
anywheresoftware.b4a.objects.B4XViewWrapper _butnextmonth = null;
anywheresoftware.b4a.objects.B4XViewWrapper _butbackmonth = null;
anywheresoftware.b4a.objects.B4XViewWrapper _butthisday = null;
String[] _weekname = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl = null;
int _top = 0;
int[] _adate = null;
int _week = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _lblday = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lblweekname = null;
int stepWeekNames;
int limitWeekNames;
int stepNewDays;
int limitNewDays;
int stepWeekLayout;
int limitWeekLayout;
int stepDayLayout;
int limitDayLayout;
int stepSelect;
int limitSelect;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_adatenow = parent._persiandatenow();
if (true) break;

case 1:
this.state = 4;
// Any part below 1 selects today, so _ui(0,0,0) means "show today".
if (_y<1 || _m<1 || _d<1) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_y = _adatenow[(int) (0)];
_m = _adatenow[(int) (1)];
_d = _adatenow[(int) (2)];
 if (true) break;

case 4:
this.state = 5;
// Provisional cell sizes. Both branches below recompute them from the squared pnlAll.
_hh = (int) (parent._mbase.getHeight()/(double)8);
_ww = (int) (parent._mbase.getWidth()/(double)7);
_pnlall = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnltop = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnldown = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltop = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlweek = new anywheresoftware.b4a.objects.B4XViewWrapper();
_thisday = new anywheresoftware.b4a.objects.B4XViewWrapper();
_selectday = new anywheresoftware.b4a.objects.B4XViewWrapper();
_butnextmonth = new anywheresoftware.b4a.objects.B4XViewWrapper();
_butbackmonth = new anywheresoftware.b4a.objects.B4XViewWrapper();
_butthisday = new anywheresoftware.b4a.objects.B4XViewWrapper();
if (true) break;

case 5:
this.state = 85;
// If the host has no children this is the first run and the tree is built (state 7); otherwise it
// is reused (state 39).
if (parent._mbase.getNumberOfViews()==0) { 
this.state = 7;
}else {
this.state = 39;
}if (true) break;

case 7:
this.state = 8;
// pnlAll's children are added in a fixed order: pnlTop 0, today marker 1, selection 2, days panel
// 3 and the today button 4. pnlTop holds title 0, weekday row 1, then the two arrow labels. The
// reuse branch and the getters depend on this order.
_pnlall = parent._xui.CreatePanel(ba,"pnlAll");
parent._mbase.AddView((android.view.View)(_pnlall.getObject()),(int) (0),(int) (0),parent._mbase.getWidth(),parent._mbase.getHeight());
// Each row is an eighth of the square's side and cells are square. With side 720, hh = ww = 90, so
// seven columns leave half a cell of margin on each side.
_hh = (int) (parent._pnlallsize(parent._mbase,_pnlall)/(double)8);
_ww = _hh;
_pnltop = parent._xui.CreatePanel(ba,"");
_pnlall.AddView((android.view.View)(_pnltop.getObject()),(int) (0),(int) (0),_pnlall.getWidth(),(int) (_hh*2));
_thisday = parent._xui.CreatePanel(ba,"");
// The today marker is a border-only outline and the selection is a filled square. Both start
// offscreen at -ww, -hh until _ui moves them.
_thisday.SetColorAndBorder((int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),parent._colorview,(int) (150));
_pnlall.AddView((android.view.View)(_thisday.getObject()),(int) (-_ww),(int) (-_hh),_ww,_hh);
_selectday = parent._xui.CreatePanel(ba,"");
_selectday.SetColorAndBorder(parent._colorview,(int) (0),(int) (0),(int) (150));
_pnlall.AddView((android.view.View)(_selectday.getObject()),(int) (-_ww),(int) (-_hh),_ww,_hh);
_pnldown = parent._xui.CreatePanel(ba,"pnlDown");
_pnlall.AddView((android.view.View)(_pnldown.getObject()),(int) (0),_pnltop.getHeight(),_pnlall.getWidth(),(int) (_pnlall.getHeight()-_pnltop.getHeight()));
_lbltop = parent._createlabel("lblTop");
_lbltop.SetTextAlignment("CENTER","CENTER");
_lbltop.setTextColor(parent._colortext);
_pnltop.AddView((android.view.View)(_lbltop.getObject()),(int) (0),(int) (0),_pnltop.getWidth(),(int) (_pnltop.getHeight()/(double)2));
_pnlweek = parent._xui.CreatePanel(ba,"");
_pnltop.AddView((android.view.View)(_pnlweek.getObject()),(int) (0),(int) (_pnltop.getHeight()/(double)2),_pnltop.getWidth(),(int) (_pnltop.getHeight()/(double)2));
// One-letter weekday labels in the same order as _persiandayofweek, index 0 first.
_weekname = new String[]{"ش","ی","د","س","چ","پ","ج"};
if (true) break;

case 8:
this.state = 17;
stepWeekNames = 1;
limitWeekNames = (int) (7);
_i = (int) (1) ;
this.state = 142;
if (true) break;

case 142:
this.state = 17;
if ((stepWeekNames > 0 && _i <= limitWeekNames) || (stepWeekNames < 0 && _i >= limitWeekNames)) this.state = 10;
if (true) break;

case 143:
this.state = 142;
_i = ((int)(0 + _i + stepWeekNames)) ;
if (true) break;

case 10:
this.state = 11;
_lbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl = parent._createlabel("");
_lbl.setText(BA.ObjectToCharSequence(_weekname[(int) (_i-1)]));
_lbl.SetTextAlignment("CENTER","CENTER");
// Columns run right to left. With width 720 and ww 90, i = 1 is at 585 and i = 7 is at 45. Label i
// - 1 is therefore weekday i - 1, and its left edge is reused as that day's column.
_pnlweek.AddView((android.view.View)(_lbl.getObject()),(int) (_pnlweek.getWidth()-(_ww*_i+_ww/(double)2)),(int) (0),_ww,_hh);
if (true) break;

case 11:
this.state = 16;
if (_i==7) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
_lbl.setTextColor(parent._colortextfriday);
 if (true) break;

case 15:
this.state = 16;
_lbl.setTextColor(parent._colortext);
 if (true) break;

case 16:
this.state = 143;
 if (true) break;

case 17:
this.state = 18;
_top = (int) (0);
if (true) break;

case 18:
this.state = 37;
stepNewDays = 1;
limitNewDays = (int) (30);
_i = (int) (0) ;
this.state = 144;
if (true) break;

case 144:
this.state = 37;
if ((stepNewDays > 0 && _i <= limitNewDays) || (stepNewDays < 0 && _i >= limitNewDays)) this.state = 20;
if (true) break;

case 145:
this.state = 144;
_i = ((int)(0 + _i + stepNewDays)) ;
if (true) break;

case 20:
this.state = 21;
// Label i shows the date i days after the 1st of the month. Labels 29 and 30 can fall in the next
// month.
_adate = parent._persianaddday(_y,_m,(int) (1),_i);
_week = parent._persiandayofweek(_adate[(int) (0)],_adate[(int) (1)],_adate[(int) (2)]);
if (true) break;

case 21:
this.state = 26;
// A new row starts at each weekday 0 except the very first label. A 31-day month starting on
// weekday 6 uses six rows, which still fits the six-row days panel.
if (_week==0 && _i>0) { 
this.state = 23;
}if (true) break;

case 23:
this.state = 26;
_top = (int) (_top+_hh);
 if (true) break;

case 26:
this.state = 27;
_lblday = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblday = parent._createlabel("");
_lblday.setTextColor(parent._colortext);
if (true) break;

case 27:
this.state = 30;
if (_week==6) { 
this.state = 29;
}if (true) break;

case 29:
this.state = 30;
_lblday.setTextColor(parent._colortextfriday);
 if (true) break;

case 30:
this.state = 31;
_lblday.SetTextAlignment("CENTER","CENTER");
_lblday.setText(BA.ObjectToCharSequence(_i+1));
_pnldown.AddView((android.view.View)(_lblday.getObject()),_pnlweek.GetView(_week).getLeft(),_top,_ww,_hh);
if (true) break;

case 31:
this.state = 36;
// Only dates inside the requested month are shown. The others keep {0,0,0} as their tag, so a
// 30-day month hides label 30.
if (_y==_adate[(int) (0)] && _m==_adate[(int) (1)]) { 
this.state = 33;
}else {
this.state = 35;
}if (true) break;

case 33:
this.state = 36;
_lblday.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblday.setTag((Object)(_adate));
 if (true) break;

case 35:
this.state = 36;
_lblday.setTag((Object)(new int[]{(int) (0),(int) (0),(int) (0)}));
_lblday.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 36:
this.state = 145;
 if (true) break;

case 37:
this.state = 85;
// The "<" label on the left is wired to next month and ">" on the right to previous month,
// following the right-to-left layout.
_butnextmonth = parent._createlabel("ButNextMonth");
_butnextmonth.setText(BA.ObjectToCharSequence("<"));
_butnextmonth.SetTextAlignment("CENTER","CENTER");
_pnltop.AddView((android.view.View)(_butnextmonth.getObject()),(int) (0),(int) (0),_ww,_hh);
_butbackmonth = parent._createlabel("ButBackMonth");
_butbackmonth.setText(BA.ObjectToCharSequence(">"));
_butbackmonth.SetTextAlignment("CENTER","CENTER");
_pnltop.AddView((android.view.View)(_butbackmonth.getObject()),(int) (_pnltop.getWidth()-_ww),(int) (0),_ww,_hh);
_butthisday = parent._createlabel("ButThisDay");
_butthisday.SetTextAlignment("CENTER","CENTER");
_pnlall.AddView((android.view.View)(_butthisday.getObject()),_ww,(int) (_pnlall.getHeight()-_hh),(int) (_ww*2),_hh);
// FinishCreate is raised 10 ms later with [y, m, d] as the argument, and only after a fresh build.
parent._callsubs("FinishCreate",new int[]{_y,_m,_d},(int) (10));
 if (true) break;

case 39:
this.state = 40;
// Reuse branch: the views are fetched by the same child indices used when they were built.
_pnlall = parent._mbase.GetView((int) (0));
_pnltop = _pnlall.GetView((int) (0));
_thisday = _pnlall.GetView((int) (1));
_selectday = _pnlall.GetView((int) (2));
_pnldown = _pnlall.GetView((int) (3));
if (true) break;

case 40:
this.state = 45;
if (parent._manimationshow>0) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 45;
// Hides the days panel at once so the fade-in at the end can run.
_pnldown.SetVisibleAnimated((int) (0),anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 45:
this.state = 46;
_lbltop = _pnltop.GetView((int) (0));
_pnlweek = _pnltop.GetView((int) (1));
_butnextmonth = _pnltop.GetView((int) (2));
_butbackmonth = _pnltop.GetView((int) (3));
_butthisday = _pnlall.GetView((int) (4));
// pnlAll is made square again before the size check, so the relayout below runs whenever the base
// is not square or pnlAll's size has changed (pnlTop still has the old width).
_hh = (int) (parent._pnlallsize(parent._mbase,_pnlall)/(double)8);
_ww = _hh;
 if (true) break;

case 46:
this.state = 53;
if (parent._mbase.getWidth()!=_pnlall.getWidth() || parent._mbase.getHeight()!=_pnlall.getHeight() || _pnltop.getWidth()!=_pnlall.getWidth()) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 49;
_pnltop.setWidth(_pnlall.getWidth());
_pnltop.setHeight((int) (_hh*2));
_pnldown.setTop(_pnltop.getHeight());
_pnldown.setWidth(_pnlall.getWidth());
_pnldown.setHeight((int) (_pnlall.getHeight()-_pnltop.getHeight()));
_lbltop.setWidth(_pnlall.getWidth());
_lbltop.setHeight(_hh);
_pnlweek.setTop(_hh);
_pnlweek.setWidth(_pnltop.getWidth());
_pnlweek.setHeight(_hh);
_butnextmonth.setLeft((int) (0));
_butnextmonth.setWidth(_ww);
_butnextmonth.setHeight(_hh);
// The left edge uses the label's current width, which is set to ww only on the next line.
_butbackmonth.setLeft((int) (_pnltop.getWidth()-_butbackmonth.getWidth()));
_butbackmonth.setWidth(_ww);
_butbackmonth.setHeight(_hh);
_butthisday.setLeft((int) (_ww*2));
_butthisday.setWidth(_ww);
_butthisday.setHeight(_hh);
_butthisday.setTop((int) (_pnlall.getHeight()-_butthisday.getHeight()));
 if (true) break;

case 49:
this.state = 52;
stepWeekLayout = 1;
limitWeekLayout = (int) (6);
_i = (int) (0) ;
this.state = 146;
if (true) break;

case 146:
this.state = 52;
if ((stepWeekLayout > 0 && _i <= limitWeekLayout) || (stepWeekLayout < 0 && _i >= limitWeekLayout)) this.state = 51;
if (true) break;

case 147:
this.state = 146;
_i = ((int)(0 + _i + stepWeekLayout)) ;
if (true) break;

case 51:
this.state = 147;
_lblweekname = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblweekname = _pnlweek.GetView(_i);
// The same right-to-left column formula as the first build, with i + 1 in place of i.
_lblweekname.SetLayoutAnimated((int) (1),(int) (_pnlweek.getWidth()-(_ww+_i*_ww+_ww/(double)2)),(int) (0),_ww,_hh);
 if (true) break;

case 52:
this.state = 53;
if (true) break;

case 53:
this.state = 54;
_top = (int) (0);
if (true) break;

case 54:
this.state = 84;
stepDayLayout = 1;
limitDayLayout = (int) (30);
_i = (int) (0) ;
this.state = 148;
if (true) break;

case 148:
this.state = 84;
if ((stepDayLayout > 0 && _i <= limitDayLayout) || (stepDayLayout < 0 && _i >= limitDayLayout)) this.state = 56;
if (true) break;

case 149:
this.state = 148;
_i = ((int)(0 + _i + stepDayLayout)) ;
if (true) break;

case 56:
this.state = 57;
_lblday = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblday = _pnldown.GetView(_i);
_adate = (int[])(_lblday.getTag());
if (true) break;

case 57:
this.state = 60;
// A label whose tag already lies in the requested month keeps its date, because label i always
// holds day i + 1. Otherwise its date is recomputed.
if (_adate[(int) (0)]!=_y || _adate[(int) (1)]!=_m) { 
this.state = 59;
}if (true) break;

case 59:
this.state = 60;
_adate = parent._persianaddday(_y,_m,(int) (1),_i);
 if (true) break;

case 60:
this.state = 61;
_week = parent._persiandayofweek(_adate[(int) (0)],_adate[(int) (1)],_adate[(int) (2)]);
if (true) break;

case 61:
this.state = 72;
if (_week==6) { 
this.state = 63;
}else {
this.state = 65;
}if (true) break;

case 63:
this.state = 72;
_lblday.setTextColor(parent._colortextfriday);
 if (true) break;

case 65:
this.state = 66;
if (true) break;

case 66:
this.state = 71;
// The stored fields still hold the previous date at this point, so normal colour is restored only
// when the shown month actually changes.
if (_y!=parent._myear || parent._mmonth!=_m) { 
this.state = 68;
}if (true) break;

case 68:
this.state = 71;
_lblday.setTextColor(parent._colortext);
 if (true) break;

case 71:
this.state = 72;
 if (true) break;

case 72:
this.state = 77;
if (_week==0 && _i>0) { 
this.state = 74;
}if (true) break;

case 74:
this.state = 77;
_top = (int) (_top+_hh);
 if (true) break;

case 77:
this.state = 78;
// Labels glide to their new cell over 100 ms rather than jumping.
_lblday.SetLayoutAnimated((int) (100),_pnlweek.GetView(_week).getLeft(),_top,_ww,_hh);
if (true) break;

case 78:
this.state = 83;
if (_y==_adate[(int) (0)] && _m==_adate[(int) (1)]) { 
this.state = 80;
}else {
this.state = 82;
}if (true) break;

case 80:
this.state = 83;
_lblday.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblday.setTag((Object)(_adate));
 if (true) break;

case 82:
this.state = 83;
_lblday.setTag((Object)(new int[]{(int) (0),(int) (0),(int) (0)}));
_lblday.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 83:
this.state = 149;
 if (true) break;

case 84:
this.state = 85;
if (true) break;

case 85:
this.state = 88;
// A day that the month does not have is reset to 1, for example day 31 after moving into a 30-day
// month.
if (_pnldown.GetView((int) (_d-1)).getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 87;
}if (true) break;

case 87:
this.state = 88;
_d = (int) (1);
 if (true) break;

case 88:
this.state = 107;
// Example for 1403/1/5 with type 1: "1403 / 01 / 05". Types 2 to 8 and 44 combine the month name,
// the padded month number and the day in different orders. Type 8 prefixes the weekday name.
if (parent._mtitleshowtype==1) { 
this.state = 90;
}else if(parent._mtitleshowtype==2) { 
this.state = 92;
}else if(parent._mtitleshowtype==3) { 
this.state = 94;
}else if(parent._mtitleshowtype==4) { 
this.state = 96;
}else if(parent._mtitleshowtype==44) { 
this.state = 98;
}else if(parent._mtitleshowtype==5) { 
this.state = 100;
}else if(parent._mtitleshowtype==6) { 
this.state = 102;
}else if(parent._mtitleshowtype==7) { 
this.state = 104;
}else if(parent._mtitleshowtype==8) { 
this.state = 106;
}if (true) break;

case 90:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(BA.NumberToString(_y)+" / "+parent._addzero(_m)+" / "+parent._addzero(_d)));
 if (true) break;

case 92:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(parent._addzero(_d)+" / "+parent._persianmonthname(_m)+"("+parent._addzero(_m)+") / "+BA.NumberToString(_y)));
 if (true) break;

case 94:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(parent._addzero(_d)+" / "+parent._persianmonthname(_m)+" / "+BA.NumberToString(_y)));
 if (true) break;

case 96:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(parent._addzero(_d)+"  "+parent._persianmonthname(_m)+"("+parent._addzero(_m)+")  "+BA.NumberToString(_y)));
 if (true) break;

case 98:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(BA.NumberToString(_d)+" "+parent._persianmonthname(_m)+" "+BA.NumberToString(_y)));
 if (true) break;

case 100:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(parent._persianmonthname(_m)+"  "+BA.NumberToString(_y)));
 if (true) break;

case 102:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(parent._persianmonthname(_m)+" ("+parent._addzero(_m)+")  "+BA.NumberToString(_y)));
 if (true) break;

case 104:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(parent._addzero(_d)+"  "+parent._persianmonthname(_m)+" ("+parent._addzero(_m)+")  "+BA.NumberToString(_y)));
 if (true) break;

case 106:
this.state = 107;
_lbltop.setText(BA.ObjectToCharSequence(parent._persiandayofweekname(parent._persiandayofweek(_y,_m,_d))+"، "+BA.NumberToString(_d)+" "+parent._persianmonthname(_m)+" "+BA.NumberToString(_y)));
 if (true) break;

case 107:
this.state = 108;
// The label shows the signed day distance from today to the shown date, for example "<10>" or
// "<-3>".
_butthisday.setText(BA.ObjectToCharSequence("<"+BA.NumberToString(parent._persianbetween(_adatenow[(int) (0)],_adatenow[(int) (1)],_adatenow[(int) (2)],_y,_m,_d))+">"));
if (true) break;

case 108:
this.state = 119;
if (parent._showbutton==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 110;
}else {
this.state = 112;
}if (true) break;

case 110:
this.state = 119;
_butthisday.setVisible(anywheresoftware.b4a.keywords.Common.False);
_butnextmonth.setVisible(anywheresoftware.b4a.keywords.Common.False);
_butbackmonth.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 112:
this.state = 113;
if (true) break;

case 113:
this.state = 118;
// The "<0>" text means today is shown, so the jump-to-today label is hidden.
if (_butthisday.getText().equals("<0>")) { 
this.state = 115;
}else {
this.state = 117;
}if (true) break;

case 115:
this.state = 118;
_butthisday.setVisible(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 117:
this.state = 118;
_butthisday.setVisible(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 118:
this.state = 119;
 if (true) break;

case 119:
this.state = 120;
// Date is raised 50 ms later on every redraw, including redraws of the same date.
parent._callsubs("Date",new int[]{_y,_m,_d},(int) (50));
if (true) break;

case 120:
this.state = 125;
// Compared before the fields are updated below; if that order were swapped, NewMonth would never
// fire.
if (parent._myear!=_y || parent._mmonth!=_m) { 
this.state = 122;
}if (true) break;

case 122:
this.state = 125;
parent._callsubs("NewMonth",new int[]{_y,_m,_d},(int) (10));
 if (true) break;

case 125:
this.state = 126;
// Commits the shown date. The Sleep below is where _ui returns control to its caller.
parent._myear = _y;
parent._mmonth = _m;
parent._mday = _d;
// The today marker stays hidden unless the loop below finds today's label in this month.
_thisday.SetVisibleAnimated((int) (1),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (50));
this.state = 150;
return;
case 150:
this.state = 126;
if (true) break;

case 126:
this.state = 136;
stepSelect = 1;
limitSelect = (int) (30);
_i = (int) (0) ;
this.state = 151;
if (true) break;

case 151:
this.state = 136;
if ((stepSelect > 0 && _i <= limitSelect) || (stepSelect < 0 && _i >= limitSelect)) this.state = 128;
if (true) break;

case 152:
this.state = 151;
_i = ((int)(0 + _i + stepSelect)) ;
if (true) break;

case 128:
this.state = 129;
_lblday = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblday = _pnldown.GetView(_i);
_adate = (int[])(_lblday.getTag());
if (true) break;

case 129:
this.state = 132;
if (_adate[(int) (0)]==_y && _adate[(int) (1)]==_m && _adate[(int) (2)]==_d) { 
this.state = 131;
}if (true) break;

case 131:
this.state = 132;
// The selection square is a child of pnlAll, so the label's top is offset by the days panel's top.
_selectday.SetLayoutAnimated((int) (50),_lblday.getLeft(),(int) (_pnldown.getTop()+_lblday.getTop()),_lblday.getWidth(),_lblday.getHeight());
 if (true) break;

case 132:
this.state = 135;
if (_adate[(int) (0)]==_adatenow[(int) (0)] && _adate[(int) (1)]==_adatenow[(int) (1)] && _adate[(int) (2)]==_adatenow[(int) (2)]) { 
this.state = 134;
}if (true) break;

case 134:
this.state = 135;
_thisday.SetLayoutAnimated((int) (0),_lblday.getLeft(),(int) (_pnldown.getTop()+_lblday.getTop()),_lblday.getWidth(),_lblday.getHeight());
_thisday.SetVisibleAnimated((int) (50),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 135:
this.state = 152;
 if (true) break;

case 136:
this.state = 141;
if (parent._manimationshow>0) { 
this.state = 138;
}if (true) break;

case 138:
this.state = 141;
// Fades the days panel back in over _manimationshow milliseconds, matching the hide done at state
// 42.
_pnldown.SetVisibleAnimated(parent._manimationshow,anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 141:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _uigoto(int[] _adate) throws Exception{
return "";
}
/**
 * Fades the label out over 50 ms, waits 75 ms, sets the text, then fades it back in over 40 ms.
 */
public void  _writetexttoview1(final anywheresoftware.b4a.objects.B4XViewWrapper _lbl,final String _text) throws Exception{
ResumableSub_WriteTextToView1 rsub = new ResumableSub_WriteTextToView1(this,_lbl,_text);
rsub.resume(ba, null);
}
public static class ResumableSub_WriteTextToView1 extends BA.ResumableSub {
public ResumableSub_WriteTextToView1(sunnah.Calendar.ccalendar parent,anywheresoftware.b4a.objects.B4XViewWrapper _lbl,String _text) {
this.parent = parent;
this._lbl = _lbl;
this._text = _text;
}
sunnah.Calendar.ccalendar parent;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl;
String _text;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_lbl.SetVisibleAnimated((int) (50),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (75));
this.state = 2;
return;
case 2:
this.state = 1;
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.SetVisibleAnimated((int) (40),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Stores the sender, then reports SubNotFound for every name, so no sub is dispatched through this
 * method.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
