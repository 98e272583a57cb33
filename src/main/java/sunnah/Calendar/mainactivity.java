/*
 * Runs the main calendar screen of an Android app built on the B4A runtime. The Activity lifecycle
 * methods pass each event to processBA, which raises the static underscore subs below. After the
 * first layout, _activity_create builds the screen in _ui: a month calendar, a horizontal
 * prayer-times list, a vertical list of the selected day's events and a bottom button bar. A
 * change of month raises cc_NewMonth, and _geteventsfrommonth fills _mdaysandevents, keyed by
 * calendar day-view index, which setTitle then reads when cc_date reports a chosen day. Many
 * handlers are ResumableSub state machines that pause on Sleep or WaitFor, and a timer started on
 * a minute boundary keeps the next-prayer countdown current.
 */
package sunnah.Calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Each instance is one Android activity. The event subs are static and reach the current views
 * through mostCurrent, so the process-wide runtime state and the current instance are kept in
 * static fields.
 */
public class mainactivity extends Activity implements B4AActivity{
	/**
	 * Instance that currently owns the screen. It is set in onCreate and onResume, and onPause
	 * clears it unless dontPause is set, so it is null while the activity is paused.
	 */
	public static mainactivity mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero width. Each onCreate resets it, so a recreated
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. It is passed to that
	 * event as the first-time flag, and in shell mode it decides whether SHELL is raised.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object. The first onCreate creates it, later instances reuse it, and
	 * every event is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object bound to layout. It stays null until afterFirstLayout runs, and
	 * onResume uses that to tell a first resume from a later one.
	 */
	BA activityBA;
	 /**
	  * Cached result of looking up the activity_keypress sub. Null means the lookup has not
	  * happened yet, so it runs at most once per instance.
	  */
	 private Boolean onKeySubExist = null;
	    private Boolean onKeyUpSubExist = null;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * if it still exists, so only one instance stays alive; onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime marked active and
     * keeps mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Persian date {year, month, day} last chosen in the calendar. cc_date sets it, and
     * checkNextParyTime reads it, as do the handlers that redraw after the settings or city
     * screens return.
     */
    public static int[] _dayselected;
    /**
     * Text of the Friday asset file. _fridayeventshow reads it on first use and keeps it; _globals
     * resets it to empty.
     */
    public static String _mfridayevent = "";
    /**
     * Minute timer that refreshes the next-prayer label. _process_globals creates it once per
     * process, the activity_resume sub starts it, and activity_pause stops it.
     */
    public static Timer _timertimetick;
    public Common __c = null;
    public cmessage _cmsg = null;
public AppCompatBase _ac = null;
public StringUtils _su = null;
public t8textsize _t8 = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _root = null;
public ccalendar _cc = null;
/**
 * The calendar's own top label, hidden once the calendar is created; setTitle copies its text into
 * _lblpdate.
 */
public B4XViewWrapper _cclable = null;
/**
 * Vertical list showing the selected day: a top spacer, the event cards, the Friday card and a
 * bottom spacer.
 */
public customlistview _clv = null;
/**
 * Horizontal prayer-times list. Slot 0 holds the next-prayer label or a placeholder, the prayer
 * cards follow, and the city label comes last.
 */
public customlistview _clvpray = null;
public dateconverter _dc = null;
/**
 * Today button in the bottom bar. Its first child view shows either fixed text or the day offset
 * from today.
 */
public B4XViewWrapper _butnow = null;
public B4XViewWrapper _lblpdate = null;
public B4XViewWrapper _lblidate = null;
public B4XViewWrapper _pnlbut = null;
/**
 * Label showing the time left to the next prayer. _createpraytimes builds it once, and
 * checkNextParyTime moves it into slot 0 of _clvpray.
 */
public B4XViewWrapper _lblnextpray = null;
public cevents _mcevents = null;
/**
 * Maps a calendar day-view index (0 to 30) to a map for that day. The map holds its Persian,
 * Gregorian and Islamic dates as arrays (keys p, g, i) and as split parts (keys such as p.m or
 * g.d), its matched events list, a closed flag, the shift list and its shift label.
 */
public Map _mdaysandevents = null;
public main _main = null;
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
public timereceiver2 _timereceiver2 = null;
public httputils2service _httputils2service = null;

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "sunnah.Calendar", "sunnah.Calendar.mainactivity");
			processBA.loadHtSubs(this.getClass());
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mainactivity).");
				p.finish();
			}
		}
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
		// Window features must be requested before setContentView; Android refuses them once
		// content has been set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the earlier instance's activity runtime, so nothing raises events into it before
        // afterFirstLayout creates a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted only when the starter helper returns true; the 5 ms delay
        // gives the first layout pass time to run.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current layout reports a non-zero width. It then pins the layout
	 * params to the measured size and calls afterFirstLayout. It does nothing once the layout has
	 * been handled or when no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Raises activity_create and then activity_resume for this instance. Process globals are
	 * initialised before instance globals, and both before activity_create, because the create
	 * subs read the fields that _globals resets. If another instance became current in the
	 * meantime, it returns before creating, and again before resuming.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "sunnah.Calendar", "sunnah.Calendar.mainactivity");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.mainactivity", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (mainactivity) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mainactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11, so it is called by reflection to avoid
        // linking against a method that older platforms lack.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's locale, so the click is raised as
			// <name>_click whatever case was used when the item was added.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home button has the platform id android.R.id.home. It is turned into
    // activity_actionbarhomeclick and reported as handled.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as sender, and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return mainactivity.class;
	}
    /**
     * Raises activity_keypress for a key code. A null or true result consumes the key. A false
     * result for the back key finishes the activity; for any other key it lets the platform handle
     * it.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        @Override
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		    if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
        }
        
    }  
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event); 
	}
    @Override 
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// activity_keyup returns whether it handled the key; a null result also counts as
			// handled.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event); 
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent, so later getIntent calls return the newest one instead of the
		// launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when no activity wrapper exists yet (the pause came before the first
        // layout) or when a newer instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
		    BA.LogInfo("** Activity (mainactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
		    BA.LogInfo("** Activity (mainactivity) Pause event (activity is not paused). **");
        // activity_pause receives whether the activity is finishing, the same UserClosed value
        // that is logged just above.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is kept weakly, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
    @Override
    public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was created for is still current when the
     * message runs. A resume queued before a pause, or before a newer instance took over, is
     * dropped.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	@Override
    	public void run() {
            mainactivity mc = mostCurrent;
    		if (mc == null || mc != activity.get())
    			return;
    		processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (mainactivity) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }
    @Override 
	protected void onActivityResult(int requestCode, int resultCode, 
			 Intent data) {
		// The result goes to the runtime first; the hook then receives only the request and result
		// codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
		processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which resets every per-instance field (see _globals).
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        Object[] o;
        if (grantResults[i] == 0)
            o = new Object[] {permissions[i], true};
        else
            o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
    
}
/**
 * Runs initializeProcessGlobals of the app's <package>.main class by reflection. Any failure, such
 * as a missing class or method, is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }

/**
 * Applies the language setting on every call. The UI and the events store are built only while
 * _root is uninitialised, which _globals makes true for each new instance. The activity_resume sub
 * also calls this method, but by then _root is initialised, so only the language step repeats.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
lib._language(mostCurrent.activityBA);
if (Common.NotInitialized(mostCurrent._root)) { 
lib._setstatusbarcolor(mostCurrent.activityBA);
_ui();
mostCurrent._mcevents._initialize(processBA);
 };
return "";
}
public static boolean  _activity_keyup(int _keycode) throws Exception{
// Returns true, consuming the key, only when the popup helper is initialised and
// _closepopup_backkey reports that it handled the key.
return mostCurrent._cmsg.IsInitialized() && mostCurrent._cmsg._closepopup_backkey(_keycode);
}
/**
 * Has an empty body. butMore_Click waits on this event with WaitFor and reads the value it was
 * raised with from result[0].
 */
public static void _activity_back(Object _date) throws Exception{
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the minute timer while paused; the activity_resume sub restarts it.
_timertimetick.setEnabled(Common.False);
return "";
}
public static void  _activity_resume() throws Exception{
// Runs the state machine synchronously up to its first Sleep; the rest continues when the runtime
// resumes it.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Like every ResumableSub class here, it is a state machine. resume loops over a switch on state;
 * a Sleep or WaitFor stores the next state and returns, and the runtime's next call to resume
 * continues from that state, while -1 ends it. This one refreshes the prayer label at once and
 * then starts the minute timer at the next whole minute.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;
long _now = 0L;
int _seconds = 0;
int _millis = 0;
int _delayms = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_activity_create(Common.False);
_timertimetick_tick();
// Example: at 10:15:42.300, seconds is 42 and millis is 300, so the delay is 18 × 1000 − 300 =
// 17700 ms, which ends at 10:16:00.
_now = DateTime.getNow();
_seconds = DateTime.GetSecond(_now);
_millis = (int) (_now%1000);
// wait until the start of the next minute before starting the timer
_delayms = (60 - _seconds) * 1000 - _millis;
break;

case 1:
this.state = 6;
// A negative delay is raised to zero before sleeping.
if (_delayms<0) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
_delayms = 0;
break;

case 6:
this.state = -1;
Common.Sleep(mostCurrent.activityBA,this,_delayms);
this.state = 7;
return;
case 7:
this.state = -1;
// TicksPerMinute is 60000 ms, so scheduled ticks fall near each minute boundary. The first
// scheduled tick is a whole minute away, so one tick also runs right away.
_timertimetick.Initialize(processBA,"timerTimeTick",DateTime.TicksPerMinute);
_timertimetick.setEnabled(Common.True);
_timertimetick_tick();
break;
            }
        }
    }
}
/**
 * Fills _clv with one row per visible calendar day and adds a filler row. It then scrolls to the
 * row whose date equals _date.
 */
public static void  _adddaytoclv(int[] _date) throws Exception{
ResumableSub_addDayToClv rsub = new ResumableSub_addDayToClv(null,_date);
rsub.resume(processBA, null);
}
public static class ResumableSub_addDayToClv extends BA.ResumableSub {
public ResumableSub_addDayToClv(mainactivity parent,int[] _date) {
this.parent = parent;
this._date = _date;
}
mainactivity parent;
int[] _date;
int _i = 0;
B4XViewWrapper _lbl = null;
B4XViewWrapper _pnl = null;
int step3;
int limit3;
int step13;
int limit13;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The 1 ms sleep yields to the message queue after clearing, before any row is built.
mostCurrent._clv._clear();
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 21;
return;
case 21:
this.state = 1;
break;

case 1:
this.state = 8;
this.step3 = 1;
// Scans the calendar's day views at indexes 0 to 30. Hidden views get no row, and each visible
// view's tag, its Persian date array, becomes the row's value.
this.limit3 = 30;
_i = 0;
this.state = 22;
break;

case 22:
this.state = 8;
if ((step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3)) this.state = 3;
break;

case 23:
this.state = 22;
_i += step3;
break;

case 3:
this.state = 4;
_lbl = new B4XViewWrapper();
_lbl = mostCurrent._cc._getpnldays().GetView(_i);
break;

case 4:
this.state = 7;
if (_lbl.getVisible()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_addpnldaytoclv((int[])(_lbl.getTag()));
break;

case 7:
this.state = 23;
break;

case 8:
this.state = 9;
_pnl = new B4XViewWrapper();
_pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.setWidth(mostCurrent._root.getWidth());
// filler so the last day can be scrolled to the top
_pnl.setHeight(mostCurrent._clv._asview().getHeight()-mostCurrent._clv._getpanel(mostCurrent._clv._getsize()-1).getHeight());
// The filler's value {0,0,0} never reaches _checktwodate, because the search below stops at size −
// 2. Example: a list 1600 px tall whose last day row is 120 px gets a filler 1480 px tall.
mostCurrent._clv._add(_pnl,new int[]{0,0,0});
break;

case 9:
this.state = 20;
this.step13 = 1;
// limit13 is size − 2, the index of the last day row, so the filler at size − 1 is left out of the
// search.
this.limit13 = mostCurrent._clv._getsize()-2;
_i = 0;
this.state = 24;
break;

case 24:
this.state = 20;
if ((step13 > 0 && _i <= limit13) || (step13 < 0 && _i >= limit13)) this.state = 11;
break;

case 25:
this.state = 24;
_i += step13;
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 19;
if (mostCurrent._clv._getvalue(_i) != null) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 18;
// _checktwodate compares two date arrays, and a match jumps the list to that row. The loop keeps
// going after a match, so the last matching row decides the final position.
if (mostCurrent._dc._checktwodate(_date,(int[])(mostCurrent._clv._getvalue(_i)))) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
mostCurrent._clv._jumptoitem(_i);
break;

case 18:
this.state = 19;
break;

case 19:
this.state = 25;
break;

case 20:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Builds one day row for _clv. An outer panel holds an inner panel with three equal-width labels:
 * weekday plus month/day in the right third, the Islamic date in the middle, and the Gregorian
 * date in the left third. The row is added with the Persian date as its value. Each label starts
 * 10 dip tall and then grows to its measured text height plus 5 dip.
 */
public static String  _addpnldaytoclv(int[] _date) throws Exception{
B4XViewWrapper _pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.setWidth(mostCurrent._root.getWidth());
B4XViewWrapper _pnlroot = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.AddView((View)(_pnlroot.getObject()),Common.DipToCurrent(5),Common.DipToCurrent(5),_pnl.getWidth()-Common.DipToCurrent(10),Common.DipToCurrent(10));
mostCurrent._su = new StringUtils();
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
B4XViewWrapper _lb = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
Common.LogImpl("42490378","1.0",0);
// Right label: the Persian weekday name, then month/day of the Persian date, each padded by
// _addzero.
_lb.setText(BA.ObjectToCharSequence(mostCurrent._dc._persiandayofweekname(mostCurrent._dc._persiandayofweek3(_date))+" "+mostCurrent._dc._addzero(_date[1])+"/"+mostCurrent._dc._addzero(_date[2])+" "));
Common.LogImpl("42490380","2.0",0);
_lb.setFont(lib._fontx(mostCurrent.activityBA));
_lb.SetTextAlignment("CENTER","LEFT");
_lb.SetColorAndBorder(-3308225,0,0,Common.DipToCurrent(5));
_pnlroot.AddView((View)(_lb.getObject()),(int) (_pnlroot.getWidth()/3.0*2.0),Common.DipToCurrent(5),(int) (_pnlroot.getWidth()/3.0),Common.DipToCurrent(10));
_lb.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()))+Common.DipToCurrent(5));
// Heights are recomputed after each label. All three labels sit at the same top, so the final
// panel heights follow the last label measured. Example at density 1: a 40 px text makes a 45 px
// label, an inner panel of 5 + 45 + 5 = 55 px and an outer panel of 5 + 55 + 5 = 65 px.
_pnlroot.setHeight(_lb.getTop()+_lb.getHeight()+Common.DipToCurrent(5));
_pnl.setHeight(_pnlroot.getTop()+_pnlroot.getHeight()+Common.DipToCurrent(5));
LabelWrapper _lb2 = new LabelWrapper();
_lb2.Initialize(mostCurrent.activityBA,"");
B4XViewWrapper _lb22 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lb2.getObject());
// _persiantoislamic2 with a second argument of 0 gives the Islamic date shown in the middle third.
_lb22.setText(BA.ObjectToCharSequence(mostCurrent._dc._arraytodate(mostCurrent._dc._persiantoislamic2(_date,0))));
_lb22.setFont(lib._fontx(mostCurrent.activityBA));
_lb22.SetTextAlignment("CENTER","CENTER");
_lb22.SetColorAndBorder(-3308225,0,0,Common.DipToCurrent(5));
_pnlroot.AddView((View)(_lb22.getObject()),(int) (_pnlroot.getWidth()/3.0*1.0),Common.DipToCurrent(5),(int) (_pnlroot.getWidth()/3.0),Common.DipToCurrent(10));
_lb22.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lb22.getObject()),BA.ObjectToCharSequence(_lb22.getText()))+Common.DipToCurrent(5));
_pnlroot.setHeight(_lb22.getTop()+_lb22.getHeight()+Common.DipToCurrent(5));
_pnl.setHeight(_pnlroot.getTop()+_pnlroot.getHeight()+Common.DipToCurrent(5));
LabelWrapper _lb3 = new LabelWrapper();
_lb3.Initialize(mostCurrent.activityBA,"");
B4XViewWrapper _lb33 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lb3.getObject());
_lb33.setText(BA.ObjectToCharSequence(mostCurrent._dc._arraytodate(mostCurrent._dc._persiantogregorian3(_date))));
_lb33.setFont(lib._fontx(mostCurrent.activityBA));
_lb33.SetTextAlignment("CENTER","RIGHT");
_lb33.SetColorAndBorder(-3308225,0,0,Common.DipToCurrent(5));
_pnlroot.AddView((View)(_lb33.getObject()),(int) (_pnlroot.getWidth()/3.0*0.0),Common.DipToCurrent(5),(int) (_pnlroot.getWidth()/3.0),Common.DipToCurrent(10));
_lb33.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lb33.getObject()),BA.ObjectToCharSequence(_lb33.getText()))+Common.DipToCurrent(5));
_pnlroot.setHeight(_lb33.getTop()+_lb33.getHeight()+Common.DipToCurrent(5));
_pnl.setHeight(_pnlroot.getTop()+_pnlroot.getHeight()+Common.DipToCurrent(5));
CanvasWrapper _cs = new CanvasWrapper();
_cs.Initialize((View)(_pnl.getObject()));
// Draws a 1 dip line at x equal to the inner panel's width, running the full row height, in the
// same colour as the label backgrounds.
_cs.DrawLine((float) (_pnlroot.getWidth()/3.0*3.0),0.0F,(float) (_pnlroot.getWidth()/3.0*3.0),_pnl.getHeight(),-3308225,Common.DipToCurrent(1));
mostCurrent._activity.Invalidate();
mostCurrent._clv._add(_pnl,_date);
return "";
}
/**
 * Position 1 is ignored; any other position is only logged.
 */
public static String  _avp_pagechanged(int _position) throws Exception{
switch (_position) {
case 1: {
 break; }
default: {
Common.LogImpl("42555906",BA.NumberToString(_position),0);
 break; }
}
return "";
}
/**
 * A short tap moves the calendar one month back and a long tap one year back; the butNext handlers
 * below do the same forward.
 */
public static String  _butback_click() throws Exception{
mostCurrent._cc._backmonth();
return "";
}
public static String  _butback_longclick() throws Exception{
mostCurrent._cc._backyear();
return "";
}
public static String  _butdatenow_click() throws Exception{
mostCurrent._cc._gotodate(0,0,0);
return "";
}
public static String  _butdatenow_longclick() throws Exception{
return "";
}
/**
 * Shows the More menu and acts on the key of the chosen entry.
 */
public static void  _butmore_click() throws Exception{
ResumableSub_butMore_Click rsub = new ResumableSub_butMore_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_butMore_Click extends BA.ResumableSub {
public ResumableSub_butMore_Click(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;
List _menu = null;
Object _res;
int[] _pdate;
boolean _resb;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_menu = new List();
_menu.Initialize();
// Each entry is built from an icon string, a label, a result key and a flag. The first entry has
// an empty icon and a false flag; the others have an icon glyph and true.
_menu.Add(mostCurrent._cmsg._menucreateitem("","\u062f\u0631\u0628\u0627\u0631\u0647 \u0634\u0645\u0633 \u0645\u0637\u0647\u0631","about",false).getObject());
_menu.Add(mostCurrent._cmsg._menucreateitem(BA.ObjectToString(Common.Chr(57373)),"\u0645\u062d\u0627\u0633\u0628\u0647 \u0632\u06a9\u0627\u062a","zakat",true).getObject());
_menu.Add(mostCurrent._cmsg._menucreateitem(BA.ObjectToString(Common.Chr(58338))," \u0634\u06cc\u0641\u062a","shift",true).getObject());
_menu.Add(mostCurrent._cmsg._menucreateitem(BA.ObjectToString(Common.Chr(59615)),"\u0631\u0641\u062a\u0646 \u0628\u0647 \u062a\u0627\u0631\u06cc\u062e","toDate",true).getObject());
_menu.Add(mostCurrent._cmsg._menucreateitem(BA.ObjectToString(Common.Chr(59514)),"\u0642\u0628\u0644\u0647","qible",true).getObject());
// WaitFor parks this sub until the complete event arrives with the chosen key in result[0];
// _complete itself has an empty body.
Common.WaitFor("complete", processBA, this, mostCurrent._cmsg._menularg(_menu));
this.state = 23;
return;
case 23:
this.state = 1;
_res = result[0];
break;

case 1:
this.state = 22;
// Only these five keys lead anywhere; any other value matches no branch and the sub ends.
if (_res.equals("toDate")) {
this.state = 3;
} else if (_res.equals("shift")) {
this.state = 11;
} else if (_res.equals("qible")) {
this.state = 17;
} else if (_res.equals("zakat")) {
this.state = 19;
} else if (_res.equals("about")) {
this.state = 21;
}
break;

case 3:
this.state = 4;
// The go-to-date screen receives the current calendar date as text under "date", and answers
// through activity_back with a date array.
lib._toactivity(mostCurrent.activityBA,gotodateactivity.getObject(),Common.Null,2,Common.createMap(new Object[] {"date",mostCurrent._dc._arraytodate(mostCurrent._cc._getdate())}));
Common.WaitFor("activity_back", processBA, this, null);
this.state = 24;
return;
case 24:
this.state = 4;
_pdate = (int[]) result[0];
break;

case 4:
this.state = 9;
// A year above zero means a date was picked; otherwise the calendar stays where it is.
if (_pdate[0]>0) { 
this.state = 6;
}
break;

case 6:
this.state = 9;
mostCurrent._cc._gotodate(_pdate[0],_pdate[1],_pdate[2]);
break;

case 9:
this.state = 22;
break;

case 11:
this.state = 12;
_pdate = mostCurrent._cc._getdate();
// The shift screen receives the current date and answers through activity_back with a boolean;
// true causes the month to be redrawn.
lib._toactivity(mostCurrent.activityBA,shiftactivity.getObject(),Common.Null,2,Common.createMap(new Object[] {"date",mostCurrent._dc._arraytodate(_pdate)}));
Common.WaitFor("activity_back", processBA, this, null);
this.state = 25;
return;
case 25:
this.state = 12;
_resb = (Boolean) result[0];
break;

case 12:
this.state = 15;
if (_resb) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
// reload the current month
mostCurrent._cc._backmonth();
mostCurrent._cc._nextmonth();
break;

case 15:
this.state = 22;
break;

case 17:
this.state = 22;
// The qibla and about screens receive a null map, and this sub does not wait for them to return.
lib._toactivity(mostCurrent.activityBA,qiblaactivity.getObject(),Common.Null,2,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
break;

case 19:
this.state = 22;
lib._toactivity(mostCurrent.activityBA,zakatactivity.getObject(),Common.Null,2,Common.createMap(new Object[] {"date",mostCurrent._dc._arraytodate(mostCurrent._cc._getdate())}));
break;

case 21:
this.state = 22;
lib._toactivity(mostCurrent.activityBA,aboutactivity.getObject(),Common.Null,2,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
break;

case 22:
this.state = -1;
break;
            }
        }
    }
}
public static String  _butnext_click() throws Exception{
mostCurrent._cc._nextmonth();
return "";
}
public static String  _butnext_longclick() throws Exception{
mostCurrent._cc._nextyear();
return "";
}
/**
 * Runs when a prayer card label is tapped.
 */
public static void  _butpray_click() throws Exception{
ResumableSub_butPray_Click rsub = new ResumableSub_butPray_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_butPray_Click extends BA.ResumableSub {
public ResumableSub_butPray_Click(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;
B4XViewWrapper _but = null;
B4XViewWrapper _pnl = null;
Object[] _ob = null;
int[] _gdate = null;
int[] _gdatenow = null;
String _time = "";
LabelWrapper _clbl = null;
B4XViewWrapper _lbl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_but = new B4XViewWrapper();
// The sender is the tapped label. Its tag, set in _praytimesshow, is {Persian date, time text,
// Gregorian date}, and its parent is the inner card.
_but = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA));
_pnl = new B4XViewWrapper();
_pnl = _but.getParent();
_ob = (Object[])(_but.getTag());
_gdate = (int[])(_ob[2]);
_gdatenow = mostCurrent._dc._persiantogregorian3(mostCurrent._dc._persiandatenow());
break;

case 1:
this.state = 6;
// Only cards for today show a countdown; tapping a card for any other day does nothing.
if (!mostCurrent._dc._checktwodate(_gdate,_gdatenow)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
// center the tapped item in the prayer list
mostCurrent._clvpray._sv.setScrollViewOffsetX((int) (mostCurrent._clvpray._getrawlistitem(mostCurrent._clvpray._getitemfromview(_pnl)).Offset-(mostCurrent._clvpray._asview().getWidth()/2.0-_pnl.getWidth()/2.0)));
_time = BA.ObjectToString(_ob[1]);
_clbl = new LabelWrapper();
_clbl.Initialize(mostCurrent.activityBA,"");
_lbl = new B4XViewWrapper();
_lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clbl.getObject());
// _t_between gives the time from now to the card's time as text. Exactly "00:00" is replaced by
// the translated now label; values starting with "-" and all others are kept as they are.
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._dc._t_between(_gdate,_time,_gdatenow,mostCurrent._dc._t_timenow())));
break;

case 7:
this.state = 14;
if ((_lbl.getText()).equals("00:00")) { 
this.state = 9;
}else if((_lbl.getText()).startsWith("-")) { 
this.state = 11;
}else {
this.state = 13;
}
break;

case 9:
this.state = 14;
_lbl.setText(BA.ObjectToCharSequence(lib._t(mostCurrent.activityBA,"main.lbl.now")));
break;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
break;

case 14:
this.state = -1;
_lbl.setFont(lib._fontx(mostCurrent.activityBA));
_lbl.setTextSize(_but.getTextSize());
_lbl.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
_lbl.SetTextAlignment("BOTTOM","CENTER");
// The gradient runs from fully transparent (0) to the card's colour, so the overlay blends into
// the card.
lib._setgradientbc(mostCurrent.activityBA,(ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (View) _lbl.getObject()),new int[]{0,0,_pnl.getColor(),_pnl.getColor()},0);
_lbl.setVisible(Common.False);
// Added hidden and inset 2 dip inside the card, then faded in by _showview. After 1500 ms it is
// removed, and the card shows its normal text again.
_pnl.AddView((View)(_lbl.getObject()),Common.DipToCurrent(2),Common.DipToCurrent(2),_pnl.getWidth()-Common.DipToCurrent(4),_pnl.getHeight()-Common.DipToCurrent(4));
_showview(_lbl);
Common.Sleep(mostCurrent.activityBA,this,1500);
this.state = 15;
return;
case 15:
this.state = -1;
_lbl.RemoveViewFromParent();
break;

            }
        }
    }
}
/**
 * Opens settings with a search term made from the inner card's tag, the card title. Two fixed
 * prefix words, each followed by a space, are removed, so a prefixed title and a plain title give
 * the same term.
 */
public static String  _butpray_longclick() throws Exception{
B4XViewWrapper _but = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(mostCurrent.activityBA));
String _search = BA.ObjectToString(_but.getParent().getTag()).replace("\u0627\u0630\u0627\u0646 ","").replace("\u0627\u0642\u0627\u0645\u0647 ","");
lib._toactivity(mostCurrent.activityBA,settingactivity.getObject(),Common.Null,2,Common.createMap(new Object[] {"search",_search}));
return "";
}
/**
 * Opens settings with an empty search. When this activity resumes, it redraws the selected day so
 * that changed settings show.
 */
public static void  _butsetting_click() throws Exception{
ResumableSub_butSetting_Click rsub = new ResumableSub_butSetting_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_butSetting_Click extends BA.ResumableSub {
public ResumableSub_butSetting_Click(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
lib._toactivity(mostCurrent.activityBA,settingactivity.getObject(),Common.Null,2,Common.createMap(new Object[] {"search",""}));
Common.WaitFor("activity_resume", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_settitle(_dayselected);
break;
}
}
}
}
/**
 * Returns the shift label for a Persian date. It returns an empty string when no start date is
 * saved (year not above zero), when the list is empty or uninitialised, or when the date is before
 * the start. Otherwise the label is the entry at (start index + days since start) modulo the list
 * length; example: start index 2, 5 days later, 4 entries gives 7 % 4 = 3.
 */
public static String  _calcshift(int[] _date,List _shifts) throws Exception{
int[] _shiftstart = null;
int _shiftstartindex = 0;
int _between = 0;
int _index = 0;
int _len = 0;
_shiftstart = mostCurrent._dc._arrayfromdate(live._getsetting(mostCurrent.activityBA,"shift_date_start","0000/00/00"));
_shiftstartindex = (int)(Double.parseDouble(live._getsetting(mostCurrent.activityBA,"shift_start_index",0)));
if (_shiftstart[0]>0 && _shifts.IsInitialized() && _shifts.getSize()>0) { 
_between = mostCurrent._dc._persianbetween2(_shiftstart,_date);
if (_between>=0) { 
_len = _shifts.getSize();
_index = (_shiftstartindex+_between)%_len;
// Java's % keeps the sign of the dividend, so a negative saved start index can give a negative
// index. Adding the length wraps it back into range, for example -6 % 4 = -2, which becomes 2.
if (_index<0) { 
_index = _index+_len;};
return BA.ObjectToString(_shifts.Get(_index));
 };
 };
return "";
}
/**
 * Handles the calendar's date event: it stores the date and redraws the title area. The today
 * button shows fixed text when the date is today, or otherwise the number from
 * _persianbetween2(today, date). The button text is then refitted.
 */
public static String  _cc_date(int[] _date) throws Exception{
int[] _dpdate = null;
_dayselected = _date;
_settitle(_date);
_dpdate = mostCurrent._cc._persiandatenow();
if (mostCurrent._dc._checktwodate(_date,_dpdate)) { 
mostCurrent._butnow.GetView(0).setText(BA.ObjectToCharSequence("\u0627\u0645\u0631\u0648\u0632"));
 }else {
mostCurrent._butnow.GetView(0).setText(BA.ObjectToCharSequence(mostCurrent._dc._persianbetween2(_dpdate,_date)));
 };
_settextsizebutnow();
return "";
}
/**
 * Redraws the month's day cells with closed-day colouring and shift labels after the calendar
 * changes month.
 */
public static void  _cc_newmonth(int[] _date) throws Exception{
ResumableSub_cC_NewMonth rsub = new ResumableSub_cC_NewMonth(null,_date);
rsub.resume(processBA, null);
}
public static class ResumableSub_cC_NewMonth extends BA.ResumableSub {
public ResumableSub_cC_NewMonth(mainactivity parent,int[] _date) {
this.parent = parent;
this._date = _date;
}
mainactivity parent;
int[] _date;
B4XViewWrapper _pnl = null;
int _index = 0;
CSBuilder _cs = null;
Map _item = null;
B4XViewWrapper _lbl = null;
String _shift = "";
String _shift_pattern = "";
List _shifts = null;
String[] _reg = null;
int _i = 0;
String _day = "";
String _tag = "";
int _ii = 0;
BA.IterableList group4;
int index4;
int groupLen4;
long _ti = 0L;
int[] _adate = null;
int[] _gdate = null;
int[] _idate = null;
List _items = null;
BA.IterableList group47;
int index47;
int groupLen47;
int step27;
int limit27;
int step30;
int limit30;
int step36;
int limit36;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_pnl = new B4XViewWrapper();
_pnl = mostCurrent._cc._getpnldays();
// _geteventsfrommonth starts at once but pauses at its own zero-length sleep. This 1 ms sleep lets
// it run to the end and fill _mdaysandevents before the loop below reads it.
_geteventsfrommonth(_pnl);
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 59;
return;
case 59:
this.state = 1;
break;

case 1:
this.state = 12;
group4 = mostCurrent._mdaysandevents.Keys();
index4 = 0;
groupLen4 = group4.getSize();
this.state = 60;
break;

case 60:
this.state = 12;
if (index4 < groupLen4) {
this.state = 3;
_index = (int) BA.ObjectToNumber(group4.Get(index4));
}
break;

case 61:
this.state = 60;
index4++;
break;

case 3:
this.state = 4;
_cs = new CSBuilder();
_cs.Initialize();
_item = new Map();
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._mdaysandevents.Get(_index));
_lbl = new B4XViewWrapper();
_lbl = _pnl.GetView(_index);
break;

case 4:
this.state = 7;
// A day with any closed event gets its number drawn in red (ARGB 255, 200, 50, 50).
if (BA.ObjectToBoolean(_item.Get("closed"))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_cs.Color(B4XViewWrapper.XUI.Color_ARGB(255,200,50,50));
break;

case 7:
this.state = 8;
// The day number is drawn at the cell's text size. A non-empty shift label follows, 10 units
// smaller, in the same cell.
_cs.Size((int) (_lbl.getTextSize()));
_cs.Append(BA.ObjectToCharSequence(_item.Get("p.d")));
_shift = BA.ObjectToString(_item.Get("shift"));
break;

case 8:
this.state = 11;
if ((_shift).equals("") == false) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_cs.Size((int) (_lbl.getTextSize()-10.0F));
_cs.Append(BA.ObjectToCharSequence(_shift));
break;

case 11:
this.state = 61;
_lbl.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
break;

case 12:
this.state = 13;
return;

case 13:
this.state = 24;
if ((_shift_pattern).equals("") == false) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_shifts.Initialize();
_reg = Regex.Split("\u060c",_shift_pattern);
break;

case 16:
this.state = 23;
this.step27 = 1;
this.limit27 = _reg.length-1;
_i = 0;
this.state = 62;
break;

case 62:
this.state = 23;
if ((step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27)) this.state = 18;
break;

case 63:
this.state = 62;
_i += step27;
break;

case 18:
this.state = 19;
_day = _reg[_i].replace("\u0631","").replace("\u0639","").replace("\u0634","").replace("\u0627","");
_tag = _reg[_i].replace(_day,"");
break;

case 19:
this.state = 22;
this.step30 = 1;
this.limit30 = (int) Double.parseDouble(_day);
_ii = 1;
this.state = 64;
break;

case 64:
this.state = 22;
if ((step30 > 0 && _ii <= limit30) || (step30 < 0 && _ii >= limit30)) this.state = 21;
break;

case 65:
this.state = 64;
_ii += step30;
break;

case 21:
this.state = 65;
_shifts.Add(_tag);
break;

case 22:
this.state = 63;
break;

case 23:
this.state = 24;
break;

case 24:
this.state = 25;
_ti = DateTime.getNow();
break;

case 25:
this.state = 58;
this.step36 = 1;
this.limit36 = 30;
_i = 0;
this.state = 66;
break;

case 66:
this.state = 58;
if ((step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36)) this.state = 27;
break;

case 67:
this.state = 66;
_i += step36;
break;

case 27:
this.state = 28;
_lbl = new B4XViewWrapper();
_lbl = _pnl.GetView(_i);
break;

case 28:
this.state = 57;
if (_lbl.getVisible()) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_cs = new CSBuilder();
_cs.Initialize();
_adate = (int[])(_lbl.getTag());
_gdate = mostCurrent._dc._persiantogregorian3(_adate);
_idate = live._getislamicdate(mostCurrent.activityBA,BA.NumberToString(_date[0]),mostCurrent._dc._persiandayofyear(_adate[0],_adate[1],_adate[2]));
break;

case 31:
this.state = 36;
if (_idate.length==0) { 
this.state = 33;
}
break;

case 33:
this.state = 36;
_idate = mostCurrent._dc._persiantoislamic(_date);
break;

case 36:
this.state = 37;
_items = new List();
_items = mostCurrent._mcevents._eventsbywhere("closed","\n   (date_type='p' AND month="+Common.SmartStringFormatter("",_adate[1])+" AND day="+Common.SmartStringFormatter("",_adate[2])+")\nOr (date_type='g' AND month="+Common.SmartStringFormatter("",_gdate[1])+" AND day="+Common.SmartStringFormatter("",_gdate[2])+")\nOr (date_type='i' AND month="+Common.SmartStringFormatter("",_idate[1])+" AND day="+Common.SmartStringFormatter("",_idate[2])+")",0);
break;

case 37:
this.state = 48;
if (_items.getSize()>0) { 
this.state = 39;
}
break;

case 39:
this.state = 40;
break;

case 40:
this.state = 47;
_item = new Map();
group47 = _items;
index47 = 0;
groupLen47 = group47.getSize();
this.state = 68;
break;

case 68:
this.state = 47;
if (index47 < groupLen47) {
this.state = 42;
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group47.Get(index47));
}
break;

case 69:
this.state = 68;
index47++;
break;

case 42:
this.state = 43;
break;

case 43:
this.state = 46;
if (lib._s2i(mostCurrent.activityBA,_item.Get("closed"))==1) { 
this.state = 45;
}
break;

case 45:
this.state = 46;
_cs.Color(B4XViewWrapper.XUI.Color_RGB(200,50,50));
break;

case 46:
this.state = 69;
break;

case 47:
this.state = 48;
break;

case 48:
this.state = 49;
_cs.Size((int) (_lbl.getTextSize()));
_cs.Append(BA.ObjectToCharSequence(_adate[2]));
break;

case 49:
this.state = 56;
if (_shifts.IsInitialized()) { 
this.state = 51;
}
break;

case 51:
this.state = 52;
_shift = _calcshift(_adate,_shifts);
break;

case 52:
this.state = 55;
if ((_shift).equals("") == false) { 
this.state = 54;
}
break;

case 54:
this.state = 55;
_cs.Size((int) (_lbl.getTextSize()-10.0F));
_cs.Append(BA.ObjectToCharSequence(_shift));
_cs.Color(Common.Colors.Black);
break;

case 55:
this.state = 56;
break;

case 56:
this.state = 57;
_lbl.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
break;

case 57:
this.state = 67;
break;

case 58:
this.state = -1;
Common.LogImpl("41638546",BA.NumberToString(DateTime.getNow()-_ti),0);
break;
            }
        }
    }
}
/**
 * Only logs the click.
 */
public static String  _cc_titleclick(int[] _date) throws Exception{
Common.LogImpl("41835009","cC_TitleClick",0);
return "";
}
public static void  _checknextparytime() throws Exception{
ResumableSub_checkNextParyTime rsub = new ResumableSub_checkNextParyTime(null);
rsub.resume(processBA, null);
}
/**
 * Marks today's next prayer in the prayer list and writes its countdown into _lblnextpray, then
 * moves that label into slot 0. It stops early when the selected day is not today or the label was
 * never built.
 */
public static class ResumableSub_checkNextParyTime extends BA.ResumableSub {
public ResumableSub_checkNextParyTime(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;
int[] _gardatenow = null;
String _t_timenow = "";
long _dayselectedtimelong = 0L;
int _i = 0;
B4XViewWrapper _pnl = null;
Object[] _ob = null;
long _thistimelong = 0L;
B4XViewWrapper _lcolor = null;
B4XViewWrapper _pnltemp = null;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 46;
return;
case 46:
this.state = 1;
_gardatenow = mostCurrent._dc._persiantogregorian3(mostCurrent._dc._persiandatenow());
break;

case 1:
this.state = 6;
// Compares the selected day with today in Gregorian form; for any other day the list and label are
// left untouched.
if (!mostCurrent._dc._checktwodate(mostCurrent._dc._persiantogregorian3(_dayselected),_gardatenow)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
_t_timenow = mostCurrent._dc._t_timenow();
// The current date and time as one long value, compared against each card's time below.
_dayselectedtimelong = mostCurrent._dc._t_tolong(_gardatenow,_t_timenow);
break;

case 7:
this.state = 12;
if (!mostCurrent._lblnextpray.IsInitialized()) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
mostCurrent._lblnextpray.setText(BA.ObjectToCharSequence(""));
break;

case 13:
this.state = 36;
this.step8 = -1;
this.limit8 = 1;
// Walks from size − 2 down to 1, because slot 0 holds the label and the last item is the city
// label. Cards were added from the day's last prayer to its first, so walking backwards visits
// them earliest first, and the first card later than now is the next prayer.
_i = mostCurrent._clvpray._getsize()-2;
this.state = 47;
break;

case 47:
this.state = 36;
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 15;
break;

case 48:
this.state = 47;
_i += step8;
break;

case 15:
this.state = 16;
_pnl = new B4XViewWrapper();
_pnl = mostCurrent._clvpray._getpanel(_i);
_ob = (Object[])(_pnl.getTag());
break;

case 16:
this.state = 21;
if (_pnl.getNumberOfViews()>0) { 
this.state = 18;
}
break;

case 18:
this.state = 21;
// Each card's inner panel is first reset to the background colour.
_pnl.GetView(0).setColor(lib._color_bg(mostCurrent.activityBA));
break;

case 21:
this.state = 22;
break;

case 22:
this.state = 35;
// _dayselectedtimelong also works as a not-found-yet flag: it is set to 0 once the next card is
// marked, so later cards are not marked.
if (_dayselectedtimelong != 0L) {
this.state = 24;
} else if (_dayselectedtimelong == _thistimelong) {
this.state = 34;
}
break;

case 24:
this.state = 25;
break;

case 25:
this.state = 32;
// Only prayer cards carry a four-entry tag {title, Persian date, time, Gregorian date}; other
// items fail this check and are skipped.
if (Common.Initialized(_ob) && _ob.length > 3) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
_thistimelong = mostCurrent._dc._t_tolong((int[])(_ob[3]),BA.ObjectToString(_ob[2]));
break;

case 28:
this.state = 31;
if (_dayselectedtimelong < _thistimelong) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
// first upcoming prayer: mark it and show the time left
_dayselectedtimelong = 0L;
_lcolor = new B4XViewWrapper();
_lcolor = B4XViewWrapper.XUI.CreatePanel(processBA,"");
// A 3 dip green bar sits 8 dip above the card's bottom edge, inset 10 dip on each side.
_pnl.AddView((View)(_lcolor.getObject()),Common.DipToCurrent(10),_pnl.getHeight()-Common.DipToCurrent(8),_pnl.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(3));
_lcolor.SetColorAndBorder(B4XViewWrapper.XUI.Color_ARGB(255,48,135,48),0,0,Common.DipToCurrent(5));
mostCurrent._clvpray._sv.setScrollViewOffsetX((int) (mostCurrent._clvpray._getrawlistitem(_i).Offset-(mostCurrent._clvpray._asview().getWidth()/2.0-_pnl.getWidth()/2.0)));
// Label text: the time left, the translated next word, then the prayer title.
mostCurrent._lblnextpray.setText(BA.ObjectToCharSequence(mostCurrent._dc._t_between((int[])(_ob[3]),BA.ObjectToString(_ob[2]),_gardatenow,_t_timenow)+" "+BA.ObjectToString(lib._t(mostCurrent.activityBA,"main.lblNextPray.next"))+" "+BA.ObjectToString(_ob[0])));
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 35;
break;

case 34:
this.state = 35;
_dayselectedtimelong = 0L;
_lcolor = new B4XViewWrapper();
_lcolor = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.AddView((View)(_lcolor.getObject()),Common.DipToCurrent(10),_pnl.getHeight()-Common.DipToCurrent(8),_pnl.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(3));
_lcolor.SetColorAndBorder(B4XViewWrapper.XUI.Color_ARGB(255,220,145,145),0,0,Common.DipToCurrent(5));
mostCurrent._lblnextpray.setText(BA.ObjectToCharSequence(BA.ObjectToString(lib._t(mostCurrent.activityBA,"main.lblNextPray.now"))+" "+BA.ObjectToString(_ob[0])));
break;

case 35:
this.state = 48;
break;

case 36:
this.state = 45;
// If no prayer is left today, the label is taken out and slot 0 becomes an empty panel. Otherwise
// the label is inserted at slot 0; when it already sits in the list, it and the old slot 0 are
// removed first.
if (mostCurrent._lblnextpray.getText().equals("")) {
this.state = 38;
} else {
this.state = 40;
}
break;

case 38:
this.state = 45;
mostCurrent._lblnextpray.RemoveViewFromParent();
mostCurrent._clvpray._removeat(0);
_pnltemp = new B4XViewWrapper();
_pnltemp = B4XViewWrapper.XUI.CreatePanel(processBA,"");
mostCurrent._clvpray._insertat(0,_pnltemp,Common.Null);
break;

case 40:
this.state = 41;
break;

case 41:
this.state = 44;
if (Common.Initialized(mostCurrent._lblnextpray.getParent())) { 
this.state = 43;
}
break;

case 43:
this.state = 44;
mostCurrent._lblnextpray.RemoveViewFromParent();
mostCurrent._clvpray._removeat(0);
break;

case 44:
this.state = 45;
mostCurrent._clvpray._insertat(0,mostCurrent._lblnextpray,Common.Null);
break;

case 45:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Rebuilds the prayer list for one day. It inserts a placeholder at slot 0, then adds cards from
 * the day's last prayer (time index 5) down to the first (index 0). When show_eghame is on, each
 * prayer except sunrise also gets an extra card, placed before it. The city label goes last, and
 * the next prayer is then marked.
 */
public static String  _createpraytimes(int[] _pdate,int[] _gdate) throws Exception{
mostCurrent._clvpray._clear();
// _getazantimes returns three lists by position. Index 1 is used when azan_time_round is set and
// index 0 otherwise; index 2 supplies the extra show_eghame cards.
List _times = Common.ArrayToList(live._getazantimes(mostCurrent.activityBA,_gdate[0],_gdate[1],_gdate[2]));
List _azan;
if (BA.ObjectToBoolean(live._getsetting(mostCurrent.activityBA,"azan_time_round",false))) {
_azan = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _times.Get(1));
} else {
_azan = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _times.Get(0));
}
List _eghame = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _times.Get(2));
// The next-prayer label is created once per instance and reused on later rebuilds. Its width is
// half the root width minus half the list height: 540 − 100 = 440 px for a 1080 px root and a 200
// px list.
if (Common.NotInitialized(mostCurrent._lblnextpray)) {
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setHeight(Common.DipToCurrent(100));
_lbl.setGravity(Common.Gravity.CENTER);
mostCurrent._lblnextpray = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
mostCurrent._lblnextpray.setFont(lib._fontx(mostCurrent.activityBA));
mostCurrent._lblnextpray.setTextSize(lib._tsizetitle(mostCurrent.activityBA)-3);
mostCurrent._lblnextpray.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
_lbl.setWidth((int) (mostCurrent._root.getWidth()/2.0-mostCurrent._clvpray._asview().getHeight()/2.0));
}
// placeholder for the next-prayer label
B4XViewWrapper _pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
mostCurrent._clvpray._insertat(0,_pnl,Common.Null);
boolean _showeghame = BA.ObjectToBoolean(live._getsetting(mostCurrent.activityBA,"show_eghame",false));
String _isha = BA.ObjectToString(lib._t(mostCurrent.activityBA,"main.lblPrayTime.5"));
if (_showeghame) {
// Each card's list value is the translated prayer name; the extra card and the main card of one
// prayer share that value.
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow("\u0627\u0642\u0627\u0645\u0647 \u0639\u0634\u0627",_pdate,BA.ObjectToString(_eghame.Get(5)),_gdate).getObject()),_isha);
}
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow(_isha,_pdate,BA.ObjectToString(_azan.Get(5)),_gdate).getObject()),_isha);
String _maghrib = BA.ObjectToString(lib._t(mostCurrent.activityBA,"main.lblPrayTime.4"));
if (_showeghame) {
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow("\u0627\u0642\u0627\u0645\u0647 \u0645\u063a\u0631\u0628",_pdate,BA.ObjectToString(_eghame.Get(4)),_gdate).getObject()),_maghrib);
}
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow(_maghrib,_pdate,BA.ObjectToString(_azan.Get(4)),_gdate).getObject()),_maghrib);
String _asr = BA.ObjectToString(lib._t(mostCurrent.activityBA,"main.lblPrayTime.3"));
if (_showeghame) {
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow("\u0627\u0642\u0627\u0645\u0647 \u0639\u0635\u0631",_pdate,BA.ObjectToString(_eghame.Get(3)),_gdate).getObject()),_asr);
}
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow(_asr,_pdate,BA.ObjectToString(_azan.Get(3)),_gdate).getObject()),_asr);
String _dhuhr = BA.ObjectToString(lib._t(mostCurrent.activityBA,"main.lblPrayTime.2"));
if (_showeghame) {
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow("\u0627\u0642\u0627\u0645\u0647 \u0638\u0647\u0631",_pdate,BA.ObjectToString(_eghame.Get(2)),_gdate).getObject()),_dhuhr);
}
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow(_dhuhr,_pdate,BA.ObjectToString(_azan.Get(2)),_gdate).getObject()),_dhuhr);
String _sunrise = BA.ObjectToString(lib._t(mostCurrent.activityBA,"main.lblPrayTime.1"));
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow(_sunrise,_pdate,BA.ObjectToString(_azan.Get(1)),_gdate).getObject()),_sunrise);
String _fajr = BA.ObjectToString(lib._t(mostCurrent.activityBA,"main.lblPrayTime.0"));
if (_showeghame) {
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow("\u0627\u0642\u0627\u0645\u0647 \u0635\u0628\u062d",_pdate,BA.ObjectToString(_eghame.Get(0)),_gdate).getObject()),_fajr);
}
mostCurrent._clvpray._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _praytimesshow(_fajr,_pdate,BA.ObjectToString(_azan.Get(0)),_gdate).getObject()),_fajr);
// The city label ends the list, and its event name routes taps to _lblcity_click. It shows an icon
// glyph at size 22 over the saved city name at size 15, with a fixed default name when none is
// saved.
LabelWrapper _lblcity = new LabelWrapper();
_lblcity.Initialize(mostCurrent.activityBA,"lblCity");
_lblcity.setWidth((int) (mostCurrent._root.getWidth()/2.0-mostCurrent._clvpray._asview().getHeight()/2.0));
_lblcity.setHeight(Common.DipToCurrent(100));
B4XViewWrapper _city = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblcity.getObject());
_city.setFont(lib._fontx(mostCurrent.activityBA));
_city.setTextSize(lib._tsizetitle(mostCurrent.activityBA)-3);
_city.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
CSBuilder _cs = new CSBuilder();
_cs.Initialize();
_cs.Size(22).Typeface(lib._fontm(mostCurrent.activityBA).getObject()).Append(BA.ObjectToCharSequence(Common.Chr(58728)));
_cs.Size(15).Typeface(lib._font(mostCurrent.activityBA).getObject()).Append(BA.ObjectToCharSequence("\n"+live._getsetting(mostCurrent.activityBA,"city","\u062e\u0648\u0627\u0641")));
_city.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
_city.SetTextAlignment("CENTER","CENTER");
mostCurrent._clvpray._add(_city,Common.Null);
mostCurrent._ac.SetClickEffect(mostCurrent.activityBA,(View)(_city.getObject()),Common.True);
_checknextparytime();
return "";
}
/**
 * Adds one event card to _clv, with the event map as the item value. A green dot marks sunni = 1
 * and a red dot closed = 1, both placed before the text, and the label then grows to its measured
 * height plus 10 dip.
 */
public static String  _eventshow(Map _event) throws Exception{
B4XViewWrapper _pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.setWidth(mostCurrent._root.getWidth());
B4XViewWrapper _pnlroot = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.AddView((View)(_pnlroot.getObject()),Common.DipToCurrent(10),Common.DipToCurrent(10),_pnl.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(10));
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setPadding(new int[]{Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(5)});
B4XViewWrapper _lb = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
CSBuilder _cs = new CSBuilder();
_cs.Initialize();
int _dotsize = Common.DipToCurrent(6);
if (lib._s2i(mostCurrent.activityBA,_event.Get("sunni"))==1) {
_cs.Image(lib._createroundbitmap(mostCurrent.activityBA,B4XViewWrapper.XUI.Color_RGB(50,200,50),_dotsize).getObject(),_dotsize,_dotsize,true);
}
if (lib._s2i(mostCurrent.activityBA,_event.Get("closed"))==1) {
_cs.Image(lib._createroundbitmap(mostCurrent.activityBA,B4XViewWrapper.XUI.Color_RGB(200,50,50),_dotsize).getObject(),_dotsize,_dotsize,true);
}
_cs.Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(_event.Get("text"))));
_lb.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
_lb.setFont(lib._fontx(mostCurrent.activityBA));
_lb.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
_lb.SetTextAlignment("CENTER","RIGHT");
// The label starts 1 dip tall inside an inner panel inset 10 dip; the outer panel ends 5 dip below
// the inner one.
_pnlroot.AddView((View)(_lb.getObject()),0,0,_pnlroot.getWidth(),Common.DipToCurrent(1));
_lb.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()))+Common.DipToCurrent(10));
_pnlroot.setHeight(_lb.getTop()+_lb.getHeight());
_pnl.setHeight(_pnlroot.getTop()+_pnlroot.getHeight()+Common.DipToCurrent(5));
mostCurrent._ac.SetClickEffect(mostCurrent.activityBA,(View)(_lb.getObject()),Common.True);
_pnlroot.SetColorAndBorder(lib._color_bg(mostCurrent.activityBA),0,0,Common.DipToCurrent(5));
lib._setevolotion(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnlroot.getObject())),Common.DipToCurrent(2));
mostCurrent._clv._add(_pnl,_event.getObject());
return "";
}
public static void  _fridayevent_click() throws Exception{
ResumableSub_FridayEvent_Click rsub = new ResumableSub_FridayEvent_Click(null);
rsub.resume(processBA, null);
}
/**
 * Toggles the Friday card between a single line and its full text.
 */
public static class ResumableSub_FridayEvent_Click extends BA.ResumableSub {
public ResumableSub_FridayEvent_Click(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;
LabelWrapper _lbl = null;
B4XViewWrapper _pnl = null;
B4XViewWrapper _pnlroot = null;
int _hnow = 0;
int _hfull = 0;
int _htarget = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_lbl = new LabelWrapper();
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(mostCurrent.activityBA)));
_pnl = new B4XViewWrapper();
// _pnl is the label's parent and _pnlroot is that parent's parent, the reverse of how those names
// are used in _fridayeventshow.
_pnl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getParent());
_pnlroot = new B4XViewWrapper();
_pnlroot = _pnl.getParent();
_hnow = _lbl.getHeight();
_hfull = mostCurrent._su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()))+Common.DipToCurrent(10);
_htarget = 0;
break;

case 1:
this.state = 6;
// toggle between the full text and a single line
if (_hnow!=_hfull) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_htarget = _hfull;
break;

case 5:
this.state = 6;
// One line is the measured height of the single letter "s" plus 10 dip, the same height
// _fridayeventshow starts the label at.
_htarget = mostCurrent._su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence("s"))+Common.DipToCurrent(10);
break;

case 6:
this.state = -1;
_lbl.setHeight(_htarget);
// The outer panel keeps the inner panel's top margin above and below. With a 10 dip top at density
// 1 and a 200 px label, it becomes 200 + 2 × 10 = 220 px.
_pnlroot.setHeight(_htarget+_pnl.getTop()*2);
mostCurrent._clv._resizeitem(mostCurrent._clv._getitemfromview(_pnlroot),_pnlroot.getHeight());
// The list item is resized first; after a 1 ms yield, the inner panel animates to the new height
// over 120 ms.
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 7;
return;
case 7:
this.state = -1;
_pnl.SetLayoutAnimated(120,_pnl.getLeft(),_pnl.getTop(),_pnl.getWidth(),_lbl.getTop()+_htarget);
break;
}
}
}
}
/**
 * Adds the Friday card, whose text is read from the FridayEvent.txt asset on first use and cached
 * in _mfridayevent. The label's event name routes taps to _fridayevent_click, and the card starts
 * collapsed to one line.
 */
public static String  _fridayeventshow() throws Exception{
B4XViewWrapper _pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.setWidth(mostCurrent._root.getWidth());
B4XViewWrapper _pnlroot = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.AddView((View)(_pnlroot.getObject()),Common.DipToCurrent(10),Common.DipToCurrent(10),_pnl.getWidth()-Common.DipToCurrent(20),Common.DipToCurrent(10));
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"FridayEvent");
_lbl.setPadding(new int[]{Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(5)});
B4XViewWrapper _lb = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
CSBuilder _cs = new CSBuilder();
_cs.Initialize();
if ((_mfridayevent).equals("")) { 
_mfridayevent = File.ReadString(File.getDirAssets(),"FridayEvent.txt");};
_cs.Append(BA.ObjectToCharSequence(_mfridayevent));
_lb.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
_lb.setFont(lib._fontx(mostCurrent.activityBA));
_lb.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
_lb.SetTextAlignment("CENTER","RIGHT");
_pnlroot.AddView((View)(_lb.getObject()),0,0,_pnlroot.getWidth(),Common.DipToCurrent(1));
// collapsed to a single line until clicked
_lb.setHeight(mostCurrent._su.MeasureMultilineTextHeight((TextView)(_lb.getObject()),BA.ObjectToCharSequence("s"))+Common.DipToCurrent(10));
_pnlroot.setHeight(_lb.getTop()+_lb.getHeight());
_pnl.setHeight(_pnlroot.getTop()+_pnlroot.getHeight()+Common.DipToCurrent(5));
_pnlroot.SetColorAndBorder(lib._color_bg(mostCurrent.activityBA),0,0,Common.DipToCurrent(5));
lib._setevolotion(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnlroot.getObject())),Common.DipToCurrent(2));
mostCurrent._ac.SetClickEffect(mostCurrent.activityBA,(View)(_lb.getObject()),Common.True);
mostCurrent._clv._add(_pnl,"friday");
return "";
}
public static void  _geteventsfrommonth(B4XViewWrapper _pnl) throws Exception{
ResumableSub_getEventsFromMonth rsub = new ResumableSub_getEventsFromMonth(null,_pnl);
rsub.resume(processBA, null);
}
/**
 * Builds _mdaysandevents for the shown month. It first stores one entry per visible day view with
 * its three dates, then runs a single query for events on any of those dates. It then assigns each
 * event row to the day it matches and works out each day's shift.
 */
public static class ResumableSub_getEventsFromMonth extends BA.ResumableSub {
public ResumableSub_getEventsFromMonth(mainactivity parent,B4XViewWrapper _pnl) {
this.parent = parent;
this._pnl = _pnl;
}
mainactivity parent;
B4XViewWrapper _pnl;
String _query = "";
int _i = 0;
B4XViewWrapper _lbl = null;
Map _imt = null;
int[] _pdate = null;
int[] _gdate = null;
int[] _idate = null;
List _inevents = null;
List _events = null;
String _shift_pattern = "";
List _shifts = null;
String[] _reg = null;
String _day = "";
String _tag = "";
int _ii = 0;
int _index = 0;
Map _value = null;
Map _event = null;
String _date_type = "";
Map _inevent = null;
String _shift = "";
BA.IterableList group48;
int index48;
int groupLen48;
BA.IterableList group50;
int index50;
int groupLen50;
BA.IterableList group62;
int index62;
int groupLen62;
int step4;
int limit4;
int step40;
int limit40;
int step43;
int limit43;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// A zero-length sleep hands control back to the caller at once; cc_NewMonth's own 1 ms sleep then
// waits for this sub to finish.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 46;
return;
case 46:
this.state = 1;
mostCurrent._mdaysandevents.Initialize();
_query = "";
break;

case 1:
this.state = 14;
this.step4 = 1;
this.limit4 = 30;
_i = 0;
this.state = 47;
break;

case 47:
this.state = 14;
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
break;

case 48:
this.state = 47;
_i += step4;
break;

case 3:
this.state = 4;
_lbl = new B4XViewWrapper();
_lbl = _pnl.GetView(_i);
break;

case 4:
this.state = 13;
if (_lbl.getVisible()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_imt = new Map();
_imt.Initialize();
_pdate = (int[])(_lbl.getTag());
_gdate = mostCurrent._dc._persiantogregorian3(_pdate);
// The Islamic date comes from a stored table keyed by Persian year and day of year. An empty
// result falls back to the computed _persiantoislamic.
_idate = live._getislamicdate(mostCurrent.activityBA,BA.NumberToString(_pdate[0]),mostCurrent._dc._persiandayofyear(_pdate[0],_pdate[1],_pdate[2]));
break;

case 7:
this.state = 12;
if (_idate.length==0) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
_idate = mostCurrent._dc._persiantoislamic(_pdate);
break;

case 12:
this.state = 13;
// Each visible day adds three OR clauses, for its Persian, Gregorian and Islamic month and day, so
// one query covers the whole month. For a day with Persian month 7 and day 12, the first clause is
// (date_type='p' AND month=7 AND day=12).
_query = Common.SmartStringFormatter("",_query)+" OR\n(date_type='p' AND month="+Common.SmartStringFormatter("",_pdate[1])+" AND day="+Common.SmartStringFormatter("",_pdate[2])+") Or\n(date_type='g' AND month="+Common.SmartStringFormatter("",_gdate[1])+" AND day="+Common.SmartStringFormatter("",_gdate[2])+") Or\n(date_type='i' AND month="+Common.SmartStringFormatter("",_idate[1])+" AND day="+Common.SmartStringFormatter("",_idate[2])+")";
_imt.Put("p",_pdate);
_imt.Put("p.y",_pdate[0]);
_imt.Put("p.m",_pdate[1]);
_imt.Put("p.d",_pdate[2]);
_imt.Put("g",_gdate);
_imt.Put("g.y",_gdate[0]);
_imt.Put("g.m",_gdate[1]);
_imt.Put("g.d",_gdate[2]);
_imt.Put("i",_idate);
_imt.Put("i.y",_idate[0]);
_imt.Put("i.m",_idate[1]);
_imt.Put("i.d",_idate[2]);
_imt.Put("closed",false);
_inevents = new List();
_inevents.Initialize();
_imt.Put("events",_inevents.getObject());
mostCurrent._mdaysandevents.Put(_i,_imt.getObject());
break;

case 13:
this.state = 48;
break;

case 14:
this.state = 15;
// drop the leading " OR"
_query = _query.substring(4);
_events = new List();
// The columns fetched are the ones read later: closed, date_type, month and day here, and text and
// sunni in _eventshow.
_events = mostCurrent._mcevents._eventsbywhere("closed, date_type, year, month, day, text, sunni",_query,0);
_shift_pattern = live._getsetting(mostCurrent.activityBA,"shift_pattern","");
_shifts = new List();
_shifts.Initialize();
break;

case 15:
this.state = 26;
if ((_shift_pattern).equals("") == false) { 
this.state = 17;
}
break;

case 17:
this.state = 18;
_reg = Regex.Split("\u060c",_shift_pattern);
break;

case 18:
this.state = 25;
this.step40 = 1;
this.limit40 = _reg.length-1;
_i = 0;
this.state = 49;
break;

case 49:
this.state = 25;
if ((step40 > 0 && _i <= limit40) || (step40 < 0 && _i >= limit40)) this.state = 20;
break;

case 50:
this.state = 49;
_i += step40;
break;

case 20:
this.state = 21;
// Each separator-split entry of shift_pattern is a count plus a tag. Removing four fixed letters
// leaves the count, and removing the count from the entry leaves the tag. The tag is added count
// times, so a count of 3 fills three consecutive slots of the shift cycle.
_day = _reg[_i].replace("\u0631","").replace("\u0639","").replace("\u0634","").replace("\u0627","");
_tag = _reg[_i].replace(_day,"");
break;

case 21:
this.state = 24;
this.step43 = 1;
this.limit43 = (int) Double.parseDouble(_day);
_ii = 1;
this.state = 51;
break;

case 51:
this.state = 24;
if ((step43 > 0 && _ii <= limit43) || (step43 < 0 && _ii >= limit43)) this.state = 23;
break;

case 52:
this.state = 51;
_ii += step43;
break;

case 23:
this.state = 52;
_shifts.Add(_tag);
break;

case 24:
this.state = 50;
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 45;
group48 = mostCurrent._mdaysandevents.Keys();
index48 = 0;
groupLen48 = group48.getSize();
this.state = 53;
break;

case 53:
this.state = 45;
if (index48 < groupLen48) {
this.state = 28;
_index = (int) BA.ObjectToNumber(group48.Get(index48));
}
break;

case 54:
this.state = 53;
index48++;
break;

case 28:
this.state = 29;
_value = new Map();
_value = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._mdaysandevents.Get(_index));
break;

case 29:
this.state = 40;
_event = new Map();
group50 = _events;
index50 = 0;
groupLen50 = group50.getSize();
this.state = 55;
break;

case 55:
this.state = 40;
if (index50 < groupLen50) {
this.state = 31;
_event = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group50.Get(index50));
}
break;

case 56:
this.state = 55;
index50++;
break;

case 31:
this.state = 32;
_date_type = BA.ObjectToString(_event.Get("date_type"));
break;

case 32:
this.state = 39;
// date_type selects which date to compare: an event of type g matches when its month and day equal
// the day's g.m and g.d.
if ((int) BA.ObjectToNumber(_value.Get(_date_type+".m")) == (int) BA.ObjectToNumber(_event.Get("month")) && (int) BA.ObjectToNumber(_value.Get(_date_type+".d")) == (int) BA.ObjectToNumber(_event.Get("day"))) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
_inevents = new List();
_inevents = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _value.Get("events"));
_inevents.Add(_event.getObject());
_value.Put("events",_inevents.getObject());
break;

case 35:
this.state = 38;
// closed only ever changes from false to true, so a single closed event marks the whole day.
if (_value.Get("closed").equals(false) && (int) BA.ObjectToNumber(_event.Get("closed"))==1) { 
this.state = 37;
}
break;

case 37:
this.state = 38;
_value.Put("closed",true);
break;

case 38:
this.state = 39;
break;

case 39:
this.state = 56;
break;

case 40:
this.state = 41;
_inevents = new List();
// After the scan, the events just attached to this day are removed from _events. Each event row
// therefore belongs to at most one day, and later days scan fewer rows.
_inevents = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _value.Get("events"));
break;

case 41:
this.state = 44;
_inevent = new Map();
group62 = _inevents;
index62 = 0;
groupLen62 = group62.getSize();
this.state = 57;
break;

case 57:
this.state = 44;
if (index62 < groupLen62) {
this.state = 43;
_inevent = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group62.Get(index62));
}
break;

case 58:
this.state = 57;
index62++;
break;

case 43:
this.state = 58;
// events already assigned to a day are not matched again
_events.RemoveAt(_events.IndexOf(_inevent.getObject()));
break;

case 44:
this.state = 54;
_value.Put("shifts",_shifts.getObject());
// Each day stores the parsed shift list and its own label from _calcshift.
_shift = _calcshift((int[])(_value.Get("p")),_shifts);
_value.Put("shift",_shift);
break;

case 45:
this.state = -1;
break;
            }
        }
    }
}
/**
 * Resets every per-instance field to a fresh, uninitialised object. _activity_create builds the UI
 * only while _root is uninitialised, so this reset is what makes each new instance build its own
 * views. _dayselected becomes a zero-filled three-element array.
 */
public static String  _globals() throws Exception{
mostCurrent._cmsg = new cmessage();
mostCurrent._ac = new AppCompatBase();
mostCurrent._su = new StringUtils();
mostCurrent._t8 = new t8textsize();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._root = new B4XViewWrapper();
mostCurrent._cc = new ccalendar();
mostCurrent._cclable = new B4XViewWrapper();
mostCurrent._clv = new customlistview();
mostCurrent._clvpray = new customlistview();
mostCurrent._dc = new dateconverter();
mostCurrent._butnow = new B4XViewWrapper();
mostCurrent._lblpdate = new B4XViewWrapper();
mostCurrent._lblidate = new B4XViewWrapper();
mostCurrent._pnlbut = new B4XViewWrapper();
mostCurrent._lblnextpray = new B4XViewWrapper();
_dayselected = new int[3];
mostCurrent._mcevents = new cevents();
mostCurrent._mdaysandevents = new Map();
_mfridayevent = "";
return "";
}
public static void  _lblcity_click() throws Exception{
ResumableSub_lblCity_Click rsub = new ResumableSub_lblCity_Click(null);
rsub.resume(processBA, null);
}
/**
 * Opens the city screen and waits until this activity resumes, then redraws the selected day.
 */
public static class ResumableSub_lblCity_Click extends BA.ResumableSub {
public ResumableSub_lblCity_Click(mainactivity parent) {
this.parent = parent;
}
mainactivity parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
lib._toactivity(mostCurrent.activityBA,cityactivity.getObject(),Common.Null,2,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
Common.WaitFor("activity_resume", processBA, this, null);
this.state = 1;
return;
case 1:
this.state = -1;
_settitle(_dayselected);
break;
}
}
}
}
/**
 * Each minute tick only re-evaluates the next-prayer mark and countdown.
 */
public static String  _ontime_tick() throws Exception{
_checknextparytime();
return "";
}
/**
 * Builds one prayer card for _clvpray. The outer panel is as tall as the list and 15 dip wider
 * than it is tall, and holds an inner card inset 5 dip with a label of the title over a smaller
 * time. Three tags carry data to handlers: the inner card holds the title for _butpray_longclick,
 * the label holds {Persian date, time, Gregorian date} for _butpray_click, and the outer panel
 * holds {title, Persian date, time, Gregorian date} for _checknextparytime.
 */
public static PanelWrapper _praytimesshow(String _title,int[] _hdate,String _time,int[] _gdate) throws Exception{
B4XViewWrapper _root = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_root.setWidth(mostCurrent._clvpray._asview().getHeight()+Common.DipToCurrent(15));
_root.setHeight(mostCurrent._clvpray._asview().getHeight());
B4XViewWrapper _pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_root.AddView((View)(_pnl.getObject()),Common.DipToCurrent(5),Common.DipToCurrent(5),_root.getWidth()-Common.DipToCurrent(10),_root.getHeight()-Common.DipToCurrent(10));
_pnl.setTag(_title);
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"butPray");
_lbl.setPadding(new int[]{Common.DipToCurrent(0),Common.DipToCurrent(3),Common.DipToCurrent(0),Common.DipToCurrent(3)});
B4XViewWrapper _lb = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_lb.setTag(new Object[]{_hdate,_time,_gdate});
_lb.setFont(lib._fontx(mostCurrent.activityBA));
_lb.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
_lb.setTextSize(lib._tsizetitle(mostCurrent.activityBA)-3);
_lb.SetTextAlignment("CENTER","CENTER");
CSBuilder _cs = new CSBuilder();
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence(_title+"\n"));
_cs.Size((int) (_lb.getTextSize()-3.0F));
_cs.Append(BA.ObjectToCharSequence(_time));
_lb.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
mostCurrent._ac.SetClickEffect(mostCurrent.activityBA,(View)(_lb.getObject()),Common.True);
_pnl.AddView((View)(_lb.getObject()),0,0,_pnl.getWidth(),_pnl.getHeight());
_pnl.SetColorAndBorder(lib._color_bg(mostCurrent.activityBA),0,0,Common.DipToCurrent(5));
lib._setevolotion(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_pnl.getObject())),Common.DipToCurrent(2));
_root.setTag(new Object[]{_title,_hdate,_time,_gdate});
return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_root.getObject()));
}
/**
 * Process globals run once per process, so the timer object outlives activity instances.
 */
public static String  _process_globals() throws Exception{
_timertimetick = new Timer();
return "";
}
/**
 * Shrinks the today button's text: it is first fitted to one line, then set to two thirds of that
 * size, then capped at the app's text size. Example: a fitted size of 30 becomes 20, which a cap
 * of 18 lowers to 18.
 */
public static String  _settextsizebutnow() throws Exception{
B4XViewWrapper _lbl = null;
int _maxsize2 = 0;
_maxsize2 = lib._tsizetext(mostCurrent.activityBA);
_lbl = mostCurrent._butnow.GetView(0);
mostCurrent._t8._singlelinefittext(_lbl.getObject(),Common.True);
_lbl.setTextSize((float) (_lbl.getTextSize()/1.5));
if (_lbl.getTextSize()>_maxsize2) { 
_lbl.setTextSize((float) (_maxsize2));};
return "";
}
public static void  _settitle(int[] _pdate) throws Exception{
ResumableSub_setTitle rsub = new ResumableSub_setTitle(null,_pdate);
rsub.resume(processBA, null);
}
/**
 * Shows a chosen day. It writes the header dates and rebuilds the prayer list, then fills _clv
 * with a top spacer, the day's events, the Friday card when _persiandayofweek returns 6, and a
 * bottom spacer.
 */
public static class ResumableSub_setTitle extends BA.ResumableSub {
public ResumableSub_setTitle(mainactivity parent,int[] _pdate) {
this.parent = parent;
this._pdate = _pdate;
}
mainactivity parent;
int[] _pdate;
int _index = 0;
Map _meta = null;
int[] _gdate = null;
int[] _idate = null;
B4XViewWrapper _pnl = null;
List _inevents = null;
Map _event = null;
BA.IterableList group15;
int index15;
int groupLen15;
List _items = null;
Map _item = null;
BA.IterableList group38;
int index38;
int groupLen38;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 26;
return;
case 26:
this.state = 1;
// Metadata is looked up by day of month minus one, the key _geteventsfrommonth used for each day
// view. This relies on the view at index d − 1 holding day d.
_index = _pdate[2]-1;
_meta = new Map();
_meta = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) mostCurrent._mdaysandevents.Get(_index));
_gdate = (int[])(_meta.Get("g"));
_idate = (int[])(_meta.Get("i"));
mostCurrent._lblpdate.setText(BA.ObjectToCharSequence(mostCurrent._cclable.getText()));
// The second header line shows the Gregorian date over the Islamic date, each as day, month name
// and year.
mostCurrent._lblidate.setText(BA.ObjectToCharSequence(BA.NumberToString(_gdate[2])+" "+mostCurrent._cc._gregorianmonthname(_gdate[1])+" "+BA.NumberToString(_gdate[0])+"\n"+BA.NumberToString(_idate[2])+" "+mostCurrent._cc._islamicmonthname(_idate[1])+" "+BA.NumberToString(_idate[0])));
_createpraytimes(_pdate,_gdate);
mostCurrent._clv._clear();
_pnl = new B4XViewWrapper();
_pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
// _clv starts at the prayer list's top, and the prayer list sits in front of it, so a spacer as
// tall as the prayer list keeps the first event card visible.
_pnl.setHeight(mostCurrent._clvpray._asview().getHeight());
mostCurrent._clv._add(_pnl,Common.Null);
_inevents = new List();
_inevents = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _meta.Get("events"));
break;

case 1:
this.state = 8;
if (_inevents.getSize()>0) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 7;
_event = new Map();
group15 = _inevents;
index15 = 0;
groupLen15 = group15.getSize();
this.state = 27;
break;

case 27:
this.state = 7;
if (index15 < groupLen15) {
this.state = 6;
_event = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group15.Get(index15));
}
break;

case 28:
this.state = 27;
index15++;
break;

case 6:
this.state = 28;
_eventshow(_event);
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 11;
if (mostCurrent._cc._persiandayofweek(_pdate[0],_pdate[1],_pdate[2])==6) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_fridayeventshow();
break;

case 11:
this.state = 12;
_pnl = new B4XViewWrapper();
_pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
// The bottom spacer is as tall as the space from the button bar's top to the bottom of the screen,
// so the last card can scroll clear of the bar.
_pnl.setHeight(mostCurrent._root.getHeight()-mostCurrent._pnlbut.getTop());
mostCurrent._clv._add(_pnl,Common.Null);
return;

case 12:
this.state = 17;
if (_idate.length==0) { 
this.state = 14;
}
break;

case 14:
this.state = 17;
_idate = mostCurrent._dc._persiantoislamic(_pdate);
break;

case 17:
this.state = 18;
mostCurrent._lblpdate.setText(BA.ObjectToCharSequence(mostCurrent._cclable.getText()));
mostCurrent._lblidate.setText(BA.ObjectToCharSequence(BA.NumberToString(_gdate[2])+" "+mostCurrent._cc._gregorianmonthname(_gdate[1])+" "+BA.NumberToString(_gdate[0])+"\n"+BA.NumberToString(_idate[2])+" "+mostCurrent._cc._islamicmonthname(_idate[1])+" "+BA.NumberToString(_idate[0])));
_createpraytimes(_pdate,_gdate);
mostCurrent._clv._clear();
_pnl = new B4XViewWrapper();
_pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.setHeight(mostCurrent._clvpray._asview().getHeight());
mostCurrent._clv._add(_pnl,Common.Null);
_items = new List();
_items = mostCurrent._mcevents._eventsbywhere("closed, text, sunni","\n(date_type='p' AND month="+Common.SmartStringFormatter("",_pdate[1])+" AND day="+Common.SmartStringFormatter("",_pdate[2])+")\nOr (date_type='g' AND month="+Common.SmartStringFormatter("",_gdate[1])+" AND day="+Common.SmartStringFormatter("",_gdate[2])+")\nOr (date_type='i' AND month="+Common.SmartStringFormatter("",_idate[1])+" AND day="+Common.SmartStringFormatter("",_idate[2])+")",0);
break;

case 18:
this.state = 25;
if (_items.getSize()>0) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 24;
_item = new Map();
group38 = _items;
index38 = 0;
groupLen38 = group38.getSize();
this.state = 29;
break;

case 29:
this.state = 24;
if (index38 < groupLen38) {
this.state = 23;
_item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group38.Get(index38));
}
break;

case 30:
this.state = 29;
index38++;
break;

case 23:
this.state = 30;
_eventshow(_item);
break;

case 24:
this.state = 25;
break;

case 25:
this.state = -1;
_pnl = new B4XViewWrapper();
_pnl = B4XViewWrapper.XUI.CreatePanel(processBA,"");
_pnl.setHeight(mostCurrent._root.getHeight()-mostCurrent._pnlbut.getTop());
mostCurrent._clv._add(_pnl,Common.Null);
break;
}
}
}
}
/**
 * Fades a view in over a random duration of at least 50 ms and under 400 ms.
 */
public static String  _showview(B4XViewWrapper _v) throws Exception{
_v.SetVisibleAnimated(Common.Rnd(50,400),Common.True);
return "";
}
/**
 * Only logs the touch action and coordinates.
 */
public static String  _testtoch_touch(int _action,float _x,float _y) throws Exception{
Common.LogImpl("42621441","Action: "+BA.NumberToString(_action),0);
Common.LogImpl("42621442",BA.NumberToString(_x),0);
Common.LogImpl("42621443",BA.NumberToString(_y),0);
return "";
}
public static String  _timertimetick_tick() throws Exception{
_ontime_tick();
return "";
}
/**
 * Builds the screen once per instance: a root panel filling the activity, a title bar, a square
 * calendar, the horizontal prayer list, the vertical events list and a floating button bar. The
 * helpers are initialised first, because the calendar and the lists use them while they are being
 * created.
 */
public static String  _ui() throws Exception{
mostCurrent._cmsg._initialize(mostCurrent.activityBA);
mostCurrent._t8._initialize(processBA);
mostCurrent._dc._initialize(processBA);
mostCurrent._cc._initialize(mostCurrent.activityBA,getObject(),"cc");
mostCurrent._root = B4XViewWrapper.XUI.CreatePanel(processBA,"");
mostCurrent._activity.AddView((View)(mostCurrent._root.getObject()),0,0,Common.PerXToCurrent(100.0F,mostCurrent.activityBA),Common.PerYToCurrent(100.0F,mostCurrent.activityBA));
mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"bg.webp",mostCurrent._root.getWidth(),mostCurrent._root.getHeight(),Common.False).getObject());
mostCurrent._root.setColor(lib._color_bg(mostCurrent.activityBA));
// title bar
PanelWrapper _pnlline = new PanelWrapper();
_pnlline.Initialize(mostCurrent.activityBA, "");
_pnlline.setElevation(Common.DipToCurrent(5));
// The title bar starts 16 dip above the screen and has a 15 dip corner radius, so its top rounded
// corners are off screen and only the lower ones show.
mostCurrent._root.AddView(_pnlline.getObject(),0,-Common.DipToCurrent(16),mostCurrent._root.getWidth(),Common.DipToCurrent(56)+Common.DipToCurrent(6));
B4XViewWrapper _pnl11 = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlline.getObject());
_pnl11.SetColorAndBorder(lib._color_bg_notrans(mostCurrent.activityBA),0,0,Common.DipToCurrent(15));
PanelWrapper _pnlbottom = new PanelWrapper();
_pnlbottom.Initialize(mostCurrent.activityBA, "");
_pnlbottom.setColor(lib._color_bg(mostCurrent.activityBA));
_pnlbottom.setElevation(Common.DipToCurrent(10));
mostCurrent._root.AddView(_pnlbottom.getObject(),0,mostCurrent._root.getHeight(),mostCurrent._root.getWidth(),Common.DipToCurrent(10));
// calendar view
B4XViewWrapper _vcc = B4XViewWrapper.XUI.CreatePanel(processBA,"");
// The calendar is square. When the root is wider than half its height, the side is half the height
// and the square is centred horizontally; otherwise it spans the full width. Example: 1080 × 1920
// gives 1080 > 960, a 960 px square at left 60; 720 × 1600 gives a 720 px square at left 0.
if (mostCurrent._root.getWidth()>mostCurrent._root.getHeight()/2.0) { 
mostCurrent._root.AddView((View)(_vcc.getObject()),(int) (mostCurrent._root.getWidth()/2.0-mostCurrent._root.getHeight()/2.0/2.0),0,(int) (mostCurrent._root.getHeight()/2.0),(int) (mostCurrent._root.getHeight()/2.0));
 }else {
mostCurrent._root.AddView((View)(_vcc.getObject()),0,0,mostCurrent._root.getWidth(),mostCurrent._root.getWidth());
 };
Map _cc_options = Common.createMap(new Object[] {"TitleShowType",8,"ShowButton",false,"font",B4XViewWrapper.XUI.CreateFont(lib._font(mostCurrent.activityBA).getObject(),lib._tsizetitle(mostCurrent.activityBA)),"colorView",Common.Colors.Gray,"colorTextFriday",B4XViewWrapper.XUI.Color_ARGB(255,200,50,50),"colorText",lib._color_textcolor(mostCurrent.activityBA),"AnimationShow",0});
mostCurrent._cc._designercreateview(_vcc.getObject(),(LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Null),_cc_options);
mostCurrent._cc._getlbltop().setVisible(Common.False);
mostCurrent._cclable = mostCurrent._cc._getlbltop();
// Because of the 16 dip offset above the screen, the visible part of the bar is exactly as tall as
// the calendar's title label.
_pnlline.setHeight(Common.DipToCurrent(16)+mostCurrent._cclable.getHeight());
LabelWrapper _lblpdate = new LabelWrapper();
_lblpdate.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpdate = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblpdate.getObject());
mostCurrent._lblpdate.setTextSize(lib._tsizetitle(mostCurrent.activityBA));
mostCurrent._lblpdate.SetTextAlignment("CENTER","RIGHT");
mostCurrent._lblpdate.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
LabelWrapper _pdatelabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) mostCurrent._lblpdate.getObject());
_pdatelabel.setTypeface(TypefaceWrapper.CreateNew(lib._font(mostCurrent.activityBA).getObject(),1));
_pnlline.AddView((View)(mostCurrent._lblpdate.getObject()),Common.DipToCurrent(16),Common.DipToCurrent(16),_pnlline.getWidth()-Common.DipToCurrent(32),_pnlline.getHeight()-Common.DipToCurrent(16));
LabelWrapper _lblidate = new LabelWrapper();
_lblidate.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblidate = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblidate.getObject());
mostCurrent._lblidate.setFont(lib._fontx(mostCurrent.activityBA));
mostCurrent._lblidate.SetTextAlignment("CENTER","LEFT");
mostCurrent._lblidate.setTextSize(lib._tsizetext(mostCurrent.activityBA)-5);
mostCurrent._lblidate.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) mostCurrent._lblidate.getObject())).setTypeface(((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) mostCurrent._lblpdate.getObject())).getTypeface());
// _lblidate takes _lblpdate's exact bounds. One is right-aligned and the other left-aligned, so
// both texts share the bar.
_pnlline.AddView((View)(mostCurrent._lblidate.getObject()),mostCurrent._lblpdate.getLeft(),mostCurrent._lblpdate.getTop(),mostCurrent._lblpdate.getWidth(),mostCurrent._lblpdate.getHeight());
lib._setevolotion(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_vcc.getObject())),-1);
// horizontal prayer times list
mostCurrent._clvpray._initialize(mostCurrent.activityBA,getObject(),"clvPray");
LabelWrapper _b = new LabelWrapper();
_b.Initialize(mostCurrent.activityBA,"");
Map _lv_options = Common.createMap(new Object[] {"DividerColor",16777215,"DividerHeight",0,"PressedColor",16777215,"InsertAnimationDuration",0,"ListOrientation","Horizontal","ShowScrollBar",false});
PanelWrapper _pnlpray = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA,"").getObject());
// 75 dip tall, placed directly below the calendar.
mostCurrent._root.AddView(_pnlpray.getObject(),0,_vcc.getTop()+_vcc.getHeight(),mostCurrent._root.getWidth(),Common.DipToCurrent(75));
mostCurrent._clvpray._designercreateview(_pnlpray.getObject(),_b,_lv_options);
_pnlpray.setColor(lib._color_bg(mostCurrent.activityBA));
lib._setevolotion(mostCurrent.activityBA,_pnlpray,Common.DipToCurrent(3));
// vertical events list
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv");
LabelWrapper _b2 = new LabelWrapper();
_b2.Initialize(mostCurrent.activityBA,"");
Map _lv_options2 = Common.createMap(new Object[] {"DividerColor",16777215,"DividerHeight",0,"PressedColor",16777215,"InsertAnimationDuration",0,"ListOrientation","Vertical","ShowScrollBar",false});
PanelWrapper _pnlview = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(processBA,"").getObject());
// The events list starts at the prayer list's top, not its bottom, and runs to the bottom of the
// screen. BringToFront keeps the prayer list drawn above it, and setTitle's top spacer fills the
// overlap.
mostCurrent._root.AddView(_pnlview.getObject(),0,_pnlpray.getTop(),mostCurrent._root.getWidth(),mostCurrent._root.getHeight()-_pnlpray.getTop());
mostCurrent._clv._designercreateview(_pnlview.getObject(),_b2,_lv_options2);
mostCurrent._clvpray._asview().BringToFront();
new LabelWrapper().Initialize(mostCurrent.activityBA,"");
// bottom button bar
mostCurrent._pnlbut = B4XViewWrapper.XUI.CreatePanel(processBA,"");
mostCurrent._pnlbut.SetColorAndBorder(lib._color_bg(mostCurrent.activityBA),Common.DipToCurrent(0),0,Common.DipToCurrent(150));
mostCurrent._ac.SetElevation((View)(mostCurrent._pnlbut.getObject()),Common.DipToCurrent(1));
// The bar is 5 × 60 = 300 dip wide, centred, with its top 70 dip above the bottom. Its 50 dip
// buttons sit as follows: More at 5 dip, Next ending 30 dip left of centre, Today centred, Back
// starting 30 dip right of centre, and Settings ending 5 dip before the right edge.
mostCurrent._root.AddView((View)(mostCurrent._pnlbut.getObject()),(int) (mostCurrent._root.getWidth()/2.0-Common.DipToCurrent(60)*2.5),mostCurrent._root.getHeight()-Common.DipToCurrent(70),Common.DipToCurrent(60)*5,Common.DipToCurrent(60));
lib._setevolotion(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlbut.getObject())),Common.DipToCurrent(6));
lib._cbtn(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlbut.getObject())),"butMore",Common.Chr(58835),false,Common.Null,Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(50),Common.DipToCurrent(50));
lib._cbtn(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlbut.getObject())),"butNext",Common.Chr(58827),false,Common.Null,(int) (mostCurrent._pnlbut.getWidth()/2.0-(Common.DipToCurrent(55)+Common.DipToCurrent(25))),Common.DipToCurrent(5),Common.DipToCurrent(50),Common.DipToCurrent(50));
// _butnow keeps the returned button view; cc_date and _settextsizebutnow change the text of its
// first child.
mostCurrent._butnow = lib._cbtn(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlbut.getObject())),"butDateNow","\u0627\u0645\u0631\u0648\u0632",false,Common.Null,(int) (mostCurrent._pnlbut.getWidth()/2.0-Common.DipToCurrent(25)),Common.DipToCurrent(5),Common.DipToCurrent(50),Common.DipToCurrent(50));
lib._cbtn(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlbut.getObject())),"butBack",Common.Chr(58828),false,Common.Null,(int) (mostCurrent._pnlbut.getWidth()/2.0+Common.DipToCurrent(30)),Common.DipToCurrent(5),Common.DipToCurrent(50),Common.DipToCurrent(50));
lib._cbtn(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlbut.getObject())),"butSetting",Common.Chr(59576),false,Common.Null,mostCurrent._pnlbut.getWidth()-Common.DipToCurrent(55),Common.DipToCurrent(5),Common.DipToCurrent(50),Common.DipToCurrent(50));
_settextsizebutnow();
return "";
}
/**
 * Applies a theme whose resource id is stored as text in the "theme" file in the app's files
 * directory. Without the file the default theme stays; unreadable or non-numeric content is
 * rethrown as a RuntimeException.
 */
public void _onCreate() {
    try {
        // apply the theme saved in the app's files directory, if any
        if (File.Exists(getFilesDir().toString(), "theme")) {
            setTheme(Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme")));
        }
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
/**
 * Empty target of the complete event that butMore_Click waits for; the chosen key reaches the
 * waiting sub through WaitFor.
 */
public static void  _complete(Object _res) throws Exception{
}
}
