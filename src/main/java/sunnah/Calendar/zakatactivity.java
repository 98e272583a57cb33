/*
 * Runs a zakat calculator screen on Android through the B4A runtime: the Activity lifecycle
 * methods forward to a process-wide BA object, which raises the named subs below, such as
 * activity_create, activity_resume, and the button and text events. The screen is a scrolling list
 * that switches between an info page read from the zakat.txt asset and a form of numeric inputs
 * tagged nesab, date, + or -. Typed values live in the mSave map, keyed by each input's hint, and
 * are written to the internal 'zakat' file on every pause. Gold and silver prices come from a
 * cached 'mGold' JSON file, or from an HTTP fetch at most once per ten minutes, and are held in
 * static fields that the form reads when it is built. The calculate button sums the tagged inputs
 * and shows one fortieth of assets minus debts when that net reaches the nesab.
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

import b4a.example3.customlistview;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * One live instance is kept in mostCurrent, and the static subs below reach every view through it.
 * They only work once an instance has been created and its first layout has finished.
 */
public class zakatactivity extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume, and cleared in onPause unless dontPause is set. WaitForLayout,
	 * afterFirstLayout and ResumeMessage compare against it to drop callbacks meant for a replaced
	 * instance.
	 */
	public static zakatactivity mostCurrent;
	/**
	 * False from onCreate until WaitForLayout sees a measured layout. It stops afterFirstLayout
	 * from running twice for one create.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in the process. It is passed as the FirstTime
	 * argument and cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * The process-wide runtime is built by the first onCreate and reused by every later instance.
	 * Events for this screen are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null until afterFirstLayout, which is how
	 * onResume tells a fresh create from a return to the screen.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it, so
     * two live instances are not left side by side.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps the activity marked as running and
     * leaves mostCurrent set.
     */
    public static boolean dontPause;

	public static Class<?> getObject() {
		return zakatactivity.class;
	}
    /**
     * Cached answers to whether activity_keypress and activity_keyup exist. Null means not checked
     * yet; the first key event fills them in.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA, loads its sub table and sets the
		// display scale used for dip conversions. A later instance instead finishes the previous
		// one if it is still alive and is not this object.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "sunnah.Calendar", "sunnah.Calendar.zakatactivity");
			processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (zakatactivity).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised activity_create and the
        // resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// requestFeature has to run before setContentView, so the title is dropped at this point.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Cleared so that no stale activity runtime is used while the new layout is still
        // unmeasured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // wl is also handed to startFromActivity, and the first 5 ms layout poll is posted here
        // only when that call returns true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then runs afterFirstLayout once. It
	 * returns early if that already happened or if no instance is current.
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
			// Copies the measured size into the layout params, so the root keeps this fixed pixel
			// size, which is the one the views of activity_create are placed against.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Ignores a layout callback that belongs to an instance that has since been replaced.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		// Builds the activity runtime on the measured layout and publishes it weakly through
		// sharedProcessBA. Resetting lastId restarts view ids for this layout.
		activityBA = new BA(this, layout, processBA, "sunnah.Calendar", "sunnah.Calendar.zakatactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, CREATE passes both runtimes to the shell, and SHELL is raised only on the
        // first create.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.zakatactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order matters. Process globals run first, then _globals resets this screen's fields
        // and static prices, then activity_create builds the views, and then the resume event
        // runs.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (zakatactivity) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can leave a different instance current. In that case the resume steps
		// are skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (zakatactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection, only on API 11 and up, so
        // onCreateOptionsMenu rebuilds the menu with any items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

	/**
	 * Collects menu items added during the create event. The list is created lazily and later read
	 * by onCreateOptionsMenu.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        // If an activity_actionbarhomeclick sub exists, the action bar home button is enabled by
        // reflection. onOptionsItemSelected then routes android.R.id.home to that sub.
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} 
        // A hook that returns true takes over the menu. With no items added, returning false keeps
        // the menu from showing.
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so addToBar items are placed on
				        // the action bar when it has room.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased with BA.cul, the same way the event names raised in this
			// file are written.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else {
        return super.onOptionsItemSelected(item); 
    }
}
/**
 * Always returns true so the menu is shown. The hook can change it first.
 */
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
   }
	/**
	 * Raises <eventName>_click with the item title as the sender, and returns true so the menu
	 * treats the click as handled.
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
     * On API 18 and up, back is posted to the handler and consumed at once, and the posted
     * activity_keypress call decides later whether to finish. Other keys call that sub directly
     * and fall through to the platform only when it returns false.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= 18) {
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
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result counts as handled, just like true; only an explicit false lets the
			// platform see the key. _activity_keyup returns true for back, so a back key-up is
			// consumed whenever that sub is found.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
		}
        return super.onKeyUp(keyCode, event);
    }
	/**
	 * runDirectly returns true when the keypress sub returns true or null. A false result for back
	 * finishes the activity rather than passing the key on.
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
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
                return true;
            }
            return false;
		}
		
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent makes getIntent return it in later events.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // There is nothing to do before afterFirstLayout has built _activity, or for an instance
        // that is no longer current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before activity_pause runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (zakatactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (zakatactivity) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as UserClosed. In this screen it writes mSave to the
        // 'zakat' file.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance paused without finishing is remembered so that the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared so that a later onCreate does not try to finish an instance that is already
		// destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised here, so it runs after onResume
        	// returns. ResumeMessage drops it if another instance has become current by then.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holding the activity weakly lets a finished instance be collected while the message waits in
     * the queue.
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
            BA.LogInfo("** Activity (zakatactivity) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	/**
	 * The result goes to processBA first. The hook then sees only the two codes, not the data
	 * intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals to reset this screen's fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED and is passed as true.
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public cmessage _cmsg = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public anywheresoftware.b4a.objects.StringUtils _su = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public dateconverter _dc = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _butsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btinfo = null;
public anywheresoftware.b4a.objects.PanelWrapper _clvpnl = null;
public customlistview _clv = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblresult = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btresult = null;
/**
 * Input values keyed by each input's hint text. The map is loaded in activity_resume and written
 * to the 'zakat' file in activity_pause.
 */
public anywheresoftware.b4a.objects.collections.Map _msave = null;
/**
 * Prices are whole numbers truncated from the parsed response. Zero means no known price, and the
 * form checks for that.
 */
public static long _goldprice = 0L;
public static long _silverprice = 0L;
public static String _golddate = "";
/**
 * Time of the last successful fetch in DateTime milliseconds. It is also stored as FechDateTime in
 * mGold.
 */
public static long _fechdatetime = 0L;
public static String _goldtime = "";
/**
 * Cache of the last prices, read from and written to the 'mGold' file as JSON.
 */
public anywheresoftware.b4a.objects.collections.Map _mgold = null;
public sunnah.Calendar.main _main = null;
public sunnah.Calendar.mainactivity _mainactivity = null;
public sunnah.Calendar.introactivity _introactivity = null;
public sunnah.Calendar.aboutactivity _aboutactivity = null;
public sunnah.Calendar.widget _widget = null;
public sunnah.Calendar.bgservice _bgservice = null;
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
 * Runs main's process globals by reflection. Any failure, including a missing class or method, is
 * rethrown as an unchecked RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
      }

/**
 * Builds the whole screen through mostCurrent, so it needs activityBA from afterFirstLayout and
 * the wrappers created by _globals. It ends by building the first list page and starting the price
 * fetch.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _edge = null;
anywheresoftware.b4a.objects.LabelWrapper _txt = null;
anywheresoftware.b4a.objects.collections.Map _page = null;
mostCurrent._lib._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._lib._language(mostCurrent.activityBA);
// Root is a panel covering 100% of the activity's width and height, and every other view is placed
// inside it.
mostCurrent._root = mostCurrent._xui.CreatePanel(processBA,"root");
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bg.webp",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._root.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._root.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
mostCurrent._cmsg._initialize(mostCurrent.activityBA);
mostCurrent._ime.Initialize("IME");
// Elevated strips just outside the top and bottom edges of Root
_edge = new anywheresoftware.b4a.objects.PanelWrapper();
_edge.Initialize(mostCurrent.activityBA,"");
_edge.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
_edge.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._root.AddView((android.view.View)(_edge.getObject()),(int) (0),(int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// Initializing _edge a second time gives it a new panel for the bottom strip. That strip is placed
// at Root's height, so it sits just below Root's bottom edge.
_edge.Initialize(mostCurrent.activityBA,"");
_edge.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
_edge.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._root.AddView((android.view.View)(_edge.getObject()),(int) (0),mostCurrent._root.getHeight(),mostCurrent._root.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnlsearch = mostCurrent._xui.CreatePanel(processBA,"pnlSearch");
mostCurrent._pnlsearch.setVisible(anywheresoftware.b4a.keywords.Common.False);
// pnlSearch is a bar inset 10dip from the left and top, 20dip narrower than Root and as tall as
// the material action bar. It has a 100dip corner radius and fades in over 800 ms.
mostCurrent._pnlsearch.SetColorAndBorder(mostCurrent._lib._color_bg_notrans(mostCurrent.activityBA),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
mostCurrent._root.AddView((android.view.View)(mostCurrent._pnlsearch.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (mostCurrent._root.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),mostCurrent._ac.GetMaterialActionBarHeight(mostCurrent.activityBA));
mostCurrent._lib._setevolotion(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject()))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._pnlsearch.SetVisibleAnimated((int) (800),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._etsearch.Initialize(mostCurrent.activityBA,"etSearch");
mostCurrent._etsearch.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
mostCurrent._etsearch.setTextSize(mostCurrent._lib._tsizetitle(mostCurrent.activityBA));
mostCurrent._etsearch.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lib._font(mostCurrent.activityBA).getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(mostCurrent._lib._t(mostCurrent.activityBA,"زکات")));
mostCurrent._etsearch.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._etsearch.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
mostCurrent._etsearch.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// etSearch sits between two square slots, each as wide as the bar is high. For example, a bar 300
// px wide and 50 px high gives a field starting at x=50 that is 200 px wide. The field is
// disabled, so it only displays its text.
mostCurrent._pnlsearch.AddView((android.view.View)(mostCurrent._etsearch.getObject()),mostCurrent._pnlsearch.getHeight(),(int) (0),(int) (mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight()*2),mostCurrent._pnlsearch.getHeight());
mostCurrent._etsearch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// butSearch fills the right-hand square slot. Its icon text is what _butsearch_click compares to
// choose an action.
mostCurrent._butsearch = mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject()))),"butSearch",anywheresoftware.b4a.keywords.Common.Chr((int) (58824)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.Null,(int) (mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight()),(int) (0),mostCurrent._pnlsearch.getHeight(),mostCurrent._pnlsearch.getHeight());
// btInfo is a square 1.1 times the bar height, placed 20dip from Root's left and bottom edges. Its
// icon text is what _btinfo_click checks to choose the page.
mostCurrent._btinfo = mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._root.getObject()))),"btInfo",anywheresoftware.b4a.keywords.Common.Chr((int) (59535)),anywheresoftware.b4a.keywords.Common.False,"info",(int) (mostCurrent._root.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (mostCurrent._root.getHeight()-(mostCurrent._pnlsearch.getHeight()*1.1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)))),(int) (mostCurrent._pnlsearch.getHeight()*1.1),(int) (mostCurrent._pnlsearch.getHeight()*1.1));
// The list is set up from a property map, on a panel covering Root: transparent dividers and
// pressed color, zero-height dividers, no insert animation, vertical, scroll bar shown.
mostCurrent._clv._initialize(mostCurrent.activityBA,getObject(),"clv");
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
_txt.Initialize(mostCurrent.activityBA,"");
_page = new anywheresoftware.b4a.objects.collections.Map();
_page.Initialize();
_page.Put((Object)("DividerColor"),(Object)(0x00ffffff));
_page.Put((Object)("DividerHeight"),(Object)(0));
_page.Put((Object)("PressedColor"),(Object)(0x00ffffff));
_page.Put((Object)("InsertAnimationDuration"),(Object)(0));
_page.Put((Object)("ListOrientation"),(Object)("Vertical"));
_page.Put((Object)("ShowScrollBar"),(Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._clvpnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._xui.CreatePanel(processBA,"").getObject()));
mostCurrent._root.AddView((android.view.View)(mostCurrent._clvpnl.getObject()),(int) (0),(int) (0),(int) (mostCurrent._root.getWidth()),(int) (mostCurrent._root.getHeight()));
mostCurrent._clv._designercreateview(mostCurrent._clvpnl.getObject(),_txt,_page);
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
mostCurrent._dc._initialize(processBA);
// The first page is built before prices are fetched. The fetch only updates the static prices and
// mGold, so new prices appear the next time a page is built.
_btinfo_click();
_fetchgolddata();
return "";
}
/**
 * An open popup takes the key first. Back hides the keyboard, leaves through lib's _finishactivity
 * and returns true to consume the key; other keys return false to the platform.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
if (mostCurrent._cmsg.IsInitialized()) { 
if (mostCurrent._cmsg._closepopup_backkey(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;};};
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._lib._finishactivity(mostCurrent.activityBA,mostCurrent._activity.getObject(),(int) (2));
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Saves every input on each pause, whether or not the user is leaving.
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zakat",mostCurrent._msave);
return "";
}
public static String  _activity_resume() throws Exception{
// After _globals, mSave is an uninitialized map. The first resume loads it from the 'zakat' file,
// or starts it empty; later resumes keep the map already in memory.
if (anywheresoftware.b4a.keywords.Common.NotInitialized(mostCurrent._msave)) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zakat")) { 
mostCurrent._msave = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"zakat");
 }else {
mostCurrent._msave.Initialize();
 };
 };
return "";
}
/**
 * Runs as a resumable sub: resume steps through states until a Sleep returns, and the runtime
 * calls resume again afterwards.
 */
public static void  _btcalc_click() throws Exception{
ResumableSub_btCalc_Click rsub = new ResumableSub_btCalc_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btCalc_Click extends BA.ResumableSub {
public ResumableSub_btCalc_Click(sunnah.Calendar.zakatactivity parent) {
this.parent = parent;
}
sunnah.Calendar.zakatactivity parent;
/**
 * _sumbes collects the '+' inputs, _sumbed the '-' inputs, and _nesab the threshold input. Each
 * parsed value is truncated to a long as it is added.
 */
long _sumbes = 0L;
long _sumbed = 0L;
long _nesab = 0L;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
String _action = "";
String _text = "";
int step4;
int limit4;
long _sum = 0L;
long _sumafternesab = 0L;
anywheresoftware.b4a.objects.CSBuilder _cs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sumbes = 0L;
_sumbed = 0L;
_nesab = 0L;
break;

case 1:
this.state = 22;
step4 = 1;
// Indices 1 through size-2 skip the spacer at index 0 and the last item, which holds the button
// and the result label. For example, a list of 25 items scans indices 1 to 23.
limit4 = (int) (mostCurrent._clv._getsize()-2);
_i = (int) (1) ;
this.state = 32;
break;

case 32:
this.state = 22;
// This is the loop test. State 33 increments _i and comes back here, and state 22 follows once the
// loop ends.
if ((step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4)) this.state = 3;
break;

case 33:
this.state = 32;
_i = ((int)(0 + _i + step4)) ;
break;

case 3:
this.state = 4;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The panel's first child is the row built by _createitem. A row with an input holds a label, the
// input and an amount label, so more than one child marks an input row.
_pnl = mostCurrent._clv._getpanel(_i).GetView((int) (0));
break;

case 4:
this.state = 21;
if (_pnl.getNumberOfViews()>1) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_pnl.GetView((int) (1)).getObject()));
_action = BA.ObjectToString(_et.getTag());
_text = _et.getText();
break;

case 7:
this.state = 20;
// Non-numeric text is skipped, including empty fields and dates that contain slashes. The 'date'
// tag is matched but adds nothing to any sum.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_text)) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
break;

case 10:
this.state = 19;
switch (BA.switchObjectToInt(_action,"nesab","date","+","-")) {
case 0: {
this.state = 12;
break;
}
case 1: {
this.state = 14;
break;
}
case 2: {
this.state = 16;
break;
}
case 3: {
this.state = 18;
break;
}
}
break;

case 12:
this.state = 19;
// The nesab is assigned rather than summed.
_nesab = (long) (Double.parseDouble(_text));
 break;

case 14:
this.state = 19;
 break;

case 16:
this.state = 19;
_sumbes = (long) (_sumbes+Double.parseDouble(_text));
 break;

case 18:
this.state = 19;
_sumbed = (long) (_sumbed+Double.parseDouble(_text));
 break;

case 19:
this.state = 20;
 break;

case 20:
this.state = 21;
 break;

case 21:
this.state = 33;
 break;

case 22:
this.state = 31;
// Both the nesab and the asset total must be above zero. Otherwise the flow goes to state 31,
// which asks for numbers.
if (_nesab>0 && _sumbes>0) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
// Net assets are assets minus debts. For example, assets of 50,000,000, debts of 10,000,000 and a
// nesab of 30,000,000 give a net of 40,000,000 and a result of 1,000,000. With debts of 25,000,000
// the net falls below the nesab, and the not-reached message shows.
_sum = _sumbes-_sumbed;
_sumafternesab = 0L;
break;

case 25:
this.state = 30;
if (_nesab<=_sum) { 
this.state = 27;
}else {
this.state = 29;
}
break;

case 27:
this.state = 30;
// Zakat is one fortieth of the net assets
_sumafternesab = (long) (_sum/(double)40);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs.Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("مبلغ زکات: "+anywheresoftware.b4a.keywords.Common.NumberFormat(_sumafternesab,(int) (0),(int) (0))));
_cs.Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("مؤسسه خیریه نمونه"));
_cs.Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("شماره حساب: ۰۰۰۰۰۰۰۰۰۰۰۰"));
_cs.Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence("شماره کارت: ۰۰۰۰۰۰۰۰۰۰۰۰۰۰۰۰"));
// The whole text is set in bold in lblResult, the label below the calc button.
mostCurrent._lblresult.setText(BA.ObjectToCharSequence(_cs.Bold().getObject()));
 break;

case 29:
this.state = 30;
mostCurrent._lblresult.setText(BA.ObjectToCharSequence("به حد نصاب زکات نرسیده\u200cاید"));
 break;

case 30:
this.state = 31;
// Returning here ends the sub once a result is shown: the keyboard is hidden and the list scrolls
// to its last item, where the result label sits.
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._clv._scrolltoitem((int) (mostCurrent._clv._getsize()-1));
return;

case 31:
this.state = -1;
// The 1 ms sleep yields to the message loop. The runtime then re-enters at state 34, which scrolls
// to the top and shows the toast.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 34;
return;
case 34:
this.state = -1;
mostCurrent._clv._scrolltoitem((int) (0));
mostCurrent._cmsg._toast("اعداد را وارد کنید");
 break;

            }
        }
    }
}
/**
 * The list is cleared and rebuilt on every call, so each row input is created again from mSave.
 */
public static void  _btinfo_click() throws Exception{
ResumableSub_btInfo_Click rsub = new ResumableSub_btInfo_Click(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_btInfo_Click extends BA.ResumableSub {
public ResumableSub_btInfo_Click(sunnah.Calendar.zakatactivity parent) {
this.parent = parent;
}
sunnah.Calendar.zakatactivity parent;
anywheresoftware.b4a.objects.B4XViewWrapper _pnlforaddtoclv = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnlforaddtoclv2 = null;
String _str = "";
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
mostCurrent._clv._clear();
_pnlforaddtoclv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlforaddtoclv = mostCurrent._xui.CreatePanel(processBA,"");
// Index 0 is a spacer as tall as the search bar plus 20dip, so the first real row starts below the
// bar's area.
_pnlforaddtoclv.setHeight((int) (mostCurrent._pnlsearch.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
mostCurrent._clv._add(_pnlforaddtoclv,anywheresoftware.b4a.keywords.Common.Null);
_pnlforaddtoclv2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlforaddtoclv2 = mostCurrent._xui.CreatePanel(processBA,"");
// The last item is 90% of the screen height and as wide as the list. It receives a button, and on
// the form page also the result label.
_pnlforaddtoclv2.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (90),mostCurrent.activityBA));
_pnlforaddtoclv2.setWidth(mostCurrent._clv._asview().getWidth());
break;

case 1:
this.state = 26;
// btInfo's icon text selects the page. The info icon leads to the info page and is swapped for the
// other icon; any other text builds the form and restores the info icon.
if (mostCurrent._btinfo.GetView((int) (0)).getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (59535))))) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 26;
mostCurrent._btinfo.GetView((int) (0)).setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (57373))));
// The info page is the zakat.txt asset shown as one bulleted row, plus a btToCalc button that
// leads to the form.
mostCurrent._clv._add(_createitem(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"zakat.txt"),"",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlforaddtoclv2.getObject()))),"btToCalc","محاسبه کنید",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (_pnlforaddtoclv2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 break;

case 5:
this.state = 6;
mostCurrent._btinfo.GetView((int) (0)).setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (59535))));
mostCurrent._clv._add(_createitem("","",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
// The date row is tagged 'date', so its input shows the saved date, or a default from _dc when
// none is saved.
mostCurrent._clv._add(_createitem("تاریخ","date",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("● محاسبه","",anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.Null);
break;

case 6:
this.state = 21;
// The silver row is reached only through this gold check, so a silver price shows only while the
// gold price is above zero. Without a gold price only the row asking to look prices up is added.
if (_goldprice>0) { 
this.state = 8;
}else {
this.state = 17;
}
break;

case 8:
this.state = 9;
mostCurrent._clv._add(_createitem("","",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
_str = "";
break;

case 9:
this.state = 12;
if (_goldprice>0) { 
this.state = 11;
}
break;

case 11:
this.state = 12;
_str = "قیمت طلا: "+anywheresoftware.b4a.keywords.Common.NumberFormat(_goldprice,(int) (0),(int) (0))+" تومان";
// The day's thresholds are the price times 87.479 for gold and 612.35 for silver, the same figures
// written in the nesab row's text. For example, a gold price of 1,000,000 gives a threshold of
// 87,479,000.
_str = _str+"\n- حد نصاب روز: "+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(_goldprice*87.479),(int) (0),(int) (0))+" تومان";
mostCurrent._clv._add(_createitem(_str,"",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
 break;

case 12:
this.state = 15;
if (_silverprice>0) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_str = "قیمت نقره: "+anywheresoftware.b4a.keywords.Common.NumberFormat(_silverprice,(int) (0),(int) (0))+" تومان";
_str = _str+"\n- حد نصاب روز نقره: "+anywheresoftware.b4a.keywords.Common.NumberFormat((double)(_silverprice*612.35),(int) (0),(int) (0))+" تومان";
mostCurrent._clv._add(_createitem(_str,"",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
 break;

case 15:
this.state = 20;
if (_str.equals("")) { 
this.state = 17;
}else {
this.state = 19;
}
break;

case 17:
this.state = 20;
mostCurrent._clv._add(_createitem("قیمت رو از منابع معتبر استخراج کنید","",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
break;

case 19:
this.state = 20;
mostCurrent._clv._add(_createitem("قیمت در: "+_golddate+" "+_goldtime+" بروز شد","",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("پنل قیمت لحظه\u200cای گلدیپ | goldeep.ir","",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
 break;

case 20:
this.state = 21;
break;

case 21:
this.state = 22;
mostCurrent._clv._add(_createitem("","",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
// The tags drive the sums in _btcalc_click: 'nesab' sets the threshold, '+' rows add to assets and
// '-' rows add to debts. Rows with no tag get no input.
mostCurrent._clv._add(_createitem("حد نصاب، قیمت 87/479 گرم طلا یا 612/35 گرم نقره","nesab",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("● دارایی","",anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("وجوه نقد","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("وجوه کلیه حساب\u200cهای بانکی","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("سهام","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("موجودی صندوق\u200cهای خانگی، محلی، ادارات و نهادها","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("قیمت روز همه اجناس مغازه","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("کلیه طلبکاری از مردم (حساب دفتری)","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("وجوه واریزی جهت حج و عمره","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
 break;

case 22:
this.state = 25;
// With a known gold price, a row showing both prices and the fetch date and time is inserted among
// the asset rows.
if (_goldprice>0) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
_str = "- قیمت طلا: "+anywheresoftware.b4a.keywords.Common.NumberFormat(_goldprice,(int) (0),(int) (0))+" تومان، تاریخ: "+_golddate+" زمان: "+_goldtime;
_str = _str+"\n- قیمت نقره: "+anywheresoftware.b4a.keywords.Common.NumberFormat(_silverprice,(int) (0),(int) (0))+" تومان";
mostCurrent._clv._add(_createitem(_str,"",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
 break;

case 25:
this.state = 26;
mostCurrent._clv._add(_createitem("قیمت همه طلا و نقره موجود","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("املاک تجاری","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("قیمت انواع سکه موجود","+",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("● بدهی","",anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("مبلغ کلیه چک\u200cهای صادره","-",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("باقیمانده وام\u200cها","-",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
mostCurrent._clv._add(_createitem("بدهی از اشخاص و مغازه\u200cها","-",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
// btResult sits 56dip down in the last item, and lblResult fills the rest of that item below it.
// For example, an item 1600 px high with the button ending at 300 px leaves a 1300 px label.
mostCurrent._btresult = mostCurrent._lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnlforaddtoclv2.getObject()))),"btCalc","محاسبه",anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56)),(int) (_pnlforaddtoclv2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (mostCurrent._lib._tsizetitle(mostCurrent.activityBA)));
_lbl.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL+anywheresoftware.b4a.keywords.Common.Gravity.TOP));
// lblResult uses the same typeface as etSearch.
_lbl.setTypeface(mostCurrent._etsearch.getTypeface());
mostCurrent._lblresult = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl.getObject()));
mostCurrent._clv._add(_createitem("","",anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.Null);
_pnlforaddtoclv2.AddView((android.view.View)(mostCurrent._lblresult.getObject()),(int) (0),(int) (mostCurrent._btresult.getTop()+mostCurrent._btresult.getHeight()),_pnlforaddtoclv2.getWidth(),(int) (_pnlforaddtoclv2.getHeight()-(mostCurrent._btresult.getTop()+mostCurrent._btresult.getHeight())));
 break;

case 26:
this.state = -1;
// Both pages add this item last, so _btcalc_click can stop its scan one index before the end.
mostCurrent._clv._add(_pnlforaddtoclv2,anywheresoftware.b4a.keywords.Common.Null);
// After a 1 ms sleep the runtime resumes at state 27, which scrolls back to the top.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 27;
return;
case 27:
this.state = -1;
mostCurrent._clv._scrolltoitem((int) (0));
break;

            }
        }
    }
}
/**
 * Tapping a row panel focuses its second child, the input. On rows without an input this throws,
 * and the error is stored and logged instead of raised.
 */
public static String  _btitem_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
try {
_b = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_b.GetView((int) (1)).RequestFocus();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("47208966",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * This button exists only on the info page, so the toggle here leads to the form.
 */
public static String  _bttocalc_click() throws Exception{
_btinfo_click();
return "";
}
/**
 * butSearch is disabled while its click runs, so a repeated click returns early; it is enabled
 * again at the end. One icon clears the search text and the list, and the other acts as back
 * through _activity_keyup.
 */
public static String  _butsearch_click() throws Exception{
if (mostCurrent._butsearch.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return "";};
mostCurrent._butsearch.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._butsearch.GetView((int) (0)).getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58829))))) { 
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(""));
mostCurrent._clv._clear();
 }else if(mostCurrent._butsearch.GetView((int) (0)).getText().equals(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (58824))))) { 
_activity_keyup(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
 };
mostCurrent._butsearch.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds one list row: an outer panel as wide as Root holding a clickable 'btItem' panel with a
 * label. For a non-empty action it also adds an input and a grey amount label. The returned
 * panel's height fits its content.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createitem(String _text,String _action,boolean _bold) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _ar = null;
anywheresoftware.b4a.objects.B4XViewWrapper _arone = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lblb = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lblb2 = null;
String _saved = "";
_ar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ar = mostCurrent._xui.CreatePanel(processBA,"");
_ar.setWidth(mostCurrent._root.getWidth());
_arone = new anywheresoftware.b4a.objects.B4XViewWrapper();
_arone = mostCurrent._xui.CreatePanel(processBA,"btItem");
_ar.AddView((android.view.View)(_arone.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_ar.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0)});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lblb = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblb = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl.getObject()));
_lblb.setTextSize(mostCurrent._lib._tsizetext(mostCurrent.activityBA));
if (_bold) { 
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(mostCurrent._lib._font(mostCurrent.activityBA).getObject(),anywheresoftware.b4a.keywords.Common.Typeface.STYLE_BOLD));}
else {
_lblb.setFont(mostCurrent._lib._fontx(mostCurrent.activityBA));
 };
_lblb.setText(BA.ObjectToCharSequence(_text.trim()));
// Empty text becomes one space so the row keeps a line of height. Plain text gets a bullet prefix,
// and bold text is left as it is. For example, 'Cash' without bold becomes '• Cash'.
if ((_lblb.getText()).equals("") || _bold==anywheresoftware.b4a.keywords.Common.False) { 
if ((_lblb.getText()).equals("") == false && _bold==anywheresoftware.b4a.keywords.Common.False) { 
_lblb.setText(BA.ObjectToCharSequence("\u2022 "+_lblb.getText()));
 }else {
_lblb.setText(BA.ObjectToCharSequence(" "));
 };
 };
_lblb.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
// The label is added 1dip high, then resized to the measured height of its wrapped text at the
// row's width.
_arone.AddView((android.view.View)(_lblb.getObject()),(int) (0),(int) (0),(int) (_arone.getWidth()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_lblb.setHeight(mostCurrent._su.MeasureMultilineTextHeight((android.widget.TextView)(_lblb.getObject()),BA.ObjectToCharSequence(_lblb.getText())));
_arone.setHeight((int) (_lblb.getTop()+_lblb.getHeight()));
if ((_action).equals("") == false) { 
// The colon is appended after measuring, so the height comes from the text without it.
_lblb.setText(BA.ObjectToCharSequence(_lblb.getText()+":"));
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et.Initialize(mostCurrent.activityBA,"etInput");
_et.setTag((Object)(_action));
_et.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
_et.setTextSize(mostCurrent._lib._tsizetext(mostCurrent.activityBA));
_et.setTypeface(mostCurrent._lib._font(mostCurrent.activityBA).getObject());
// The hint holds the untrimmed row text and is made transparent. It serves as the mSave key, so
// rows with identical text share one saved value.
_et.setHint(_text);
_et.setHintColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_et.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_et.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_et.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
// The input overlaps the label's bottom by 8dip, and the amount label overlaps the input's bottom
// by 8dip. The row ends 5dip below the amount label.
_arone.AddView((android.view.View)(_et.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_arone.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),(int) (_ar.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (0)});
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lblb2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblb2 = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_lbl2.getObject()));
_lblb2.setTextSize((float) (mostCurrent._lib._tsizetitle(mostCurrent.activityBA)-5));
_lblb2.setFont(mostCurrent._lib._fontx(mostCurrent.activityBA));
_lblb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_arone.AddView((android.view.View)(_lblb2.getObject()),_et.getLeft(),(int) (_et.getTop()+_et.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))),_et.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_arone.setHeight((int) (_lblb2.getTop()+_lblb2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
if ((_action).equals("date")) { 
_saved = BA.ObjectToString(mostCurrent._msave.GetDefault((Object)(_et.getHint()),(Object)("")));
if ((_saved).equals("")) { 
_et.setText(BA.ObjectToCharSequence(mostCurrent._dc._arraytodate(mostCurrent._dc._persiandatenow())));
 }else {
_et.setText(BA.ObjectToCharSequence(_saved));
 };
// The date input accepts digits and '/', while the other inputs accept digits only.
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(_et.getObject()),(int) (2),"0123456789/");
 }else {
_et.setText(BA.ObjectToCharSequence(mostCurrent._msave.GetDefault((Object)(_et.getHint()),(Object)(""))));
// The amount label shows the saved number with grouping and no decimals, for example 1500000 as
// 1,500,000. A value that is not a number leaves it empty.
_lblb2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.IsNumber(_et.getText()) ? anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_et.getText()),(int) (0),(int) (0)) : ""));
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(_et.getObject()),(int) (2),"0123456789");
 };
 };
_ar.setHeight((int) (_arone.getTop()+_arone.getHeight()));
// The row background uses lib's bg color, with no border width and square corners.
_arone.SetColorAndBorder(mostCurrent._lib._color_bg(mostCurrent.activityBA),(int) (0),mostCurrent._lib._color_accent(mostCurrent.activityBA),(int) (0));
return _ar;
}
/**
 * Each text change starts its own resumable sub carrying the old and new text. Sender identifies
 * which input changed.
 */
public static void  _etinput_textchanged(String _old,String _new) throws Exception{
ResumableSub_etInput_TextChanged rsub = new ResumableSub_etInput_TextChanged(null,_old,_new);
rsub.resume(processBA, null);
}
public static class ResumableSub_etInput_TextChanged extends BA.ResumableSub {
public ResumableSub_etInput_TextChanged(sunnah.Calendar.zakatactivity parent,String _old,String _new) {
this.parent = parent;
this._old = _old;
this._new = _new;
}
sunnah.Calendar.zakatactivity parent;
String _old;
String _new;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
anywheresoftware.b4a.objects.B4XViewWrapper _lbl = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
break;

case 1:
this.state = 6;
// Without a sender, the sub ends here.
if (anywheresoftware.b4a.keywords.Common.NotInitialized(_et)) { 
this.state = 3;
}
break;

case 3:
this.state = 6;
return;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
// The input must still sit in a row. A non-number, such as an emptied field or a date containing
// slashes, empties the amount label.
if (anywheresoftware.b4a.keywords.Common.Initialized(_et.getParent())) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_lbl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The amount label under the input shows the number with separators
_lbl = ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _et.getParent())).GetView((int) (2));
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.IsNumber(_new) ? anywheresoftware.b4a.keywords.Common.NumberFormat(Double.parseDouble(_new),(int) (0),(int) (0)) : ""));
// A typed value goes into mSave at once too, so leaving the screen within the second below keeps
// it. Changes made while the row is built, before it is added, are not saved here.
mostCurrent._msave.Put((Object)(_et.getHint()),(Object)(_new));
 break;

case 10:
this.state = 11;
// After one second the value is stored again only if the field still holds it, so among quick
// keystrokes the last value wins. For example, when '1' then '12' are typed within a second, the
// sub for '1' wakes, sees '12' and skips.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1000));
this.state = 15;
return;
case 15:
this.state = 11;
break;

case 11:
this.state = 14;
if ((_new).equals(_et.getText())) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
mostCurrent._msave.Put((Object)(_et.getHint()),(Object)(_new));
 break;

case 14:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Returns a wrapper the caller could wait on; activity_create ignores it. The sub can finish at
 * once when the cache is still fresh.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _fetchgolddata() throws Exception{
ResumableSub_FetchGoldData rsub = new ResumableSub_FetchGoldData(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_FetchGoldData extends BA.ResumableSub {
public ResumableSub_FetchGoldData(sunnah.Calendar.zakatactivity parent) {
this.parent = parent;
}
sunnah.Calendar.zakatactivity parent;
long _lastfetch = 0L;
httpjob _job = null;
String _resp = "";
anywheresoftware.b4a.objects.collections.Map _res = null;
String _gstr = "";
String _sstr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 10;
// A cached 'mGold' file is parsed as JSON into mGold. A read or parse error jumps to state 8,
// which only logs it.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mGold")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
this.catchState = 8;
this.state = 6;
break;

case 6:
this.state = 9;
this.catchState = 8;
mostCurrent._mgold = ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mGold"))).ToMap();
 break;

case 8:
this.state = 9;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("47536645","Read mGold error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 break;

case 9:
this.state = 10;
this.catchState = 0;
 break;

case 10:
this.state = 15;
// With no usable cache, mGold starts with zero prices and an empty date and time. The static
// fields then keep the zeroes set by _globals.
if (mostCurrent._mgold.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}else {
this.state = 14;
}
break;

case 12:
this.state = 15;
mostCurrent._mgold.Initialize();
mostCurrent._mgold.Put((Object)("FechDateTime"),(Object)(0));
mostCurrent._mgold.Put((Object)("goldPrice"),(Object)(0));
mostCurrent._mgold.Put((Object)("silverPrice"),(Object)(0));
mostCurrent._mgold.Put((Object)("goldDate"),(Object)(""));
mostCurrent._mgold.Put((Object)("goldTime"),(Object)(""));
 break;

case 14:
this.state = 15;
_fechdatetime = BA.ObjectToLongNumber(mostCurrent._mgold.GetDefault((Object)("FechDateTime"),(Object)(0)));
_goldprice = BA.ObjectToLongNumber(mostCurrent._mgold.GetDefault((Object)("goldPrice"),(Object)(0)));
_silverprice = BA.ObjectToLongNumber(mostCurrent._mgold.GetDefault((Object)("silverPrice"),(Object)(0)));
_golddate = BA.ObjectToString(mostCurrent._mgold.GetDefault((Object)("goldDate"),(Object)("")));
_goldtime = BA.ObjectToString(mostCurrent._mgold.GetDefault((Object)("goldTime"),(Object)("")));
 break;

case 15:
this.state = 16;
// For example, after a fetch at 12:00, a call at 12:09 returns true at once, while a call at 12:11
// downloads again.
_lastfetch = BA.ObjectToLongNumber(mostCurrent._mgold.GetDefault((Object)("FechDateTime"),(Object)(0)));
break;

case 16:
this.state = 19;
// Prices fetched within the last ten minutes are reused
if (_lastfetch>=anywheresoftware.b4a.keywords.Common.DateTime.getNow()-10*60*1000) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 19:
this.state = 20;
_job = new httpjob();
_job._initialize(processBA,"",zakatactivity.getObject());
// Sends a GET with a 10-second timeout. The sub then waits for jobdone for this job and continues
// at state 38 with the job taken from result[0].
_job._getrequest().setTimeout((int) (10000));
_job._download("https://prices.example/gold/");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_job));
this.state = 38;
return;
case 38:
this.state = 20;
_job = (httpjob) result[0];
break;

case 20:
this.state = 37;
if (_job._success) { 
this.state = 22;
}else {
this.state = 36;
}
break;

case 22:
this.state = 23;
_resp = _job._getstring();
break;

case 23:
this.state = 34;
// Only a body that starts with '{' and ends with '}' is parsed. Anything else is logged as
// unexpected.
if (_resp.startsWith("{") && _resp.endsWith("}")) { 
this.state = 25;
}else {
this.state = 33;
}
break;

case 25:
this.state = 26;
break;

case 26:
this.state = 31;
this.catchState = 30;
this.state = 28;
break;

case 28:
this.state = 31;
this.catchState = 30;
_res = new anywheresoftware.b4a.objects.collections.Map();
_res = ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), _resp)).ToMap();
_gstr = BA.ObjectToString(_res.Get((Object)("gold")));
_sstr = BA.ObjectToString(_res.Get((Object)("silver")));
// Commas and surrounding spaces are removed and the fraction is dropped, so ' 2,345,678.9 '
// becomes 2345678. If a field is missing or not numeric, state 30 logs the error. Any price
// already assigned keeps its new value, while mGold and the file stay unchanged.
_goldprice = (long) (Double.parseDouble(_gstr.replace(",","").trim()));
_silverprice = (long) (Double.parseDouble(_sstr.replace(",","").trim()));
_golddate = BA.ObjectToString(_res.Get((Object)("date")));
_goldtime = BA.ObjectToString(_res.Get((Object)("time")));
// The fetch time and all values go into mGold, which is written back to the 'mGold' file as
// compact JSON for the next cache check.
_fechdatetime = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
mostCurrent._mgold.Put((Object)("FechDateTime"),(Object)(_fechdatetime));
mostCurrent._mgold.Put((Object)("goldPrice"),(Object)(_goldprice));
mostCurrent._mgold.Put((Object)("silverPrice"),(Object)(_silverprice));
mostCurrent._mgold.Put((Object)("goldDate"),(Object)(_golddate));
mostCurrent._mgold.Put((Object)("goldTime"),(Object)(_goldtime));
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"mGold",((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), mostCurrent._mgold.getObject())).ToCompactString());
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("قیمت\u200cها از goldeep.ir بروز شدند"),anywheresoftware.b4a.keywords.Common.True);
 break;

case 30:
this.state = 31;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("47536700","Parse gold response error: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 break;

case 31:
this.state = 34;
this.catchState = 0;
 break;

case 33:
this.state = 34;
anywheresoftware.b4a.keywords.Common.LogImpl("47536703","Unexpected response: "+_resp,0);
 break;

case 34:
this.state = 37;
 break;

case 36:
this.state = 37;
anywheresoftware.b4a.keywords.Common.LogImpl("47536706","HttpJob failed: "+_job._errormessage,0);
 break;

case 37:
this.state = -1;
// Every path after the request ends here, failures included: the job is released and the sub
// returns true.
_job._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

            }
        }
        catch (Exception e) {
            // catchState 0 means no Try block is active, so the exception is rethrown. Otherwise
            // the state jumps to the catch block, and LastException holds the error.
            if (catchState == 0)
                throw e;
            else {
                state = catchState;
                processBA.setLastException(e);
            }
        }
    }
}
}
/**
 * Runs on every create through the globals event. It replaces the view wrappers with uninitialized
 * ones, gives mSave and mGold fresh maps and zeroes the static prices, so cached prices come back
 * only through _fetchgolddata.
 */
public static String  _globals() throws Exception{
mostCurrent._cmsg = new cmessage();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._dc = new dateconverter();
mostCurrent._root = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._etsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._butsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._btinfo = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._clvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._clv = new customlistview();
mostCurrent._lblresult = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._btresult = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._msave = new anywheresoftware.b4a.objects.collections.Map();
_goldprice = 0L;
_silverprice = 0L;
_golddate = "";
_fechdatetime = 0L;
_goldtime = "";
mostCurrent._mgold = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}

public static void  _jobdone(httpjob _job) throws Exception{
}
}
