/*
 * Runs a qibla compass screen. It combines accelerometer and magnetometer readings into a device
 * heading, takes the bearing from a stored or GPS-fixed location to fixed target coordinates, and
 * rotates a compass panel and a needle image from those two angles. The Android lifecycle part
 * routes callbacks into the event runtime through processBA: onCreate, then WaitForLayout, then
 * afterFirstLayout, which raises globals, activity_create and activity_resume in that order.
 * Resume waits for a sensor permission before it starts the sensors and the one-second timer. The
 * GPS button drives a separate lookup through lmStart and lmStop.
 */
package sunnah.Calendar;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class qiblaactivity extends Activity implements B4AActivity{
	/**
	 * The instance in the foreground, set in onCreate and onResume and cleared in onPause unless
	 * dontPause is set. The static handlers below reach every view through it without a null
	 * check.
	 */
	public static qiblaactivity mostCurrent;
	/**
	 * Becomes true once the layout has a non-zero width. WaitForLayout stops polling when it is
	 * true, and onCreate resets it for each new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until activity_create has first been raised in this process. It is passed to that event
	 * as the first-time flag and also gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime shared by every instance. Only the first onCreate creates it, and it is
	 * kept when the activity is recreated, so static state survives.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity and its layout. It stays null until
	 * afterFirstLayout runs, which onResume uses to tell a first resume from a later one.
	 */
	BA activityBA;
	 ActivityWrapper _activity;
     ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate finishes it if
     * it is still alive, so only one copy stays open.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;

        @Override
	public void onCreate(Bundle _savedInstanceState) {
        super.onCreate(_savedInstanceState);
        mostCurrent = this;
		// The first creation in the process builds processBA, loads the handler subs of this class
		// by reflection and records the screen density for layout scaling.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "sunnah.Calendar", "sunnah.Calendar.qiblaactivity");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (qiblaactivity).");
				p.finish();
			}
		}
        // The process stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // Cleared so that no per-activity runtime from an earlier instance is visible before
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // Polling starts 5 ms later only when startFromActivity returns true. Otherwise wl is
        // handed to the helper together with the runtime.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a real width, then builds the activity exactly once.
	 * The checks on afterFirstLayout and mostCurrent drop stale posts that belong to an instance
	 * that has since been replaced.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Copies the measured size into the layout params, so the root size is fixed from this
			// point on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity runtime, then raises globals, activity_create and activity_resume.
	 * It returns early if another instance has become current, both on entry and again after
	 * create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "sunnah.Calendar", "sunnah.Calendar.qiblaactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for this new view tree.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the create event is forwarded with all runtime objects, and the activity
        // wrapper is rebuilt afterwards.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.qiblaactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process-wide globals are initialized before the per-activity globals and before
        // activity_create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (qiblaactivity) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have opened another screen or replaced this instance. If this
		// instance is no longer current, resume is skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (qiblaactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 on and is called by reflection so that menu
        // items added during create get built. A failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
	/**
	 * Items queued here become Android menu entries only in onCreateOptionsMenu. The list is
	 * created on first use.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button only when an activity_actionbarhomeclick handler exists,
	 * and lets a hook take over if it wants. It then adds each queued item with its icon, optional
	 * bar placement and click listener. It returns false when nothing was queued, so no menu is
	 * shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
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
		for (final B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set by reflection
				        // because the method exists only from API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
            // Event names are lowercased with the runtime locale, so an item with event name
            // "Save" raises "save_click".
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Taps on the home button go to activity_actionbarhomeclick. Other items fall through to the
    // default handling, because queued items carry their own click listeners.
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
       // The handler lookup runs on every focus change, and the event is raised only when the sub
       // exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises "<eventName>_click" with the item title as the sender.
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
public static Class<?> getObject() {
		return qiblaactivity.class;
	}
	/**
	 * Cached handler lookups. Null means the lookup has not run yet, so subExists runs at most
	 * once per instance for each key event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Hooks run first. If activity_keypress exists, the back key on API 18 and up is posted to
		// run after this callback and reported as handled at once. Other keys are dispatched
		// synchronously.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress. A null or true result means the key was consumed. A false result
	 * for back finishes the activity here, so a handler returning false closes the screen. For any
	 * other key, false lets the default handling run.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		// Same pattern as onKeyDown but for activity_keyup, with no deferral. A null or true
		// result from the handler consumes the key; false falls through to the default handling.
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
		// The new intent replaces the stored one, so later getIntent calls return it.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped for an instance that never finished its layout or is no longer current.
        // isFinishing is passed to activity_pause as UserClosed.
        if (_activity == null || this != mostCurrent)
            return;
		// Any open message box is dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (qiblaactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (qiblaactivity) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Unless dontPause is set, the process is marked paused and mostCurrent is cleared. An
        // instance that is not finishing is remembered in previousOne.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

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
        // On a first resume activityBA is still null, and afterFirstLayout raises resume instead.
        // Later resumes post a ResumeMessage so the event fires after this callback returns.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly. When it runs, it does nothing unless that activity is still
     * mostCurrent, so a resume queued before a pause or recreation is dropped.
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
            BA.LogInfo("** Activity (qiblaactivity) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The full result goes to processBA. The hook receives only the request code and the
		// result code, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which recreates the per-activity view and sensor wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult for each requested permission. A grant value of 0
        // is PackageManager.PERMISSION_GRANTED, so it yields true; any other value yields false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public sunnah.Calendar.cmessage _cmsg = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _butsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _butgps = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlqibla = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivq = null;
/**
 * Device heading in degrees clockwise from north, from 0 up to but not including 360, written by
 * _calcorientation.
 */
public static double _dblangle = 0;
/**
 * Needle angle, equal to the target bearing minus the heading.
 */
public static double _dblangleq = 0;
/**
 * Location used for the bearing. Loaded from settings in activity_create and replaced by a GPS
 * fix.
 */
public static float _dlat = 0f;
public static float _dlon = 0f;
/**
 * Bearing from the location to the target, as returned by Location.bearingTo.
 */
public static float _qibladir = 0f;
public static anywheresoftware.b4a.gps.GPS _gps = null;
/**
 * 500 ms timer that makes the GPS button blink while a fix is being sought.
 */
public static anywheresoftware.b4a.objects.Timer _timelm = null;
public anywheresoftware.b4a.phone.Phone.PhoneSensors _accelerometer = null;
public flm.b4a.animationplus.AnimationPlusWrapper _rotation = null;
public flm.b4a.animationplus.AnimationPlusWrapper _rotationq = null;
/**
 * 1 s timer that recomputes both rotations. It is enabled only once the sensor permission has been
 * granted.
 */
public static anywheresoftware.b4a.objects.Timer _timer = null;
public anywheresoftware.b4a.phone.Phone.PhoneSensors _magnetic = null;
/**
 * Latest raw readings from each sensor. They stay empty arrays until that sensor reports, and
 * _calcorientation checks for this.
 */
public static float[] _accvalues = null;
public static float[] _magvalues = null;
public anywheresoftware.b4j.object.JavaObject _sm = null;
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
public sunnah.Calendar.settingactivity _settingactivity = null;
public sunnah.Calendar.shiftactivity _shiftactivity = null;
public sunnah.Calendar.starter _starter = null;
public sunnah.Calendar.timereceiver _timereceiver = null;
public sunnah.Calendar.timereceiver2 _timereceiver2 = null;
public sunnah.Calendar.httputils2service _httputils2service = null;

/**
 * Calls initializeProcessGlobals on the main class of the app package by reflection. Any failure
 * is rethrown as a RuntimeException that wraps the cause.
 */
public static void initializeProcessGlobals() {
                    try {
                        		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
                
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
        }
/**
 * Stores the newest accelerometer vector and recomputes the heading. The magnetic handler does the
 * same for its vector, so an update from either sensor triggers a recompute using the other
 * sensor's last reading.
 */
public static String  _accelerometer_sensorchanged(float[] _values) throws Exception{
_accvalues = _values;
_calcorientation();
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Builds the whole screen in code: a root panel, a search bar with a GPS button on the left and a
 * search button on the right, a square compass panel, and a needle image over it. It also
 * initializes the sensors and both timers, but starts neither.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _b = null;
anywheresoftware.b4a.objects.ImageViewWrapper _ivcom = null;
mostCurrent._lib._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._lib._language(mostCurrent.activityBA);
mostCurrent._cmsg._initialize(mostCurrent.activityBA);
// The timers are created disabled. lmStart enables this one and resume enables the other.
_timelm.Initialize(processBA,"timeLM",(long) (500));
_gps.Initialize("GPS");
// Coordinates are read from settings as strings, with fixed fallbacks used when none are saved,
// then narrowed to float.
_dlat = (float) (Double.parseDouble(mostCurrent._live._getsetting(mostCurrent.activityBA,"lat",34.575)));
_dlon = (float) (Double.parseDouble(mostCurrent._live._getsetting(mostCurrent.activityBA,"lon",60.142)));
_dblangle = 0;
_dblangleq = 0;
// The root panel fills the activity at 100% width and 100% height.
mostCurrent._root = mostCurrent._xui.CreatePanel(processBA,"root");
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg.webp",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._root.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._root.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
// The same wrapper is initialized twice, so two separate panels are added. One is 10 dip tall and
// sits above the root's top edge with 5 dip elevation. The other sits below its bottom edge with
// 10 dip elevation.
_b = new anywheresoftware.b4a.objects.PanelWrapper();
_b.Initialize(mostCurrent.activityBA,"");
_b.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
_b.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._root.AddView((android.view.View)(_b.getObject()),(int) (0),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_b.Initialize(mostCurrent.activityBA,"");
_b.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
_b.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._root.AddView((android.view.View)(_b.getObject()),(int) (0),mostCurrent._root.getHeight(),mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The search bar starts hidden and fades in over 800 ms. It is inset 10 dip on each side and is as
// tall as the action bar.
mostCurrent._pnlsearch = mostCurrent._xui.CreatePanel(processBA,"pnlSearch");
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlsearch.SetColorAndBorder(mostCurrent._lib._color_bg_notrans(mostCurrent.activityBA),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._root.AddView((android.view.View)(mostCurrent._pnlsearch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._root.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._ac.GetMaterialActionBarHeight(mostCurrent.activityBA));
mostCurrent._lib._setevolotion(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._pnlsearch.SetVisibleAnimated((int) (800),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etsearch.Initialize(mostCurrent.activityBA,"etSearch");
mostCurrent._etsearch.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
mostCurrent._etsearch.setTextSize((float) (mostCurrent._lib._tsizetitle(mostCurrent.activityBA)));
mostCurrent._etsearch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew((android.graphics.Typeface)(mostCurrent._lib._font(mostCurrent.activityBA).getObject()),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._etsearch.setHint(BA.ObjectToString(mostCurrent._lib._t(mostCurrent.activityBA,"city.etSearch.hint")));
mostCurrent._etsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._etsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._etsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The edit field sits between two square buttons whose side equals the bar height. With a bar 1040
// px wide and 150 px high, the field starts at 150 and is 740 px wide.
mostCurrent._pnlsearch.AddView((android.view.View)(mostCurrent._etsearch.getObject()),mostCurrent._pnlsearch.getHeight(),(int) (0),(int) (mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight()*2),mostCurrent._pnlsearch.getHeight());
// The field is disabled and shows the saved city name, so it serves only as a display.
mostCurrent._etsearch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(mostCurrent._live._getsetting(mostCurrent.activityBA,"city","")));
// Search button at the right edge (x = width − height) and GPS button at x = 0. Both are squares
// with side equal to the bar height.
mostCurrent._butsearch = mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject()))),"butSearch",anywheresoftware.b4a.keywords.Common.Chr((int) (0xe5c8)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Null,(int) (mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight()),(int) (0),mostCurrent._pnlsearch.getHeight(),mostCurrent._pnlsearch.getHeight());
mostCurrent._butgps = mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject()))),"butGps",anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0c8)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Null,(int) (0),(int) (0),mostCurrent._pnlsearch.getHeight(),mostCurrent._pnlsearch.getHeight());
mostCurrent._pnlqibla = mostCurrent._xui.CreatePanel(processBA,"");
// The square is 80% of the width and centred: on a 1000×2000 px screen it is at left 100, top
// 1000−400=600, with size 800.
mostCurrent._root.AddView((android.view.View)(mostCurrent._pnlqibla.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
_ivcom = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivcom.Initialize(mostCurrent.activityBA,"ivCom");
_ivcom.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnlqibla.AddView((android.view.View)(_ivcom.getObject()),(int) (0),(int) (0),mostCurrent._pnlqibla.getWidth(),mostCurrent._pnlqibla.getHeight());
_ivcom.setBitmap((android.graphics.Bitmap)(mostCurrent._lib._i2(mostCurrent.activityBA,"qibla",_ivcom.getWidth(),_ivcom.getHeight()).getObject()));
mostCurrent._ivq.Initialize(mostCurrent.activityBA,"ivQ");
mostCurrent._ivq.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The needle is placed on root over the same rectangle instead of inside the compass panel, so the
// two rotate independently about the same centre.
mostCurrent._root.AddView((android.view.View)(mostCurrent._ivq.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA));
mostCurrent._ivq.setBitmap((android.graphics.Bitmap)(mostCurrent._lib._i2(mostCurrent.activityBA,"qibla2",mostCurrent._ivq.getWidth(),mostCurrent._ivq.getHeight()).getObject()));
mostCurrent._accelerometer.Initialize(mostCurrent._accelerometer.TYPE_ACCELEROMETER);
mostCurrent._magnetic.Initialize(mostCurrent._magnetic.TYPE_MAGNETIC_FIELD);
// Static access to SensorManager, used by _calcorientation for getRotationMatrix and
// getOrientation.
mostCurrent._sm.InitializeStatic("android.hardware.SensorManager");
_timer.Initialize(processBA,"timer",(long) (1000));
return "";
}
/**
 * Back first closes an open cmsg popup. Otherwise back ends the screen through lib with argument
 * 2. Both cases return true, which onKeyUp treats as consumed; other keys return false.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
if (mostCurrent._cmsg.IsInitialized() && mostCurrent._cmsg._closepopup_backkey(_keycode)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._lib._finishactivity(mostCurrent.activityBA,mostCurrent._activity.getObject(),(int) (2));
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
return false;
}
/**
 * Stops everything that resume and lmStart may have started, so no sensor or GPS updates arrive
 * while paused. _lmstop also runs when no lookup is active.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._accelerometer.StopListening(processBA);
mostCurrent._magnetic.StopListening(processBA);
_lmstop();
return "";
}
/**
 * Starts the resume sub and returns as soon as it suspends. The listeners start later, when the
 * permission answer arrives.
 */
public static void  _activity_resume() throws Exception{
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * State machine. State 0 waits on _permissions_recognition, 5 stores its boolean, and 1 moves to 3
 * only when it is true. State 3 starts both sensors and the 1 s timer. State 4 calls _timer_tick
 * once and ends, so a denial still draws the rotations once from the current heading.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(sunnah.Calendar.qiblaactivity parent) {
this.parent = parent;
}
sunnah.Calendar.qiblaactivity parent;
boolean _result;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _permissions_recognition());
this.state = 5;
return;
case 5:
this.state = 1;
_result = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (_result) { 
this.state = 3;
}
if (true) break;

case 3:
this.state = 4;
parent.mostCurrent._accelerometer.StartListening(processBA,"Accelerometer");
parent.mostCurrent._magnetic.StartListening(processBA,"Magnetic");
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
this.state = -1;
;
_timer_tick();
if (true) break;

            }
        }
    
}
}
public static String  _butgps_click() throws Exception{
// An enabled blink timer means a lookup is running, so the button stops it; otherwise the button
// starts one.
if (_timelm.getEnabled()) { 
_lmstop();
 }else {
_lmstart();
 };
return "";
}
public static String  _butsearch_click() throws Exception{
// The search button acts like the back key: it closes a popup or leaves the screen.
_activity_keyup(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
return "";
}
public static String  _calcorientation() throws Exception{
float[] _r = null;
float[] _i = null;
float[] _orient = null;
// Both vectors must be non-empty. getRotationMatrix returns false when it cannot compute a matrix,
// for instance in free fall, and in that case the heading and the rotations are left unchanged.
if (_accvalues.length != 0 && _magvalues.length != 0) { 
_r = new float[(int) (9)];
;
_i = new float[(int) (9)];
;
if (anywheresoftware.b4a.keywords.Common.True==anywheresoftware.b4a.BA.ObjectToBoolean(mostCurrent._sm.RunMethod("getRotationMatrix",new Object[]{(Object)(_r),(Object)(_i),(Object)(_accvalues),(Object)(_magvalues)}))) { 
_orient = new float[(int) (3)];
;
mostCurrent._sm.RunMethod("getOrientation",new Object[]{(Object)(_r),(Object)(_orient)});
// The azimuth is in radians from −π to π. Adding 360 after conversion and taking the remainder
// maps it into 0..360: −π/2 gives −90+360=270, and π/2 gives 450%360=90.
_dblangle = ((double)(_orient[(int) (0)]*180/(double)3.141592653589793+360))%360;
_timer_tick();
 };
 };
return "";
}
/**
 * One fix is enough, so the lookup stops straight away. The field shows both values with at most
 * three fraction digits, for example 35.68949, 51.38897 becomes "35.689, 51.389". The next tick
 * uses the new location.
 */
public static String  _gps_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location) throws Exception{
_lmstop();
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_location.getLatitude(),(int) (0),(int) (3))+", "+anywheresoftware.b4a.keywords.Common.NumberFormat(_location.getLongitude(),(int) (0),(int) (3))));
_dlat = (float) (_location.getLatitude());
_dlon = (float) (_location.getLongitude());
return "";
}
/**
 * Gives every per-activity field a fresh object. Angles and coordinates are reset to 0 and the
 * sensor arrays to empty before activity_create reloads the coordinates. The GPS and timers are
 * not touched here.
 */
public static String  _globals() throws Exception{
mostCurrent._cmsg = new sunnah.Calendar.cmessage();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._root = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._etsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._butsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._butgps = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlqibla = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._ivq = new anywheresoftware.b4a.objects.ImageViewWrapper();
_dblangle = 0;
_dblangleq = 0;
_dlat = 0f;
_dlon = 0f;
_qibladir = 0f;
mostCurrent._accelerometer = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
mostCurrent._magnetic = new anywheresoftware.b4a.phone.Phone.PhoneSensors();
_accvalues = new float[(int) (0)];
;
_magvalues = new float[(int) (0)];
;
mostCurrent._sm = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._rotation = new flm.b4a.animationplus.AnimationPlusWrapper();
mostCurrent._rotationq = new flm.b4a.animationplus.AnimationPlusWrapper();
return "";
}
public static void  _lmstart() throws Exception{
ResumableSub_lmStart rsub = new ResumableSub_lmStart(null);
rsub.resume(processBA, null);
}
/**
 * State 0 waits for the location permission and 14 stores it. A denial goes to 3, which shows a
 * message and stops without reaching −1. State 4 checks GPS: if it is off, 6 shows a message,
 * opens location settings and waits for activity_resume, then 15 calls _activity_resume itself.
 * State 7 rechecks and 9 gives up if GPS is still off. State 13 starts the lookup.
 */
public static class ResumableSub_lmStart extends BA.ResumableSub {
public ResumableSub_lmStart(sunnah.Calendar.qiblaactivity parent) {
this.parent = parent;
}
sunnah.Calendar.qiblaactivity parent;
boolean _rsb;
anywheresoftware.b4a.phone.Phone.PhoneWakeState _lock = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _permissions_location());
this.state = 14;
return;
case 14:
this.state = 1;
_rsb = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_rsb)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u06af\u0631\u0641\u062a\u0646 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0c8))),"","","");
return;

case 4:
this.state = 13;
if (anywheresoftware.b4a.keywords.Common.Not(parent._gps.getGPSEnabled())) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u06af\u0631\u0641\u062a\u0646 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc\u060c \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0c8))),"","","");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent._gps.getLocationSettingsIntent()));
anywheresoftware.b4a.keywords.Common.WaitFor("activity_resume", processBA, this, null);
this.state = 15;
return;
case 15:
this.state = 7;
_activity_resume();
if (true) break;

case 7:
this.state = 12;
if (anywheresoftware.b4a.keywords.Common.Not(parent._gps.getGPSEnabled())) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 12;
return;

case 12:
this.state = 13;
;
 if (true) break;

case 13:
this.state = -1;
mostCurrent._etsearch.setHint("\u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f");
mostCurrent._butsearch.GetView((int) (0)).setEnabled(anywheresoftware.b4a.keywords.Common.False);
// An interval of 0 and a distance of 0 ask for updates as often as they come; the first update
// stops the lookup in _gps_locationchanged.
parent._gps.Start(processBA,(long) (0),(float) (0));
_timelm.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_lock = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
// A partial wake lock is held until _lmstop releases it.
_lock.PartialLock(processBA);
 if (true) break;

            }
        }
    
}
}
/**
 * Undoes lmStart: stops GPS and the blinking, restores the GPS button text colour (the blinking
 * may have left it in the background colour), resets the hint, re-enables the search button and
 * releases the partial wake lock.
 */
public static String  _lmstop() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneWakeState _lock = null;
_gps.Stop();
_timelm.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._butgps.GetView((int) (0)).setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
mostCurrent._etsearch.setHint("\u0645\u0646\u0637\u0642\u0647 \u0631\u0648 \u062c\u0633\u062a\u062c\u0648 \u06a9\u0646\u06cc\u062f");
mostCurrent._butsearch.GetView((int) (0)).setEnabled(anywheresoftware.b4a.keywords.Common.True);
_lock = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_lock.ReleasePartialLock();
return "";
}
public static String  _magnetic_sensorchanged(float[] _values) throws Exception{
_magvalues = _values;
_calcorientation();
return "";
}
/**
 * Starts the sub and returns its wrapper, so a caller can WaitFor its complete event, which
 * carries the boolean result.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _permissions_location() throws Exception{
ResumableSub_permissions_LOCATION rsub = new ResumableSub_permissions_LOCATION(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * State 0 creates RuntimePermissions. State 1 goes to 3 only when fine location is not yet
 * granted; 3 shows a message and waits for it to close. State 4 always calls CheckAndRequest and
 * waits for activity_permissionresult. State 6 returns the granted flag from that event.
 */
public static class ResumableSub_permissions_LOCATION extends BA.ResumableSub {
public ResumableSub_permissions_LOCATION(sunnah.Calendar.qiblaactivity parent) {
this.parent = parent;
}
sunnah.Calendar.qiblaactivity parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
if (true) break;

case 1:
this.state = 4;
if (anywheresoftware.b4a.keywords.Common.Not(_rp.Check(_rp.PERMISSION_ACCESS_FINE_LOCATION))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u06af\u0631\u0641\u062a\u0646 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0628\u0647 \u0645\u0648\u0642\u0639\u06cc\u062a \u0645\u06a9\u0627\u0646\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe0c8))),"","",""));
this.state = 5;
return;
case 5:
this.state = 4;
;
if (true) break;

case 4:
this.state = -1;
_rp.CheckAndRequest(processBA,_rp.PERMISSION_ACCESS_FINE_LOCATION);
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 6;
return;
case 6:
this.state = -1;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);return;};
 if (true) break;

            }
        }
    
}
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _permissions_recognition() throws Exception{
ResumableSub_permissions_RECOGNITION rsub = new ResumableSub_permissions_RECOGNITION(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Below SDK 29 it goes straight from 1 to 8 and returns true, so SDK 28 never asks. From 29 up it
 * checks ACTIVITY_RECOGNITION, shows a message if it is missing, requests it, and in state 10
 * returns the flag from the result event.
 */
public static class ResumableSub_permissions_RECOGNITION extends BA.ResumableSub {
public ResumableSub_permissions_RECOGNITION(sunnah.Calendar.qiblaactivity parent) {
this.parent = parent;
}
sunnah.Calendar.qiblaactivity parent;
anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
if (parent.mostCurrent._live._sdkversion(parent.mostCurrent.activityBA)>=29) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_rp.Check("android.permission.ACTIVITY_RECOGNITION"))) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, parent.mostCurrent._cmsg._msg("\u0628\u0631\u0627\u06cc \u0641\u0639\u0627\u0644 \u0634\u062f\u0646 \u0642\u0637\u0628\u200c\u0646\u0645\u0627 \u0648 \u0642\u0628\u0644\u0647\u200c\u0646\u0645\u0627\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0633\u0646\u0633\u0648\u0631\u0647\u0627 \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f.",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xe83a))),"","",""));
this.state = 9;
return;
case 9:
this.state = 7;
;
if (true) break;

case 7:
this.state = 8;
_rp.CheckAndRequest(processBA,"android.permission.ACTIVITY_RECOGNITION");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 8;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_result);return;};
 if (true) break;

case 8:
this.state = -1;
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;};
if (true) break;

            }
        }
    
}
}
/**
 * Creates the GPS object and both timers as static objects that outlast any single instance,
 * unlike the fields set in _globals.
 */
public static String  _process_globals() throws Exception{
_gps = new anywheresoftware.b4a.gps.GPS();
_timelm = new anywheresoftware.b4a.objects.Timer();
_timer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Writes each orientation value to the log under its own log id.
 */
public static String  _ps_orientationchanged(float _azimuth,float _pitch,float _roll) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("431129601","Azimuth: "+BA.NumberToString(_azimuth),0);
anywheresoftware.b4a.keywords.Common.LogImpl("431129602","Pitch: "+BA.NumberToString(_pitch),0);
anywheresoftware.b4a.keywords.Common.LogImpl("431129603","Roll: "+BA.NumberToString(_roll),0);
return "";
}
/**
 * Writes each accelerometer axis to the log under its own log id.
 */
public static String  _psa_accelerometerchanged(float _x,float _y,float _z) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("431064065","X: "+BA.NumberToString(_x),0);
anywheresoftware.b4a.keywords.Common.LogImpl("431064066","Y: "+BA.NumberToString(_y),0);
anywheresoftware.b4a.keywords.Common.LogImpl("431064067","Z : "+BA.NumberToString(_z),0);
return "";
}
/**
 * Each 500 ms tick swaps the GPS button text between the text colour and the background colour, so
 * each state lasts 500 ms and a full blink takes one second.
 */
public static String  _timelm_tick() throws Exception{
if (mostCurrent._butgps.GetView((int) (0)).getTextColor()==mostCurrent._lib._color_textcolor(mostCurrent.activityBA)) { 
mostCurrent._butgps.GetView((int) (0)).setTextColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
 }else {
mostCurrent._butgps.GetView((int) (0)).setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
 };
return "";
}
/**
 * Turns the compass panel by the negative heading and the needle by bearing minus heading. With a
 * heading of 30 and a bearing of 250, the panel turns −30 and the needle 220. Both animations last
 * 1000 ms, matching the timer interval.
 */
public static String  _timer_tick() throws Exception{
anywheresoftware.b4a.gps.LocationWrapper _loc = null;
anywheresoftware.b4a.gps.LocationWrapper _q = null;
// Returns without touching any view when the sender of the current event is not initialized.
if (anywheresoftware.b4a.keywords.Common.NotInitialized(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA))) { 
if (true) return "";};
_loc = new anywheresoftware.b4a.gps.LocationWrapper();
_q = new anywheresoftware.b4a.gps.LocationWrapper();
// The stored coordinates are passed as decimal strings.
_loc.Initialize2(BA.NumberToString(_dlat),BA.NumberToString(_dlon));
// Kaaba coordinates
_q.Initialize2("21.422505","39.826193");
// bearingTo gives degrees east of true north, from −180 to 180. A negative result is fine: a
// bearing of −110 with a heading of 30 gives −140, which points the same way as 220.
_qibladir = (float) (_loc.BearingTo((android.location.Location)(_q.getObject())));
_dblangleq = -(_dblangle-_qibladir);
// The start and end angles passed are the same value for each animation.
mostCurrent._rotation.InitializeRotateCenter(mostCurrent.activityBA,"Animation",(float) (-_dblangle),(float) (-_dblangle),(android.view.View)(mostCurrent._pnlqibla.getObject()));
mostCurrent._rotationq.InitializeRotateCenter(mostCurrent.activityBA,"AnimationQ",(float) (_dblangleq),(float) (_dblangleq),(android.view.View)(mostCurrent._ivq.getObject()));
mostCurrent._rotation.setDuration((long) (1000));
mostCurrent._rotationq.setDuration((long) (1000));
mostCurrent._rotation.Start((android.view.View)(mostCurrent._pnlqibla.getObject()));
mostCurrent._rotationq.Start((android.view.View)(mostCurrent._ivq.getObject()));
return "";
}
public static void  _complete(boolean _result) throws Exception{
}
}
