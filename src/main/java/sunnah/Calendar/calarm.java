/*
 * Schedules, replaces and cancels alarms through the Android AlarmManager, and checks or requests
 * the exact-alarm permission, reaching platform classes by reflection through JavaObject wrappers.
 * Each alarm operation starts a resumable state machine that first waits for the permission check
 * and does no scheduling or cancelling when it completes false. Setting builds an explicit
 * broadcast Intent aimed at a receiver class in the app's package, adds the request code and any
 * extras, and wraps it in a PendingIntent keyed by the request code. Cancelling rebuilds the same
 * PendingIntent so the system matches the scheduled one. The permission request opens a settings
 * screen through the host's startActivityForResult and waits for the "ion" event raised when it
 * returns. initialize must run first, because every method uses ba.
 */
package sunnah.Calendar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

//Class module
public class calarm extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize fills it from its own class by
     * reflection, and later instances reuse it instead of scanning again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Builds ba only once per instance, so calling initialize again just re-runs class_globals and
	 * resets _ion.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.calarm");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called directly by reflection; otherwise it is raised as
        // an event through ba.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", sunnah.Calendar.calarm.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Every framework helper call in this class goes through this reference, including logging, Wait
 * For and the True, False and Null constants.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the activity-result listener created in _startactivityforresult; class_globals gives it a
 * plain Object until then.
 */
public Object _ion = null;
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
 * Runs on each initialize and replaces any listener left from an earlier request.
 */
public String  _class_globals() throws Exception{
_ion = (Object)(new Object());
return "";
}
/**
 * Returns a wrapper that callers can Wait For; it completes with true whether the alarm was
 * cancelled or the permission check failed.
 */
public Common.ResumableSubWrapper  _alarm_cancel(String _receivername,int _requestcode) throws Exception{
ResumableSub_Alarm_Cancel rsub = new ResumableSub_Alarm_Cancel(this,_receivername,_requestcode);
// resume runs synchronously only up to the first Wait For, so this method returns before the
// permission check completes.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Returns nothing that can be awaited, so a caller cannot tell when, or whether, the alarm was
 * scheduled.
 */
public void  _alarm_set(String _receivername,long _timemillis,Object _extrasmap,int _requestcode) throws Exception{
ResumableSub_Alarm_Set rsub = new ResumableSub_Alarm_Set(this,_receivername,_timemillis,_extrasmap,_requestcode);
rsub.resume(ba, null);
}
/**
 * Schedules a service start instead of a broadcast; the target is passed through untouched to
 * StartServiceAtExact.
 */
public void  _alarm_set2(Object _resivername,long _timemillis) throws Exception{
ResumableSub_alarm_set2 rsub = new ResumableSub_alarm_set2(this,_resivername,_timemillis);
rsub.resume(ba, null);
}
/**
 * Reusing a request code replaces the earlier alarm, because Alarm_Set rebuilds the same
 * PendingIntent with FLAG_UPDATE_CURRENT. The log is written as soon as _alarm_set suspends at its
 * permission wait, so it appears even if nothing gets scheduled.
 */
public String  _alarm_update(String _receivername,long _timemillis,Object _extrasmap,int _requestcode) throws Exception{
_alarm_set(_receivername,_timemillis,_extrasmap,_requestcode);
__c.LogImpl("46422531","Alarm_Update: "+__c.DateTime.Date(_timemillis)+" "+__c.DateTime.Time(_timemillis)+": "+BA.NumberToString(_requestcode)+", "+BA.ObjectToString(_extrasmap),0);
return "";
}
public Common.ResumableSubWrapper  _checkscheduleexactalarmpermission() throws Exception{
ResumableSub_CheckScheduleExactAlarmPermission rsub = new ResumableSub_CheckScheduleExactAlarmPermission(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * "alarm" is the Context.ALARM_SERVICE name, so the wrapped object is the system AlarmManager
 * obtained from the application context.
 */
public anywheresoftware.b4j.object.JavaObject  _getalarmmanager() throws Exception{
anywheresoftware.b4j.object.JavaObject _c = null;
_c = new anywheresoftware.b4j.object.JavaObject();
_c.InitializeContext(ba);
return (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _c.RunMethod("getSystemService",new Object[]{(Object)("alarm")}));
}
/**
 * Wraps this instance and calls its getBA method by reflection, giving the raw BA that exposes
 * startActivityForResult.
 */
public Object  _getba() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), this);
return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * Completes with true below API 31 or when permission is already held. Otherwise it completes with
 * whether the permission is held once the settings screen returns.
 */
public Common.ResumableSubWrapper  _getscheduleexactalarmpermission() throws Exception{
ResumableSub_GetScheduleExactAlarmPermission rsub = new ResumableSub_GetScheduleExactAlarmPermission(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Used only when the exact-alarm settings screen is opened; a second call overwrites _ion, so just
 * one request should be pending at a time.
 */
public String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _in) throws Exception{
anywheresoftware.b4j.object.JavaObject _jba = null;
_jba = new anywheresoftware.b4j.object.JavaObject();
_jba = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _getba());
// The result is raised as the "ion" event
_ion = _jba.CreateEvent(ba,"anywheresoftware.b4a.IOnActivityResult","ion",__c.Null);
// The BA reports the activity result to the listener in _ion, which resumes whoever waits on
// ion_event.
_jba.RunMethod("startActivityForResult",new Object[]{_ion,_in.getObject()});
return "";
}
/**
 * Records the sender, then reports SubNotFound, leaving the call to be resolved through the sub
 * table loaded in innerInitialize.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
// Event signature used by Wait For on resumable subs
public void  _complete(boolean _success) throws Exception{
}
// Event signature used by Wait For on the activity result
public void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Each case sets the next state and breaks back into the loop; a return suspends the sub, and the
 * next resume continues from the stored state.
 */
public static class ResumableSub_Alarm_Cancel extends BA.ResumableSub {
public ResumableSub_Alarm_Cancel(sunnah.Calendar.calarm parent,String _receivername,int _requestcode) {
this.parent = parent;
this._receivername = _receivername;
this._requestcode = _requestcode;
}
sunnah.Calendar.calarm parent;
String _receivername;
int _requestcode;
boolean _res = false;
anywheresoftware.b4j.object.JavaObject _jocontext = null;
anywheresoftware.b4j.object.JavaObject _intent = null;
String _fullreceiverclassname = "";
anywheresoftware.b4j.object.JavaObject _pendingintent = null;
int _flags = 0;
anywheresoftware.b4j.object.JavaObject _build = null;
anywheresoftware.b4j.object.JavaObject _pistatics = null;
int _flag_update_current = 0;
int _flag_immutable = 0;
anywheresoftware.b4j.object.JavaObject _alarmmanager = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// The state after WaitFor is the one used when the complete event resumes this sub, so the earlier
// assignment to 1 is overwritten.
parent.__c.WaitFor("complete", ba, this, parent._checkscheduleexactalarmpermission());
this.state = 15;
return;
case 15:
this.state = 1;
// The single argument of the complete event is the boolean returned by
// CheckScheduleExactAlarmPermission.
_res = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 14;
// A false result jumps straight to state 14, which still completes the sub with true.
if (_res==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_jocontext = new anywheresoftware.b4j.object.JavaObject();
_jocontext.InitializeContext(ba);
_intent = new anywheresoftware.b4j.object.JavaObject();
_intent.InitializeNewInstance("android.content.Intent",(Object[])(parent.__c.Null));
// The receiver name is lowercased and prefixed by the package; for example, "TimeReceiver" targets
// the package name followed by ".timereceiver".
_fullreceiverclassname = parent.__c.Application.getPackageName()+"."+_receivername.toLowerCase(Common.stringLocale);
// An explicit component must match the Intent built in Alarm_Set; extras play no part in
// PendingIntent matching, so none are added here.
_intent.RunMethod("setClassName",new Object[]{(Object)(parent.__c.Application.getPackageName()),(Object)(_fullreceiverclassname)});
_pendingintent = new anywheresoftware.b4j.object.JavaObject();
_flags = (int) (0);
_build = new anywheresoftware.b4j.object.JavaObject();
_build.InitializeStatic("android.os.Build.VERSION");
_pistatics = new anywheresoftware.b4j.object.JavaObject();
_pistatics.InitializeStatic("android.app.PendingIntent");
_flag_update_current = (int) (BA.ObjectToNumber(_pistatics.GetField("FLAG_UPDATE_CURRENT")));
if (true) break;

case 4:
this.state = 9;
// From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is added there.
if (BA.ObjectToNumber(_build.GetField("SDK_INT"))>=31) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_flag_immutable = (int) (BA.ObjectToNumber(_pistatics.GetField("FLAG_IMMUTABLE")));
// The two flag bits are ORed, so the PendingIntent both updates an existing match and stays
// immutable.
_flags = parent.__c.Bit.Or(_flag_update_current,_flag_immutable);
if (true) break;

case 8:
this.state = 9;
_flags = _flag_update_current;
if (true) break;

case 9:
this.state = 10;
// Context, request code, Intent and flags repeat those used by Alarm_Set, so getBroadcast yields a
// PendingIntent that matches the scheduled alarm.
_pendingintent = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _pistatics.RunMethod("getBroadcast",new Object[]{(Object)(_jocontext.getObject()),(Object)(_requestcode),(Object)(_intent.getObject()),(Object)(_flags)}));
_alarmmanager = new anywheresoftware.b4j.object.JavaObject();
_alarmmanager = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jocontext.RunMethod("getSystemService",new Object[]{(Object)("alarm")}));
if (true) break;

case 10:
this.state = 13;
// An uninitialized wrapper means getBroadcast returned null, and the cancel calls are skipped.
if (_pendingintent.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
// The AlarmManager cancel removes the scheduled alarm; cancelling the PendingIntent also
// invalidates the token itself.
_alarmmanager.RunMethod("cancel",new Object[]{_pendingintent.getObject()});
_pendingintent.RunMethod("cancel",(Object[])(parent.__c.Null));
parent.__c.LogImpl("46553638","Alarm_Cancel: "+_receivername+": "+BA.NumberToString(_requestcode),0);
 if (true) break;

case 13:
this.state = 14;
;
if (true) break;

case 14:
this.state = -1;
// Completes with true on every path that reaches here, whether or not anything was cancelled.
parent.__c.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}
/**
 * The same state-machine loop as Alarm_Cancel, with extra states 28, 9 and 29 that walk the keys
 * of the extras map.
 */
public static class ResumableSub_Alarm_Set extends BA.ResumableSub {
public ResumableSub_Alarm_Set(sunnah.Calendar.calarm parent,String _receivername,long _timemillis,Object _extrasmap,int _requestcode) {
this.parent = parent;
this._receivername = _receivername;
this._timemillis = _timemillis;
this._extrasmap = _extrasmap;
this._requestcode = _requestcode;
}
sunnah.Calendar.calarm parent;
String _receivername;
long _timemillis;
Object _extrasmap;
int _requestcode;
boolean _res = false;
/**
 * Loop state for the key walk; it lives in fields so that it survives between passes through the
 * switch.
 */
BA.IterableList group11;
int groupLen11,index11;

anywheresoftware.b4j.object.JavaObject _jocontext = null;
anywheresoftware.b4j.object.JavaObject _intent = null;
String _fullreceiverclassname = "";
String _key = "";
Object _value = null;
anywheresoftware.b4j.object.JavaObject _pendingintent = null;
int _flags = 0;
anywheresoftware.b4j.object.JavaObject _build = null;
anywheresoftware.b4j.object.JavaObject _pistatics = null;
int _flag_update_current = 0;
int _flag_immutable = 0;
anywheresoftware.b4j.object.JavaObject _alarmmanager = null;
int _rtc_wakeup = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._checkscheduleexactalarmpermission());
this.state = 27;
return;
case 27:
this.state = 1;
_res = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 26;
if (_res==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_jocontext = new anywheresoftware.b4j.object.JavaObject();
_jocontext.InitializeContext(ba);
_intent = new anywheresoftware.b4j.object.JavaObject();
_intent.InitializeNewInstance("android.content.Intent",(Object[])(parent.__c.Null));
_fullreceiverclassname = parent.__c.Application.getPackageName()+"."+_receivername.toLowerCase(Common.stringLocale);
_intent.RunMethod("setClassName",new Object[]{(Object)(parent.__c.Application.getPackageName()),(Object)(_fullreceiverclassname)});
// Stored under a fixed key so the receiving side can tell which alarm fired.
_intent.RunMethod("putExtra",new Object[]{(Object)("__alarm_request_code__"),(Object)(_requestcode)});
if (true) break;

case 4:
this.state = 11;
// A null or uninitialized map skips straight to state 11 and adds no extras.
if (_extrasmap!= null && ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_extrasmap))).IsInitialized()) { 
this.state = 6;
;}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
this.state = 10;
// The key list is taken once; state 28 tests the index, state 9 adds one extra, and state 29 steps
// to the next key.
group11 = ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_extrasmap))).Keys();
index11 = 0;
groupLen11 = group11.getSize();
this.state = 28;
if (true) break;

case 28:
this.state = 10;
if (index11 < groupLen11) {
this.state = 9;
_key = BA.ObjectToString(group11.Get(index11));}
if (true) break;

case 29:
this.state = 28;
index11++;
if (true) break;

case 9:
this.state = 29;
_value = ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_extrasmap))).Get((Object)(_key));
// The putExtra overload is chosen by reflection from the runtime type of the value, so every value
// must have a type that Intent.putExtra accepts.
_intent.RunMethod("putExtra",new Object[]{(Object)(_key),_value});
 if (true) break;

case 10:
this.state = 11;
;
if (true) break;

case 11:
this.state = 12;
_pendingintent = new anywheresoftware.b4j.object.JavaObject();
_flags = (int) (0);
_build = new anywheresoftware.b4j.object.JavaObject();
_build.InitializeStatic("android.os.Build.VERSION");
_pistatics = new anywheresoftware.b4j.object.JavaObject();
_pistatics.InitializeStatic("android.app.PendingIntent");
// FLAG_UPDATE_CURRENT puts the new extras into an existing PendingIntent with the same request
// code, so setting again acts as an update.
_flag_update_current = (int) (BA.ObjectToNumber(_pistatics.GetField("FLAG_UPDATE_CURRENT")));
if (true) break;

case 12:
this.state = 17;
if (BA.ObjectToNumber(_build.GetField("SDK_INT"))>=31) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
_flag_immutable = (int) (BA.ObjectToNumber(_pistatics.GetField("FLAG_IMMUTABLE")));
_flags = parent.__c.Bit.Or(_flag_update_current,_flag_immutable);
if (true) break;

case 16:
this.state = 17;
_flags = _flag_update_current;
if (true) break;

case 17:
this.state = 18;
_pendingintent = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _pistatics.RunMethod("getBroadcast",new Object[]{(Object)(_jocontext.getObject()),(Object)(_requestcode),(Object)(_intent.getObject()),(Object)(_flags)}));
_alarmmanager = new anywheresoftware.b4j.object.JavaObject();
_alarmmanager = (anywheresoftware.b4j.object.JavaObject) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4j.object.JavaObject(), _jocontext.RunMethod("getSystemService",new Object[]{(Object)("alarm")}));
// AlarmManager.RTC_WAKEUP
_rtc_wakeup = (int) (0);
if (true) break;

case 18:
this.state = 25;
// API 23 and up uses setExactAndAllowWhileIdle so the alarm fires in Doze, API 19 to 22 uses
// setExact, and older versions use set; for example, SDK 21 takes setExact.
if (BA.ObjectToNumber(_build.GetField("SDK_INT"))>=23) { 
this.state = 20;
}else if (BA.ObjectToNumber(_build.GetField("SDK_INT"))>=19) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 20:
this.state = 25;
// With RTC_WAKEUP the time is wall-clock milliseconds since the epoch, and the device wakes when
// the alarm fires.
_alarmmanager.RunMethod("setExactAndAllowWhileIdle",new Object[]{(Object)(_rtc_wakeup),(Object)(_timemillis),_pendingintent.getObject()});
if (true) break;

case 22:
this.state = 25;
_alarmmanager.RunMethod("setExact",new Object[]{(Object)(_rtc_wakeup),(Object)(_timemillis),_pendingintent.getObject()});
if (true) break;

case 24:
this.state = 25;
_alarmmanager.RunMethod("set",new Object[]{(Object)(_rtc_wakeup),(Object)(_timemillis),_pendingintent.getObject()});
if (true) break;

case 25:
this.state = 26;
// Reached only when the permission check returned true.
parent.__c.LogImpl("46488119","Alarm_Set: "+parent.__c.DateTime.Date(_timemillis)+" "+parent.__c.DateTime.Time(_timemillis)+": "+BA.NumberToString(_requestcode)+", "+BA.ObjectToString(_extrasmap),0);
if (true) break;

case 26:
// Ends without ReturnFromResumableSub, because _alarm_set gives callers no wrapper to wait on.
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Only a true permission result leads to StartServiceAtExact; otherwise the sub ends without
 * scheduling.
 */
public static class ResumableSub_alarm_set2 extends BA.ResumableSub {
public ResumableSub_alarm_set2(sunnah.Calendar.calarm parent,Object _resivername,long _timemillis) {
this.parent = parent;
this._resivername = _resivername;
this._timemillis = _timemillis;
}
sunnah.Calendar.calarm parent;
Object _resivername;
long _timemillis;
boolean _res = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.WaitFor("complete", ba, this, parent._checkscheduleexactalarmpermission());
this.state = 5;
return;
case 5:
this.state = 1;
_res = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_res==parent.__c.True) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The final True asks for the service to start even while the device is asleep.
parent.__c.StartServiceAtExact(ba,_resivername,_timemillis,parent.__c.True);
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Completes with true below API 31; on API 31 and up it completes with
 * AlarmManager.canScheduleExactAlarms.
 */
public static class ResumableSub_CheckScheduleExactAlarmPermission extends BA.ResumableSub {
public ResumableSub_CheckScheduleExactAlarmPermission(sunnah.Calendar.calarm parent) {
this.parent = parent;
}
sunnah.Calendar.calarm parent;
anywheresoftware.b4a.phone.Phone _p = null;
boolean _ret = false;
anywheresoftware.b4j.object.JavaObject _am = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.phone.Phone();
// Below Android 12 exact alarms need no permission
_ret = parent.__c.True;
if (true) break;

case 1:
this.state = 4;
// canScheduleExactAlarms exists only from API 31, so it is called only there.
if (_p.getSdkVersion()>=31) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_am = parent._getalarmmanager();
_ret = BA.ObjectToBoolean(_am.RunMethod("canScheduleExactAlarms",(Object[])(parent.__c.Null)));
 if (true) break;

case 4:
this.state = -1;
parent.__c.ReturnFromResumableSub(this, _ret);
return;

            }
        }
    }
}
/**
 * Opens the settings screen only on API 31 and up when the permission is missing; otherwise it
 * falls through to state 8.
 */
public static class ResumableSub_GetScheduleExactAlarmPermission extends BA.ResumableSub {
public ResumableSub_GetScheduleExactAlarmPermission(sunnah.Calendar.calarm parent) {
this.parent = parent;
}
sunnah.Calendar.calarm parent;
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4j.object.JavaObject _am = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
String _methodname;
Object[] _args;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
this.state = 8;
if (_p.getSdkVersion()>=31) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_am = parent._getalarmmanager();
if (true) break;

case 4:
this.state = 7;
// Once the permission is held, the sub skips to state 8 without opening any screen.
if (BA.ObjectToBoolean(_am.RunMethod("canScheduleExactAlarms",(Object[])(parent.__c.Null)))==parent.__c.False) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The package URI opens the exact-alarm page for this app, not the general settings list.
_in.Initialize("android.settings.REQUEST_SCHEDULE_EXACT_ALARM","package:"+parent.__c.Application.getPackageName());
parent._startactivityforresult(_in);
// Suspends until the listener created in _startactivityforresult raises ion_event; the sub then
// resumes in state 9 with its method name and arguments.
parent.__c.WaitFor("ion_event", ba, this, null);
this.state = 9;
return;
case 9:
this.state = 7;
_methodname = (String) result[0];
_args = (Object[]) result[1];
// The settings screen closes as cancelled even after a grant, so the permission is read again.
parent.__c.ReturnFromResumableSub(this, BA.ObjectToBoolean(_am.RunMethod("canScheduleExactAlarms",(Object[])(parent.__c.Null))));
return;

case 7:
this.state = 8;
;
 if (true) break;

case 8:
this.state = -1;
parent.__c.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}
}
