/*
 * Serves as the launch screen. It adapts the Android activity lifecycle to the runtime's
 * named-event model, then runs a splash sequence before it opens mainactivity. The lifecycle
 * callbacks build one process-wide BA the first time, and a per-instance activityBA only after the
 * first layout pass. They then raise events such as activity_create, activity_resume and
 * activity_pause, which reach the static underscore methods further down. _activity_create starts
 * _ui, which runs resumable subs one after another through WaitFor: asset and database setup,
 * notification permission, overlay permission and city selection. State is shared through static
 * fields, chiefly mostCurrent and processBA, and every handler reaches the live instance through
 * them.
 */
package sunnah.Calendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.object.XmlLayoutBuilder;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The live instance. onCreate and onResume set it, and onPause clears it unless dontPause is
	 * set. Posted runnables and afterFirstLayout compare themselves against it so that work queued
	 * for a replaced instance is dropped.
	 */
	public static main mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes that
     * instance when a new one is created. onDestroy clears the reference, and being weak it never
     * keeps a dead activity alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the runtime unpaused and
     * mostCurrent in place; the two log lines in onPause tell the cases apart.
     */
    public static boolean dontPause;
    /**
     * Process-wide runtime context. The first onCreate of the process creates it and every later
     * instance reuses it; every event in this class is raised through it.
     */
    public static BA processBA;
    /**
     * Per-instance context, built in afterFirstLayout. It stays null while the activity waits for
     * its first layout, and onResume relies on that to skip its resume message during creation.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Guard so that initializeProcessGlobals runs its chain of _process_globals calls once per
	 * process.
	 */
	private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static and reset by every onCreate. Once WaitForLayout completes the layout step it sets
	 * this flag, and any further poll that runs then stops at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process, and passed to that event as its
	 * FirstTime argument; afterFirstLayout clears it right after raising the event.
	 */
	static boolean isFirst = true;
	public Common __c = null;
	public B4XViewWrapper.XUI _xui = null;
	public RuntimePermissions _rp = null;
	public B4XViewWrapper _root = null;
	/**
	 * _globals assigns _xui, _rp, _root and _cmsg afresh for every new instance; the module
	 * references below are only read through mostCurrent.
	 */
	public cmessage _cmsg = null;
	public mainactivity _mainactivity = null;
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
	
	/**
	 * Creates the list on first use and keeps items in call order; onCreateOptionsMenu turns them
	 * into menu entries in that order.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in the process builds processBA, loads the sub table and records
		// the display density for dip scaling. A later instance instead finishes an earlier one
		// that paused without finishing.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "sunnah.Calendar", "sunnah.Calendar.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this test keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
		// The runtime stays marked paused until afterFirstLayout clears it, after activity_create
		// has been raised.
		processBA.setActivityPaused(true);
		processBA.runHook("oncreate", this, null);
        // Android requires requestFeature to run before setContentView, or it throws
        // AndroidRuntimeException, so the title is removed first.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		// Clears the shared activity context, so nothing sees a stale one while the new instance
		// waits for its layout.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper as well. Only when startFromActivity returns true is
        // the layout poll started here, after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has a nonzero width. It then pins
	 * the layout params to the measured height and width, marks the layout done and runs
	 * afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops if the layout step already ran, or if no instance is current, for example
			// after onPause cleared mostCurrent.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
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
	private void afterFirstLayout() {
        // An instance that was replaced while it waited for layout builds nothing.
        if (this != mostCurrent)
			return;
		// The per-instance BA owns the layout and takes processBA as its parent context.
		activityBA = new BA(this, layout, processBA, "sunnah.Calendar", "sunnah.Calendar.main");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each newly laid-out activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about this instance first, with SHELL raised once per
        // process, and the activity wrapper is then rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run once per process and activity globals run for every instance. Both
        // run before activity_create, so its handler sees _cmsg, _rp and the others already
        // assigned.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared straight after the event, so every later recreation in the same process reports
		// FirstTime as false.
		isFirst = false;
		// If this instance stopped being current while activity_create ran, resume is not raised
		// for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or higher, so the menu
        // is rebuilt after activity_create has had a chance to add items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists. Any reflection failure is logged and the menu is
            // still built.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items added, false tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each click raises the item's event name in lower case with "_click" appended; an
			// event name "Settings" raises settings_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is reported as activity_actionbarhomeclick; all other items go to the
    // framework.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // The hook's result is ignored, and returning true always keeps the menu shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});

    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener that raises the item's click event, with the item title as the sender, and always
	 * reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		// The class object is what StartActivity receives when this activity is opened again, as
		// _settheme does.
		return main.class;
	}
	/**
	 * Cached results of the subExists lookups. Both stay null until the first key event, and are
	 * then fixed for the life of the instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and higher, Back is queued to a later message-loop pass and reported as
			// consumed at once; the handler's answer then decides whether finish runs.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys are handled synchronously, and an unconsumed result falls through to
				// the framework.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Treats a true or null answer from activity_keypress as consumed. A false answer finishes
		 * the activity for Back, so Back with a false answer closes it, and any other key with
		 * false returns false.
		 */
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
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key first.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// The key counts as consumed unless the handler explicitly returns false.
			// _activity_keyup returns true for Back, so the framework never sees a Back key-up
			// while a handler is present.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent rather than the one that launched the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Before afterFirstLayout has run there is no wrapper and nothing to pause.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the runtime is marked paused and mostCurrent is cleared, which
        // makes WaitForLayout and ResumeMessage ignore this instance from now on.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered, so the next onCreate can finish
        // it if a second instance gets created.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// activity_resume is posted rather than raised here, so it runs on a later pass;
        	// ResumeMessage drops it if another instance became current in between.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds its activity weakly, so a queued message does not keep a finished activity alive. It
     * raises activity_resume only if that activity is still the current one.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime gets the full result, while the hook receives only the request and result
		// codes and not the intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// The "globals" event runs _globals for the new instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult event per permission, where a result of 0 is
     * PackageManager.PERMISSION_GRANTED. With two permissions and results [0, -1], the events
     * carry (first, true) and then (second, false).
     */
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
 * ORs the mostCurrent of the eleven activity classes, this one included; the widget, services and
 * receivers are not part of the check.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (mainactivity.mostCurrent != null);
vis = vis | (introactivity.mostCurrent != null);
vis = vis | (aboutactivity.mostCurrent != null);
vis = vis | (zakatactivity.mostCurrent != null);
vis = vis | (cityactivity.mostCurrent != null);
vis = vis | (gotodateactivity.mostCurrent != null);
vis = vis | (noteactivity.mostCurrent != null);
vis = vis | (qiblaactivity.mostCurrent != null);
vis = vis | (settingactivity.mostCurrent != null);
vis = vis | (shiftactivity.mostCurrent != null);
return vis;}

/**
 * ResumableSub_CheckAndRequestNotificationPermission waits on this event name and reads its two
 * arguments as result[0] and result[1].
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}

/**
 * The resumable subs here wait on "complete" to receive the value that another sub returns.
 */
public static void  _complete() throws Exception{
}
/**
 * Applies the language setting and then starts _ui. _ui returns at its first Sleep, so
 * activity_create ends before the splash sequence goes on.
 */
public static String  _activity_create(boolean _firstTime) throws Exception{
mostCurrent._lib._language(mostCurrent.activityBA);
_ui();
return "";
}
/**
 * ResumableSub_copyDatabase waits on jobdone with its job as the sender and receives the finished
 * job in result[0].
 */
public static void  _jobdone(sunnah.Calendar.httpjob _job) throws Exception{
}
public static boolean  _activity_keyup(int _keycode) throws Exception{
// A popup closed by the key counts as consumed.
if (mostCurrent._cmsg.IsInitialized() && mostCurrent._cmsg._closepopup_backkey(_keycode)) { 
return true;
 }
// Back is always reported as consumed, so HandleKeyDelayed's finish path is never reached through
// key-up.
return (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static Common.ResumableSubWrapper  _checkandrequestnotificationpermission() throws Exception{
// Runs the first steps synchronously, up to the first wait, and returns a wrapper that callers
// pass to WaitFor "complete".
ResumableSub_CheckAndRequestNotificationPermission rsub = new ResumableSub_CheckAndRequestNotificationPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Each resumable sub is a state machine: every case runs one step, and a step that waits
// stores the state to continue from and returns until resume is called again.
public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
public ResumableSub_CheckAndRequestNotificationPermission(sunnah.Calendar.main parent) {
this.parent = parent;
}
sunnah.Calendar.main parent;
Phone _p = null;
anywheresoftware.b4j.object.JavaObject _ctxt = null;
int _targetsdkversion = 0;
anywheresoftware.b4j.object.JavaObject _notificationsmanager = null;
boolean _notificationsenabled = false;
String _permission;
boolean _result = false;

@Override
public void resume( anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_p = new Phone();
break;

case 1:
this.state = 6;
// Devices below API 33 have no runtime notification permission, so the sub returns true at once.
if (_p.getSdkVersion()<33) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
Common.ReturnFromResumableSub(this, true);
return;

case 6:
this.state = 7;
_ctxt = new anywheresoftware.b4j.object.JavaObject();
_ctxt.InitializeContext(processBA);
// Reads targetSdkVersion from the ApplicationInfo by reflection.
_targetsdkversion = (int)(BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).GetField("targetSdkVersion")));
break;

case 7:
this.state = 12;
// An app that targets below API 33 is not asked for the permission either.
if (_targetsdkversion<33) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
Common.ReturnFromResumableSub(this, true);
return;

case 12:
this.state = 13;
_notificationsmanager = new anywheresoftware.b4j.object.JavaObject();
_notificationsmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
break;

case 13:
this.state = 18;
// Notifications that are already enabled need no request.
if (_notificationsenabled) { 
this.state = 15;
}
break;

case 15:
this.state = 18;
Common.ReturnFromResumableSub(this, true);
return;

case 18:
this.state = -1;
// Requests POST_NOTIFICATIONS and waits for activity_permissionresult. State 19 is stored before
// returning, so the next resume continues there.
mostCurrent._rp.CheckAndRequest(processBA,"android.permission.POST_NOTIFICATIONS");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 19;
return;

case 19:
this.state = -1;
// result[0] is the permission name and result[1] tells whether it was granted; the sub returns the
// latter.
_permission = (String) result[0];
_result = (Boolean) result[1];
Common.ReturnFromResumableSub(this, _result);
return;

default:
break;

    }
}
}
}

public static Common.ResumableSubWrapper  _cityselecting() throws Exception{
ResumableSub_CitySelecting rsub = new ResumableSub_CitySelecting(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_CitySelecting extends BA.ResumableSub {
public ResumableSub_CitySelecting(sunnah.Calendar.main parent) {
this.parent = parent;
}
sunnah.Calendar.main parent;
int _i = 0;
int step1;
int limit1;

@Override
public void resume( anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
// Loop setup for _i from 1 to 3 with step 1; state 11 tests the bound before each pass.
this.state = 10;
this.step1 = 1;
this.limit1 = (int) (3);
_i = (int) (1) ;
this.state = 11;
break;

case 11:
this.state = 10;
if ((step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1)) this.state = 3;
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
// An empty "city" setting means no city has been chosen yet.
if (mostCurrent._live._getsetting(mostCurrent.activityBA,"city","").equals("")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
// A 1 ms Sleep yields to the message loop before the dialog opens.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 13;
return;

case 8:
// a city is already selected: leave the loop
this.state = 10;
break;

case 9:
this.state = 12;
break;

case 10:
this.state = -1;
Common.ReturnFromResumableSub(this, true);
return;

case 12:
this.state = 11;
// After each pass _i advances by one. Past 3 the test in state 11 sends the loop to state 10, so
// the user is asked at most three times.
_i += this.step1;
break;

case 13:
this.state = 9;
// Waits until the message dialog from _cmsg._msg completes.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._cmsg._msg("\u0634\u0647\u0631 \u06cc\u0627 \u0645\u0646\u0637\u0642\u0647 \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0627\u06cc \u0645\u062d\u0627\u0633\u0628\u0647 \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(59377)),"","",""));
this.state = 14;
return;

case 14:
this.state = 9;
// Opens cityactivity and waits for this activity's next activity_resume, which follows the return
// from that screen.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(cityactivity.getObject()));
anywheresoftware.b4a.keywords.Common.WaitFor("activity_resume", processBA, this, null);
this.state = 15;
return;

case 15:
this.state = 9;
break;

default:
break;

    }
}
}
}

public static Common.ResumableSubWrapper  _copydatabase() throws Exception{
ResumableSub_copyDatabase rsub = new ResumableSub_copyDatabase(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_copyDatabase extends BA.ResumableSub {
public ResumableSub_copyDatabase(sunnah.Calendar.main parent) {
this.parent = parent;
}
sunnah.Calendar.main parent;
fileprovider _fp = null;
boolean _res = false;
String _filename = "";
int _i = 0;
String _name = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
cevents _events = null;
sunnah.Calendar.httpjob _job = null;
int step10;
int limit10;

@Override
public void resume( anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// _res starts false and only becomes true after the unzip and event checks further on succeed.
_res = anywheresoftware.b4a.keywords.Common.False;
// Yields one message-loop pass before touching files.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 37;
return;

case 37:
this.state = 1;
_fp = mostCurrent._live._fileprovider(mostCurrent.activityBA);
// The data file name comes from settings, with islamic1.json as the default.
_filename = mostCurrent._live._getsetting(mostCurrent.activityBA,"islamic_json_file","islamic1.json");
break;

case 1:
this.state = 6;
// On first run the bundled JSON is copied from the assets into the shared folder.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fp._sharedfolder,_filename)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"islamic1.json",_fp._sharedfolder,_filename);
break;

case 6:
this.state = 7;
break;

case 7:
// refresh the hijri data from the site at most once every 31 days
this.state = 14;
// 60*60*24*31*1000 is 2,678,400,000 ms, or 31 days. The setting defaults to 0, which is older than
// any such threshold, so the first run always downloads.
if ((long) (Double.parseDouble(mostCurrent._live._getsetting(mostCurrent.activityBA,"islamic_json_file_get_from_site_datetime",(Object)(0))))<anywheresoftware.b4a.keywords.Common.DateTime.getNow()-(long) (60*60*24*31*1000L)) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_job = new sunnah.Calendar.httpjob();
_job._initialize(processBA,"",main.getObject());
// The request times out after 3000 ms.
_job._getrequest().setTimeout((int) (3000));
_job._download("https://calendar.example/hijri/");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, _job);
this.state = 38;
return;

case 38:
this.state = 10;
// jobdone hands the finished job back as result[0].
_job = (sunnah.Calendar.httpjob) result[0];
break;

case 10:
this.state = 13;
// Only a successful download replaces the file and updates the fetch time, so a failed one is
// retried on the next launch.
if (_job._success) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.LogImpl("4458767",_job._getstring(),0);
anywheresoftware.b4a.keywords.Common.File.WriteString(_fp._sharedfolder,"islamic1.json",_job._getstring());
mostCurrent._live._setsetting(mostCurrent.activityBA,"islamic_json_file_get_from_site_datetime",anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("\u062a\u063a\u06cc\u06cc\u0631\u0627\u062a \u062a\u0627\u0631\u06cc\u062e \u0642\u0645\u0631\u06cc \u0628\u0631 \u0645\u0628\u0646\u0627\u06cc \u062a\u0642\u0648\u06cc\u0645 \u0627\u06cc\u0631\u0627\u0646 \u0628\u0647\u200c\u0631\u0648\u0632 \u0634\u062f"),anywheresoftware.b4a.keywords.Common.False);
break;

case 13:
this.state = 14;
// The job is released on both outcomes of the download.
_job._release();
break;

case 14:
this.state = 21;
// The icons are written only when day1.png is missing; its presence is taken to mean all of them
// exist.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fp._sharedfolder,"day1.png")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 16;
}
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 20;
this.step10 = 1;
// The loop covers days 1 to 31 and writes two PNGs per day, at 96 and 36, which makes 62 files.
this.limit10 = (int) (31);
_i = (int) (1) ;
this.state = 39;
break;

case 39:
this.state = 20;
if ((step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10)) this.state = 19;
break;

case 19:
// write the day number icons in two sizes
this.state = 40;
_name = "day"+BA.NumberToString(_i)+".png";
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = mostCurrent._lib._createnotifnumber(mostCurrent.activityBA,_i,(int) (96));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_fp._sharedfolder,_name,anywheresoftware.b4a.keywords.Common.False);
// PNG is lossless, so Android ignores the quality value of 100.
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
_name = "day"+BA.NumberToString(_i)+"_36.png";
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp = mostCurrent._lib._createnotifnumber(mostCurrent.activityBA,_i,(int) (36));
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_fp._sharedfolder,_name,anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
break;

case 40:
this.state = 39;
_i += this.step10;
break;

case 20:
this.state = 21;
break;

case 21:
this.state = 24;
// The alarm sound is copied from the assets only when it is absent.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_fp._sharedfolder,"alarm.mp3")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 23;
}
break;

case 23:
this.state = 24;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alarm.mp3",_fp._sharedfolder,"alarm.mp3");
break;

case 24:
this.state = 25;
// The "db" asset is copied to the internal cache on every run, and deleted again in state 36.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"db",anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"db");
break;

case 25:
this.state = 36;
// The archive must yield exactly one file. An archive holding only "event" gives 1 and goes on to
// the checks, while two files give 2 and leave _res false.
if (_unzip(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"db"),anywheresoftware.b4a.keywords.Common.File.getDirInternal())==1) { 
this.state = 27;
}
break;

case 27:
this.state = 28;
break;

case 28:
this.state = 35;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"event")) { 
this.state = 30;
}
break;

case 30:
this.state = 31;
_events = new cevents();
_events._initialize(processBA);
break;

case 31:
this.state = 34;
// The event table must return at least one row with id > 0; the query asks for one row.
if (_events._eventsbywhere("id","id > 0",(int) (1)).getSize()>0) { 
this.state = 33;
}
break;

case 33:
this.state = 34;
_res = anywheresoftware.b4a.keywords.Common.True;
break;

case 34:
this.state = 35;
break;

case 35:
this.state = 36;
break;

case 36:
this.state = -1;
// The cache copy is deleted on every path before the result is returned.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"db");
Common.ReturnFromResumableSub(this, _res);
return;

default:
break;

    }
}
}
}

public static Common.ResumableSubWrapper  _isnotificationpolicyaccess() throws Exception{
ResumableSub_isNotificationPolicyAccess rsub = new ResumableSub_isNotificationPolicyAccess(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_isNotificationPolicyAccess extends BA.ResumableSub {
public ResumableSub_isNotificationPolicyAccess(sunnah.Calendar.main parent) {
this.parent = parent;
}
sunnah.Calendar.main parent;
anywheresoftware.b4j.object.JavaObject _notificationmanager = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;

@Override
public void resume( anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 14;
return;

case 14:
this.state = 1;
break;

case 1:
this.state = 13;
// Devices below API 24 skip the check and the sub returns true.
if (mostCurrent._live._sdkversion(mostCurrent.activityBA)>=24) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_notificationmanager = new anywheresoftware.b4j.object.JavaObject();
// Gets the NotificationManager through getSystemService("notification").
_notificationmanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _notificationmanager.InitializeContext(processBA).RunMethod("getSystemService",new Object[]{(Object)("notification")}));
break;

case 4:
this.state = 7;
// RunMethod returns a Boolean object, which is compared with False by equals.
if (_notificationmanager.RunMethod("isNotificationPolicyAccessGranted",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u0639\u0645\u0644\u06a9\u0631\u062f \u0628\u0647\u062a\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627 \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.","","","",""));
this.state = 15;
return;

case 15:
this.state = 7;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.settings.NOTIFICATION_POLICY_ACCESS_SETTINGS","");
// Builds the settings intent and waits 200 ms before showing the toast and opening the screen.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 16;
return;

case 16:
this.state = 7;
mostCurrent._cmsg._toast("splash.toast.isNotificationPolicyAccess");
// Opens the policy access settings and waits until this activity resumes after the user returns.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
anywheresoftware.b4a.keywords.Common.WaitFor("activity_resume", processBA, this, null);
this.state = 17;
return;

case 17:
this.state = 7;
break;

case 7:
this.state = 12;
// Access is checked again here, both after the user returns and when it was granted from the
// start.
if (BA.ObjectToBoolean(_notificationmanager.RunMethod("isNotificationPolicyAccessGranted",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) {
this.state = 9;
} else {
this.state = 11;
}
break;

case 9:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 18;
return;

case 18:
this.state = 12;
break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (200));
this.state = 19;
return;

case 19:
this.state = 12;
// Returns false after a 200 ms pause when access is still not granted.
Common.ReturnFromResumableSub(this, false);
return;

case 12:
this.state = 13;
break;

case 13:
this.state = -1;
// Returns true on devices below API 24 and when access is granted.
Common.ReturnFromResumableSub(this, true);
return;

default:
break;

    }
}
}
}

public static Common.ResumableSubWrapper  _permission_drawoverpermission() throws Exception{
ResumableSub_permission_DrawOverPermission rsub = new ResumableSub_permission_DrawOverPermission(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_permission_DrawOverPermission extends BA.ResumableSub {
public ResumableSub_permission_DrawOverPermission(sunnah.Calendar.main parent) {
this.parent = parent;
}
sunnah.Calendar.main parent;
requestdrawoverpermission _c = null;
boolean _res = false;

@Override
public void resume( anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_c = new requestdrawoverpermission();
_c._initialize(processBA);
break;

case 1:
this.state = 4;
// Asks only when the overlay permission is missing. The request is preceded by a message that the
// user must close first.
if (_c._checkpermission()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u062f\u0642\u06cc\u0642 \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc \u062d\u062a\u0645\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc \u0646\u0645\u0627\u06cc\u0634 \u0631\u0648\u06cc \u062f\u06cc\u06af\u0631 \u0628\u0631\u0646\u0627\u0645\u0647\u200c\u0647\u0627 \u0631\u0627 \u0628\u0631\u0627\u06cc \u062a\u0642\u0648\u06cc\u0645 \u0634\u0645\u0633 \u0645\u0637\u0647\u0631 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(59523)),"","",""));
this.state = 5;
return;

case 5:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _c._getpermission());
this.state = 6;
return;

case 6:
this.state = 4;
// _res takes the value that _c._getpermission returned.
_res = (Boolean) result[0];
break;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, _res);
return;

default:
break;

    }
}
}
}

public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _permission_ignoringbatteryoptimizations() throws Exception{
ResumableSub_permission_IgnoringBatteryOptimizations rsub = new ResumableSub_permission_IgnoringBatteryOptimizations(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_permission_IgnoringBatteryOptimizations extends BA.ResumableSub {
public ResumableSub_permission_IgnoringBatteryOptimizations(sunnah.Calendar.main parent) {
this.parent = parent;
}
sunnah.Calendar.main parent;
anywheresoftware.b4j.object.JavaObject _javaobject = null;

@Override
public void resume( anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 15;
return;

case 15:
this.state = 1;
break;

case 1:
this.state = 14;
// catchState 13 covers the steps that follow, so an exception in them continues at state 13
// instead of propagating.
this.catchState = 13;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 13;
break;

case 4:
this.state = 11;
// The battery-optimization check exists only on API 23 and higher; older devices go to state 11
// and return true.
if ((mostCurrent._live._sdkversion(mostCurrent.activityBA)>=23)) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_javaobject = new anywheresoftware.b4j.object.JavaObject();
_javaobject.InitializeContext(processBA);
break;

case 7:
this.state = 10;
// Calls a method named isIgnoringBatteryOptimizations on the context object by reflection.
if (_javaobject.RunMethod("isIgnoringBatteryOptimizations",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u0639\u0645\u0644\u06a9\u0631\u062f \u0628\u0647\u062a\u0631 \u0628\u0631\u0646\u0627\u0645\u0647 \u0648 \u0646\u0645\u0627\u06cc\u0634 \u062f\u0642\u06cc\u0642 \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc\u060c \u062d\u0627\u0644\u062a \u0630\u062e\u06cc\u0631\u0647 \u0627\u0646\u0631\u0698\u06cc \u062a\u0642\u0648\u06cc\u0645 \u0634\u0645\u0633 \u0645\u0637\u0647\u0631 \u0631\u0627 \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.","","","",""));
this.state = 16;
return;

case 16:
this.state = 10;
_javaobject = new anywheresoftware.b4j.object.JavaObject();
_javaobject.InitializeContext(processBA);
// After the message, ShowPermissionDialog is called by reflection and the sub waits for this
// activity's next resume.
_javaobject.RunMethod("ShowPermissionDialog",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._cmsg._toast("\u0634\u0645\u0633 \u0645\u0637\u0647\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_resume", processBA, this, null);
this.state = 17;
return;

case 17:
this.state = 10;
break;

case 10:
this.state = 11;
// Returns a fresh check, so the result reflects what the user chose in settings.
Common.ReturnFromResumableSub(this, _javaobject.RunMethod("isIgnoringBatteryOptimizations",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return;

case 11:
this.state = 14;
break;

case 13:
this.state = 14;
this.catchState = 0;
// Any exception in the covered steps is logged, and state 14 then returns true.
anywheresoftware.b4a.keywords.Common.LogImpl("4786450","",0);
break;

case 14:
this.state = -1;
this.catchState = 0;
Common.ReturnFromResumableSub(this, true);
return;

default:
break;

                }
            }
        } catch (Exception e) {
            // With catchState 0 no step is covered and the exception propagates. Otherwise the
            // loop continues at the catch state with the exception recorded.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}

public static boolean  _permission_lockscreenprivatenotificationsallowed() throws Exception{
anywheresoftware.b4a.phone.Phone _p = new anywheresoftware.b4a.phone.Phone();
// Both system settings must parse to a value above 0. Double.parseDouble throws
// NumberFormatException if either value is not numeric.
return Double.parseDouble(_p.GetSettings("lock_screen_allow_private_notifications"))>0 && Double.parseDouble(_p.GetSettings("lock_screen_show_notifications"))>0;
}
public static Common.ResumableSubWrapper  _permission_notification() throws Exception{
// Runs the permission check. If it fails, a message is shown, and the check always runs a second
// time; the second result is returned.
ResumableSub_permission_notification rsub = new ResumableSub_permission_notification(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_permission_notification extends BA.ResumableSub {
public ResumableSub_permission_notification(sunnah.Calendar.main parent) {
this.parent = parent;
}
sunnah.Calendar.main parent;
boolean _result = false;

@Override
public void resume( anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
// The first check; its result only decides whether the explanatory message is shown.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _checkandrequestnotificationpermission());
this.state = 5;
return;

case 5:
this.state = 1;
_result = (Boolean) result[0];
break;

case 1:
this.state = 4;
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u0646\u0645\u0627\u06cc\u0634 \u062a\u0627\u0631\u06cc\u062e \u0648 \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc \u062f\u0631 \u0627\u0639\u0644\u0627\u0646\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0627\u0639\u0644\u0627\u0646\u200c\u0647\u0627 \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(59383)),"","",""));
this.state = 6;
return;

case 6:
this.state = 4;
break;

case 4:
this.state = -1;
// The second check runs on both paths, and its result is what the sub returns.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _checkandrequestnotificationpermission());
this.state = 7;
return;

case 7:
this.state = -1;
_result = (Boolean) result[0];
Common.ReturnFromResumableSub(this, _result);
return;

default:
break;

    }
}
}
}

public static void  initializeProcessGlobals() {
    
    // The flag is set before the calls, so a module that throws does not make the chain run again.
    // The checked exception is rethrown wrapped in RuntimeException.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        _process_globals();
mainactivity._process_globals();
introactivity._process_globals();
aboutactivity._process_globals();
widget._process_globals();
bgservice._process_globals();
zakatactivity._process_globals();
lib._process_globals();
live._process_globals();
cityactivity._process_globals();
gotodateactivity._process_globals();
noteactivity._process_globals();
qiblaactivity._process_globals();
settingactivity._process_globals();
shiftactivity._process_globals();
starter._process_globals();
timereceiver._process_globals();
timereceiver2._process_globals();
httputils2service._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}public static String  _process_globals() throws Exception{
return "";
}
/**
 * Builds fresh UI helpers and a fresh message object for each new instance, before activity_create
 * runs.
 */
public static String  _globals() throws Exception{
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._root = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._cmsg = new sunnah.Calendar.cmessage();
return "";
}
/**
 * Applies dark mode and stores the chosen style id in the internal file "theme", restarting this
 * activity only when the id changes. With no file, the old id is 0 and the light style resolves to
 * some nonzero id L, so L is written and the activity restarts. On the restart the stored id L
 * equals L, so the method returns without another restart.
 */
public static String  _settheme(boolean _dark) throws Exception{
int _oldtheme = 0;
int _newtheme = 0;
XmlLayoutBuilder _lb = null;
mostCurrent._lib._setdarkmod(mostCurrent.activityBA,_dark);
_oldtheme = 0;
try {
// A missing or unreadable file leaves _oldtheme at 0, and the exception is only recorded.
_oldtheme = (int) (Double.parseDouble(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"theme")));
 } 
       catch (Exception e) {
			processBA.setLastException(e); }
_newtheme = 0;
_lb = new XmlLayoutBuilder();
if (_dark) {
_newtheme = _lb.GetResourceId("style","@style/AppThemeDark");
} else {
_newtheme = _lb.GetResourceId("style","@style/AppThemeLight");
}
// A style that fails to resolve yields 0, and nothing is changed.
if (_newtheme==0) { 
return "";}
// already set
if (_newtheme==_oldtheme) { 
return "";}
// The new id is written before the restart, because _onCreate reads the same file.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"theme",BA.NumberToString(_newtheme));
mostCurrent._activity.Finish();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(main.getObject()));
return "";
}
public static void  _ui() throws Exception{
// No wrapper is returned, so callers cannot wait for the splash sequence; it continues on its own
// after each Sleep and WaitFor.
new ResumableSub_Ui(null).resume(processBA, null);
}
public static class ResumableSub_Ui extends BA.ResumableSub {
public ResumableSub_Ui(sunnah.Calendar.main parent) {
this.parent = parent;
}
sunnah.Calendar.main parent;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
calarm _alarm = null;
boolean _rsb = false;
boolean _resb = false;

@Override
public void resume( anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Each default is stored only when the key is absent, so values the user has set survive.
mostCurrent._cmsg._initialize(mostCurrent.activityBA);
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"zone","Device");
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"theme",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"mazhab",(Object)(1));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"notif_date",(Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"show_eghame",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"islamic_json_file","islamic1.json");
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_add_0",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_notif_0",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_e_add_0",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_add_2",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_notif_2",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_e_add_2",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_add_3",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_notif_3",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_e_add_3",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_add_4",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_notif_4",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_e_add_4",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_add_5",(Object)(0));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_notif_5",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._live._setsettingifnotexist(mostCurrent.activityBA,"azan_e_add_5",(Object)(0));
_settheme(BA.ObjectToBoolean(mostCurrent._live._getsetting(mostCurrent.activityBA,"theme",(Object)(anywheresoftware.b4a.keywords.Common.False))));
mostCurrent._lib._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._root = mostCurrent._xui.CreatePanel(processBA,"");
mostCurrent._root.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
// The root panel covers 100% of the activity's width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._root.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// A 150 dip square logo is centred horizontally, with its top 120 dip above the vertical centre.
// On a 1080x1920 px screen at density 3, 75 dip is 225 px, so the logo sits at left 315, top 600
// and is 450 px square.
mostCurrent._root.AddView((android.view.View)(_iv.getObject()),(int) (mostCurrent._root.getWidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (75))),(int) (mostCurrent._root.getHeight()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150)));
_iv.setBitmap(mostCurrent._lib._i2(mostCurrent.activityBA,"splash_logo",_iv.getWidth(),_iv.getHeight()).getObject());
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// The title label spans the full width, 50 dip tall, and starts 10 dip below the logo.
mostCurrent._root.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (_iv.getTop()+_iv.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._lib._t2(mostCurrent.activityBA,"splash.title",(int) (1),(int) (0))));
_lbl.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// A second 50 dip label is placed along the bottom edge.
mostCurrent._root.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (mostCurrent._root.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._lib._t2(mostCurrent.activityBA,"calendar.example",(int) (0),(int) (0))));
_lbl.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
// The splash stays for 1.5 s before setup begins.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1500));
this.state = 5;
return;

case 5:
this.state = 1;
// Each step waits for the previous sub to complete, so the setup and permission screens run
// strictly in this order.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _copydatabase());
this.state = 6;
return;

case 6:
this.state = 1;
// _rsb keeps the database result. _resb is overwritten at each later step, so only the city
// selection result reaches the test in state 1.
_rsb = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _permission_notification());
this.state = 7;
return;

case 7:
this.state = 1;
_resb = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _permission_drawoverpermission());
this.state = 8;
return;

case 8:
this.state = 1;
_resb = (Boolean) result[0];
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _cityselecting());
this.state = 9;
return;

case 9:
this.state = 1;
_resb = (Boolean) result[0];
break;

case 1:
this.state = 4;
// A false result shows a message that the user must close, after which the activity is finished.
if (_resb==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u0648\u0631\u0648\u062f \u0628\u0647 \u0628\u0631\u0646\u0627\u0645\u0647 \u062d\u062a\u0645\u0627 \u0634\u0647\u0631 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(57344)),"","",""));
this.state = 10;
return;

case 10:
this.state = 4;
mostCurrent._activity.Finish();
break;

case 4:
this.state = -1;
// Schedules timereceiver2 through calarm with 0L and opens mainactivity through lib._toactivity,
// passing this activity's object and 1.
_alarm = new calarm();
_alarm._initialize(processBA);
_alarm._alarm_set2(timereceiver2.getObject(),0L);
mostCurrent._lib._toactivity(mostCurrent.activityBA,(Object)(mainactivity.getObject()),(Object)(mostCurrent._activity.getObject()),(int) (1),(Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map)(anywheresoftware.b4a.keywords.Common.Null)));
break;

default:
break;

    }
}
}
}

// Extracts every file entry of the zip into the output folder and returns how many were written.
public static int  _unzip(String _zipfile,String _outputfolder) throws Exception{
JavaObject _zipfile2 = null;
JavaObject _entries = null;
JavaObject _zen = null;
int _unzipcount = 0;
String _filename = "";
File.OutputStreamWrapper _out = null;
_zipfile2 = new JavaObject();
// Opens the archive by its path with java.util.zip.ZipFile and walks its entries in order.
_zipfile2.InitializeNewInstance("java.util.zip.ZipFile",new Object[]{(Object)(_zipfile)});
_entries = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _zipfile2.RunMethod("entries",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_unzipcount = (int) (0);
while (BA.ObjectToBoolean(_entries.RunMethod("hasMoreElements",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))) {
try {
_zen = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _entries.RunMethod("nextElement",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_filename = BA.ObjectToString(_zen.RunMethod("getName",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
// Directory entries end with "/" and are skipped without being counted.
if (_filename.endsWith("/")) { 
continue;
 }
// The false argument opens the file for overwriting, not appending.
_out = File.OpenOutput(_outputfolder,_filename,false);
File.Copy2((InputStream)(_zipfile2.RunMethod("getInputStream",new Object[]{(Object)(_zen.getObject())})),(java.io.OutputStream)(_out.getObject()));
_out.Close();
// An entry is counted only if its file exists after the copy. An archive with "data/" and "event"
// returns 1.
if (File.Exists(_outputfolder,_filename)) { 
_unzipcount = (int) (_unzipcount+1);
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// A failing entry is logged and the loop moves on to the next one.
anywheresoftware.b4a.keywords.Common.LogImpl("41048595",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
// The entry's output file may be open still; closing an already closed one again does nothing.
if (_out != null && _out.IsInitialized()) { 
_out.Close();
 }
 }
 }
// The archive is closed once every entry has been visited.
_zipfile2.RunMethod("close",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return _unzipcount;
}
 /**
  * ResumableSub_permission_IgnoringBatteryOptimizations calls a method of this name by reflection.
  * PowerManager.isIgnoringBatteryOptimizations needs API 23, which that caller checks first.
  */
 public boolean isIgnoringBatteryOptimizations() {
     String packageName = getPackageName();
     PowerManager p_man = (PowerManager)getSystemService(Context.POWER_SERVICE);
     return p_man.isIgnoringBatteryOptimizations(packageName);
 }
/**
 * If the app is already exempt, the general battery-optimization list opens. Otherwise the request
 * screen opens for this package, which needs the "package:" data URI.
 */
public void ShowPermissionDialog() {
    Intent intent = new Intent();
    String packageName = getPackageName();
    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    if (pm.isIgnoringBatteryOptimizations(packageName)) {
        BA.LogInfo("isIgnoringBatteryOptimizations TRUE");
        intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
    } else {
        BA.LogInfo("isIgnoringBatteryOptimizations FALSE");
        intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + packageName));
    }
    startActivity(intent);
}
/**
 * Applies the style id that _settheme stored. setTheme only takes effect for views created after
 * it is called, and an unparsable file makes this throw RuntimeException.
 */
public void _onCreate(){
try{
    if(File.Exists(getFilesDir().toString(),"theme")){
    // Integer.parseInt accepts the file because _settheme writes the id as a whole number.
    setTheme( Integer.parseInt(File.ReadString(getFilesDir().toString(),"theme")));
 
    }}catch(Exception e){
        throw new RuntimeException(e);
    }
}
}
