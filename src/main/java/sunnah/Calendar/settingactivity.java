/*
 * Shows a searchable settings screen and writes each change back through the live module. onCreate
 * sets up the process-wide BA and the root layout. WaitForLayout then polls until that layout has
 * a width, and afterFirstLayout creates the per-activity BA, runs the globals, and raises
 * activity_create and activity_resume. activity_create calls _ui, which builds the search bar and
 * the list, sets up a setting2 helper with the event prefix "setting", and puts the intent's
 * "search" extra into the search text before calling _load. _load is a resumable state machine
 * that clears the list and refills it with only the groups whose filter matches. Every static sub
 * reaches its views through the static mostCurrent, so mostCurrent must point at a live instance
 * while any of them runs.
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

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example3.customlistview;

import de.amberhome.objects.appcompat.ACSwitchCompatWrapper;
import de.amberhome.objects.appcompat.AppCompatBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class settingactivity extends Activity implements B4AActivity{
	/**
	 * The instance that all static subs act on. onCreate and onResume set it, and onPause clears
	 * it unless dontPause is set.
	 */
	public static settingactivity mostCurrent;
	/**
	 * Reset to false in each onCreate; becomes true once WaitForLayout has seen a non-zero layout
	 * width and handed over to afterFirstLayout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first afterFirstLayout in this process has raised activity_create, which
	 * receives it as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Content view of the activity; WaitForLayout measures it and fixes its layout params to the
	 * measured size.
	 */
	BALayout layout;
	/**
	 * Created by the first onCreate in the process from the application context; later instances
	 * reuse it instead of creating their own.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA, created only in afterFirstLayout; onResume relies on it being null before
	 * then.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created lazily by addMenuItem; while it is null, onCreateOptionsMenu returns false and shows
     * no menu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	/**
	 * Because this is false, onCreate requests FEATURE_NO_TITLE before the content view is set.
	 */
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * if it is a different object.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and keeps
     * mostCurrent set.
     */
    public static boolean dontPause;

    // Builds the settings list, showing only the groups that match the search text.
    public static class ResumableSub_load extends BA.ResumableSub {
/**
 * parent is stored but resume never reads it; all work goes through settingactivity.mostCurrent,
 * which is why _load can pass null here.
 */
public ResumableSub_load(settingactivity parent,String _sch) {
this.parent = parent;
this._sch = _sch;
}
settingactivity parent;
String _sch;
/**
 * Blank first row of the list, sized in state 0 to leave room for the search panel.
 */
B4XViewWrapper _pnlforaddtoclv = null;
/**
 * Reused for each list-type row; every entry is a one-entry map of stored key to shown label.
 */
List _items = null;
/**
 * step25, limit25 and _i drive the time-zone loop in states 40, 15, 16 and 41: _i goes from -12 to
 * 14 in steps of 1.
 */
int step25;
int limit25;
int _i = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
// Removes the same fixed word that _ui puts in front of the intent extra, then trims. For example,
// an extra of "all" becomes "all" again here, so every group is shown.
_sch = _sch.replace("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a","").trim();
// Clears the rows from any earlier load, so calling _load again rebuilds the list rather than
// adding to it.
settingactivity.mostCurrent._set._clear();
_pnlforaddtoclv = new B4XViewWrapper();
_pnlforaddtoclv = settingactivity.mostCurrent._xui.CreatePanel(processBA,"");
// Both the list panel and the search panel start near the top of root. The search panel sits at y
// = 10 dip, so a spacer of its height plus 20 dip leaves a 10 dip gap below it before the first
// real row.
_pnlforaddtoclv.setHeight(settingactivity.mostCurrent._pnlsearch.getHeight()+Common.DipToCurrent(20));
settingactivity.mostCurrent._clv._add(_pnlforaddtoclv,Common.Null);
break;

case 1:
this.state = 4;
// Every group test has the same shape: it passes for an empty search, for exactly "all", or when
// the search contains one of that group's fixed words.
if ((_sch.equals("") || _sch.equals("all") || _sch.contains("\u0638\u0627\u0647\u0631") || _sch.contains("\u062a\u0645") || _sch.contains("\u0634\u06a9\u0644"))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_items = new List();
_items.Initialize();
// The keys are the strings "false" and "true"; whichever key is chosen is what _setting_setvalue
// stores under "theme".
_items.Add(Common.createMap(new Object[] {"false","\u0631\u0648\u0634\u0646"}).getObject());
_items.Add(Common.createMap(new Object[] {"true","\u062a\u0627\u0631\u06cc\u06a9"}).getObject());
// The current value comes from live._getsetting, and when nothing is stored yet the default is
// whatever lib._isnightmode returns.
settingactivity.mostCurrent._set._clistitem("\u0631\u0627\u0628\u0637 \u06a9\u0627\u0631\u0628\u0631\u06cc","theme",_items,settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"theme",settingactivity.mostCurrent._lib._isnightmode(settingactivity.mostCurrent.activityBA)));
settingactivity.mostCurrent._set._chelp("\u0628\u0631\u0627\u06cc \u0627\u062c\u0631\u0627\u060c \u0628\u0631\u0646\u0627\u0645\u0647 \u0631\u0627 \u062f\u0648\u0628\u0627\u0631\u0647 \u0628\u0627\u0632 \u06a9\u0646\u06cc\u062f");
break;

case 4:
this.state = 7;
if ((_sch.equals("") || _sch.equals("all") || _sch.contains("\u0645\u0648\u0642\u0639\u06cc\u062a") || _sch.contains("\u0645\u06a9\u0627\u0646"))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
break;

case 7:
this.state = 10;
if ((_sch.equals("") || _sch.equals("all") || _sch.contains("\u0627\u0639\u0644\u0627\u0646"))) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
// The switch starts from the stored notif_date value, which defaults to false.
settingactivity.mostCurrent._set._cswitch("\u0646\u0645\u0627\u06cc\u0634 \u062a\u0627\u0631\u06cc\u062e \u0628\u0647 \u0635\u0648\u0631\u062a \u0627\u0639\u0644\u0627\u0646","","notif_date",BA.ObjectToBoolean(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"notif_date",false)));
break;

case 10:
this.state = 23;
if ((_sch.equals("") || _sch.equals("all") || _sch.contains("\u0627\u0630\u0627\u0646") || _sch.contains("\u0632\u0645\u0627\u0646") || _sch.contains("\u0627\u0648\u0642\u0627\u062a") || _sch.contains("\u06af\u0631\u062f") || _sch.contains("\u0627\u0642\u0627\u0645\u0647"))) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
settingactivity.mostCurrent._set._ctitle("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc");
settingactivity.mostCurrent._set._ctitle2("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0627\u0635\u0644\u06cc");
_items = new List();
_items.Initialize();
// "Device" is the first entry and also the default at the zone row, so with no stored zone that
// entry is selected.
_items.Add(Common.createMap(new Object[] {"Device","\u067e\u06cc\u0634\u200c\u0641\u0631\u0636 \u062f\u0633\u062a\u06af\u0627\u0647"}).getObject());
break;

case 13:
// time zones from -12 to +14, each with a full and a half hour entry
this.state = 22;
// Loop setup only; control goes to test state 40, and state 22 runs once _i passes limit25.
step25 = 1;
limit25 = 14;
_i = -12;
this.state = 40;
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 21;
// Positive hours go to state 18, which writes a "+" in the label. Zero and negative hours go to
// state 20, which writes no sign of its own, so 0 gives keys "0.0" and "0.5" labelled GMT 00:00
// and GMT 00:30. As another example, _i = 3 gives "3.0" as GMT +03:00 and "3.5" as GMT +03:30.
// With 27 values of _i, the loop adds 54 entries after "Device".
if (_i>0) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
_items.Add(Common.createMap(new Object[] {BA.NumberToString(_i)+".0","GMT +"+Common.NumberFormat(_i,2,0)+":00"}).getObject());
_items.Add(Common.createMap(new Object[] {BA.NumberToString(_i)+".5","GMT +"+Common.NumberFormat(_i,2,0)+":30"}).getObject());
break;

case 20:
this.state = 21;
_items.Add(Common.createMap(new Object[] {BA.NumberToString(_i)+".0","GMT "+Common.NumberFormat(_i,2,0)+":00"}).getObject());
_items.Add(Common.createMap(new Object[] {BA.NumberToString(_i)+".5","GMT "+Common.NumberFormat(_i,2,0)+":30"}).getObject());
break;

case 21:
this.state = 41;
break;

case 22:
this.state = 23;
// Stores the zone key such as "3.5"; the default "Device" matches the first entry added in state
// 12.
settingactivity.mostCurrent._set._clistitem("\u0645\u0646\u0637\u0642\u0647 \u0632\u0645\u0627\u0646\u06cc","zone",_items,settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"zone","Device"));
settingactivity.mostCurrent._set._chelp("\u0627\u06af\u0631 \u062f\u0633\u062a\u06af\u0627\u0647 \u0628\u0627 \u0633\u0627\u0639\u062a \u06a9\u0634\u0648\u0631 \u0647\u0645\u0627\u0647\u0646\u06af \u0646\u06cc\u0633\u062a\u060c \u062a\u063a\u06cc\u06cc\u0631 \u062f\u0647\u06cc\u062f");
_items = new List();
_items.Initialize();
// These keys are Integers, unlike the String keys in the zone and theme lists; the stored method
// defaults to 0.
_items.Add(Common.createMap(new Object[] {0,"\u062f\u0627\u0631\u0627\u0644\u0639\u0644\u0648\u0645 \u06a9\u0631\u0627\u0686\u06cc"}).getObject());
_items.Add(Common.createMap(new Object[] {1,"\u0645\u06a9\u0647"}).getObject());
_items.Add(Common.createMap(new Object[] {2,"\u062c\u0645\u0639\u06cc\u062a \u0645\u0633\u0644\u0645\u06cc\u0646 \u062c\u0647\u0627\u0646"}).getObject());
_items.Add(Common.createMap(new Object[] {3,"\u0627\u0644\u0627\u0632\u0647\u0631 \u0645\u0635\u0631"}).getObject());
_items.Add(Common.createMap(new Object[] {4,"\u0627\u0646\u062c\u0645\u0646 \u0627\u0633\u0644\u0627\u0645\u06cc \u0622\u0645\u0631\u06cc\u06a9\u0627\u06cc \u0634\u0645\u0627\u0644\u06cc"}).getObject());
_items.Add(Common.createMap(new Object[] {5,"\u062c\u0639\u0641\u0631\u06cc"}).getObject());
_items.Add(Common.createMap(new Object[] {6,"\u062f\u0627\u0646\u0634\u06af\u0627\u0647 \u062a\u0647\u0631\u0627\u0646"}).getObject());
settingactivity.mostCurrent._set._clistitem("\u0631\u0648\u0634 \u0645\u062d\u0627\u0633\u0628\u0647","method",_items,settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"method",0));
_items = new List();
_items.Initialize();
// Key 1 is listed first and is also the default, so with no stored value the first entry is
// selected.
_items.Add(Common.createMap(new Object[] {1,"\u062d\u0646\u0641\u06cc"}).getObject());
_items.Add(Common.createMap(new Object[] {0,"\u0627\u0633\u062a\u0627\u0646\u062f\u0627\u0631\u062f"}).getObject());
settingactivity.mostCurrent._set._clistitem("\u0631\u0648\u0634 \u0645\u062d\u0627\u0633\u0628\u0647 \u0627\u0630\u0627\u0646 \u0639\u0635\u0631","mazhab",_items,settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"mazhab",1));
// Both switches in this group default to false when the key has never been stored.
settingactivity.mostCurrent._set._cswitch("\u0646\u0645\u0627\u06cc\u0634 \u06af\u0631\u062f \u0627\u0648\u0642\u0627\u062a","\u0627\u0648\u0642\u0627\u062a \u0628\u0631\u0627\u06cc \u0647\u0631 \u0647\u0641\u062a\u0647 \u06af\u0631\u062f \u0645\u06cc\u200c\u0634\u0648\u062f","azan_time_round",BA.ObjectToBoolean(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_time_round",false)));
settingactivity.mostCurrent._set._cswitch("\u0646\u0645\u0627\u06cc\u0634 \u0648\u0642\u062a \u0627\u0642\u0627\u0645\u0647","","show_eghame",BA.ObjectToBoolean(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"show_eghame",false)));
break;

case 23:
this.state = 24;
// Pauses for 1 ms and returns from resume, so _load's caller regains control here; the rest of the
// list is built on a later resume. This means _ui finishes before the per-prayer groups exist.
Common.Sleep(settingactivity.mostCurrent.activityBA,this,1);
this.state = 42;
return;

case 24:
this.state = 27;
// Besides the word test, each per-prayer group also matches when the search is exactly the digit
// used in its keys. For example, a search of "2" matches only the azan_add_2 group and no other
// group.
if ((_sch.equals("") || _sch.equals("all") || _sch.equals("0") || _sch.contains("\u0635\u0628\u062d"))) { 
this.state = 26;
}
break;

case 26:
this.state = 27;
settingactivity.mostCurrent._set._ctitle2("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0635\u0628\u062d");
// The stored value is parsed as a double and cast to int, so a stored "5.0" becomes 5; a
// non-numeric stored value would throw NumberFormatException and stop the load. The -30 and 30
// arguments bound this number row.
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0630\u0627\u0646 \u0635\u0628\u062d","\u062f\u0642\u06cc\u0642\u0647","azan_add_0",-30,30,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_add_0",0))));
settingactivity.mostCurrent._set._cswitch("\u0627\u0639\u0644\u0627\u0646 \u0628\u0631\u0627\u06cc \u0627\u0630\u0627\u0646 \u0635\u0628\u062d","","azan_notif_0",BA.ObjectToBoolean(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_notif_0",false)));
// The eghame offset in this group allows -40 to 40, a wider range than the azan offset above it.
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0642\u0627\u0645\u0647 \u0635\u0628\u062d","\u062f\u0642\u06cc\u0642\u0647","azan_e_add_0",-40,40,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_e_add_0",0))));
break;

case 27:
this.state = 30;
if ((_sch.equals("") || _sch.equals("all") || _sch.equals("2") || _sch.contains("\u0638\u0647\u0631"))) { 
this.state = 29;
}
break;

case 29:
this.state = 30;
settingactivity.mostCurrent._set._ctitle2("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0638\u0647\u0631");
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0630\u0627\u0646 \u0638\u0647\u0631","\u062f\u0642\u06cc\u0642\u0647","azan_add_2",-30,30,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_add_2",0))));
settingactivity.mostCurrent._set._cswitch("\u0627\u0639\u0644\u0627\u0646 \u0628\u0631\u0627\u06cc \u0627\u0630\u0627\u0646 \u0638\u0647\u0631","","azan_notif_2",BA.ObjectToBoolean(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_notif_2",false)));
// Ranges differ per group: here the eghame offset runs from -20 to 100 minutes, while the azan
// offset stays within -30 to 30.
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0642\u0627\u0645\u0647 \u0638\u0647\u0631","\u062f\u0642\u06cc\u0642\u0647","azan_e_add_2",-20,100,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_e_add_2",0))));
break;

case 30:
this.state = 33;
if ((_sch.equals("") || _sch.equals("all") || _sch.equals("3") || _sch.contains("\u0639\u0635\u0631"))) { 
this.state = 32;
}
break;

case 32:
this.state = 33;
settingactivity.mostCurrent._set._ctitle2("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0639\u0635\u0631");
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0630\u0627\u0646 \u0639\u0635\u0631","\u062f\u0642\u06cc\u0642\u0647","azan_add_3",-30,30,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_add_3",0))));
settingactivity.mostCurrent._set._cswitch("\u0627\u0639\u0644\u0627\u0646 \u0628\u0631\u0627\u06cc \u0627\u0630\u0627\u0646 \u0639\u0635\u0631","","azan_notif_3",BA.ObjectToBoolean(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_notif_3",false)));
// The same pattern with an eghame range of -20 to 60.
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0642\u0627\u0645\u0647 \u0639\u0635\u0631","\u062f\u0642\u06cc\u0642\u0647","azan_e_add_3",-20,60,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_e_add_3",0))));
break;

case 33:
this.state = 36;
if ((_sch.equals("") || _sch.equals("all") || _sch.equals("4") || _sch.contains("\u0645\u063a\u0631\u0628"))) { 
this.state = 35;
}
break;

case 35:
this.state = 36;
settingactivity.mostCurrent._set._ctitle2("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0645\u063a\u0631\u0628");
// This group's azan offset is limited to -10 to 10, and its eghame offset below to 0 to 10.
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0630\u0627\u0646 \u0645\u063a\u0631\u0628","\u062f\u0642\u06cc\u0642\u0647","azan_add_4",-10,10,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_add_4",0))));
settingactivity.mostCurrent._set._cswitch("\u0627\u0639\u0644\u0627\u0646 \u0628\u0631\u0627\u06cc \u0627\u0630\u0627\u0646 \u0645\u063a\u0631\u0628","","azan_notif_4",BA.ObjectToBoolean(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_notif_4",false)));
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0642\u0627\u0645\u0647 \u0645\u063a\u0631\u0628","\u062f\u0642\u06cc\u0642\u0647","azan_e_add_4",0,10,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_e_add_4",0))));
break;

case 36:
this.state = 39;
if ((_sch.equals("") || _sch.equals("all") || _sch.equals("5") || _sch.contains("\u0639\u0634\u0627"))) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
settingactivity.mostCurrent._set._ctitle2("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a \u0639\u0634\u0627");
// Same key pattern with suffix 5; the eghame range is -20 to 100, as for suffix 2.
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0630\u0627\u0646 \u0639\u0634\u0627","\u062f\u0642\u06cc\u0642\u0647","azan_add_5",-30,30,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_add_5",0))));
settingactivity.mostCurrent._set._cswitch("\u0627\u0639\u0644\u0627\u0646 \u0628\u0631\u0627\u06cc \u0627\u0630\u0627\u0646 \u0639\u0634\u0627","","azan_notif_5",BA.ObjectToBoolean(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_notif_5",false)));
settingactivity.mostCurrent._set._cnumber("\u0627\u062e\u062a\u0644\u0627\u0641 \u0627\u0642\u0627\u0645\u0647 \u0639\u0634\u0627","\u062f\u0642\u06cc\u0642\u0647","azan_e_add_5",-20,100,(int) (Double.parseDouble(settingactivity.mostCurrent._live._getsetting(settingactivity.mostCurrent.activityBA,"azan_e_add_5",0))));
break;

case 39:
this.state = -1;
// The value true goes to anything waiting on the wrapper returned by _load; _ui does not wait on
// it.
Common.ReturnFromResumableSub(this, true);
return;

case 40:
this.state = 22;
// A generic for-loop test that handles either sign of step. With step 1 and limit 14, the body
// runs for _i = -12 through 14, and then control moves to state 22.
if ((step25 > 0 && _i <= limit25) || (step25 < 0 && _i >= limit25)) this.state = 15;
break;

case 41:
this.state = 40;
// Increments after both branches rejoin at state 21, then goes back to the test.
_i = _i + step25;
break;

case 42:
// Entered only on the resume after the Sleep in state 23; it just forwards to the first per-prayer
// test.
this.state = 24;
break;

            }
        }
    }
}

public Common __c = null;
/**
 * Popup helper; _activity_keyup asks it first so that an open popup takes the back key.
 */
public cmessage _cmsg = null;
public AppCompatBase _ac = null;
public B4XViewWrapper.XUI _xui = null;
public IME _ime = null;
public B4XViewWrapper _root = null;
/**
 * Rounded search bar at the top of root; its height also sizes the list's spacer row in _load.
 */
public B4XViewWrapper _pnlsearch = null;
public EditTextWrapper _etsearch = null;
public B4XViewWrapper _butsearch = null;
public PanelWrapper _clvpnl = null;
/**
 * Replaced in _ui by the list that setting2 returns, so later calls act on that list rather than
 * the one set up in _ui.
 */
public customlistview _clv = null;
/**
 * Builds the title, switch, number and list rows that _load asks for, and reports whether one of
 * its panels is open.
 */
public setting2 _set = null;
/**
 * References to the app's other modules; of these, _lib, _live and _timereceiver2 are read in this
 * class.
 */
public main _main = null;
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
public shiftactivity _shiftactivity = null;
public starter _starter = null;
public timereceiver _timereceiver = null;
public timereceiver2 _timereceiver2 = null;
public httputils2service _httputils2service = null;

@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Set before anything else so that WaitForLayout and the static subs see this instance.
        mostCurrent = this; 
          if (processBA == null) {
		     processBA = new BA(this.getApplicationContext(), null, null, "sunnah.Calendar", "sunnah.Calendar.settingactivity");
		     // Loads this class's subs into processBA so that later event names such as
		     // "activity_create" can be raised on it.
		     processBA.loadHtSubs(this.getClass());
             BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}else if (previousOne != null) {
			// A previous instance that paused without finishing is finished here, so only one
			// settings instance stays alive.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (settingactivity).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised the create and resume events.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);

		if (!includeTitle) {
                getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
		
// Drops the shared weak reference to the old activity BA until afterFirstLayout sets a new one.
processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
		// When startFromActivity returns true, layout polling starts here after 5 ms; otherwise
		// this method leaves wl to the helper it was passed to.
		if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the content layout has been measured, then pins its layout params to
	 * the measured size and triggers the create sequence once.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			// Stops when the create sequence has already run or when no activity is current, for
			// example after onPause cleared mostCurrent.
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
	 * Order matters: the activity BA and wrapper must exist before the globals run, and the
	 * globals must exist before activity_create, because _ui uses the views that _globals creates.
	 */
	private void afterFirstLayout() {
        // An older instance whose polling finishes late must not take over the shared state.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "sunnah.Calendar", "sunnah.Calendar.settingactivity");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter for the new activity's views.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Only in shell mode are the extra SHELL and CREATE events raised and the wrapper
        // reinitialised.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "sunnah.Calendar.settingactivity", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        // Raises the globals event, which reaches _globals and creates fresh wrappers for this
        // instance.
        initializeGlobals();
        
        BA.LogInfo("** Activity (settingactivity) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs app code, during which another instance may
		// have become current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (settingactivity) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt through reflection, so items added
        // during create can appear.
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
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; errors from the reflection are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true replaces the default menu building completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (final B4AMenuItem  bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {					
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items marked addToBar
				        // show in the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased, so an item with event name "Save" raises "save_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(final android.view.MenuItem item) {
    // Only the home button is turned into an event here; every other item uses its own click
    // listener.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else {
        return super.onOptionsItemSelected(item); 
    }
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
       // Raised only when the matching sub exists, so focus changes cost nothing otherwise.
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
			
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return settingactivity.class;
	}
	/**
	 * These are null until the first key event, then cache whether the handler sub exists so the
	 * lookup runs only once.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above the back key is handled in a posted runnable after the current
			// dispatch returns; the key counts as consumed either way.
			if (keyCode == KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for back finishes the
			// activity, and for any other key it falls through to the default handling.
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
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Here the activity_keyup sub is _activity_keyup, which returns true for back, so
			// super.onKeyUp's default back handling does not run.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that getIntent returns it from now on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Returns early when create has not finished (_activity is still null) or when a newer
        // instance is current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Closes open message boxes before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause) 
            BA.LogInfo("** Activity (settingactivity) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (settingactivity) Pause event (activity is not paused). **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // Marks the process as paused and releases mostCurrent, so posted work such as
            // ResumeMessage or WaitForLayout stops acting on this instance.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference so that a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Reclaims mostCurrent, which onPause may have cleared.
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);


	}
    /**
     * Holds the activity weakly so the posted message does not keep it alive; it raises
     * activity_resume only if that activity is still current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (settingactivity) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The result goes to processBA first, and the hook receives only the request and result
		// codes, not the data.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
        
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, 
        String[] permissions, int[] grantResults) {
        // Raises one event per permission; a grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so each event carries the name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Forwards to the main module's initializeProcessGlobals, found by the package name; any
 * reflection failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
try {
Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Status bar colour and language are set before _ui, so the views it builds follow them.
mostCurrent._lib._setstatusbarcolor(mostCurrent.activityBA);
mostCurrent._lib._language(mostCurrent.activityBA);
ACSwitchCompatWrapper _sw = new ACSwitchCompatWrapper();
_sw.Initialize(mostCurrent.activityBA,"");
_sw.setChecked(true);
_ui();
return "";
}
public static boolean  _activity_keyup(int _keycode) throws Exception{
// an open popup consumes the back key first
if (mostCurrent._cmsg.IsInitialized() && mostCurrent._cmsg._closepopup_backkey(_keycode)) { 
return true;
}
// Back when no setting2 panel is open hides the keyboard and closes the screen through
// lib._finishactivity with the value 2. When a panel is open, back is still consumed, and this
// method does nothing further.
if (_keycode==KeyCodes.KEYCODE_BACK) { 
if (!mostCurrent._set._isopenpan()) { 
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
mostCurrent._lib._finishactivity(mostCurrent.activityBA,mostCurrent._activity.getObject(),2);
}
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
calarm _ca = new calarm();
_ca._initialize(processBA);
_ca._alarm_set2(mostCurrent._timereceiver2.getObject(),0L);
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _butsearch_click() throws Exception{
// A disabled button ignores clicks.
if (!mostCurrent._butsearch.getEnabled()) { 
return "";
}
// Acts only while the button's first child shows the same glyph that _ui passes to lib._cbtn; in
// that state a click behaves like the back key.
if (mostCurrent._butsearch.GetView(0).getText().equals(BA.ObjectToString(Common.Chr(0xe5c8)))) { 
_activity_keyup(KeyCodes.KEYCODE_BACK);
}
return "";
}
public static String  _etsearch_textchanged(String _old,String _new) throws Exception{
return "";
}
/**
 * Runs through the globals event before activity_create, so each new instance starts with unset
 * wrappers of its own.
 */
public static String  _globals() throws Exception{
mostCurrent._cmsg = new cmessage();
mostCurrent._ac = new AppCompatBase();
mostCurrent._xui = new B4XViewWrapper.XUI();
mostCurrent._ime = new IME();
mostCurrent._root = new B4XViewWrapper();
mostCurrent._pnlsearch = new B4XViewWrapper();
mostCurrent._etsearch = new EditTextWrapper();
mostCurrent._butsearch = new B4XViewWrapper();
mostCurrent._clvpnl = new PanelWrapper();
mostCurrent._clv = new customlistview();
mostCurrent._set = new setting2();
return "";
}
/**
 * Raised by the keyboard action that _ui attaches to etSearch; returning true consumes that
 * action.
 */
public static boolean  _ime_handleaction() throws Exception{
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
_butsearch_click();
return true;
}
public static String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
// Resizes the list's scroll view to the height that IME reports, so the list fits the area the
// keyboard leaves free.
mostCurrent._clv._sv.setHeight(_newheight);
return "";
}
public static Common.ResumableSubWrapper  _load(String _sch) throws Exception{
// resume runs at once and only returns at the Sleep in state 23 or at the end, so the first groups
// are added before this method returns.
ResumableSub_load rsub = new ResumableSub_load(null,_sch);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _setting_setvalue(String _tag,Map _settings) throws Exception{
// The map has one entry whose key is the chosen value; a list row sends its item map of key to
// label. An empty map would fail here.
mostCurrent._live._setsetting(mostCurrent.activityBA,_tag,_settings.GetKeyAt(0));
return "";
}
public static String  _ui() throws Exception{
int _i = 0;
// root fills the activity and must be added before its width and height are read for the child
// views below.
mostCurrent._root = mostCurrent._xui.CreatePanel(processBA,"root");
mostCurrent._activity.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(),"bg.webp",mostCurrent._activity.getWidth(),mostCurrent._activity.getHeight(),false).getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._root.getObject()),0,0,Common.PerXToCurrent(100.0f,mostCurrent.activityBA),Common.PerYToCurrent(100.0f,mostCurrent.activityBA));
mostCurrent._root.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
mostCurrent._cmsg._initialize(mostCurrent.activityBA);
mostCurrent._ime.Initialize("IME");
// shadow panels above and below the root panel
for (_i = 0; _i <= 1; _i++) {
PanelWrapper _sp = new PanelWrapper();
_sp.Initialize(mostCurrent.activityBA,"");
_sp.setColor(mostCurrent._lib._color_bg(mostCurrent.activityBA));
// The upper strip has 5 dip elevation and the lower strip 10 dip; both are 10 dip tall and as wide
// as root.
_sp.setElevation(_i==0 ? Common.DipToCurrent(5) : Common.DipToCurrent(10));
if (_i==0) { 
// The upper strip sits at y = -10 dip, just above root's top edge, and the lower strip starts
// exactly at root's bottom edge.
mostCurrent._root.AddView(_sp.getObject(),0,-Common.DipToCurrent(10),mostCurrent._root.getWidth(),Common.DipToCurrent(10));
 }else {
mostCurrent._root.AddView(_sp.getObject(),0,mostCurrent._root.getHeight(),mostCurrent._root.getWidth(),Common.DipToCurrent(10));
 }
}
mostCurrent._pnlsearch = mostCurrent._xui.CreatePanel(processBA,"pnlSearch");
// Starts hidden and fades in over 800 ms after it has been sized and added.
mostCurrent._pnlsearch.setVisible(false);
mostCurrent._pnlsearch.SetColorAndBorder(mostCurrent._lib._color_bg_notrans(mostCurrent.activityBA),0,0,Common.DipToCurrent(100));
// Inset by 10 dip on each side, so its width is the root width minus 20 dip, and its height is the
// material action bar height.
mostCurrent._root.AddView((android.view.View)(mostCurrent._pnlsearch.getObject()),Common.DipToCurrent(10),Common.DipToCurrent(10),mostCurrent._root.getWidth()-Common.DipToCurrent(20),mostCurrent._ac.GetMaterialActionBarHeight(mostCurrent.activityBA));
mostCurrent._lib._setevolotion(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlsearch.getObject()))),Common.DipToCurrent(5));
mostCurrent._pnlsearch.SetVisibleAnimated(800,true);
mostCurrent._etsearch.Initialize(mostCurrent.activityBA,"etSearch");
mostCurrent._etsearch.setTextColor(mostCurrent._lib._color_textcolor(mostCurrent.activityBA));
mostCurrent._etsearch.setTextSize(mostCurrent._lib._tsizetitle(mostCurrent.activityBA));
mostCurrent._etsearch.setTypeface(TypefaceWrapper.CreateNew(mostCurrent._lib._font(mostCurrent.activityBA).getObject(),TypefaceWrapper.STYLE_BOLD));
mostCurrent._etsearch.setHint(BA.ObjectToString(mostCurrent._lib._t(mostCurrent.activityBA,"setting.etSearch.hint")));
// The hint text is also used as the initial text, which is replaced again once the intent extra is
// read below.
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(mostCurrent._lib._t(mostCurrent.activityBA,"setting.etSearch.hint")));
mostCurrent._etsearch.setColor(Colors.Transparent);
mostCurrent._etsearch.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._etsearch.setSingleLine(true);
// Leaves a square the size of the panel height at the right edge for the button. For example, with
// a panel 340 wide and 56 high, the text spans x = 16 to 284 and the button occupies x = 284 to
// 340.
mostCurrent._pnlsearch.AddView((android.view.View)(mostCurrent._etsearch.getObject()),Common.DipToCurrent(16),0,mostCurrent._pnlsearch.getWidth()-(mostCurrent._pnlsearch.getHeight()+Common.DipToCurrent(16)),mostCurrent._pnlsearch.getHeight());
mostCurrent._etsearch.setEnabled(false);
mostCurrent._butsearch = mostCurrent._lib._cbtn(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._pnlsearch.getObject()))),"butSearch",Common.Chr(0xe5c8),true,Common.Null,mostCurrent._pnlsearch.getWidth()-mostCurrent._pnlsearch.getHeight(),0,mostCurrent._pnlsearch.getHeight(),mostCurrent._pnlsearch.getHeight());
mostCurrent._clv._initialize(mostCurrent.activityBA,settingactivity.getObject(),"clv");
LabelWrapper _lblhint = new LabelWrapper();
_lblhint.Initialize(mostCurrent.activityBA,"");
// Transparent dividers and pressed colour, no divider height and no insert animation.
Map _options = Common.createMap(new Object[] {"DividerColor",0x00FFFFFF,"DividerHeight",0,"PressedColor",0x00FFFFFF,"InsertAnimationDuration",0,"ListOrientation","Vertical","ShowScrollBar",true});
mostCurrent._clvpnl = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._xui.CreatePanel(processBA,"").getObject())));
mostCurrent._root.AddView(mostCurrent._clvpnl.getObject(),0,0,mostCurrent._root.getWidth(),mostCurrent._root.getHeight());
// The full-size list panel is the base view into which the list builds itself.
mostCurrent._clv._designercreateview(mostCurrent._clvpnl.getObject(),_lblhint,_options);
mostCurrent._ime.AddHeightChangedEvent(mostCurrent.activityBA);
((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), mostCurrent._etsearch.getObject())).RunMethod("setImeOptions",new Object[] {android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH});
mostCurrent._ime.AddHandleActionEvent(mostCurrent._etsearch.getObject(),mostCurrent.activityBA);
// The "setting" event prefix given here is why the value callback is named _setting_setvalue; rows
// use the given colours, a 75 dip size value and the app font.
mostCurrent._set._initialize(mostCurrent.activityBA,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._activity.getObject())),(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mostCurrent._clvpnl.getObject())),settingactivity.getObject(),"setting",mostCurrent._lib._color_bg(mostCurrent.activityBA),mostCurrent._lib._color_textcolor(mostCurrent.activityBA),mostCurrent._lib._color_bg(mostCurrent.activityBA),Common.DipToCurrent(75),mostCurrent._xui.CreateFont(mostCurrent._lib._font(mostCurrent.activityBA).getObject(),mostCurrent._lib._tsizetext(mostCurrent.activityBA)));
// From here on _clv is the list owned by setting2, which _load and _ime_heightchanged use.
mostCurrent._clv = mostCurrent._set._getclv();
// Puts the fixed word in front of the "search" extra and trims. _load removes that word again, so
// an extra of "2" reaches the filter as "2".
mostCurrent._etsearch.setText(BA.ObjectToCharSequence(("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a "+BA.ObjectToString(mostCurrent._activity.GetStartingIntent().GetExtra("search"))).trim()));
// The returned wrapper is not awaited, so _ui returns while _load is paused at its Sleep.
_load(mostCurrent._etsearch.getText());
return "";
}
public void  _onCreate(){
try {
// When a "theme" file exists in the files directory, its content is parsed as an int and applied
// with setTheme; a value that does not parse is rethrown as a RuntimeException.
if (File.Exists(getFilesDir().toString(),"theme")) { 
this.setTheme(Integer.parseInt(File.ReadString(getFilesDir().toString(),"theme")));
}
 } 
       catch (Exception e) {
			throw new RuntimeException(e);}
}
}
