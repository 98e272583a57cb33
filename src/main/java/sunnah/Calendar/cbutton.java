/*
 * Adds a clickable centred label to a host view and forwards its click to a named handler on a
 * callback object. Call _initialize first: it creates the BA that _designercreateview needs to
 * initialize the label, and it stores the callback and event name that _lbl_click uses. Set _text
 * and _font before _designercreateview, because the label copies them only once, when it is
 * created.
 */
package sunnah.Calendar;

import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Small custom button: a centred text label filling the base panel. A click raises
 * <eventName>_click(button) on the callback.
 */
public class cbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance. The first instance to initialize fills it by
     * reflection, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance. A second _initialize keeps the same BA but still
        // reruns the class globals, which resets _mbase, _text and _font.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.cbutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked by reflection. Otherwise it is raised as an
        // event through the BA.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", sunnah.Calendar.cbutton.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

private String _meventname = "";
private Object _mcallback = null;
public B4XViewWrapper _mbase = null;
public String _text = "";
public B4XViewWrapper.B4XFont _font = null;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_text = "";
_font = null;
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
return "";
}
/**
 * _lbl and _props are not used (the caller passes a null label and an uninitialized map). Set
 * _text and _font first.
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
LabelWrapper _l = new LabelWrapper();
// The event prefix "lbl" is what routes the label's click to _lbl_click below.
_l.Initialize(ba,"lbl");
B4XViewWrapper _x = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _l.getObject());
_x.setText(BA.ObjectToCharSequence(_text));
if (_font!=null) _x.setFont(_font);
_x.SetTextAlignment("CENTER","CENTER");
// The label is sized to the base's width and height at this moment. Resizing the base later does
// not resize the label.
_mbase.AddView((View)(_x.getObject()),0,0,_mbase.getWidth(),_mbase.getHeight());
return "";
}
public String  _lbl_click() throws Exception{
// The SubExists check means a callback without a <name>_click sub makes the click do nothing. The
// button passes itself as the handler's only argument.
if (Common.SubExists(ba,_mcallback,_meventname+"_click")) Common.CallSubNew2(ba,_mcallback,_meventname+"_click",this);
return "";
}
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
}
