/*
 * Lets the user choose a city for the calendar in one of three ways: typing a name, typing a "lat,
 * lon" pair, or taking a GPS fix. The chosen city's name and coordinates are saved as settings.
 * The Activity lifecycle methods host a BA runtime: onCreate waits for the first layout, then
 * afterFirstLayout raises globals, activity_create and activity_resume into the static subs below.
 * _ui builds the search bar and list and opens a city database copied from assets.
 * _butsearch_click dispatches on the button glyph to _searchcity, which builds SQL, runs it
 * through _sqlrun and fills the list through _createitem. Most subs reach views through the static
 * mostCurrent, so they need a live instance.
 */
package sunnah.Calendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.gps.GPS;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android host for one screen: static fields hold state that survives recreation of the activity,
 * while instance fields belong to the current window only.
 */
public class cityactivity extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static subs use. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set.
	 */
	public static cityactivity mostCurrent;
	/**
	 * Set once WaitForLayout sees a non-zero width. It is reset on every onCreate so the wait runs
	 * again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create in this process has run; it is passed to that event as
	 * the first-run flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-level BA built by the first onCreate and reused by later instances; every event and
	 * hook below goes through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak handle on an instance that paused without finishing. The next onCreate finishes it if
     * it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the process unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;
    /**
     * Lazily cached result of subExists for activity_keypress; null means it has not been looked
     * up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
   
@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		mostCurrent = this;
		// First creation in this process: build the process BA, load its subs from this class and
		// record the display density used for dip conversions.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "sunnah.Calendar", "sunnah.Calendar.cityactivity");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// Later creation: a still-live earlier instance is finished, so only one window of
			// this activity stays open.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (cityactivity).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout completes, so no resume-time events reach a
        // half-built activity.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature must be requested before setContentView below, which Android
		// enforces.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
        // Drops the previous activity BA link; afterFirstLayout installs a weak link to the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // StarterHelper decides when layout polling starts; when it returns true, the first poll
        // is posted here after 5 ms.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then copies the measured
	 * size into the layout params and runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // The activity may have paused, clearing mostCurrent, before layout happened; polling
            // then simply stops.
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	/**
	 * Builds the activity BA and wrapper, then raises globals, activity_create and activity_resume
	 * in that order. globals must come first because the create code reads the view fields it
	 * allocates.
	 */
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while layout was pending; only the current
        // one continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "sunnah.Calendar", "sunnah.Calendar.cityactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the new view tree.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.cityactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals (through main) and then this activity's globals, both before
        // activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (cityactivity) Create " + (isFirst ? "(first time)" : "") + " **");
            processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another activity or finished this one, so resume is
		// raised only if this is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (cityactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 and later; any failure
        // is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items before the menu is built; onCreateOptionsMenu turns each into a platform menu
	 * item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; reflection avoids a hard link to ActionBar.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items keeps the menu from showing at all.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
			    try {
                    if (bmi.addToBar) {
				        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so marked items go on the
				        // bar when space allows.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul so they match the sub lookup; a click raises
			// name_click with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Home goes to activity_actionbarhomeclick. Other items fall back to the platform, since
    // custom items already have their own click listeners.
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
       // Raised only when the sub exists, passing the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item, holding that item's lowercased event name.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class handed to helpers that need this activity's type, such as the list's event target in
     * _ui.
     */
    public static Class<?> getObject() {
		return cityactivity.class;
	}
	@Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Order of handling: hooks first, then activity_keypress if it exists, then the platform
        // default.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is consumed at once, and the event is raised on a
            // later handler turn instead of inside the key callback.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the sub immediately; its result decides whether the platform also
                // sees the key.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs activity_keypress either posted (back key) or directly (other keys), with the same
     * result rules.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // A sub returning null or true consumes the key. Returning false for back finishes the
            // activity here, because the platform default is skipped on this path. Any other key
            // returns false to onKeyDown.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// Lazily checks once whether activity_keyup exists, the same way onKeyDown caches
		// activity_keypress.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Always raised directly. A null or true result consumes the key, and false lets the
			// platform handle it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if layout never completed and no wrapper exists.
        if (_activity == null)
            return;
        // An older instance pausing after a new one took over must not raise events.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (cityactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (cityactivity) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared, so
        // ResumeMessage and WaitForLayout will ignore this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A background instance is remembered so a recreated one can finish it in onCreate.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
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
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after this lifecycle
        	// callback returns.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds a weak reference so a queued message does not keep a closed activity alive. It raises
     * activity_resume only if that activity is still mostCurrent.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            cityactivity mc = mostCurrent;
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (cityactivity) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         // Results go to the BA first so waiting callbacks get the intent data; the hook receives
         // only the two codes.
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which allocates this instance's view and helper objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission raises its own activity_permissionresult event. Grant code 0 is
        // PackageManager.PERMISSION_GRANTED, and any other code counts as denied.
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
 * Per-instance objects: _globals replaces each one with a fresh instance on every create, and _ui
 * then initializes the views.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
public sunnah.Calendar.cmessage _cmsg = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _butsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _butgps = null;
/**
 * Holds one spacer item and then one item per result, each item's value being a row map.
 */
public b4a.example3.customlistview _clv = null;

/**
 * Finds the main class by package name through reflection and runs its process globals; any
 * failure becomes an unchecked RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }public static GPS _gps = null;
/**
 * Process-wide objects created in _process_globals outlive the activity. The database opened in
 * _ui stays open across recreations, and _timelm being enabled marks a GPS search in progress.
 */
public static Timer _timelm = null;
public static SQL _sql = null;
public sunnah.Calendar.main _main = null;
public sunnah.Calendar.mainactivity _mainactivity = null;
public sunnah.Calendar.introactivity _introactivity = null;
public sunnah.Calendar.aboutactivity _aboutactivity = null;
public sunnah.Calendar.widget _widget = null;
public sunnah.Calendar.bgservice _bgservice = null;
public sunnah.Calendar.zakatactivity _zakatactivity = null;
public sunnah.Calendar.lib _lib = null;
public sunnah.Calendar.live _live = null;
public sunnah.Calendar.gotodateactivity _gotodateactivity = null;
public sunnah.Calendar.noteactivity _noteactivity = null;
public sunnah.Calendar.qiblaactivity _qiblaactivity = null;
public sunnah.Calendar.settingactivity _settingactivity = null;
public sunnah.Calendar.shiftactivity _shiftactivity = null;
public sunnah.Calendar.starter _starter = null;
public sunnah.Calendar.timereceiver _timereceiver = null;
public sunnah.Calendar.timereceiver2 _timereceiver2 = null;
public sunnah.Calendar.httputils2service _httputils2service = null;
public static String  _acivityfinish() throws Exception{
		// Closing is refused while no city is saved: an empty setting shows a message instead.
		// Otherwise lib finishes the activity, passing 2.
		if ((mostCurrent._live._getsetting(mostCurrent.activityBA,"city","").equals(""))) { 
			mostCurrent._cmsg._msg("city.msg.cityIsNotSelected",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe000))),"","","");
			return "";
		};
		mostCurrent._lib._finishactivity(mostCurrent.activityBA,mostCurrent._activity.getObject(),2);
		return "";
	}
public static String  _activity_create(boolean _firstrun) throws Exception{
		// _ui runs synchronously up to its one-second sleep, which covers building the views and
		// opening the database.
		mostCurrent._lib._setstatusbarcolor(mostCurrent.activityBA);
		mostCurrent._lib._language(mostCurrent.activityBA);
		_ui();
		return "";
	}
public static boolean  _activity_keyup(int _keycode) throws Exception{
		// A popup from cmsg gets the key first. Back otherwise hides the keyboard and tries to
		// close; other keys return false so the platform handles them.
		if (mostCurrent._cmsg.IsInitialized()) { 
		if (mostCurrent._cmsg._closepopup_backkey(_keycode)) { 
			return anywheresoftware.b4a.keywords.Common.True;};};
		if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
			mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
			_acivityfinish();
			return anywheresoftware.b4a.keywords.Common.True;
		};
		return anywheresoftware.b4a.keywords.Common.False;
	}
public static String  _activity_pause(boolean _userclosed) throws Exception{
		// Stops any GPS search and its wake lock. It then passes the timereceiver2 receiver and a
		// zero value to calarm's _alarm_set2 on every pause, whether or not the user closed the
		// screen.
		_lmstop();
		sunnah.Calendar.calarm _calarm = new sunnah.Calendar.calarm();
		_calarm._initialize(processBA);
		_calarm._alarm_set2(mostCurrent._timereceiver2.getObject(),(long) (0));
		return "";
	}
public static String  _activity_resume() throws Exception{
		return "";
	}
public static String  _butgps_click() throws Exception{
		// The timer runs exactly while a location is awaited, so its state doubles as the toggle.
		if (_timelm.getEnabled()) { 
			_lmstop();}
		else {
			_lmstart();};
		return "";
	}
public static void  _butsearch_click() throws Exception{
// Starts the click handler as a resumable sub. It returns at its first wait, and the rest runs
// when the search completes.
ResumableSub_butSearch_Click rsub = new ResumableSub_butSearch_Click(null);
rsub.resume(processBA, null);
}
/**
 * State machine for the search button. Each call to resume continues from state; a return after
 * WaitFor suspends until the awaited event calls resume again with its results.
 */
public static class ResumableSub_butSearch_Click extends BA.ResumableSub {
public ResumableSub_butSearch_Click(sunnah.Calendar.cityactivity parent) {
this.parent = parent;
}
sunnah.Calendar.cityactivity parent;
boolean _res;

@Override
public void resume(BA ba, Object[] result) throws Exception{
String buttonText;

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
break;

case 1:
this.state = 6;
// parent is null here, but parent.mostCurrent still resolves because mostCurrent is static.
if (!parent.mostCurrent._butsearch.getEnabled()) { 
this.state = 3;
}
break;

case 3:
// the button is disabled, so nothing is done
this.state = 6;
return;
case 6:
this.state = 7;
// Disabling the button blocks a second click while a search runs. State 14 enables it again on
// every path that gets past this point.
parent.mostCurrent._butsearch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
break;

case 7:
// the icon on the button decides the action: clear, close or search
this.state = 14;
// The glyph is set elsewhere. _etsearch_textchanged sets 0xe5c8 for empty text and 0xe8b6
// otherwise, and _searchcity sets 0xe5cd after showing results. So an empty box closes, typed text
// searches and shown results get cleared.
buttonText = parent.mostCurrent._butsearch.GetView((int) (0)).getText();
if ((buttonText.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd)))))) {
this.state = 9;
}
else if ((buttonText.equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8)))))) {
this.state = 11;
}
else {
this.state = 13;
}
break;

case 9:
this.state = 14;
parent.mostCurrent._etsearch.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._clv._clear();
break;

case 11:
this.state = 14;
// Closing reuses the back-key path, including its refusal when no city is saved yet.
_activity_keyup(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
break;

case 13:
this.state = 14;
// Waits on the wrapper returned by _searchcity; its complete event resumes this sub at state 15
// with the boolean result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_searchcity(parent.mostCurrent._etsearch.getText())));
this.state = 15;
return;
case 15:
this.state = 14;
_res = (Boolean) result[0];
break;

case 14:
this.state = -1;
parent.mostCurrent._butsearch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;
            }
        }
    }
}
/**
 * Returns a wrapper whose complete event carries whether fine location access is granted; callers
 * WaitFor it.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _checkandrequest() throws Exception{
ResumableSub_CheckAndRequest rsub = new ResumableSub_CheckAndRequest(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Explains the request first when access is missing, then requests it and forwards the granted
 * flag from activity_permissionresult.
 */
public static class ResumableSub_CheckAndRequest extends BA.ResumableSub {
public ResumableSub_CheckAndRequest(sunnah.Calendar.cityactivity parent) {
this.parent = parent;
}
sunnah.Calendar.cityactivity parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
break;

case 1:
this.state = 4;
// When access is not yet granted, the message is shown and awaited before requesting. When it is
// already granted, the sub goes straight to the request and still waits on
// activity_permissionresult.
if (!_rp.Check("android.permission.ACCESS_FINE_LOCATION")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(parent.mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06CC \u06AF\u0631\u0641\u062A\u0646 \u0645\u0648\u0642\u0639\u06CC\u062A \u0645\u06A9\u0627\u0646\u06CC\u060C \u062F\u0633\u062A\u0631\u0633\u06CC \u0628\u0647 \u0645\u0648\u0642\u0639\u06CC\u062A \u0645\u06A9\u0627\u0646\u06CC \u0631\u0627 \u0641\u0639\u0627\u0644 \u06A9\u0646\u06CC\u062F.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0c8))),"","","")));
this.state = 5;
return;
case 5:
this.state = 4;
break;

case 4:
this.state = -1;
_rp.CheckAndRequest(processBA,"android.permission.ACCESS_FINE_LOCATION");
// onRequestPermissionsResult raises this event with the permission name and a granted flag, which
// state 6 reads.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 6;
return;
case 6:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);
return;
            }
        }
    }
}
public static String  _clearclv() throws Exception{
		return "";
	}
/**
 * Builds one list row from a result map: an outer panel owned by the list, an inner clickable
 * pnlCity panel, and a label. The label's rich text holds the city, the optional ostan and up to
 * two distance lines. The row's tag is the map, and the row height follows the measured text.
 */
public static B4XViewWrapper  _createitem(anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
B4XViewWrapper _clvitem = null;
B4XViewWrapper _pnlcity = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.LabelWrapper _lblcity = null;
B4XViewWrapper _labelb4x = null;
_clvitem = new B4XViewWrapper();
_pnlcity = new B4XViewWrapper();
// The outer panel has no event name; clicks reach pnlCity inside it, whose parent _pnlcity_click
// uses to find the row.
_clvitem = mostCurrent._xui.CreatePanel(processBA,"");
_clvitem.setWidth(mostCurrent._root.getWidth());
_pnlcity = mostCurrent._xui.CreatePanel(processBA,"pnlCity");
// Added with zero height; heights are set once the text has been measured.
_clvitem.AddView((android.view.View)(_pnlcity.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_clvitem.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lblcity = new anywheresoftware.b4a.objects.LabelWrapper();
_lblcity.Initialize(mostCurrent.activityBA,"");
_lblcity.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))});
_lblcity.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_labelb4x = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lblcity.getObject()));
_labelb4x.setFont(mostCurrent._lib._fontx(mostCurrent.activityBA));
_labelb4x.setTextSize((float) (mostCurrent._lib._tsizetitle(mostCurrent.activityBA)-3));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize();
_csb.Size((int) (_labelb4x.getTextSize()));
_csb.Append(BA.ObjectToCharSequence(_mp.Get((Object)("city"))));
// The region follows a red bullet only when the key exists and is non-empty; the coordinate item
// passes an empty one.
if (_mp.Get((Object)("ostan")) != null && !_mp.Get((Object)("ostan")).equals("")) { 
_csb.Size((int) (_labelb4x.getTextSize()-3));
_csb.Color(mostCurrent._xui.Color_RGB((int) (200),(int) (50),(int) (50)));
_csb.Append(BA.ObjectToCharSequence(" • "));
_csb.Color(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_csb.Append(BA.ObjectToCharSequence(_mp.Get((Object)("ostan"))));
 };
_csb.Color(anywheresoftware.b4a.keywords.Common.Colors.Gray);
// distance from the searched coordinates
if (mostCurrent._lib._istrue(mostCurrent.activityBA,BA.ObjectToString(_mp.Get((Object)("dis")))) && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mp.Get((Object)("dis")))) && BA.ObjectToNumber(_mp.Get((Object)("dis")))>0) { 
_csb.Size((int) (_labelb4x.getTextSize()-5));
_csb.Append(BA.ObjectToCharSequence(""+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.NumberFormat((double) (BA.ObjectToNumber(_mp.Get((Object)("dis")))),(int) (0),(int) (0))+" کیلومتر"));
 };
// distance from the currently selected city
if (mostCurrent._lib._istrue(mostCurrent.activityBA,BA.ObjectToString(_mp.Get((Object)("dis2")))) && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_mp.Get((Object)("dis2")))) && BA.ObjectToNumber(_mp.Get((Object)("dis2")))>0) { 
_csb.Size((int) (_labelb4x.getTextSize()-5));
_csb.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF));
// The translated template city.items.dis gets the rounded dis2 for %1, and the saved city name (or
// a fixed default) for %2.
_csb.Append(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._lib._t(mostCurrent.activityBA,"city.items.dis")).replace("%1",anywheresoftware.b4a.keywords.Common.NumberFormat((double) (BA.ObjectToNumber(_mp.Get((Object)("dis2")))),(int) (0),(int) (0))).replace("%2",mostCurrent._live._getsetting(mostCurrent.activityBA,"city","خواف"))));
 };
_labelb4x.setText(BA.ObjectToCharSequence(_csb.PopAll().getObject()));
_labelb4x.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
// The label is added with a 1 dip height so it sits in the panel before it is measured.
_pnlcity.AddView((android.view.View)(_labelb4x.getObject()),(int) (0),(int) (0),_pnlcity.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Height is the measured text height plus 10 dip, but at least 56 dip. A 30 dip measurement gives
// 40, which is raised to 56; an 80 dip text gives 90.
_labelb4x.setHeight((int) (mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_labelb4x.getObject()),BA.ObjectToCharSequence(_labelb4x.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
if (_labelb4x.getHeight()<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56))) { 
_labelb4x.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)));};
_pnlcity.setHeight((int) (_labelb4x.getTop()+_labelb4x.getHeight()));
// The outer row is 1 dip taller than the inner panel, leaving a gap between rows.
_clvitem.setHeight((int) (_pnlcity.getTop()+_pnlcity.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
mostCurrent._ac.SetClickEffect(mostCurrent.activityBA,(android.view.View)(_labelb4x.getObject()),anywheresoftware.b4a.keywords.Common.True);
_pnlcity.SetColorAndBorder(mostCurrent._lib._color_bg(mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Transparent,(int) (0));
mostCurrent._lib._setevolotion(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlcity.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The tag holds the same map the list stores as the item value.
_clvitem.setTag(_mp.getObject());
return _clvitem;
}
public static String  _etsearch_textchanged(String _old,String _new) throws Exception{
// Sets the glyph _butsearch_click dispatches on: the empty-text glyph closes the screen, the other
// one runs a search.
if ((_new).equals("")) { 
mostCurrent._butsearch.GetView((int) (0)).setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8))));
 }else {
mostCurrent._butsearch.GetView((int) (0)).setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe8b6))));
 };
return "";
}
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
// One fix is enough: GPS stops and the coordinates go into the box as "lat, lon" with at most 3
// decimals. For example, 34.57512 and 60.1419 become "34.575, 60.142", so the search takes the
// coordinate branch.
_lmstop();
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_location1.getLatitude(),(int) (0),(int) (3))+", "+anywheresoftware.b4a.keywords.Common.NumberFormat(_location1.getLongitude(),(int) (0),(int) (3))));
_butsearch_click();
return "";
}
public static boolean  _ime_handleaction() throws Exception{
// The keyboard's search action runs the same path as the search button; false is returned so the
// event is not consumed.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_butsearch_click();
return false;
}
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
// Resizes the list's scroll view to the height reported by the IME event, so the last rows stay
// reachable above the keyboard.
mostCurrent._clv._sv.setHeight(_newheight);
return "";
}
public static void  _lmstart() throws Exception{
// Starts the location flow as a resumable sub; the caller continues at its first wait.
ResumableSub_lmStart rsub = new ResumableSub_lmStart(null);
rsub.resume(processBA, null);
}
/**
 * Hides the keyboard and waits for permission, then makes sure location is on, possibly through
 * the settings screen. It then starts GPS, the blink timer and a partial wake lock; _lmstop undoes
 * those three.
 */
public static class ResumableSub_lmStart extends BA.ResumableSub {
public ResumableSub_lmStart(sunnah.Calendar.cityactivity parent) {
this.parent = parent;
}
sunnah.Calendar.cityactivity parent;
anywheresoftware.b4a.phone.Phone.PhoneWakeState _lock = null;
boolean _rsb = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.mostCurrent._ime.HideKeyboard(parent.mostCurrent.activityBA);
// Suspends until _checkandrequest finishes; state 14 reads its boolean.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_checkandrequest()));
this.state = 14;
return;
case 14:
this.state = 1;
_rsb = (Boolean) result[0];
break;

case 1:
this.state = 4;
if (!_rsb) { 
this.state = 3;
}
break;

case 3:
// permission denied: show the message and stop here
this.state = 4;
parent.mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06CC \u06AF\u0631\u0641\u062A\u0646 \u0645\u0648\u0642\u0639\u06CC\u062A \u0645\u06A9\u0627\u0646\u06CC\u060C \u062F\u0633\u062A\u0631\u0633\u06CC \u0628\u0647 \u0645\u0648\u0642\u0639\u06CC\u062A \u0645\u06A9\u0627\u0646\u06CC \u0631\u0627 \u0641\u0639\u0627\u0644 \u06A9\u0646\u06CC\u062F.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0c8))),"","","");
return;
case 4:
this.state = 13;
if (!_gps.getGPSEnabled()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06CC \u06AF\u0631\u0641\u062A\u0646 \u0645\u0648\u0642\u0639\u06CC\u062A \u0645\u06A9\u0627\u0646\u06CC\u060C \u0645\u0648\u0642\u0639\u06CC\u062A \u0645\u06A9\u0627\u0646\u06CC \u0631\u0627 \u0641\u0639\u0627\u0644 \u06A9\u0646\u06CC\u062F.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0c8))),"","","");
// Opens the location settings screen and waits for this activity's activity_resume on return
// before checking again.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_gps.getLocationSettingsIntent()));
anywheresoftware.b4a.keywords.Common.WaitFor("activity_resume", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 7;
break;

case 7:
this.state = 12;
if (!_gps.getGPSEnabled()) { 
this.state = 9;
}
break;

case 9:
// location is still off after returning from the settings
this.state = 12;
return;
case 12:
this.state = 13;
break;

case 13:
this.state = -1;
_clearclv();
// While waiting, the box shows a fixed hint and both the text and the search button are disabled.
parent.mostCurrent._etsearch.setHint("صبر کنید");
parent.mostCurrent._etsearch.setText(BA.ObjectToCharSequence(""));
parent.mostCurrent._etsearch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._butsearch.GetView((int) (0)).setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Zero minimum time and distance ask for every update; the first fix stops the search in
// _gps_locationchanged.
_gps.Start(processBA,(long) (0),(float) (0));
_timelm.setEnabled(anywheresoftware.b4a.keywords.Common.True);
// The partial wake lock keeps the CPU running while the screen may be off; _lmstop releases it.
_lock = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_lock.PartialLock(processBA);
break;
            }
        }
    }
}
public static String  _lmstop() throws Exception{
// Stops updates and blinking and restores the button colour, hint and enabled states that lmStart
// changed. It is called from the button toggle, on pause and after a fix.
_gps.Stop();
_timelm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._butgps.GetView((int) (0)).setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
mostCurrent._etsearch.setHint("منطقه رو جستجو کنید");
mostCurrent._etsearch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._butsearch.GetView((int) (0)).setEnabled(anywheresoftware.b4a.keywords.Common.True);
Phone.PhoneWakeState.ReleasePartialLock();
return "";
}
public static String  _pnlcity_click() throws Exception{
// Sender is the clicked pnlCity panel; its parent is the row panel the list knows, which gives the
// item index and then the stored row map. The name and coordinates are saved, then the activity
// finishes with 2, like _acivityfinish.
B4XViewWrapper _sender = null;
B4XViewWrapper _b4xview_root = null;
anywheresoftware.b4a.objects.collections.Map _mpselecteditem = null;
_sender = new B4XViewWrapper();
_sender = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(_sender, anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA));
_b4xview_root = _sender.getParent();
_mpselecteditem = (Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(mostCurrent._clv._getvalue(mostCurrent._clv._getitemfromview(_b4xview_root))));
mostCurrent._live._setsetting(mostCurrent.activityBA,"city",_mpselecteditem.Get((Object)("city")));
mostCurrent._live._setsetting(mostCurrent.activityBA,"lat",_mpselecteditem.Get((Object)("lat")));
mostCurrent._live._setsetting(mostCurrent.activityBA,"lon",_mpselecteditem.Get((Object)("lon")));
mostCurrent._lib._finishactivity(mostCurrent.activityBA,mostCurrent._activity.getObject(),2);
return "";
}
public static String  _globals() throws Exception{
// Fresh objects on every create, replacing any left from a previous instance.
mostCurrent._cmsg = new sunnah.Calendar.cmessage();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._root = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._etsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._butsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._butgps = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._clv = new b4a.example3.customlistview();
return "";
}
public static String  _process_globals() throws Exception{
// Process objects: _ui initializes the GPS and timer, and opens the database only when it is not
// yet open.
_gps = new anywheresoftware.b4a.gps.GPS();
_timelm = new anywheresoftware.b4a.objects.Timer();
_sql = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _searchcity(String _text) throws Exception{
// Starts the search state machine and returns a wrapper whose complete event carries true.
ResumableSub_SearchCity rsub = new ResumableSub_SearchCity(null,_text);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Clears the list, queries by coordinates or by name, and refills the list. It re-enables the
 * controls and then returns true.
 */
public static class ResumableSub_SearchCity extends BA.ResumableSub {
public ResumableSub_SearchCity(sunnah.Calendar.cityactivity parent,String _text) {
this.parent = parent;
this._text = _text;
}
sunnah.Calendar.cityactivity parent;
String _text;
List _rsl = null;
double _latcity = 0;
double _loncity = 0;
String[] _sl = null;
double _latitude = 0;
double _longitude = 0;
String _strsql = "";
B4XViewWrapper _pnlforaddtoclv = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.BA.IterableList rowsGroup;
int rowIndex;
int rowCount;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
// A wait message appears and the list clears; the 1 ms sleep lets both draw before the work goes
// on.
parent.mostCurrent._cmsg._msgw("");
parent.mostCurrent._clv._clear();
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,1);
this.state = 24;
return;
case 24:
this.state = 1;
parent.mostCurrent._butgps.setEnabled(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._etsearch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Saved city coordinates, or fixed defaults when none are stored, feed the dis2 distance to every
// row.
_latcity = Double.parseDouble(parent.mostCurrent._live._getsetting(mostCurrent.activityBA,"lat",(double) (34.575)));
_loncity = Double.parseDouble(parent.mostCurrent._live._getsetting(mostCurrent.activityBA,"lon",(double) (60.142)));
break;

case 1:
// "lat, lon" text searches by coordinates, anything else by name
this.state = 6;
// The text counts as coordinates only when ", " occurs after the first character and before the
// last, with a number on each side. "34.575, 60.142" has it at index 6 and is searched by
// position. ", 60" has it at index 0 and "city, region" holds no numbers; both fall back to a
// name search.
if (_text.indexOf(", ")>0 && _text.indexOf(", ")<_text.length()-1 && anywheresoftware.b4a.keywords.Common.IsNumber(_text.substring(0,_text.indexOf(", "))) && anywheresoftware.b4a.keywords.Common.IsNumber(_text.substring(_text.indexOf(", ")+2))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_sl = anywheresoftware.b4a.keywords.Common.Regex.Split(", ",_text);
_latitude = (double)(Double.parseDouble(_sl[(int) (0)]));
_longitude = (double)(Double.parseDouble(_sl[(int) (1)]));
// Distance is the sum of absolute latitude and longitude differences in degrees, times 100. Rows
// under 0.5 of that sum are returned, nearest first. Searching 34.575, 60.142, a city at 34.6,
// 60.2 scores 0.025 + 0.058 = 0.083; it passes and gets dis 8.3.
_strsql = "SELECT ostan, city, lat, lon, ((ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_latitude))+" - lat) + ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_longitude))+" - lon)) * 100) AS dis, ((ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_latcity))+" - lat) + ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_loncity))+" - lon)) * 100) as dis2 FROM city WHERE ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_latitude))+" - lat) + ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_longitude))+" - lon) < 0.50 ORDER BY ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_latitude))+" - lat) + ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_longitude))+" - lon) ASC";
break;

case 5:
this.state = 6;
// Matches a prefix of city or ostan. Single quotes are doubled so the text stays inside the LIKE
// literal. dis is empty, so rows show only the distance from the saved city.
_strsql = "SELECT ostan, city, lat, lon, '' AS dis, ((ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_latcity))+" - lat) + ABS("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(double) (_loncity))+" - lon)) * 100) AS dis2 FROM City WHERE city LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_text.replace("'", "''")))+"%' or ostan LIKE '"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_text.replace("'", "''")))+"%' ORDER BY ostan, city";
break;

case 6:
this.state = 7;
// Waits for _sqlrun's complete event; the list of row maps arrives in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, (Object)(_sqlrun(_strsql)));
this.state = 25;
return;
case 25:
this.state = 7;
_rsl = (anywheresoftware.b4a.objects.collections.List) result[0];
break;

case 7:
this.state = 17;
// With no rows the list stays empty, the spacer is skipped, and state 18 returns focus to the text
// box.
if (_rsl.getSize()>0) { 
this.state = 9;
}
break;

case 9:
// empty first item so the list starts below the search panel
this.state = 10;
_pnlforaddtoclv = new B4XViewWrapper();
_pnlforaddtoclv = parent.mostCurrent._xui.CreatePanel(processBA,"");
// The spacer is the search panel height plus 20 dip tall, and its item value is Null.
_pnlforaddtoclv.setHeight((int) (parent.mostCurrent._pnlsearch.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
parent.mostCurrent._clv._add(_pnlforaddtoclv,anywheresoftware.b4a.keywords.Common.Null);
break;

case 10:
this.state = 13;
// For coordinate input, the typed point is listed before the matching cities. It is labelled with
// its numbers and has no region or distance, so it can be picked directly.
if (_text.indexOf(", ")>0 && _text.indexOf(", ")<_text.length()-1) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_sl = anywheresoftware.b4a.keywords.Common.Regex.Split(", ",_text);
_latitude = (double)(Double.parseDouble(_sl[(int) (0)]));
_longitude = (double)(Double.parseDouble(_sl[(int) (1)]));
_mp = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("lat"),(Object)(_latitude),(Object)("lon"),(Object)(_longitude),(Object)("city"),(Object)(BA.NumberToString(_latitude)+", "+BA.NumberToString(_longitude)),(Object)("ostan"),(Object)(""),(Object)("dis"),(Object)("")});
parent.mostCurrent._clv._add(_createitem(_mp),(Object)(_mp.getObject()));
break;

case 13:
this.state = 16;
_mp = new anywheresoftware.b4a.objects.collections.Map();
rowsGroup = _rsl;
rowIndex = 0;
rowCount = rowsGroup.getSize();
this.state = 26;
break;

// Walks the rows by index: state 26 tests the bound, 15 adds an item, and 27 advances.
case 26:
this.state = 16;
if (rowIndex < rowCount) {
this.state = 15;
_mp = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(rowsGroup.Get(rowIndex))));}
break;

case 27:
this.state = 26;
rowIndex++;
break;

case 15:
this.state = 27;
parent.mostCurrent._clv._add(_createitem(_mp),(Object)(_mp.getObject()));
break;

case 16:
this.state = 17;
break;

case 17:
this.state = 18;
// The controls disabled at the start come back whether or not anything was found.
parent.mostCurrent._butgps.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._etsearch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 18:
this.state = 23;
// The size counts the spacer, so 0 means the query returned no rows.
if (parent.mostCurrent._clv._getsize()==0) { 
this.state = 20;
}else {
this.state = 22;
}
break;

case 20:
this.state = 23;
parent.mostCurrent._etsearch.RequestFocus();
parent.mostCurrent._etsearch.SelectAll();
break;

case 22:
this.state = 23;
// Results are shown: the clear glyph makes the next button press reset the box and the list.
parent.mostCurrent._butsearch.GetView((int) (0)).setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5cd))));
parent.mostCurrent._clv._asview().RequestFocus();
break;

case 23:
this.state = -1;
// Waits 100 ms before hiding the wait message and reporting completion.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,100);
this.state = 28;
return;
case 28:
this.state = -1;
parent.mostCurrent._cmsg._msgwhide();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;
            }
        }
    }
}
/**
 * Runs a query asynchronously and returns a wrapper whose complete event carries a List of Maps
 * from column name to string value. On failure the query and last exception are logged and the
 * list comes back empty, never null.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _sqlrun(String _strsql) throws Exception{
ResumableSub_sqlRun rsub = new ResumableSub_sqlRun(null,_strsql);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_sqlRun extends BA.ResumableSub {
public ResumableSub_sqlRun(sunnah.Calendar.cityactivity parent,String _strsql) {
this.parent = parent;
this._strsql = _strsql;
}
sunnah.Calendar.cityactivity parent;
String _strsql;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
boolean _success = false;
int step;
int limit;
anywheresoftware.b4a.objects.collections.List _list = null;
Object _senderfilter = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
_list = new anywheresoftware.b4a.objects.collections.List();
_list.Initialize();
// ExecQueryAsync returns a sender filter; WaitFor uses it so only this query's sql_querycomplete
// resumes this sub.
_senderfilter = _sql.ExecQueryAsync(processBA,"SQL",_strsql,anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{}));
anywheresoftware.b4a.keywords.Common.WaitFor("sql_querycomplete", processBA, this, _senderfilter);
this.state = 15;
return;
case 15:
this.state = 1;
_success = (Boolean) result[0];
_rs = (anywheresoftware.b4a.sql.SQL.ResultSetWrapper) result[1];
break;

case 1:
this.state = 14;
if (_success) { 
this.state = 3;
}else {
this.state = 13;
}
break;

case 3:
this.state = 4;
break;

case 4:
// each row becomes a map of column name to value
this.state = 11;
if (_rs.NextRow()) {
this.state = 6;
}
break;

case 6:
this.state = 7;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
break;

case 7:
this.state = 10;
step = 1;
// The column loop runs from 0 to count minus 1 in steps of 1, spread over states 16, 9 and 17.
limit = (int) (_rs.getColumnCount()-1);
_i = (int) (0) ;
this.state = 16;
break;

case 16:
this.state = 10;
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 9;
break;

case 17:
this.state = 16;
_i = ((int)(0 + _i + step)) ;
break;

case 9:
this.state = 17;
// Every value is read as a string, so callers parse numbers such as dis themselves.
_mp.Put(_rs.GetColumnName(_i),(Object)(_rs.GetString2(_i)));
break;

case 10:
this.state = 4;
_list.Add((Object)(_mp.getObject()));
break;

case 11:
this.state = 14;
// The cursor is closed after the last row; a failed query has none to close.
_rs.Close();
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("424838158","*** qSelectFree Error:",0);
anywheresoftware.b4a.keywords.Common.LogImpl("424838159",_strsql,0);
anywheresoftware.b4a.keywords.Common.LogImpl("424838160",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
break;

case 14:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_list);
return;
            }
        }
    }
}
public static String  _timelm_tick() throws Exception{
// blinks the GPS button while a location is awaited
if (mostCurrent._butgps.GetView((int) (0)).getTextColor()==mostCurrent._lib._color_textcolor(mostCurrent.activityBA)) { 
mostCurrent._butgps.GetView((int) (0)).setTextColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
 }else {
mostCurrent._butgps.GetView((int) (0)).setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
 };
return "";
}
public static void  _ui() throws Exception{
// Starts screen building as a resumable sub; it returns at the one-second sleep.
ResumableSub_UI rsub = new ResumableSub_UI(null);
rsub.resume(processBA, null);
}
/**
 * Builds the whole screen in code, then opens the city database. One second later it shows the
 * keyboard.
 */
public static class ResumableSub_UI extends BA.ResumableSub {
public ResumableSub_UI(sunnah.Calendar.cityactivity parent) {
this.parent = parent;
}
sunnah.Calendar.cityactivity parent;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _clvlbl = null;
anywheresoftware.b4a.objects.collections.Map _clvmp = null;
anywheresoftware.b4a.objects.PanelWrapper _clvpnl = null;
JavaObject _jo = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent.mostCurrent._root = new B4XViewWrapper();
parent.mostCurrent._root = parent.mostCurrent._xui.CreatePanel(processBA,"root");
// The background image from assets is scaled to the activity's size, and the root panel covers
// 100% of both sides.
parent.mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(File.getDirAssets(),"bg.webp",parent.mostCurrent._activity.getWidth(),parent.mostCurrent._activity.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
parent.mostCurrent._activity.AddView((android.view.View)(parent.mostCurrent._root.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
parent.mostCurrent._root.setColor(parent.mostCurrent._lib._color_bg(parent.mostCurrent.activityBA));
parent.mostCurrent._cmsg._initialize(mostCurrent.activityBA);
_gps.Initialize("GPS");
// The 500 ms interval sets the blink rate of the GPS button while a location is awaited.
_timelm.Initialize(processBA,"timeLM",(long) (500));
parent.mostCurrent._ime.Initialize("IME");
// shadow strips above and below the root panel
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The same wrapper is initialized twice: first a 10 dip strip placed just above the root's top
// edge, then a new view for a strip just below its bottom.
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(parent.mostCurrent._lib._color_bg(parent.mostCurrent.activityBA));
_pnl.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
parent.mostCurrent._root.AddView((android.view.View)(_pnl.getObject()),(int) (0),-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),parent.mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnl.Initialize(mostCurrent.activityBA,"");
_pnl.setColor(parent.mostCurrent._lib._color_bg(parent.mostCurrent.activityBA));
_pnl.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
parent.mostCurrent._root.AddView((android.view.View)(_pnl.getObject()),(int) (0),parent.mostCurrent._root.getHeight(),parent.mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
parent.mostCurrent._pnlsearch = parent.mostCurrent._xui.CreatePanel(processBA,"pnlSearch");
parent.mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A 100 dip corner radius is larger than the bar's height, so the ends are fully rounded.
parent.mostCurrent._pnlsearch.SetColorAndBorder(parent.mostCurrent._lib._color_bg_notrans(parent.mostCurrent.activityBA),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// The search bar is inset 10 dip from the top, left and right, is action-bar height tall, and
// fades in over 800 ms.
parent.mostCurrent._root.AddView((android.view.View)(parent.mostCurrent._pnlsearch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (parent.mostCurrent._root.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),parent.mostCurrent._ac.GetMaterialActionBarHeight(mostCurrent.activityBA));
parent.mostCurrent._lib._setevolotion(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._pnlsearch.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
parent.mostCurrent._pnlsearch.SetVisibleAnimated((int) (800),anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._etsearch.Initialize(mostCurrent.activityBA,"etSearch");
parent.mostCurrent._etsearch.setTextColor(parent.mostCurrent._lib._color_textcolor(parent.mostCurrent.activityBA));
parent.mostCurrent._etsearch.setTextSize((float) (parent.mostCurrent._lib._tsizetitle(parent.mostCurrent.activityBA)-3));
parent.mostCurrent._etsearch.setTypeface((android.graphics.Typeface)(parent.mostCurrent._lib._font(parent.mostCurrent.activityBA).getObject()));
parent.mostCurrent._etsearch.setHint(BA.ObjectToString(parent.mostCurrent._lib._t(parent.mostCurrent.activityBA,"city.etSearch.hint")));
parent.mostCurrent._etsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
parent.mostCurrent._etsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
parent.mostCurrent._etsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// Inside a bar of width w and height h: the GPS square sits at 0, the text box at h with width
// w−2h, and the search square at w−h. With w 340 and h 56, the text box starts at 56, is 228 wide,
// and the search button starts at 284.
parent.mostCurrent._pnlsearch.AddView((android.view.View)(parent.mostCurrent._etsearch.getObject()),parent.mostCurrent._pnlsearch.getHeight(),(int) (0),(int) (parent.mostCurrent._pnlsearch.getWidth()-parent.mostCurrent._pnlsearch.getHeight()*2),parent.mostCurrent._pnlsearch.getHeight());
// The search button starts with the close glyph, matching the empty text box.
parent.mostCurrent._butsearch = parent.mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._pnlsearch.getObject()))),"butSearch",anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Null,parent.mostCurrent._pnlsearch.getWidth()-parent.mostCurrent._pnlsearch.getHeight(),(int) (0),parent.mostCurrent._pnlsearch.getHeight(),parent.mostCurrent._pnlsearch.getHeight());
parent.mostCurrent._butgps = parent.mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._pnlsearch.getObject()))),"butGps",anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0c8)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Null,(int) (0),(int) (0),parent.mostCurrent._pnlsearch.getHeight(),parent.mostCurrent._pnlsearch.getHeight());
parent.mostCurrent._clv._initialize(mostCurrent.activityBA,cityactivity.getObject(),"clv");
_clvlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_clvlbl.Initialize(mostCurrent.activityBA,"");
_clvmp = new anywheresoftware.b4a.objects.collections.Map();
// List properties: transparent divider and pressed colour, zero divider height, no insert
// animation, vertical, scroll bar shown.
_clvmp = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("DividerColor"),(Object)(0x00ffffff),(Object)("DividerHeight"),(Object)(0),(Object)("PressedColor"),(Object)(0x00ffffff),(Object)("InsertAnimationDuration"),(Object)(0),(Object)("ListOrientation"),(Object)("Vertical"),(Object)("ShowScrollBar"),(Object)(anywheresoftware.b4a.keywords.Common.True)});
_clvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_clvpnl = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.mostCurrent._xui.CreatePanel(processBA,"").getObject())));
// The list covers the whole root, bar area included; the spacer item added by _searchcity keeps
// the first result below the bar.
parent.mostCurrent._root.AddView((android.view.View)(_clvpnl.getObject()),(int) (0),(int) (0),parent.mostCurrent._root.getWidth(),parent.mostCurrent._root.getHeight());
parent.mostCurrent._clv._designercreateview(_clvpnl.getObject(),_clvlbl,_clvmp);
_clearclv();
// Keyboard height changes go to _ime_heightchanged, which resizes the list.
parent.mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
_jo = new JavaObject();
_jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), parent.mostCurrent._etsearch.getObject());
// IME_ACTION_SEARCH shows a search key on the keyboard, and AddHandleActionEvent routes that key
// to _ime_handleaction.
_jo.RunMethod("setImeOptions",new Object[]{android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH});
parent.mostCurrent._ime.AddHandleActionEvent((android.widget.EditText)(parent.mostCurrent._etsearch.getObject()),mostCurrent.activityBA);
break;

case 1:
this.state = 4;
// _sql is process-wide, so copying and opening happen only while no database is open in this
// process.
if (!_sql.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
// copy the bundled city database and open it
this.state = 4;
// The asset ci is copied to the internal file Location, which is then opened without creating a
// new one.
File.Copy("" + File.getDirAssets(),"ci",File.getDirInternal(),"Location");
_sql.Initialize(File.getDirInternal(),"Location",anywheresoftware.b4a.keywords.Common.False);
break;

case 4:
this.state = -1;
// The keyboard opens after a one-second sleep, once the 800 ms bar animation has finished.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 5;
return;
case 5:
this.state = -1;
parent.mostCurrent._ime.ShowKeyboard((android.view.View)(parent.mostCurrent._etsearch.getObject()));
break;
}
}
}
}
/**
 * Applies a theme resource id stored as text in the file theme under the files directory. A
 * missing file leaves the theme alone; non-numeric text throws a RuntimeException.
 */
public void _onCreate(){
 try {
  if (File.Exists(getFilesDir().toString(), "theme")) {
   setTheme(Integer.parseInt(File.ReadString(getFilesDir().toString(), "theme")));
  }
 } catch (Exception e) {
  throw new RuntimeException(e);
 }
}
public static void  _complete(boolean _success) throws Exception{
}
public static void  _sql_querycomplete(boolean _success,anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs) throws Exception{
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
}
