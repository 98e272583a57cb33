/*
 * Shows a form for one Persian date and sends the checked date back to mainactivity. The lifecycle
 * code waits for the first layout, then builds the activity's BA. It runs the process globals and
 * then _globals before raising activity_create, so the static subs find the view fields on
 * mostCurrent already allocated. _activity_create builds the top bar, then the date field
 * prefilled from the intent extra, then the OK button, and each builder places its row under the
 * top returned by the one before. Both OK and Back end in _back, which queues the answer to
 * mainactivity and closes the screen.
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
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;

import java.lang.ref.WeakReference;

/**
 * "Go to date" screen of the calendar's "more" menu. Generated activity template; the subs below are static
 * and reach the views through mostCurrent.
 */
public class gotodateactivity extends Activity implements B4AActivity{
	/**
	 * This is the instance the static subs work on. It is set in onCreate and onResume, and
	 * onPause clears it unless dontPause is set.
	 */
	public static gotodateactivity mostCurrent;
	/**
	 * Static, so it describes the newest instance. onCreate resets it, and WaitForLayout sets it
	 * once the layout has a size.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised, and that event
	 * receives it as its argument.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Points to an instance that paused without finishing. The next onCreate finishes that
     * instance if it is still alive and is not the new one.
     */
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Caches whether the activity_keypress sub exists. Null means the check has not run yet; it
     * runs on the first key press and is then reused.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;

/**
 * Polls every 5 ms until the layout has a width. It then fixes the layout's params to the measured
 * size and calls afterFirstLayout once, unless another run has already done so or no instance is
 * current.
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
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Raises activity_resume only if the activity that posted this message is still mostCurrent. A
 * resume posted by an instance that has since been replaced is dropped.
 */
private static class ResumeMessage implements Runnable {
	private final WeakReference<Activity> activity;
	public ResumeMessage(Activity activity) {
		this.activity = new WeakReference<Activity>(activity);
	}
	public void run() {
		gotodateactivity current = mostCurrent;
		if (current == null || current != activity.get())
			return;
		processBA.setActivityPaused(false);
		BA.LogInfo("** Activity (gotodateactivity) Resume **");
		if (current == mostCurrent)
			processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
	}
}@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The process BA is created once per process, on the first creation of this activity.
        // Later creations reuse it and instead finish any earlier instance still recorded in
        // previousOne.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "sunnah.Calendar", "sunnah.Calendar.gotodateactivity");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);

        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (gotodateactivity).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Cleared here so that no event reaches the previous instance's BA while this instance
        // waits for its layout.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout wait is posted here only when startFromActivity returns true; otherwise the
        // helper receives wl and decides when it runs.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);

	}
	private void afterFirstLayout() {
        // A newer instance may have become current during the layout wait; in that case this one
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "sunnah.Calendar", "sunnah.Calendar.gotodateactivity");

        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter before this activity creates its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.gotodateactivity", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: the process globals first, then this activity's _globals, which allocates
        // the view fields that activity_create fills.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (gotodateactivity) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs, so the resume steps are skipped for
		// an instance that was replaced.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (gotodateactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called by reflection, so on API 11 and above the options menu is rebuilt once
				// the menu items have been added during create.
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
            // The action bar's home button is enabled only when an activity_actionbarhomeclick sub
            // exists to handle it.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has handled the menu itself, so the items added through
        // addMenuItem are not added.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lowercased, so a click raises <eventname>_click whatever case the
			// menu item's event name was given in.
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
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return gotodateactivity.class;
	}
    /**
     * Returns null to let the platform handle the key. It returns true when the key was consumed:
     * by a hook, by activity_keypress, or by finishing the activity on Back.
     */
    private Boolean onKeyDownHelper(int keyCode, KeyEvent event) {
    	if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// When activity_keypress exists, Back on API 18 and above is handled later through
			// HandleKeyDelayed instead of inside onKeyDown, and it is reported as consumed right
			// away.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
				// A null result from the sub, as well as true, consumes the key. Only an explicit
				// false on Back finishes the activity here.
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
			// This activity has an _activity_keyup sub, and it returns True for Back. That result
			// is returned here, so the platform's own Back handling never runs for this screen.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override
	public void onPause() {
		super.onPause();
        // A pause that comes before afterFirstLayout has made _activity, or that comes to a
        // replaced instance, raises no events.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (gotodateactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (gotodateactivity) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        // With dontPause set, the instance stays current and is not marked paused, so the static
        // subs can keep using it.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is not finishing is kept in previousOne so that the next onCreate can
        // finish it.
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
        // Before the first layout there is no activityBA; afterFirstLayout then raises the first
        // resume itself.
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     @Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
        // A grant result of 0 is the platform's PERMISSION_GRANTED, so each permission is reported
        // with a boolean that is true when it was granted.
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }

}

/**
 * Runs the package's main.initializeProcessGlobals by reflection. Any failure is rethrown
 * unchecked and stops the activity's creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
}
public anywheresoftware.b4a.objects.EditTextWrapper _etdate = null;
/**
 * "Go to date": a Persian date field prefilled with the date shown in the calendar and an OK
 * button. OK answers the checked date as int[]{y,m,d}; Back answers {0,0,0}.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The calls run in this order because each one needs the previous: cmsg is initialized before
// _refuse can use it, the IME before _addfield sets a filter on it, and each builder takes the top
// returned by the last one.
int _top = 0;
lib._setstatusbarcolor(mostCurrent.activityBA);
lib._language(mostCurrent.activityBA);
mostCurrent._cmsg._initialize(mostCurrent.activityBA);
mostCurrent._ime.Initialize("IME");
_top = _topbar("رفتن به تاریخ");
// The field accepts only Latin digits, Persian digits and the slash, so any other character is
// blocked before _parsedate sees it.
_top = _addfield("تاریخ شمسی (سال/ماه/روز)",mostCurrent._etdate,_top,(int) (2),"0123456789۰۱۲۳۴۵۶۷۸۹/");
mostCurrent._etdate.setText(BA.ObjectToCharSequence(_extradate()));
_addok("برو",_top);
return "";
}
public static String  _butok_click() throws Exception{
int[] _date = null;
// A null result means the text is not a valid Persian date. The message is shown and the screen
// stays open, so the user can fix the text.
_date = _parsedate(mostCurrent._etdate.getText());
if (_date == null) {
_refuse("این تاریخ در تقویم شمسی نیست. تاریخ را به شکل ۱۴۰۳/۰۱/۱۵ بنویسید.");
return "";};
_back((Object)(_date));
return "";
}
public static String  _globals() throws Exception{
// Runs before every activity_create, so each new instance gets fresh wrapper objects instead of
// the views of a destroyed instance.
mostCurrent._cmsg = new cmessage();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._ac = new de.amberhome.objects.appcompat.AppCompatBase();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._root = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._pnlsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._etsearch = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._butsearch = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._butok = new anywheresoftware.b4a.objects.B4XViewWrapper();
mostCurrent._etdate = new anywheresoftware.b4a.objects.EditTextWrapper();
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
public cmessage _cmsg = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlsearch = null;
public anywheresoftware.b4a.objects.EditTextWrapper _etsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _butsearch = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _butok = null;
/**
 * An open cmsg popup takes Back first. Otherwise Back answers mainactivity with the cancel value.
 */
public static boolean  _activity_keyup(int _keycode) throws Exception{
// The popup gets the first chance at the key. Only when it does not consume the key is Back turned
// into a cancel.
if (mostCurrent._cmsg.IsInitialized() && mostCurrent._cmsg._closepopup_backkey(_keycode)) {
return Common.True;};
if (_keycode==Common.KeyCodes.KEYCODE_BACK) {
_back((Object)(new int[]{0,0,0}));
return Common.True;
 };
return Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Answers the WaitFor("activity_back") in mainactivity's butMore_Click, then closes the screen.
 * The call is delayed, so it reaches mainactivity once it runs again.
 */
public static String  _back(Object _answer) throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
// The answer is queued to mainactivity before this screen finishes. Because the call is delayed,
// it is delivered only when mainactivity runs again.
Common.CallSubDelayed2(processBA,mainactivity.getObject(),"activity_back",_answer);
lib._finishactivity(mostCurrent.activityBA,mostCurrent._activity.getObject(),(int) (2));
return "";
}
public static String  _butsearch_click() throws Exception{
// The top bar's button acts exactly like the Back key, so it answers {0,0,0}.
_activity_keyup(Common.KeyCodes.KEYCODE_BACK);
return "";
}
/**
 * A titled input row under _top: a label, then the field with the given input type and accepted
 * characters. Returns the top of the next row.
 */
public static int  _addfield(String _title,anywheresoftware.b4a.objects.EditTextWrapper _et,int _top,int _type,String _chars) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// The label spans the root's width minus 20 dip on each side. The field below it starts at the
// label's measured height, so a title that wraps onto two lines pushes the field down.
_lbl = lib._clbl(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._root.getObject())),"",(Object)(_title),(int) (-1),(int) (0),(int) (-1),Common.Null,Common.DipToCurrent((int) (20)),_top,(int) (mostCurrent._root.getWidth()-Common.DipToCurrent((int) (40))),(int) (-1));
_et.Initialize(mostCurrent.activityBA,"");
_et.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
_et.setTextSize((float) (lib._tsizetitle(mostCurrent.activityBA)));
_et.setTypeface(lib._font(mostCurrent.activityBA).getObject());
_et.setGravity(Common.Gravity.CENTER);
_et.setSingleLine(Common.True);
mostCurrent._root.AddView((android.view.View)(_et.getObject()),Common.DipToCurrent((int) (20)),(int) (_top+_lbl.getHeight()),(int) (mostCurrent._root.getWidth()-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (50)));
mostCurrent._ime.SetCustomFilter((android.widget.EditText)(_et.getObject()),_type,_chars);
// The next row starts 10 dip below this field. For example, with _top at 90 dip and a label of 30
// dip, the field covers 120 to 170 dip and the call returns 180 dip.
return (int) (_et.getTop()+_et.getHeight()+Common.DipToCurrent((int) (10)));
}
/**
 * Builds the background, root and the rounded top bar of the other screens: the title in a disabled
 * field and the back button on the right. Returns the top of the first row under the bar.
 */
public static int  _topbar(String _title) throws Exception{
// The background image is loaded at the activity's own size, and root covers 100% by 100% of the
// activity.
mostCurrent._root = mostCurrent._xui.CreatePanel(processBA,"");
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(Common.LoadBitmapResize(Common.File.getDirAssets(),"bg.webp",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight(),Common.False).getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._root.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),mostCurrent.activityBA),Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._root.setColor(lib._color_bg(mostCurrent.activityBA));
mostCurrent._pnlsearch = mostCurrent._xui.CreatePanel(processBA,"");
mostCurrent._pnlsearch.SetColorAndBorder(lib._color_bg_notrans(mostCurrent.activityBA),(int) (0),(int) (0),Common.DipToCurrent((int) (100)));
// The bar is inset 10 dip on every side and is one material action bar high; its corner radius of
// 100 dip rounds its ends.
mostCurrent._root.AddView((android.view.View)(mostCurrent._pnlsearch.getObject()),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),(int) (mostCurrent._root.getWidth()-Common.DipToCurrent((int) (20))),mostCurrent._ac.GetMaterialActionBarHeight(mostCurrent.activityBA));
lib._setevolotion(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject())),Common.DipToCurrent((int) (5)));
mostCurrent._etsearch.Initialize(mostCurrent.activityBA,"");
mostCurrent._etsearch.setTextColor(lib._color_textcolor(mostCurrent.activityBA));
mostCurrent._etsearch.setTextSize((float) (lib._tsizetitle(mostCurrent.activityBA)));
mostCurrent._etsearch.setTypeface(Common.Typeface.CreateNew(lib._font(mostCurrent.activityBA).getObject(),Common.Typeface.STYLE_BOLD));
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(_title));
mostCurrent._etsearch.setColor(Common.Colors.Transparent);
mostCurrent._etsearch.setGravity(Common.Gravity.CENTER_VERTICAL);
mostCurrent._etsearch.setSingleLine(Common.True);
// The title starts one bar height from the left and is the bar's width minus two bar heights wide,
// so a square slot is left at each end. The right-hand slot holds butSearch.
mostCurrent._pnlsearch.AddView((android.view.View)(mostCurrent._etsearch.getObject()),mostCurrent._pnlsearch.getHeight(),(int) (0),(int) (mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight()*2),mostCurrent._pnlsearch.getHeight());
// Disabled, so the title cannot be edited; the field is used here only to show text.
mostCurrent._etsearch.setEnabled(Common.False);
mostCurrent._butsearch = lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlsearch.getObject())),"butSearch",Common.Chr((int) (58824)),Common.True,Common.Null,(int) (mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight()),(int) (0),mostCurrent._pnlsearch.getHeight(),mostCurrent._pnlsearch.getHeight());
// The first row starts 20 dip below the bar. For example, with the bar at 10 dip and 56 dip high,
// this returns 86 dip.
return (int) (mostCurrent._pnlsearch.getTop()+mostCurrent._pnlsearch.getHeight()+Common.DipToCurrent((int) (20)));
}
/**
 * The OK button, centred under the last row.
 */
public static String  _addok(String _text,int _top) throws Exception{
// The button is 140 dip wide, centred across the root's width, and placed 10 dip below _top.
mostCurrent._butok = lib._cbtn(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._root.getObject())),"butOk",_text,Common.False,Common.Null,(int) ((mostCurrent._root.getWidth()-Common.DipToCurrent((int) (140)))/2.0),(int) (_top+Common.DipToCurrent((int) (10))),Common.DipToCurrent((int) (140)),Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Reads a Persian "yyyy/MM/dd" (Latin or Persian digits) and returns {y,m,d}, or null when it is
 * not a real date. Months 1 to 6 have 31 days, 7 to 11 have 30, and 12 has 30 in a leap year and
 * 29 otherwise. The leap rule is ccalendar's 33-year cycle: (y+1595) mod 33 is 0, 4, ..., 28.
 */
public static int[]  _parsedate(String _s) throws Exception{
String[] _p = null;
int _y = 0;
int _m = 0;
int _d = 0;
int _len = 0;
// The pattern accepts only ASCII digits, a year of 1 to 4 digits, and a month and day of 1 or 2
// digits each. "1403/1/5" passes, while "14030/1/1" and "1403-01-05" return null.
_s = live._f2e(mostCurrent.activityBA,_s.trim());
if (_s.matches("[0-9]{1,4}/[0-9]{1,2}/[0-9]{1,2}") == false) {
return null;};
_p = Common.Regex.Split("/",_s);
_y = Integer.parseInt(_p[0]);
_m = Integer.parseInt(_p[1]);
_d = Integer.parseInt(_p[2]);
// A year of 0 or a day of 0 is rejected here, before the month length is checked.
if (_y<1 || _m<1 || _m>12 || _d<1) {
return null;};
// The extra test (y+1595)%33<32 is needed because 32 is also divisible by 4. For example, 1403
// gives 2998 mod 33 = 28, so Esfand has 30 days; 1404 gives 29, so Esfand has 29 days and
// 1404/12/30 returns null.
_len = (_m<=6) ? 31 : ((_m<=11) ? 30 : (((_y+1595)%33%4==0 && (_y+1595)%33<32) ? 30 : 29));
if (_d>_len) {
return null;};
return new int[]{_y,_m,_d};
}
/**
 * Refuses the input with a message card over the screen.
 */
public static String  _refuse(String _text) throws Exception{
mostCurrent._cmsg._msg((Object)(_text),BA.ObjectToString(Common.Chr((int) (0xe000))),(Object)(""),(Object)(""),(Object)(""));
return "";
}
/**
 * The starting intent's "date" extra (the Persian date shown in the calendar), or "" without one.
 */
public static String  _extradate() throws Exception{
// Without the extra the field starts empty. The value is converted to a string whatever type it
// was put in as.
Object _d = mostCurrent._activity.GetStartingIntent().GetExtra("date");
return (_d == null) ? "" : BA.ObjectToString(_d);
}
}
