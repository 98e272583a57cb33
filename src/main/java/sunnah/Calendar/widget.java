/*
 * Refreshes a home-screen widget with the clock, the date in three calendars and the day's prayer
 * times, then books its own next run at the start of the following minute. onReceive builds the
 * shared processBA once per process and raises receiver_receive, which starts
 * ResumableSub_Receiver_Receive. That state machine creates the RemoteViews on the first
 * broadcast, lets them handle the incoming intent, and stops early on delete or disable
 * broadcasts. Otherwise it calls _rv_requestupdate, waits for
 * ResumableSub_GetScheduleExactAlarmPermission, and schedules the next-minute alarm only if the
 * permission is granted. State is shared through the static fields processBA, mostCurrent, _rv,
 * _ion and firstTime.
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
import anywheresoftware.b4j.object.JavaObject;

public class widget extends BroadcastReceiver {
	/**
	 * Passed as the firsttime argument of receiver_receive and cleared at the end of onReceive, so
	 * it is true for just one broadcast per process.
	 */
	private static boolean firstTime = true;
	/**
	 * Resolves to True on SDK below 31, or when exact alarms are already allowed. Otherwise it
	 * opens the system settings screen and resolves to whether exact alarms are allowed on return.
	 */
	public static class ResumableSub_GetScheduleExactAlarmPermission extends BA.ResumableSub {
		public ResumableSub_GetScheduleExactAlarmPermission(sunnah.Calendar.widget parent) {
			this.parent = parent;
		}
		sunnah.Calendar.widget parent;
		anywheresoftware.b4a.phone.Phone _p = null;
		JavaObject _am = null;
		anywheresoftware.b4a.objects.IntentWrapper _in = null;
		String _methodname = "";
		Object[] _args = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks back into this loop; a return either ends the sub
    // or suspends it in a WaitFor, after which the framework calls resume again with the event
    // values in result.
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_p = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
// exact alarms need a permission from Android 12 (API 31) on
this.state = 8;
// Below API 31 the state stays 8, which resolves straight to True without touching the alarm
// manager.
if (_p.getSdkVersion()>=31) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_am = new JavaObject();
_am = _getalarmmanager();
if (true) break;

case 4:
this.state = 7;
// canScheduleExactAlarms is called by reflection on the AlarmManager; true skips through states 7
// and 8 and resolves to True.
if (!BA.ObjectToBoolean(_am.RunMethod("canScheduleExactAlarms",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// The "package:" data URI opens the settings page for this app rather than a general list.
_in.Initialize("android.settings.REQUEST_SCHEDULE_EXACT_ALARM","package:"+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_startactivityforresult(_in);
// The ion_event raised by the IOnActivityResult callback from _startactivityforresult resumes this
// sub; state 9 is set before returning so execution continues there.
anywheresoftware.b4a.keywords.Common.WaitFor("ion_event", widget.processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 7;
_methodname = (String) result[0];
_args = (Object[]) result[1];
// The settings screen closes as cancelled even after a grant, so the permission is read again.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,BA.ObjectToBoolean(_am.RunMethod("canScheduleExactAlarms",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
return;

case 7:
this.state = 8;
if (true) break;

case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

default:
break;
            }
        }
    
}
}
/**
 * Handles one broadcast. The try block around the switch uses catchState: while it is 8, an
 * exception from creating the RemoteViews jumps to state 8, which logs and carries on; at 0 the
 * exception is rethrown.
 */
public static class ResumableSub_Receiver_Receive extends BA.ResumableSub {
	public ResumableSub_Receiver_Receive(sunnah.Calendar.widget parent,boolean _firsttime,anywheresoftware.b4a.objects.IntentWrapper _startingintent) {
		this.parent = parent;
		this._firsttime = _firsttime;
		this._startingintent = _startingintent;
	}
	sunnah.Calendar.widget parent;
	boolean _firsttime;
	anywheresoftware.b4a.objects.IntentWrapper _startingintent;
	boolean _haspermission = false;

	@Override
	public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
widget.mostCurrent._lib._language(widget.processBA);
if (true) break;

case 1:
this.state = 10;
// Only the first broadcast of the process creates the RemoteViews; later broadcasts reuse the
// static _rv.
if (_firsttime) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
if (true) break;

case 6:
this.state = 9;
this.catchState = 8;
// Event prefix "rv" matches the _rv_ subs in this class, such as _rv_requestupdate and
// _rv_disabled.
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(widget.processBA,R.layout.widget_layout,"widget","rv");
 if (true) break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("44784138","",0);
 if (true) break;

case 9:
this.state = 10;
this.catchState = 0;
if (true) break;

case 10:
this.state = 13;
// If creation failed, _rv is not initialized and widget event handling is skipped.
if (anywheresoftware.b4a.keywords.Common.Initialized(_rv)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_rv.HandleWidgetEvents(widget.processBA,(android.content.Intent)(_startingintent.getObject()));
 if (true) break;

case 13:
this.state = 18;
// Delete and disable broadcasts end the sub here, so no refresh runs and no next-minute alarm is
// booked.
if (_startingintent.getAction().equals("android.appwidget.action.APPWIDGET_DELETED")) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 18;
return;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 24;
if (_startingintent.getAction().equals("android.appwidget.action.APPWIDGET_DISABLED")) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 24;
return;

case 24:
this.state = 25;
if (true) break;

case 25:
this.state = 28;
if (anywheresoftware.b4a.keywords.Common.Initialized(_rv)) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
// Runs for every other broadcast, including the one booked by StartServiceAtExact each minute, so
// the display keeps ticking.
_rv_requestupdate();
 if (true) break;

case 28:
this.state = 29;
// The permission sub starts at once; its result arrives through the "complete" event and resumes
// at state 33, which stores it and moves to state 29.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", widget.processBA, this, _getscheduleexactalarmpermission());
this.state = 33;
return;

case 29:
this.state = 32;
if (_haspermission) { 
this.state = 31;
}if (true) break;

case 31:
// refresh again at the start of the next minute
this.state = 32;
// The target is this receiver class. The time is the next whole minute, and the final True asks
// for delivery even while the device sleeps.
anywheresoftware.b4a.keywords.Common.StartServiceAtExact(widget.processBA,widget.getObject(),_timetonextminute(),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 32:
this.state = -1;
if (true) break;

case 33:
this.state = 29;
_haspermission = (Boolean) result[0];
if (true) break;

default:
break;
            }
        } catch (Exception e) {
            // A catchState of 0 means no guarded step is active, so the exception propagates.
            // Otherwise the step jumps to the handler state and records the exception.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            widget.processBA.setLastException(e);
        }
        }
    
}
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Holds the activity-result callback while the settings screen is open.
 */
public static JavaObject _ion;
/**
 * Shared by every refresh. It is only usable after createRemoteViews has run during the first
 * broadcast.
 */
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv;
public sunnah.Calendar.main _main = null;
public sunnah.Calendar.mainactivity _mainactivity = null;
public sunnah.Calendar.introactivity _introactivity = null;
public sunnah.Calendar.aboutactivity _aboutactivity = null;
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

public static Class<?> getObject() {
		return sunnah.Calendar.widget.class;
	}
	public static BA getBA() {
		return processBA;
	}
	/**
	 * Set on each onReceive; the static helpers reach _live, _lib and _main through it.
	 */
	static widget mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ReceiverHelper _receiver;
@Override
	public void onReceive(Context context, Intent intent) {
	mostCurrent = this;
	// Runs once per process: it builds the BA, loads the process globals from the main module by
	// reflection, and registers this class's subs so raiseEvent can find receiver_receive.
	if (processBA == null) {
		processBA = new anywheresoftware.b4a.BA(context, null, null, BA.SharedProcessBA.ModuleType.RECEIVER, "sunnah.Calendar.widget");
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "SHELL", false);
		}
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").
				getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
		} catch (Exception e) {
			// A failure here is rethrown unchecked and aborts this broadcast.
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
        
	}
    _receiver = new anywheresoftware.b4a.objects.ReceiverHelper(this);
	if (BA.isShellModeRuntimeCheck(processBA)) {
		processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.widget", processBA, _receiver, anywheresoftware.b4a.keywords.Common.Density);
		
	}
	processBA.setActivityPaused(false);
    BA.LogInfo("*** Receiver (widget) Receive " + (firstTime ? "(first time)" : "") + " ***");
    anywheresoftware.b4a.objects.IntentWrapper _wrapper = new anywheresoftware.b4a.objects.IntentWrapper();
    _wrapper.setObject(intent);
    // Dispatches to _receiver_receive with the wrapped intent.
    processBA.raiseEvent(null, "receiver_receive", firstTime, _wrapper);
    firstTime = false;
}
public static String  _pnlroot_click() throws Exception{
// Opens the main module's activity.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Fresh, uninitialized wrappers; _rv becomes usable only after createRemoteViews.
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_ion = new JavaObject();
return "";
}
public static void  _receiver_receive(boolean firsttime,anywheresoftware.b4a.objects.IntentWrapper startingintent) throws Exception{
// The sub reads only static state, so parent is null; resuming with a null result starts it at
// state 0.
ResumableSub_Receiver_Receive rsub = new ResumableSub_Receiver_Receive(null,firsttime,startingintent);
rsub.resume(processBA, null);
}
public static String  _rv_disabled() throws Exception{
return "";
}
/**
 * Builds all widget texts and pushes them in one UpdateWidget call. Any exception is logged, and
 * the widget keeps its previous content.
 */
public static String  _rv_requestupdate() throws Exception{
String _dt = "";
int[] _d = null;
int[] _gd = null;
int[] _id = null;
String _clock = "";
anywheresoftware.b4a.objects.collections.List _timeslist = null;
anywheresoftware.b4a.objects.collections.List _azans = null;
Object[] _times = null;
String _nexttitle = "";
int _next = 0;
String _t = "";
try { 
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// The time format is HH:mm:ss, and substring(0, 5) keeps the hours and minutes, e.g. "14:07:33"
// becomes "14:07".
_clock = mostCurrent._live._e2f /*String*/ (processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time((long)(Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))))).substring((int) (0),(int) (5)));
_rv.SetText(processBA,"lblClock",BA.ObjectToCharSequence(_clock));
// _d, _gd and _id are each read as [year, month, day]: Persian, Gregorian and Islamic.
_d = mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._persiandatenow /*int[]*/ ();
_gd = mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._persiantogregorian3 /*int[]*/ (_d);
_id = mostCurrent._live._getislamicdate /*int[]*/ (processBA,BA.NumberToString(_d[(int) (0)]),mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._persiandayofyear /*int*/ (_d[(int) (0)],_d[(int) (1)],_d[(int) (2)]));
// An empty result from _getislamicdate falls back to the arithmetic Persian-to-Islamic conversion.
if (_id.length==0) { 
_id = mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._persiantoislamic /*int[]*/ (_d);};
// The first line is the weekday name, a separator, then day, month name and year. The next
// statement appends a line with the Gregorian and Islamic dates joined by "  |  ".
_dt = mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._persiandayofweekname /*String*/ (mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._persiandayofweek3 /*int*/ (_d))+"، "+mostCurrent._live._e2f /*String*/ (processBA,BA.NumberToString(_d[(int) (2)])+" "+mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._persianmonthname /*String*/ (_d[(int) (1)])+" "+BA.NumberToString(_d[(int) (0)]));
_dt = _dt+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._live._e2f /*String*/ (processBA,BA.NumberToString(_gd[(int) (2)])+" "+mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._gregorianmonthname /*String*/ (_gd[(int) (1)])+" "+BA.NumberToString(_gd[(int) (0)])+"  |  "+BA.NumberToString(_id[(int) (2)])+" "+mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._islamicmonthname /*String*/ (_id[(int) (1)])+" "+BA.NumberToString(_id[(int) (0)]));
_rv.SetText(processBA,"lblDate",BA.ObjectToCharSequence(_dt));
_timeslist = anywheresoftware.b4a.keywords.Common.ArrayToList(mostCurrent._live._getazantimes(processBA,_gd[(int) (0)],_gd[(int) (1)],_gd[(int) (2)]));
// index 0: exact times, 1: rounded times, 2: iqama times
if (BA.ObjectToBoolean(mostCurrent._live._getsetting(processBA,"azan_time_round",false))) { 
_azans = new anywheresoftware.b4a.objects.collections.List();
_azans.setObject((java.util.List)(_timeslist.Get((int) (1))));
 }else {
_azans = new anywheresoftware.b4a.objects.collections.List();
_azans.setObject((java.util.List)(_timeslist.Get((int) (0))));
 };
// With iqama times appended, the list grows from 6 to 12 entries, which makes
// _timesgetnextandcheckazantitle use its longer title set.
if (BA.ObjectToBoolean(mostCurrent._live._getsetting(processBA,"show_eghame",false))) { 
_azans.AddAll((anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_timeslist.Get((int) (2)))));};
// Each ticker keeps its position in _azans, so the returned index can be used directly with
// _azans.Get.
_times = _timesgetnextandcheckazantitle(_timestotickers(_azans));
_nexttitle = BA.ObjectToString(_times[(int) (1)]);
_next = (int)(BA.ObjectToNumber(_times[(int) (2)]));
// Only the first six entries are shown in these labels; any appended iqama entries affect only the
// countdown.
_rv.SetText(processBA,"lblA0",BA.ObjectToCharSequence("صبح"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._live._e2f /*String*/ (processBA,BA.ObjectToString(_azans.Get((int) (0))))));
_rv.SetText(processBA,"lblA1",BA.ObjectToCharSequence("طلوع"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._live._e2f /*String*/ (processBA,BA.ObjectToString(_azans.Get((int) (1))))));
_rv.SetText(processBA,"lblA2",BA.ObjectToCharSequence("ظهر"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._live._e2f /*String*/ (processBA,BA.ObjectToString(_azans.Get((int) (2))))));
_rv.SetText(processBA,"lblA3",BA.ObjectToCharSequence("عصر"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._live._e2f /*String*/ (processBA,BA.ObjectToString(_azans.Get((int) (3))))));
_rv.SetText(processBA,"lblA4",BA.ObjectToCharSequence("مغرب"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._live._e2f /*String*/ (processBA,BA.ObjectToString(_azans.Get((int) (4))))));
_rv.SetText(processBA,"lblA5",BA.ObjectToCharSequence("عشا"+anywheresoftware.b4a.keywords.Common.CRLF+mostCurrent._live._e2f /*String*/ (processBA,BA.ObjectToString(_azans.Get((int) (5))))));
_rv.SetText(processBA,"lblNextTime",BA.ObjectToCharSequence(""));
if (_next>=0) { 
// The gap between now and the next time has its colons removed and is parsed as a number; e.g.
// "01:25" becomes 125, so it is positive and the label is shown, while a zero result leaves the
// label blank.
_t = mostCurrent._live._dc /*sunnah.Calendar.dateconverter*/ (processBA)._t_between /*String*/ (_d,BA.ObjectToString(_azans.Get(_next)),_d,mostCurrent._live._f2e /*String*/ (processBA,anywheresoftware.b4a.keywords.Common.DateTime.Time(_datetimenow())));
if ((double)(Double.parseDouble(_t.replace(":","")))>0) { 
_rv.SetText(processBA,"lblNextTime",BA.ObjectToCharSequence(mostCurrent._live._e2f /*String*/ (processBA,_nexttitle+anywheresoftware.b4a.keywords.Common.CRLF+_t)));
 };
 };
// Without this call, none of the SetText changes above reach the home screen.
_rv.UpdateWidget(processBA);
 } 
       catch (Exception e212) {
			processBA.setLastException(e212);
anywheresoftware.b4a.keywords.Common.LogImpl("44849719",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return "";
}
/**
 * Converts fractional hours to ticks on today's date, e.g. 5.5 gives hours 5 and minutes
 * Round(0.5*60) = 30, so today's midnight plus 5 hours and 30 minutes.
 */
public static long  _sethours(double _h) throws Exception{
int _hours = 0;
int _m = 0;
long _day = 0L;
_hours = (int) (anywheresoftware.b4a.keywords.Common.Floor(_h));
_m = (int) (anywheresoftware.b4a.keywords.Common.Round((_h-_hours)*60));
// start of today plus the given hours and minutes
_day = (long)(Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(DateTime.DateParse(mostCurrent._live._f2e /*String*/ (processBA,DateTime.Date(_datetimenow())))))));
return (long) (_day+_hours*Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(DateTime.TicksPerHour)))+_m*Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(DateTime.TicksPerMinute))));
}
/**
 * Wraps this module's BA, found through _getba, and creates an IOnActivityResult proxy with the
 * prefix "ion", so the result is raised as ion_Event.
 */
public static String  _startactivityforresult(anywheresoftware.b4a.objects.IntentWrapper _i) throws Exception{
JavaObject _ba = null;
_ba = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _getba());
// the result comes back as the ion_Event event
_ion = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ba.CreateEvent(processBA,"anywheresoftware.b4a.IOnActivityResult","ion",anywheresoftware.b4a.keywords.Common.Null));
_ba.RunMethod("startActivityForResult",new Object[]{(Object)(_ion.getObject()),(Object)(_i.getObject())});
return "";
}
/**
 * Takes "ticks#index" strings and returns {ticks, title, original index} for the first entry later
 * than now. Sort(True) orders the entries ascending before the scan.
 */
public static Object[]  _timesgetnextandcheckazantitle(anywheresoftware.b4a.objects.collections.List _ticks) throws Exception{
int _i = 0;
int _next = 0;
String _azantitle = "";
long _ms = 0L;
String[] _a = null;
_ticks.Sort(anywheresoftware.b4a.keywords.Common.True);
_azantitle = "";
{
final int step12 = 1;
final int limit12 = (int) (_ticks.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit12 ;_i = _i + step12 ) {
// each entry is "ticks#index"
_a = Regex.Split("#",BA.ObjectToString(_ticks.Get(_i)));
_next = (int)(Double.parseDouble(_a[(int) (1)]));
_ms = (long)(Double.parseDouble(_a[(int) (0)]));
// The title set depends on the list size: 6 entries use the plain names, 12 add iqama names, and
// index 7 gets an empty title; with any other size the title stays empty.
if (_ticks.getSize()==6) { 
if (_next==0) { 
_azantitle = "صبح";}
else if(_next==1) { 
_azantitle = "طلوع";}
else if(_next==2) { 
_azantitle = "ظهر";}
else if(_next==3) { 
_azantitle = "عصر";}
else if(_next==4) { 
_azantitle = "مغرب";}
else if(_next==5) { 
_azantitle = "عشا";}}
else if(_ticks.getSize()==12) { 
 if (_next==0) { 
_azantitle = "اذان صبح";}
else if(_next==1) { 
_azantitle = "طلوع";}
else if(_next==2) { 
_azantitle = "اذان ظهر";}
else if(_next==3) { 
_azantitle = "اذان عصر";}
else if(_next==4) { 
_azantitle = "اذان مغرب";}
else if(_next==5) { 
_azantitle = "اذان عشا";}
else if(_next==6) { 
_azantitle = "اقامه صبح";}
else if(_next==7) { 
_azantitle = "";}
else if(_next==8) { 
_azantitle = "اقامه ظهر";}
else if(_next==9) { 
_azantitle = "اقامه عصر";}
else if(_next==10) { 
_azantitle = "اقامه مغرب";}
else if(_next==11) { 
_azantitle = "اقامه عشا";}}
;
// E.g. at 13:00 with times 05:10, 06:40, 12:30 and 16:00, the first later entry is 16:00, so its
// original index 3 is returned.
if (_ms>_datetimenow()) { 
return new Object[]{(Object)(_ms),(Object)(_azantitle),(Object)(_next)};};
}
};
// No time left today: ticks are -1, the index is 0, and the title is whatever the last entry
// examined set.
return new Object[]{(Object)(-1L),(Object)(_azantitle),(Object)(0)};
}
/**
 * Maps each time to "ticks#index": "12:30" gives h 12 and m 30, then _sethours(12.5). Empty or
 * non-numeric text gives 0, and a plain number is taken as ticks.
 */
public static anywheresoftware.b4a.objects.collections.List  _timestotickers(anywheresoftware.b4a.objects.collections.List _ts) throws Exception{
anywheresoftware.b4a.objects.collections.List _res = null;
int _i = 0;
String _t = "";
String[] _a = null;
int _h = 0;
int _m = 0;
long _ms = 0L;
_res = new anywheresoftware.b4a.objects.collections.List();
_res.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_ts.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_t = BA.ObjectToString(_ts.Get(_i));
_ms = (long) (0);
if (_t.contains(":")) { 
_a = Regex.Split(":",_t);
_h = (int)(Double.parseDouble(_a[(int) (0)]));
_m = (int)(Double.parseDouble(_a[(int) (1)]));
_ms = _sethours(_h+_m/(double)60);
 }else if(_t.equals("") || anywheresoftware.b4a.keywords.Common.IsNumber(_t)==anywheresoftware.b4a.keywords.Common.False) { 
_ms = (long) (0);
 }else {
_ms = (long)(Double.parseDouble(_t));
 };
_res.Add((Object)(BA.NumberToString(_ms)+"#"+BA.NumberToString(_i)));
 }
};
return _res;
}
/**
 * Adds a minute and truncates to a whole minute, e.g. 10:15:42 becomes 10:16:42 and then 10:16:00.
 */
public static long  _timetonextminute() throws Exception{
long _nextminute = 0L;
double _minute = 0;
_nextminute = (long)(Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(DateTime.getNow()+DateTime.TicksPerMinute))));
_minute = Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(DateTime.TicksPerMinute)));
// drop the seconds so the result lands on a whole minute
return (long) (_nextminute-_nextminute%_minute);
}
/**
 * The current ticks, converted to a string, passed through live._f2e and parsed back to a long.
 */
public static long  _datetimenow() throws Exception{
return (long) (Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))));
}
/**
 * "alarm" is the Context.ALARM_SERVICE name, so this returns the AlarmManager wrapped for
 * reflective calls.
 */
public static JavaObject  _getalarmmanager() throws Exception{
JavaObject _context = null;
_context = new JavaObject();
_context.InitializeContext(processBA);
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _context.RunMethod("getSystemService",new Object[]{(Object)("alarm")}));
}
/**
 * Calls the static getBA of this class by reflection, which returns processBA.
 */
public static Object  _getba() throws Exception{
JavaObject _jo = null;
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getObject());
return _jo.RunMethod("getBA",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
}
/**
 * The sub runs at once until its first WaitFor or its return; the caller waits on the returned
 * wrapper for "complete".
 */
public static Common.ResumableSubWrapper  _getscheduleexactalarmpermission() throws Exception{
ResumableSub_GetScheduleExactAlarmPermission rsub = new ResumableSub_GetScheduleExactAlarmPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * True when _ms falls strictly between two seconds before and two seconds after the current time,
 * with the time rebuilt from today's date and time strings.
 */
public static boolean  _isnow(long _ms) throws Exception{
long _elapsedtimes = 0L;
String _date = "";
long _now = 0L;
_elapsedtimes = (long) (Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(DateTime.TicksPerSecond)))*2.0);
_date = mostCurrent._live._f2e /*String*/ (processBA,DateTime.Date(_datetimenow()));
_now = (long)(Double.parseDouble(mostCurrent._live._f2e /*String*/ (processBA,BA.NumberToString(DateTime.DateTimeParse(_date,mostCurrent._live._f2e /*String*/ (processBA,DateTime.Time(_datetimenow())))))));
return anywheresoftware.b4a.keywords.Common.Abs(_now-_elapsedtimes)<_ms && anywheresoftware.b4a.keywords.Common.Abs(_now+_elapsedtimes)>_ms;
}
/**
 * Named target for the activity-result event that the permission sub waits on.
 */
public static void  _ion_event(String _methodname,Object[] _args) throws Exception{
}
/**
 * Named target for the completion of the permission sub that the receive sub waits on.
 */
public static void  _complete(boolean _haspermission) throws Exception{
}
}
