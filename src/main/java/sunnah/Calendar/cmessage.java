/*
 * Presents modal popups over a host activity: a message box with up to two buttons, a row menu, a
 * tile menu and a waiting panel, plus toasts and keyboard hiding. Each popup is a resumable sub
 * that builds a full-screen panel, adds it to _listmsg, then suspends on Wait For Action_Back
 * (Action_Back2 for the waiting panel). Button, backdrop and back-key handlers raise that event
 * through CallSubDelayed2, and the value they pass becomes the popup's result. On resuming, the
 * popup fades out, removes its panel and drops it from _listmsg, so the list size tells whether a
 * popup is open. _initialize must run before any popup, since it sets the host activity and
 * initializes the list.
 */
package sunnah.Calendar;

import android.text.Layout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance serves every popup it opens; the shared state is _activiti, which receives each
 * overlay, and _listmsg, which tracks the overlays still open.
 */
public class cmessage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

// Rotates the view back and forth, pausing between the steps.
public static class ResumableSub_Anim extends BA.ResumableSub {
/**
 * Keeps the target view so that each later resume() call rotates the same view.
 */
public ResumableSub_Anim(sunnah.Calendar.cmessage parent,anywheresoftware.b4a.objects.B4XViewWrapper _view) {
this.parent = parent;
this._view = _view;
}
sunnah.Calendar.cmessage parent;
anywheresoftware.b4a.objects.B4XViewWrapper _view;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // Each resume() call runs states until one returns. Sleep schedules a later resume(), and
    // state records where to continue, in the order 0, 8, 9, 10, 1, -1.
    while (true) {
        switch (state) {
            case -1:

return;
case 0:
this.state = 1;
_view.SetRotationAnimated((int) (500),(float) (45));
// Each step starts 100 ms after the previous one, well before that step's 500 ms rotation has run
// its course, so the swings overlap. The last step, to 0 degrees, starts about 300 ms after the
// first.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 8;
return;
case 8:
this.state = 1;
_view.SetRotationAnimated((int) (500),(float) (-45));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 9;
return;
case 9:
this.state = 1;
_view.SetRotationAnimated((int) (500),(float) (22));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 10;
return;
case 10:
this.state = 1;
_view.SetRotationAnimated((int) (500),(float) (0));
 // Falls through to state 1, which sets -1 so the next pass returns and ends the sub.
 if (true) break;

case 1:
this.state = -1;
if (true) break;
}
}
}
}
/**
 * Static cache of this class's sub methods, filled by the first instance that initializes and
 * reused by later ones.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Holds the native overlay panel of every popup currently shown. Each popup adds its panel before
 * waiting and removes it after closing, and _closepopup_backkey reads the size.
 */
public anywheresoftware.b4a.objects.collections.List _listmsg = null;
/**
 * Parent view for every overlay; replaced in _initialize by the ActivityWrapper that
 * _lib._getcurrentactivity returns.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _activiti = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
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
 * Creates the BA for this instance only once and loads htSubs only on the first instance. It then
 * runs _class_globals, by reflection in shell mode or as the class_globals event otherwise.
 */
private void innerInitialize(BA ba) throws Exception {
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "sunnah.Calendar.cmessage");
if (htSubs == null) {
this.ba.loadHtSubs(this.getClass());
htSubs = this.ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(this.ba)) {
this.getClass().getMethod("_class_globals", sunnah.Calendar.cmessage.class).invoke(this, new Object[] {null});
return;
}
// Runs _class_globals, which creates fresh _listmsg, _activiti and _xui objects; _initialize then
// replaces _activiti and initializes the list.
this.ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Clicks on a popup's full-screen backdrop (event name aMsg) count as the second button, closing a
 * Menu, MenuLarg or Msg popup with result 0.
 */
public String  _amsg_click() throws Exception{
_bmsg_2_click();
return "";
}
/**
 * Starts the rotation sequence and returns at its first Sleep, so the caller does not wait for the
 * animation.
 */
public void  _anim(final anywheresoftware.b4a.objects.B4XViewWrapper _view) throws Exception{
ResumableSub_Anim rsub = new ResumableSub_Anim(this,_view);
rsub.resume(ba, null);
}
/**
 * Click handler for menu buttons created with the event name bMenu. The Sender's tag, which holds
 * the item's tag, is forwarded as the popup's result.
 */
public String  _bmenu_click() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), anywheresoftware.b4a.keywords.Common.Sender(ba));
// Delayed, so the waiting popup resumes from the message queue after this handler has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"Action_Back",_v.getTag());
return "";
}
/**
 * First message button; the popup resumes with 1.
 */
public String  _bmsg_1_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"Action_Back",(Object)(1));
return "";
}
/**
 * Second message button; the popup resumes with 0. The backdrop and back-key paths reuse this.
 */
public String  _bmsg_2_click() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"Action_Back",(Object)(0));
return "";
}
public String  _class_globals() throws Exception{
_listmsg = new anywheresoftware.b4a.objects.collections.List();
_activiti = new anywheresoftware.b4a.objects.ActivityWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
return "";
}
/**
 * Returns True only when the key is back and at least one overlay is listed. In that case it
 * raises Action_Back with 0; otherwise it returns False and does nothing.
 */
public boolean  _closepopup_backkey(int _keycode) throws Exception{
// A waiting panel from _msgw also counts here, although it waits for Action_Back2 and is not
// closed by this Action_Back.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _listmsg.getSize()>0) { 
_bmsg_2_click();
return anywheresoftware.b4a.keywords.Common.True;
 }
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Hides the soft keyboard; _msgw calls it before building its panel.
 */
public String  _imehide() throws Exception{
anywheresoftware.b4a.objects.IME _ime = null;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("IME");
_ime.HideKeyboard(ba);
return "";
}
/**
 * Must be called before any popup method. innerInitialize first sets up ba, which the next two
 * lines need.
 */
public String  _initialize(BA ba) throws Exception{
innerInitialize(ba);
_activiti = _lib._getcurrentactivity(this.ba);
_listmsg.Initialize();
return "";
}
/**
 * Starts the menu and returns at its first Wait For or Sleep. The wrapper lets the caller wait for
 * completion and receive the chosen tag.
 */
public Common.ResumableSubWrapper  _menu(final anywheresoftware.b4a.objects.collections.List _items) throws Exception{
ResumableSub_Menu rsub = new ResumableSub_Menu(this,_items);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Shows a list of menu rows and waits for Action_Back; returns the tag of the chosen row.
public static class ResumableSub_Menu extends BA.ResumableSub {
/**
 * Items must be Maps such as those built by _menucreateitem; icon, text and tag are read, and larg
 * is ignored.
 */
public ResumableSub_Menu(sunnah.Calendar.cmessage parent,anywheresoftware.b4a.objects.collections.List _items) {
this.parent = parent;
this._items = _items;
}
sunnah.Calendar.cmessage parent;
anywheresoftware.b4a.objects.collections.List _items;
anywheresoftware.b4a.objects.IME _ime = null;
de.amberhome.objects.appcompat.AppCompatBase _ac = null;
/**
 * Height of one menu row; 1.5 times the action bar height, truncated to int.
 */
int _mab_hi = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pana = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pitem = null;
anywheresoftware.b4a.objects.B4XViewWrapper _bt = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
Object _arg;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
/**
 * Loop cursor for the item list, reused later to walk _listmsg during cleanup.
 */
anywheresoftware.b4a.BA.IterableList group9;
int index9;
int groupLen9;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
// Closes the keyboard so the panel is shown without it.
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("IME");
_ime.HideKeyboard(ba);
_ac = new de.amberhome.objects.appcompat.AppCompatBase();
// Example: an action bar height of 56 px gives rows of int(84.0) = 84 px.
_mab_hi = (int) (_ac.GetMaterialActionBarHeight(ba)*1.5);
_pana = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Creating the panel with the event name aMsg routes backdrop clicks to _amsg_click, which closes
// the menu with result 0.
_pana = parent._xui.CreatePanel(ba,"aMsg");
_pana.SetColorAndBorder(parent._lib._color_bg(ba),(int) (0),(int) (0),(int) (0));
_pana.setTag((Object)("msg"));
// The overlay covers the whole activity, from 0,0 at full width and height.
parent._activiti.AddView((android.view.View)(_pana.getObject()),(int) (0),(int) (0),parent._activiti.getWidth(),parent._activiti.getHeight());
if (true) break;

case 1:
this.state = 4;
_item = new anywheresoftware.b4a.objects.collections.Map();
group9 = _items;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 13;
if (true) break;

case 13:
this.state = 4;
// States 13, 3 and 14 form the for-each over _items: test, body, increment. When the items are
// used up, the loop exits to state 4.
if (index9 < groupLen9) {
this.state = 3;
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group9.Get(index9)));}
if (true) break;

case 14:
this.state = 13;
index9++;
if (true) break;

case 3:
this.state = 14;
_pitem = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pitem = parent._xui.CreatePanel(ba,"pMenu");
// Each row starts at the overlay's height, just below its visible area, inset 5 dip on each side.
_pana.AddView((android.view.View)(_pitem.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pana.getHeight(),(int) (_pana.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_mab_hi);
_bt = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Builds the row's button under the event name bMenu with the item's tag. The size is a square of
// _mab_hi minus 10 dip at offset 5 dip, so with _mab_hi 84 at 1 dip per px it is 74 px.
_bt = parent._lib._cbtn(ba,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pitem.getObject()))),"bMenu",_item.Get((Object)("icon")),anywheresoftware.b4a.keywords.Common.False,_item.Get((Object)("tag")),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_mab_hi-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_mab_hi-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(BA.ObjectToCharSequence(_item.Get((Object)("text"))));
_lbl.setTypeface(parent._lib._font(ba).getObject());
_lbl.setTextSize((float) (parent._lib._tsizetitle(ba)-3));
_lbl.setTextColor(parent._lib._color_textcolor(ba));
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// The label starts 10 dip right of the button and fills the rest of the row. In the 84 px example
// it starts at 5 + 74 + 10 = 89 and spans the row width minus 89.
_pitem.AddView((android.view.View)(_lbl.getObject()),(int) (_bt.getLeft()+_bt.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),(int) (_pitem.getWidth()-(_bt.getLeft()+_bt.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))),_pitem.getHeight());
// Slides the row up to overlay height minus row height times the number of rows added so far. With
// a 1000 px overlay and 84 px rows, row one ends at 916 and row two at 832, so the first item sits
// lowest. Each row takes a random 256 to 512 ms.
_pitem.SetLayoutAnimated((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (256),(int) (512))),_pitem.getLeft(),(int) (_pana.getHeight()-_pitem.getHeight()*_pana.getNumberOfViews()),_pitem.getWidth(),_pitem.getHeight());
 if (true) break;

case 4:
this.state = 5;
// The overlay is listed before waiting so the back key can close it while the menu is open.
parent._listmsg.Add((Object)(_pana.getObject()));
// Suspends until Action_Back is raised. The next resume() receives that event's arguments in
// result.
anywheresoftware.b4a.keywords.Common.WaitFor("action_back", ba, this, null);
this.state = 15;
return;
case 15:
this.state = 5;
// The value passed to CallSubDelayed2: a row's tag, or 0 from the backdrop or back key.
_arg = result[0];
// Fades the overlay out over 150 ms and sleeps that long before detaching it.
_pana.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (150));
this.state = 16;
return;
case 16:
this.state = 5;
_pana.RemoveViewFromParent();
if (true) break;

case 5:
this.state = 12;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// Walks _listmsg and removes the entry matching this menu's overlay, leaving those of other open
// popups in place.
group9 = parent._listmsg;
index9 = 0;
groupLen9 = group9.getSize();
this.state = 17;
if (true) break;

case 17:
this.state = 12;
if (index9 < groupLen9) {
this.state = 7;
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group9.Get(index9));}
if (true) break;

case 18:
this.state = 17;
index9++;
if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = 11;
if (_pnl.equals(_pana)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
// Removes by the index of the native view, since the list holds native panels rather than
// wrappers.
parent._listmsg.RemoveAt(parent._listmsg.IndexOf((Object)(_pnl.getObject())));
 if (true) break;

case 11:
this.state = 18;
 if (true) break;

case 12:
this.state = -1;
// Completes the wrapper returned by _menu, so a caller waiting on it receives the chosen value.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _arg);
return;
}
}
}
}
/**
 * Builds one item Map for _menu or _menularg. The icon and text can be empty, and larg selects the
 * taller tile in _menularg.
 */
public Map  _menucreateitem(String _icon,Object _text,Object _tag,boolean _larg) throws Exception{
anywheresoftware.b4a.objects.collections.Map _l = null;
_l = new anywheresoftware.b4a.objects.collections.Map();
_l.Initialize();
_l.Put((Object)("icon"),(Object)(_icon));
_l.Put((Object)("text"),_text);
_l.Put((Object)("tag"),_tag);
_l.Put((Object)("larg"),(Object)(_larg));
return _l;
}
/**
 * Starts the tile menu and returns at its first wait. The wrapper yields the tag of the tile that
 * was clicked.
 */
public Common.ResumableSubWrapper  _menularg(final anywheresoftware.b4a.objects.collections.List _items) throws Exception{
ResumableSub_MenuLarg rsub = new ResumableSub_MenuLarg(this,_items);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Shows large menu tiles (icon above text) and waits for Action_Back; returns the tag of the chosen tile.
public static class ResumableSub_MenuLarg extends BA.ResumableSub {
public ResumableSub_MenuLarg(sunnah.Calendar.cmessage parent,anywheresoftware.b4a.objects.collections.List _items) {
this.parent = parent;
this._items = _items;
}
sunnah.Calendar.cmessage parent;
anywheresoftware.b4a.objects.collections.List _items;
anywheresoftware.b4a.objects.IME _ime = null;
de.amberhome.objects.appcompat.AppCompatBase _ac = null;
int _mab_hi = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pana = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pitem = null;
boolean _larg = false;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
Object _arg;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.BA.IterableList group12;
int index12;
int groupLen12;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("IME");
_ime.HideKeyboard(ba);
_ac = new de.amberhome.objects.appcompat.AppCompatBase();
// Unlike _menu, the base height here is the plain action bar height; only tiles with larg set get
// 1.5 times it.
_mab_hi = _ac.GetMaterialActionBarHeight(ba);
_pana = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pana = parent._xui.CreatePanel(ba,"aMsg");
_pana.SetColorAndBorder(parent._lib._color_bg(ba),(int) (0),(int) (0),(int) (0));
_pana.setTag((Object)("msg"));
parent._activiti.AddView((android.view.View)(_pana.getObject()),(int) (0),(int) (0),parent._activiti.getWidth(),parent._activiti.getHeight());
if (true) break;

case 1:
this.state = 22;
_item = new anywheresoftware.b4a.objects.collections.Map();
group12 = _items;
index12 = 0;
groupLen12 = group12.getSize();
this.state = 31;
if (true) break;

case 31:
this.state = 22;
if (index12 < groupLen12) {
this.state = 3;
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(group12.Get(index12)));}
if (true) break;

case 32:
this.state = 31;
index12++;
if (true) break;

case 3:
this.state = 4;
_pitem = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pitem = parent._xui.CreatePanel(ba,"pMenu");
// A missing larg key goes through BA.ObjectToBoolean like any other value before choosing the tile
// height.
_larg = BA.ObjectToBoolean(_item.Get((Object)("larg")));
 if (true) break;

case 4:
this.state = 9;
// larg tiles get a height of int(_mab_hi * 1.5), for example 84 px for 56; others get _mab_hi.
// Both are placed just below the overlay at first.
if (_larg) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_pana.AddView((android.view.View)(_pitem.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pana.getHeight(),(int) (_pana.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_mab_hi*1.5));
 if (true) break;

case 8:
this.state = 9;
_pana.AddView((android.view.View)(_pitem.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_pana.getHeight(),(int) (_pana.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_mab_hi);
 if (true) break;

case 9:
this.state = 10;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The clickable inner panel uses the event name bMenu, so its tag, set below, reaches _bmenu_click
// as the result.
_pnl = parent._xui.CreatePanel(ba,"bMenu");
_pitem.AddView((android.view.View)(_pnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_pitem.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pitem.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Rounded corners of 20 dip and a 2 dip elevation set the tile apart from the backdrop, which has
// the same color.
_pnl.SetColorAndBorder(parent._lib._color_bg(ba),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pnl.getObject()))).setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The tile's result value; _bmenu_click reads it from the Sender.
_pnl.setTag(_item.Get((Object)("tag")));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTypeface(parent._lib._font(ba).getObject());
_lbl.setTextSize((float) (parent._lib._tsizetitle(ba)-3));
_lbl.setTextColor(parent._lib._color_textcolor(ba));
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_pnl.getHeight());
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
 if (true) break;

case 10:
this.state = 15;
// The icon line is added only when the icon is non-empty. It is drawn at 13 dip in _lib._fontm and
// ends with a newline, so the text goes below it.
if (_item.Get((Object)("icon")).equals((Object)(""))==false) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 15;
_cs.Size(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (13))).Typeface(parent._lib._fontm(ba).getObject()).Append(BA.ObjectToCharSequence(BA.ObjectToString(_item.Get((Object)("icon")))+"\n"));
 if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
this.state = 21;
// Text is appended only when non-empty, so an item can show the icon alone.
if ((_item.Get((Object)("text"))).equals((Object)("")) == false) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 21;
_cs.Size(parent._lib._tsizetext(ba)).Typeface(parent._lib._font(ba).getObject()).Append(BA.ObjectToCharSequence(_item.Get((Object)("text"))));
 if (true) break;

case 21:
this.state = 32;
// PopAll closes the open spans and yields the styled text.
_lbl.setText(BA.ObjectToCharSequence(_cs.PopAll().getObject()));
// The click effect goes on the label, which covers the whole clickable panel.
_ac.SetClickEffect(ba,(android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.True);
// Stacks tiles upward from the bottom, as in _menu. Since rows can differ in height, the target
// top uses the current tile's height times the view count.
_pitem.SetLayoutAnimated((int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (256),(int) (512))),_pitem.getLeft(),(int) (_pana.getHeight()-_pitem.getHeight()*_pana.getNumberOfViews()),_pitem.getWidth(),_pitem.getHeight());
// Starts the wobble on the tile and does not wait for it.
parent._anim(_pitem);
 if (true) break;

case 22:
this.state = 23;
// Lists the overlay so the back key sees an open popup, then suspends until Action_Back.
parent._listmsg.Add((Object)(_pana.getObject()));
anywheresoftware.b4a.keywords.Common.WaitFor("action_back", ba, this, null);
this.state = 33;
return;
case 33:
this.state = 23;
// The clicked tile's tag, or 0 from the backdrop or back key.
_arg = result[0];
_pana.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (150));
this.state = 34;
return;
case 34:
this.state = 23;
_pana.RemoveViewFromParent();
if (true) break;

case 23:
this.state = 30;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
group12 = parent._listmsg;
index12 = 0;
groupLen12 = group12.getSize();
this.state = 35;
if (true) break;

case 35:
this.state = 30;
if (index12 < groupLen12) {
this.state = 25;
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group12.Get(index12));}
if (true) break;

case 36:
this.state = 35;
index12++;
if (true) break;

case 25:
this.state = 26;
 if (true) break;

case 26:
this.state = 29;
if (_pnl.equals(_pana)) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Drops only this menu's overlay from _listmsg.
parent._listmsg.RemoveAt(parent._listmsg.IndexOf((Object)(_pnl.getObject())));
 if (true) break;

case 29:
this.state = 36;
 if (true) break;

case 30:
this.state = -1;
// Hands the chosen value to whoever waits on the wrapper from _menularg.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _arg);
return;
}
}
}
}
/**
 * Starts the message box and returns at its first wait. The wrapper yields 1 for the first button
 * or 0 for the second, the backdrop or the back key.
 */
public Common.ResumableSubWrapper  _msg(final Object _text,final String _icon,final Object _but_1_text,final Object _but_2_text,final Object _but_3_text) throws Exception{
ResumableSub_Msg rsub = new ResumableSub_Msg(this,_text,_icon,_but_1_text,_but_2_text,_but_3_text);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Shows a message panel with up to two buttons and waits for Action_Back; returns the pressed button's value.
public static class ResumableSub_Msg extends BA.ResumableSub {
/**
 * The third button's text is stored but never read while building the panel.
 */
public ResumableSub_Msg(sunnah.Calendar.cmessage parent,Object _text,String _icon,Object _but_1_text,Object _but_2_text,Object _but_3_text) {
this.parent = parent;
this._text = _text;
this._icon = _icon;
this._but_1_text = _but_1_text;
this._but_2_text = _but_2_text;
this._but_3_text = _but_3_text;
}
sunnah.Calendar.cmessage parent;
Object _text;
String _icon;
Object _but_1_text;
Object _but_2_text;
Object _but_3_text;
anywheresoftware.b4a.objects.IME _ime = null;
de.amberhome.objects.appcompat.AppCompatBase _ac = null;
int _mab_hi = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pana = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.CSBuilder _cb = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
Object _arg;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
anywheresoftware.b4a.BA.IterableList group30;
int index30;
int groupLen30;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
_ime = new anywheresoftware.b4a.objects.IME();
_ime.Initialize("IME");
_ime.HideKeyboard(ba);
_ac = new de.amberhome.objects.appcompat.AppCompatBase();
_mab_hi = _ac.GetMaterialActionBarHeight(ba);
_pana = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pana = parent._xui.CreatePanel(ba,"aMsg");
_pana.SetColorAndBorder(parent._lib._color_bg(ba),(int) (0),(int) (0),(int) (0));
_pana.setTag((Object)("msg"));
parent._activiti.AddView((android.view.View)(_pana.getObject()),(int) (0),(int) (0),parent._activiti.getWidth(),parent._activiti.getHeight());
_pan = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pan = parent._xui.CreatePanel(ba,"msg");
_pan.SetColorAndBorder(parent._lib._color_bg(ba),(int) (0),(int) (0),(int) (0));
_ac.SetElevation((android.view.View)(_pan.getObject()),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// The message card starts below the overlay's bottom edge at a provisional height of three action
// bars; its real height is set after the text is measured.
_pana.AddView((android.view.View)(_pan.getObject()),(int) (0),_pana.getHeight(),_pana.getWidth(),_mab_hi*3);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTypeface(parent._lib._font(ba).getObject());
_lbl.setTextSize((float) (parent._lib._tsizetitle(ba)-3));
_lbl.setTextColor(parent._lib._color_textcolor(ba));
// 25 dip padding on every side. The measured height below already includes this padding because
// the label itself is passed to the measurement.
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))});
_lbl.setGravity((int) (0));
_lbl.setTag(anywheresoftware.b4a.keywords.Common.Null);
_pan.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_pan.getWidth(),(int) (-1));
_cb = new anywheresoftware.b4a.objects.CSBuilder();
_cb.Initialize();
if (true) break;

case 1:
this.state = 6;
// With an icon, the label shows the icon centered at five times _lib._tsizetext, then the text
// framed by blank lines. Without one, it shows the plain text.
if ((_icon).equals("") == false) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Alignment, typeface and size stay in effect for the next append as well, so the text is centered
// too.
_cb.Alignment(BA.getEnumFromString(Layout.Alignment.class,"ALIGN_CENTER")).Typeface(parent._lib._fontm(ba).getObject()).Size((int) (parent._lib._tsizetext(ba)*5)).Append(BA.ObjectToCharSequence(_icon));
// Two CRLFs separate the text from the icon, and three after it leave room at the bottom.
_cb.Typeface(parent._lib._font(ba).getObject()).Size(parent._lib._tsizetext(ba)).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(parent._lib._t(ba,_text))+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF));
 if (true) break;

case 5:
this.state = 6;
// Without an icon, no alignment, typeface or size span is applied, so the label's own settings
// apply.
_cb.Append(BA.ObjectToCharSequence(parent._lib._t(ba,_text)));
 if (true) break;

case 6:
this.state = 7;
_lbl.setText(BA.ObjectToCharSequence(_cb.PopAll().getObject()));
_su = new anywheresoftware.b4a.objects.StringUtils();
// The label height is the measured text height plus one action bar. Example: 200 px of text with
// _mab_hi 56 gives 256.
_lbl.setHeight((int) (_su.MeasureMultilineTextHeight(_lbl.getObject(),BA.ObjectToCharSequence(_lbl.getText()))+_mab_hi));
// The card adds two action bars for the buttons; the example gives 256 + 112 = 368.
_pan.setHeight((int) (_lbl.getHeight()+_mab_hi*2));
if (true) break;

case 7:
this.state = 10;
// An empty first button label falls back to "ok", passed through _lib._t.
if ((_but_1_text).equals((Object)(""))) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_but_1_text = parent._lib._t(ba,(Object)("ok"));
 if (true) break;

case 10:
this.state = 11;
// The first button is always added, at a top of card height minus two action bars (368 - 112 = 256
// in the example). It is inset _mab_hi / 2 from the left, with a width of the card width minus
// _mab_hi.
parent._lib._cbtn(ba,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pan.getObject()))),"bMsg_1",_but_1_text,anywheresoftware.b4a.keywords.Common.False,(Object)(1),(int) (_mab_hi/2.0),(int) (_pan.getHeight()-_mab_hi*2),_pan.getWidth()-_mab_hi,(int) (-1));
if (true) break;

case 11:
this.state = 14;
// The second button appears only with a non-empty label, one action bar lower (368 - 56 = 312 in
// the example).
if ((_but_2_text).equals((Object)("")) == false) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
parent._lib._cbtn(ba,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pan.getObject()))),"bMsg_2",_but_2_text,anywheresoftware.b4a.keywords.Common.False,(Object)(0),(int) (_mab_hi/2.0),(int) (_pan.getHeight()-_mab_hi),_pan.getWidth()-_mab_hi,(int) (-1));
 if (true) break;

case 14:
this.state = 15;
// Slides the card up in 150 ms to an overlay height of minus card height plus 15 dip. The card's
// bottom 15 dip stays below the visible edge.
_pan.SetLayoutAnimated((int) (150),_pan.getLeft(),(int) (_pana.getHeight()-(_pan.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)))),_pan.getWidth(),_pan.getHeight());
parent._listmsg.Add((Object)(_pana.getObject()));
// Suspends until a button, the backdrop or the back key raises Action_Back.
anywheresoftware.b4a.keywords.Common.WaitFor("action_back", ba, this, null);
this.state = 23;
return;
case 23:
this.state = 15;
// 1 from the first button; 0 from the second button, the backdrop or the back key.
_arg = result[0];
_pan.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (150));
this.state = 24;
return;
case 24:
this.state = 15;
// Only the card was faded, so the overlay is detached after the 150 ms sleep.
_pana.RemoveViewFromParent();
if (true) break;

case 15:
this.state = 22;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
group30 = parent._listmsg;
index30 = 0;
groupLen30 = group30.getSize();
this.state = 25;
if (true) break;

case 25:
this.state = 22;
if (index30 < groupLen30) {
this.state = 17;
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group30.Get(index30));}
if (true) break;

case 26:
this.state = 25;
index30++;
if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 21;
// Removes this box's overlay from _listmsg and keeps those of any other open popups.
if ((_pnl).equals(_pana)) { 
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
parent._listmsg.RemoveAt(parent._listmsg.IndexOf((Object)(_pnl.getObject())));
 if (true) break;

case 21:
this.state = 26;
 if (true) break;

case 22:
this.state = -1;
// Completes the wrapper returned by _msg with the pressed value.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _arg);
return;
}
}
}
}
/**
 * Handler for clicks on the message card (event name msg). It does nothing, so those clicks
 * produce no result.
 */
public String  _msg_click() throws Exception{
return "";
}
/**
 * Opens the waiting panel and returns at its wait. It closes only after _msgwhide raises
 * Action_Back2, and the wrapper then yields 1.
 */
public Common.ResumableSubWrapper  _msgw(final String _text) throws Exception{
ResumableSub_MsgW rsub = new ResumableSub_MsgW(this,_text);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Shows a waiting panel with a progress bar until Action_Back2 is raised.
public static class ResumableSub_MsgW extends BA.ResumableSub {
public ResumableSub_MsgW(sunnah.Calendar.cmessage parent,String _text) {
this.parent = parent;
this._text = _text;
}
sunnah.Calendar.cmessage parent;
String _text;
de.amberhome.objects.appcompat.AppCompatBase _ac = null;
int _mab_hi = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pana = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pan = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _pb = null;
Object _arg;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, null);
return;
case 0:
this.state = 1;
parent._imehide();
_ac = new de.amberhome.objects.appcompat.AppCompatBase();
_mab_hi = _ac.GetMaterialActionBarHeight(ba);
_pana = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pana = parent._xui.CreatePanel(ba,"aMsg");
// A 100-alpha black backdrop dims the activity instead of covering it with the background color.
_pana.SetColorAndBorder(parent._xui.Color_ARGB((int) (100),(int) (0),(int) (0),(int) (0)),(int) (0),(int) (0),(int) (0));
// The tag msgW sets this overlay apart from the msg overlays used by the other popups.
_pana.setTag((Object)("msgW"));
parent._activiti.AddView((android.view.View)(_pana.getObject()),(int) (0),(int) (0),parent._activiti.getWidth(),parent._activiti.getHeight());
_pan = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pan = parent._xui.CreatePanel(ba,"msg");
_pan.SetColorAndBorder(parent._lib._color_bg(ba),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.DarkGray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_ac.SetElevation((android.view.View)(_pan.getObject()),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
// Centered vertically and inset 10 dip: with a 1000 px overlay and _mab_hi 56, the card is 84 px
// tall at a top of 500 - 42 = 458.
_pana.AddView((android.view.View)(_pan.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pana.getHeight()/2.0-_mab_hi*1.5/2.0),(int) (_pana.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_mab_hi*1.5));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTypeface(parent._lib._font(ba).getObject());
_lbl.setTextSize((float) (parent._lib._tsizetitle(ba)-3));
_lbl.setTextColor(parent._lib._color_textcolor(ba));
if (true) break;

case 1:
this.state = 4;
// An empty text falls back to the key "wait", which is passed through _lib._t below.
if ((_text).equals("")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_text = "wait";
if (true) break;

case 4:
this.state = -1;
// Sets state to -1 first, and the line before the return replaces it with 5.
_lbl.setText(BA.ObjectToCharSequence(parent._lib._t(ba,(Object)(_text))));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(int) (0)});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTag(anywheresoftware.b4a.keywords.Common.Null);
// The label begins two action bars in from the left, leaving the space for the progress bar.
_pan.AddView((android.view.View)(_lbl.getObject()),(int) (_mab_hi*2),(int) (0),(int) (_pan.getWidth()-_mab_hi*2),(int) (-1));
_pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_pb.Initialize(ba,"");
_pb.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// The spinner is a square _mab_hi at 10 dip from the left, vertically centered: in the 84 px card,
// its top is 42 - 28 = 14.
_pan.AddView((android.view.View)(_pb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pan.getHeight()/2.0-_mab_hi/2.0),_mab_hi,_mab_hi);
_pana.SetVisibleAnimated((int) (100),anywheresoftware.b4a.keywords.Common.True);
parent._listmsg.Add((Object)(_pana.getObject()));
// Waits on action_back2 rather than action_back, so the back key, backdrop and message buttons do
// not close this panel.
anywheresoftware.b4a.keywords.Common.WaitFor("action_back2", ba, this, null);
this.state = 5;
return;
case 5:
this.state = -1;
_arg = result[0];
// Fades the card, waits 150 ms, then detaches the overlay.
_pan.SetVisibleAnimated((int) (150),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (150));
this.state = 6;
return;
case 6:
this.state = -1;
_pana.RemoveViewFromParent();
// Only one overlay belongs to this popup, so it is removed by its index directly rather than by a
// loop.
parent._listmsg.RemoveAt(parent._listmsg.IndexOf((Object)(_pana.getObject())));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this, _arg);
return;
}
}
}
}
/**
 * Closes the open waiting panel from _msgw by raising Action_Back2 with 1 after the current
 * handler returns.
 */
public String  _msgwhide() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"Action_Back2",(Object)(1));
return "";
}
/**
 * Handler for clicks on menu rows (event name pMenu). It does nothing; only the row's bMenu button
 * produces a result.
 */
public String  _pmenu_click() throws Exception{
return "";
}
/**
 * Shows the text, passed through _lib._t and drawn in _lib._font, as a short toast; False selects
 * the short duration.
 */
public String  _toast(String _text) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
_cs.Typeface(_lib._font(ba).getObject()).Append(BA.ObjectToCharSequence(_lib._t(ba,(Object)(_text))));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_cs.PopAll().getObject()),anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Records the sender for Sender and reports that no sub is handled here.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
// SubNotFound leaves dispatch of event subs to the htSubs method table loaded in innerInitialize.
return BA.SubDelegator.SubNotFound;
}
// Event target for Wait For Action_Back; the waiting resumable subs receive the value.
public void _action_back(Object _arg) throws Exception {
}
// Event target for Wait For Action_Back2; the waiting resumable subs receive the value.
public void _action_back2(Object _arg) throws Exception {
}
}
