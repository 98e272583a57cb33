package sunnah.Calendar;

import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Sets a label's text size so that its text fits the label (the view is the raw TextView).
 */
public class t8textsize extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.t8textsize");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", sunnah.Calendar.t8textsize.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Largest size (growing or shrinking) at which each line of the text fits the label's width and
 * all lines fit its height. The flag is accepted as the callers pass it; it changes nothing.
 */
public String  _singlelinefittext(Object _view,boolean _flag) throws Exception{
TextView _tv = (TextView) _view;
int[] _box = _box(_tv,-1);
if (_box[0]>0) _apply(_tv,_fit(_tv,_box[0],_box[1],false,_box[1]>0 ? _box[1] : 500));
return "";
}
/**
 * Largest size at which the wrapped text fits the label's width and height.
 */
public String  _multilinefittext(Object _view,boolean _flag) throws Exception{
TextView _tv = (TextView) _view;
int[] _box = _box(_tv,-1);
if (_box[0]>0 && _box[1]>0) _apply(_tv,_fit(_tv,_box[0],_box[1],true,_box[1]));
return "";
}
/**
 * Largest size, at most _maxsize (a text size as TextSize takes it), at which each line of the
 * text fits into _width pixels and all lines fit the label's height.
 */
public String  _singlelineautoscale(Object _view,int _width,int _maxsize) throws Exception{
TextView _tv = (TextView) _view;
int[] _box = _box(_tv,_width);
float _max = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,_maxsize,_tv.getResources().getDisplayMetrics());
if (_box[0]>0) _apply(_tv,_fit(_tv,_box[0],_box[1],false,_max));
return "";
}
/**
 * {width, height} inside the padding; the layout size is used while the view is not laid out.
 */
private int[]  _box(TextView _tv,int _width) {
ViewGroup.LayoutParams _lp = _tv.getLayoutParams();
int _w = _width>=0 ? _width : (_lp!=null && _lp.width>0 ? _lp.width : _tv.getWidth());
int _h = _lp!=null && _lp.height>0 ? _lp.height : _tv.getHeight();
return new int[]{_w-_tv.getPaddingLeft()-_tv.getPaddingRight(),_h-_tv.getPaddingTop()-_tv.getPaddingBottom()};
}
/**
 * Binary search for the largest pixel size in 1.._max that fits (_h 0 = any height).
 */
private float  _fit(TextView _tv,int _w,int _h,boolean _wrap,float _max) {
String _text = String.valueOf(_tv.getText());
TextPaint _p = new TextPaint(_tv.getPaint());
float _lo = 1, _hi = Math.max(1,_max);
for (int _i = 0; _i<20; _i++) {
float _s = (_lo+_hi)/2;
_p.setTextSize(_s);
if (_fits(_p,_text,_w,_h,_wrap)) _lo = _s; else _hi = _s;
}
_p.setTextSize(_hi);
return _fits(_p,_text,_w,_h,_wrap) ? _hi : _lo;
}
private boolean  _fits(TextPaint _p,String _text,int _w,int _h,boolean _wrap) {
if (_wrap) return StaticLayout.Builder.obtain(_text,0,_text.length(),_p,_w).build().getHeight()<=_h;
String[] _lines = _text.split("\n");
for (String _l : _lines) if (_p.measureText(_l)>_w) return false;
return _h<=0 || _lines.length*_p.getFontSpacing()<=_h;
}
private void  _apply(TextView _tv,float _px) {
_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float) Math.floor(_px));
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
