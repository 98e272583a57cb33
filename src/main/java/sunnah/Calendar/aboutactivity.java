/*
 * Shows an About screen whose content is built in code once the activity's root layout has a
 * measured size: a scrolling list of heading, text, separator and link rows, plus one contact row
 * that cycles through its entries on a timer. Android lifecycle and key callbacks are forwarded to
 * the BA runtime as named events such as activity_create, activity_resume, activity_pause and
 * activity_keyup, which are dispatched to the static underscore-prefixed methods further down.
 * State is shared through statics: mostCurrent marks the live instance, processBA outlives
 * instances, and _timer drives the contact rotation, whose list and current position are kept in
 * pnlitemlist's tag. Start-up runs in a fixed order: onCreate, a poll until first layout, then
 * afterFirstLayout builds the activity BA, runs the globals initialisers and raises create
 * followed by resume.
 */
package sunnah.Calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Activity that hosts the About screen; every lifecycle step is checked against mostCurrent so
 * that a replaced or paused instance does not raise events into the runtime.
 */
public class aboutactivity extends Activity implements B4AActivity{
	/**
	 * The instance currently allowed to raise events; set in onCreate and onResume, cleared in
	 * onPause unless dontPause is set.
	 */
	public static aboutactivity mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a non-zero layout width; once true, further
	 * queued polls return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised in this process, so
	 * _activity_create receives firstTime true once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first onCreate and reused by later instances;
	 * it raises the events and records whether the activity is paused.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it and keep a single live instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves the activity marked active and
     * mostCurrent untouched.
     */
    public static boolean dontPause;
    /**
     * Caches whether an activity_keypress handler exists, null until the first key press; looking
     * it up once spares the lookup on every key.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same lazy cache as onKeySubExist, for the activity_keyup handler.
     */
    private Boolean onKeyUpSubExist = null;
    

/**
 * Per-instance objects below start null and are created in _globals, which afterFirstLayout runs
 * before activity_create, so handlers can rely on them existing.
 */
public cmessage _cmsg = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public sunnah.Calendar.dateconverter _dc = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _butsearch = null;
public anywheresoftware.b4a.objects.PanelWrapper _clvpnl = null;
public b4a.example3.customlistview _clv = null;
/**
 * Static, so the same rotation timer is reachable from the static handlers and outlives a single
 * activity instance.
 */
public static anywheresoftware.b4a.objects.Timer _timer = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlitemlist = null;
public sunnah.Calendar.main _main = null;
public sunnah.Calendar.mainactivity _mainactivity = null;
public sunnah.Calendar.introactivity _introactivity = null;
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
 * Polls every 5 ms until the root layout has been measured, because views built in _ui size
 * themselves from the root's width and height and a zero width would give a blank screen.
 */
static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		// A width of 0 means layout has not happened yet, so the same runnable is queued again
		// rather than continuing.
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Fixes the layout params to the measured size so later content cannot resize the root.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Posted by onResume so the resume event runs after the current callback returns; it holds the
 * activity weakly so a queued message does not keep a closed activity alive.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		aboutactivity current = mostCurrent;
		// Drops the message if another instance became current or this one was collected between
		// posting and running.
		if (current == null || current != activity.get())
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (aboutactivity) Resume **");
		if (current == mostCurrent)
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
	}
}@Override
	public void onCreate(Bundle savedInstanceState) {
		// Builds the runtime context on first use, or finishes a lingering earlier instance, then
		// installs an empty BALayout and schedules WaitForLayout; the user's layout is built only
		// later in afterFirstLayout.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "sunnah.Calendar", "sunnah.Calendar.aboutactivity");
		// Loads the handler methods of this class so events raised by name can find them.
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        // Stores the display density, which DipToCurrent conversions in _ui and _createitem rely
        // on.
        BALayout.setDeviceScale(deviceScale);
        
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// Finishes an earlier instance left paused but not finished, so two About screens are
			// not alive at once.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (aboutactivity).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises resume, so events are not delivered before
        // the screen exists.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Must come before setContentView; Android rejects requestFeature once content has been
        // set.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
        // Clears the shared activity context until afterFirstLayout supplies the new one, so
        // nothing reaches views of a previous instance.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is queued here only when startFromActivity returns true; the runnable is
        // also handed to that helper.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Second half of creation, run once the layout is measured: creates the activity BA and
	 * wrapper, initialises globals, raises activity_create with isFirst and then activity_resume.
	 */
	private void afterFirstLayout() {
        // A queued poll may fire after a newer instance replaced this one; the stale one must not
        // build anything.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "sunnah.Calendar", "sunnah.Calendar.aboutactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so ids handed out for this instance start again from the
        // beginning.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.aboutactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before per-instance globals because handlers called later use both
        // sets.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (aboutactivity) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have led to another instance becoming current, in which case resume
		// is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (aboutactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu, by reflection, because items may have been
        // added through addMenuItem during activity_create, after the first menu pass.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button by reflection only when an
            // activity_actionbarhomeclick handler exists.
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
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 passed to setShowAsAction asks to show the item in the bar
				        // when there is room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is turned into an event; other items fall through to the
    // platform, as their own click listeners already raised their events.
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
       // The focus event is raised only when a handler exists, skipping the dispatch otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Carries the lower-cased event name so each menu item raises its own "<name>_click" event
	 * with the item title as sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class object handed to components such as the list view so their events are routed to this
     * activity's handlers.
     */
    public static Class<?> getObject() {
		return aboutactivity.class;
	}
    /**
     * Returns true to consume the key, or null to let onKeyDown fall back to the platform; false
     * is never returned.
     */
    private Boolean onKeyDownHelper(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event})) 
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On SDK 18 and later the back key is consumed now and the handler runs from a posted
			// runnable, outside the key dispatch.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null result (no answer from the handler) counts as consumed; an explicit false
				// on the back key finishes the activity here.
				if (res == null || res == true) {
                    return true;
				}
                else if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
				}
			}
            
		}
        return null;
    }
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Boolean res = onKeyDownHelper(keyCode, event);
        if (res == null)
		    return super.onKeyDown(keyCode, event);
        else
            return res;
	}
	/**
	 * Deferred back-key handling posted by onKeyDownHelper; it repeats the same rule, so an
	 * explicit false from the handler finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
			if (res == null || res == true) {
                return;
			}
            else if (kc == KeyEvent.KEYCODE_BACK) {
				finish();
			}
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event})) 
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so getIntent returns the latest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null wrapper means afterFirstLayout never ran, so there is nothing to report to the
        // handlers.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Closes any open message box so it is not left over a paused screen.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (aboutactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (aboutactivity) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that pauses without finishing is remembered so a later onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so a destroyed instance is never finished again by a later
		// onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // During first creation activityBA is still null and afterFirstLayout raises resume
        // itself, so posting here would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // The runtime delivers the result to whichever handler started the request before hooks
         // see it.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
/**
 * Creates the per-instance globals by raising the "globals" event, which reaches _globals.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // Raises one event per permission with a granted flag; Android reports a granted permission as
    // 0, so results {0, -1} for two permissions give (first, true) and (second, false).
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
        
}

/**
 * Process globals are set up by the package's main class, found by reflection; any failure is
 * rethrown unchecked so start-up stops instead of running without them.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       
}
/**
 * Applies the status bar colour and language setting and initialises the message helper before _ui
 * builds the screen, since _ui and the list rows use these lib values.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._lib._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._lib._language(mostCurrent.activityBA);
mostCurrent._cmsg._initialize(mostCurrent.activityBA);
_ui();
return "";
}
/**
 * Back-key handling: an open popup of the message helper is closed first and consumes the key;
 * otherwise back closes the screen through the lib helper with mode 2, and other keys return false
 * so the platform handles them.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
if (mostCurrent._cmsg.IsInitialized()) { 
if (mostCurrent._cmsg._closepopup_backkey(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._lib._finishactivity(mostCurrent.activityBA,mostCurrent._activity.getObject(),2);
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * The rotation timer is stopped only when the user closes the screen; on other pauses it stays as
 * it is, and _activity_resume enables it again when the screen returns.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
if (_timer.IsInitialized()) { 
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
};
return "";
}
/**
 * Applies window flags to the activity's window by reflection each time the screen resumes, then
 * restarts the contact rotation if the timer has been set up.
 */
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = _ref.GetActivity(processBA);
_ref.Target = _ref.RunMethod("getWindow");
// keep screen on, show when locked, turn screen on and dismiss keyguard
_ref.RunMethod2("addFlags",BA.NumberToString(6815872),"java.lang.int");
if (_timer.IsInitialized()) { 
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The button disables itself while handling a click so a quick second tap returns early; its
 * action depends on which glyph its first child view shows, and the glyph set in _ui sends it down
 * the back-key path.
 */
public static String  _butsearch_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._butsearch.getEnabled())) { 
return "";};
mostCurrent._butsearch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Matching this glyph clears the search text and empties the list.
if (mostCurrent._butsearch.GetView((int) (0)).getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58829))))) { 
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(""));
mostCurrent._clv._clear();
 }else if(mostCurrent._butsearch.GetView((int) (0)).getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58824))))) { 
// The other glyph reuses the back-key handler, so the button closes the screen the same way the
// back key does.
_activity_keyup(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
 };
mostCurrent._butsearch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Acts on the value stored with a list row: rows added with Null do nothing, "http" links open a
 * browser and values with "@" open a mail composer; the version row's value "" matches no branch
 * and does nothing.
 */
public static String  _clv_itemclick(int _index,Object _value) throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _ps = null;
anywheresoftware.b4a.phone.Phone.Email _myemail = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
if (_value== null) { 
return "";};
if (BA.ObjectToString(_value).startsWith("http")) { 
_ps = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ps.OpenBrowser(BA.ObjectToString(_value))));
 }else if(BA.ObjectToString(_value).contains("+98")) { 
_ps = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_ps.OpenBrowser(BA.ObjectToString(_value))));
 }else if(BA.ObjectToString(_value).contains("@")) { 
_myemail = new anywheresoftware.b4a.phone.Phone.Email();
_in = new anywheresoftware.b4a.objects.IntentWrapper();
// Subject and body both carry the installed version name so the received mail identifies the app
// version.
_myemail.Subject = "تقویم شمس مطهر، نسخه "+anywheresoftware.b4a.keywords.Common.Application.getVersionName();
_myemail.Body = "تقویم شمس مطهر، نسخه: "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+"\n";
_myemail.To.Add(_value);
_in = (anywheresoftware.b4a.objects.IntentWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.IntentWrapper(), (android.content.Intent)(_myemail.GetIntent()));
// On SDK 23 and later a different compose activity of the same mail app is chosen; the component
// string is picked by SDK level only.
if (mostCurrent._live._sdkversion(mostCurrent.activityBA)>=23) { 
_in.SetComponent("com.google.android.gm/.ComposeActivityGmailExternal");
 }else {
_in.SetComponent("com.google.android.gm/.ComposeActivityGmail");
 };
// If no activity matches the component, the exception is recorded and a toast tells the user no
// mail app was found instead of the screen crashing.
try {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_in.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
mostCurrent._cmsg._toast("اپ ارسال ایمیل پیدا نشد.");
 };
 };
return "";
}
/**
 * Builds one list row: an outer panel as wide as root holds a "btItem" panel holding a label; the
 * label height is measured from its text and both panels are sized to fit, so the row height
 * follows the text.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createitem(Object _text,boolean _istitle,boolean _isurl) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl3 = null;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
_pnl.setWidth(mostCurrent._root.getWidth());
_lbl2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl2 = mostCurrent._xui.CreatePanel(processBA,"btItem");
// Added with height 0; the real height is set further down once the label has been measured.
_pnl.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM);
_lbl3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl3 = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
// The label starts 1 dip high because MeasureMultilineTextHeight below needs its width, not its
// height.
_lbl2.AddView((android.view.View)(_lbl3.getObject()),(int) (0),(int) (0),_lbl2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lbl3.setText(BA.ObjectToCharSequence(_text));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
_lbl3.setFont(mostCurrent._lib._fontx(mostCurrent.activityBA));
// an empty text becomes a centered separator row
if ((_lbl3.getText()).equals("")) { 
_lbl3.setText(BA.ObjectToCharSequence("☆ ☆ ☆"));
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.BOTTOM+anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl3.setTextSize((float) (mostCurrent._lib._tsizetext(mostCurrent.activityBA)));
 }else if(_istitle) { 
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew((android.graphics.Typeface)(mostCurrent._lib._font(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
_lbl3.setTextSize((float) (mostCurrent._lib._tsizetitle(mostCurrent.activityBA)));
 }else {
_lbl3.setTextSize((float) (mostCurrent._lib._tsizetext(mostCurrent.activityBA)));
 };
// Height is the measured multi-line text height plus 10 dip; at density 2 a 40 px text gives 40 +
// 20 = 60 px, and the inner and outer panels become 60 px as well.
_lbl3.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl3.getObject()),BA.ObjectToCharSequence(_lbl3.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lbl3.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
_lbl2.setHeight((int) (_lbl3.getTop()+_lbl3.getHeight()));
_pnl.setHeight((int) (_lbl2.getTop()+_lbl2.getHeight()));
// Link rows get a background colour and 2 dip elevation through the lib helper so they look
// tappable.
if (_isurl) { 
_lbl2.SetColorAndBorder(mostCurrent._lib._color_bg(mostCurrent.activityBA),(int) (0),mostCurrent._lib._color_accent(mostCurrent.activityBA),(int) (0));
mostCurrent._lib._setevolotion(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_lbl2.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 };
return _pnl;
}
/**
 * Builds the cycling contact row from a list of entries, shows entry 0 and starts a 4-second timer
 * whose ticks move to the next entry; the list must hold at least one entry.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createitemlist(anywheresoftware.b4a.objects.collections.List _liste) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl3 = null;
// Stops a timer that may still run from an earlier screen before a new one replaces it.
if (_timer.IsInitialized()) { 
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);};
_timer = new anywheresoftware.b4a.objects.Timer();
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = mostCurrent._xui.CreatePanel(processBA,"");
_pnl.setWidth(mostCurrent._root.getWidth());
_lbl2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl2 = mostCurrent._xui.CreatePanel(processBA,"btItem");
_pnl.AddView((android.view.View)(_lbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbl3 = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lbl.getObject());
_lbl2.AddView((android.view.View)(_lbl3.getObject()),(int) (0),(int) (0),_lbl2.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
_lbl3.setFont(mostCurrent._lib._fontx(mostCurrent.activityBA));
_lbl3.setTextSize((float) (mostCurrent._lib._tsizetext(mostCurrent.activityBA)));
_lbl3.setText(BA.ObjectToCharSequence(_liste.Get((int) (0))));
// Height is measured from the first entry only, so later entries are shown at that height.
_lbl3.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl3.getObject()),BA.ObjectToCharSequence(_lbl3.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lbl3.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
_lbl2.setHeight((int) (_lbl3.getTop()+_lbl3.getHeight()));
_pnl.setHeight((int) (_lbl2.getTop()+_lbl2.getHeight()));
// Event name "timer" routes each tick to _timer_tick.
_timer.Initialize(processBA,"timer",(long) (4000));
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// the tag holds the list of entries and the index currently shown
_pnl.setTag((Object)(new Object[]{_liste.getObject(),(Object)(0)}));
return _pnl;
}
/**
 * Runs through the "globals" event on every new instance, so each instance gets fresh wrappers
 * instead of views from a previous instance.
 */
public static String  _globals() throws Exception{
mostCurrent._cmsg = new sunnah.Calendar.cmessage();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._dc = new sunnah.Calendar.dateconverter();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._root = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._etsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._butsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._clvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._clv = new b4a.example3.customlistview();
mostCurrent._pnlitemlist = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Runs once per process; the timer created here is not yet initialised, so the IsInitialized
 * checks elsewhere are false until _createitemlist initialises one.
 */
public static String  _process_globals() throws Exception{
_timer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Each tick starts a new resumable run, because the fade uses Sleep and must be able to suspend
 * and continue later.
 */
public static void  _timer_tick() throws Exception{
ResumableSub_timer_Tick rsub = new ResumableSub_timer_Tick(null);
rsub.resume(processBA, null);
}
// Fades the contact label over to the next entry stored in pnlitemlist's tag.
public static class ResumableSub_timer_Tick extends BA.ResumableSub {
/**
 * The tick passes null, so parent is not used here; the state machine reads mostCurrent directly.
 */
public ResumableSub_timer_Tick(sunnah.Calendar.aboutactivity parent) {
this.parent = parent;
}
sunnah.Calendar.aboutactivity parent;
Object[] _tag = null;
anywheresoftware.b4a.objects.collections.List _titles = null;
int _index = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // States run in sequence until one returns; state -1 ends the run and state 7 is reached only
    // when Sleep resumes it.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Reads the tag set by _createitemlist: slot 0 is the list of entries, slot 1 the index now shown.
_tag = (Object[])(aboutactivity.mostCurrent._pnlitemlist.getTag());
_titles = new anywheresoftware.b4a.objects.collections.List();
_titles = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_tag[(int) (0)]));
_index = (int)(BA.ObjectToNumber(_tag[(int) (1)]));
if (true) break;

case 1:
this.state = 6;
// Moves to the next entry, wrapping after the last: with 2 entries, index 0 gives 1 > 0 so it
// becomes 1, and index 1 gives 1 > 1 false so it wraps to 0.
if (_titles.getSize()-1>_index) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_index = (int) (_index+1);
 if (true) break;

case 5:
this.state = 6;
_index = (int) (0);
 if (true) break;

case 6:
this.state = -1;
// The new index is written to the tag before the fade starts, so the next tick continues from it
// even if this run is still sleeping.
_tag[(int) (1)] = (Object)(_index);
_lbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The first child of the row is the "btItem" panel and its first child is the label, matching how
// _createitemlist nests them.
_lbl = aboutactivity.mostCurrent._pnlitemlist.GetView((int) (0)).GetView((int) (0));
_lbl.SetAlphaAnimated((int) (250),(float) (0));
// Sleep suspends this run for the 250 ms fade-out and later resumes it at state 7, where the text
// is swapped while invisible and faded back in over 512 ms.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (250));
this.state = 7;
return;
case 7:
this.state = -1;
_lbl.setText(BA.ObjectToCharSequence(_titles.Get(_index)));
_lbl.SetAlphaAnimated((int) (512),(float) (1));
if (true) break;

            }
        }
    }
}
/**
 * Builds the whole screen in code: root panel, a rounded title bar with a button, and the list of
 * rows in a fixed order, each row added with the value _clv_itemclick acts on.
 */
public static String  _ui() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.collections.Map _props = null;
anywheresoftware.b4a.objects.collections.List _liste = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.CSBuilder _c = null;
String _islamiccalendar = "";
mostCurrent._dc._initialize(processBA);
mostCurrent._root = mostCurrent._xui.CreatePanel(processBA,"");
// Root spans 100% of the activity in both directions; later views size and place themselves from
// its width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._root.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
// The background image is loaded at root size, which is only known because creation waited for
// first layout.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg.webp",mostCurrent._root.getWidth(),mostCurrent._root.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._root.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_panel.Initialize(mostCurrent.activityBA,"");
_panel.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
_panel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// A 10 dip elevated strip placed just above the top edge (y = -10 dip); the next one sits just
// below the bottom edge.
mostCurrent._root.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Initialising the wrapper again points it at a new panel, so the strip above stays in place and a
// second one is made.
_panel.Initialize(mostCurrent.activityBA,"");
_panel.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
_panel.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._root.AddView((android.view.View)(_panel.getObject()),(int) (0),mostCurrent._root.getHeight(),mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnlsearch = mostCurrent._xui.CreatePanel(processBA,"pnlSearch");
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Rounded with a 100 dip corner radius and 0 border width; it starts hidden and fades in over 800
// ms further down.
mostCurrent._pnlsearch.SetColorAndBorder(mostCurrent._lib._color_bg_notrans(mostCurrent.activityBA),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// The bar is inset 10 dip on each side, so its width is root width minus 20 dip, and its height
// matches the material action bar.
mostCurrent._root.AddView((android.view.View)(mostCurrent._pnlsearch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),mostCurrent._root.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),mostCurrent._ac.GetMaterialActionBarHeight(mostCurrent.activityBA));
mostCurrent._lib._setevolotion(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._pnlsearch.SetVisibleAnimated((int) (800),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etsearch.Initialize(mostCurrent.activityBA,"etSearch");
mostCurrent._etsearch.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
mostCurrent._etsearch.setTextSize((float) (mostCurrent._lib._tsizetitle(mostCurrent.activityBA)));
mostCurrent._etsearch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew((android.graphics.Typeface)(mostCurrent._lib._font(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(mostCurrent._lib._t(mostCurrent.activityBA,"درباره ما")));
mostCurrent._etsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._etsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._etsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The text field sits between two square slots of bar height: starting at x = height with width =
// bar width - 2 × height; with a 300 px bar 50 px high that gives x 50 and width 200.
mostCurrent._pnlsearch.AddView((android.view.View)(mostCurrent._etsearch.getObject()),mostCurrent._pnlsearch.getHeight(),(int) (0),(int) (mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight()*2),mostCurrent._pnlsearch.getHeight());
// Disabled so the field only shows the translated title and cannot be edited.
mostCurrent._etsearch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// The button fills the right square slot and shows the glyph that _butsearch_click maps to the
// back-key path.
mostCurrent._butsearch = mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject()))),"butSearch",anywheresoftware.b4a.keywords.Common.Chr((int) (58824)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Null,(int) (mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight()),(int) (0),(int) (mostCurrent._pnlsearch.getHeight()),(int) (mostCurrent._pnlsearch.getHeight()));
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv");
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(mostCurrent.activityBA,"");
_props = new anywheresoftware.b4a.objects.collections.Map();
// Divider and pressed colours have alpha 0, so rows show no divider or press highlight, and insert
// animation is 0 so rows appear at once.
_props = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("DividerColor"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255))),(Object)("DividerHeight"),(Object)(1),(Object)("PressedColor"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255))),(Object)("InsertAnimationDuration"),(Object)(0),(Object)("ListOrientation"),(Object)("Vertical"),(Object)("ShowScrollBar"),(Object)(anywheresoftware.b4a.keywords.Common.True)});
mostCurrent._clvpnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._xui.CreatePanel(processBA,"").getObject())));
mostCurrent._root.AddView((android.view.View)(mostCurrent._clvpnl.getObject()),(int) (0),(int) (0),mostCurrent._root.getWidth(),mostCurrent._root.getHeight());
mostCurrent._clv._designercreateview((android.view.ViewGroup)(mostCurrent._clvpnl.getObject()),_l,_props);
// Empty text makes _createitem draw a separator row; Null values make rows ignore taps.
mostCurrent._clv._add(_createitem((Object)(""),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)(""),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)("تقویم شمس مطهر، ابزاری جامع برای ارتقای فرهنگ اسلامی و توسعه فردی است. این تقویم با پوشش تقویم شمسی، قمری و میلادی، امکاناتی مانند نمایش مناسبت‌های اسلامی (اهل سنت)، ملی و تعطیلات، محاسبه زکات، قبله‌نما و شیفت‌بندی را در اختیار کاربران قرار می‌دهد تا به عنوان یک همراه معنوی و ابزار برنامه‌ریزی روزانه عمل کند.\n"+"هدف اصلی، آشنایی با مناسبت‌های دینی و فرهنگی و تقویت پیوند با میراث اسلامی است."),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)(""),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)("توسعه دهنده"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)("Example Developer"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
_liste = new anywheresoftware.b4a.objects.collections.List();
_liste.Initialize();
_liste.Add((Object)("+98 900 000 0000"));
_liste.Add((Object)("contact@developer.example"));
// Kept in a field because _timer_tick looks up the rotating row through pnlitemlist; its value is
// Null, so tapping it does nothing.
mostCurrent._pnlitemlist = _createitemlist(_liste);
mostCurrent._clv._add(mostCurrent._pnlitemlist,anywheresoftware.b4a.keywords.Common.Null);
_c = new anywheresoftware.b4a.objects.CSBuilder();
_c.Initialize();
// Each link row is a glyph in the fontm typeface followed by the text in the regular font; the row
// value is the URL that _clv_itemclick opens.
_c.Typeface((android.graphics.Typeface)(mostCurrent._lib._fontm(mostCurrent.activityBA).getObject())).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (59540))));
_c.Typeface((android.graphics.Typeface)(mostCurrent._lib._font(mostCurrent.activityBA).getObject())).Append(BA.ObjectToCharSequence(" developer.example"));
mostCurrent._clv._add(_createitem(_c.PopAll().getObject(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True),(Object)("https://developer.example"));
_c = new anywheresoftware.b4a.objects.CSBuilder();
_c.Initialize();
_c.Typeface((android.graphics.Typeface)(mostCurrent._lib._fontm(mostCurrent.activityBA).getObject())).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (59540))));
_c.Typeface((android.graphics.Typeface)(mostCurrent._lib._font(mostCurrent.activityBA).getObject())).Append(BA.ObjectToCharSequence(" studio.example"));
mostCurrent._clv._add(_createitem(_c.PopAll().getObject(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True),(Object)("https://studio.example"));
mostCurrent._clv._add(_createitem((Object)(""),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)("تهیه کننده"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)("Example Publisher"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
_c = new anywheresoftware.b4a.objects.CSBuilder();
_c.Initialize();
_c.Typeface((android.graphics.Typeface)(mostCurrent._lib._fontm(mostCurrent.activityBA).getObject())).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (59540))));
_c.Typeface((android.graphics.Typeface)(mostCurrent._lib._font(mostCurrent.activityBA).getObject())).Append(BA.ObjectToCharSequence(" publisher.example"));
mostCurrent._clv._add(_createitem(_c.PopAll().getObject(),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True),(Object)("https://publisher.example"));
mostCurrent._clv._add(_createitem((Object)(""),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)("نسخه"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
// Version row: value "" rather than Null, which _clv_itemclick passes through without acting.
mostCurrent._clv._add(_createitem((Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionName()),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),(Object)(""));
mostCurrent._clv._add(_createitem((Object)(""),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem((Object)("نسخه تقویم قمری"),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
// The stored file name is reduced to its middle part by removing "islamic" and ".json"; the
// default "islamic1.json" shows as "1".
_islamiccalendar = mostCurrent._live._getsetting(mostCurrent.activityBA,"islamic_json_file","islamic1.json");
_islamiccalendar = _islamiccalendar.replace("islamic","");
_islamiccalendar = _islamiccalendar.replace(".json","");
mostCurrent._clv._add(_createitem((Object)(_islamiccalendar),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False),(Object)(""));
return "";
}
}
