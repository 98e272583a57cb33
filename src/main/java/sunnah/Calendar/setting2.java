/*
 * Builds a scrollable settings screen out of rows added to a list: section titles, help text,
 * on/off switches, single-choice lists and number pickers. Each change goes back to a
 * caller-supplied callback as "<event>_SetValue" with the row key and a one-entry map. _initialize
 * must run before any row builder, because it fixes the shared colors, font and row height, puts a
 * root panel holding the list inside the host panel, and adds a hidden dim overlay, pnlShadow,
 * over the base view. Each row panel carries a Map tag. Click handlers climb from the sender
 * through getParent to that panel and read the tag; list and number rows then open a dialog on the
 * overlay as a resumable sub that waits for a click, writes the new default back into the tag,
 * updates the row's value label and calls _click_item.
 */
package sunnah.Calendar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance owns one settings list, its overlay and the shared style fields; the row builders,
 * dialogs and event handlers below all read those fields.
 */
public class setting2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
        // Number picker dialog shown over pnlShadow; waits for the confirm button.
        public static class ResumableSub_cNumber_Click extends BA.ResumableSub {
            /**
             * Keeps the owning instance; every view, color and size the dialog uses is read
             * through parent.
             */
            public ResumableSub_cNumber_Click(sunnah.Calendar.setting2 parent) {
                this.parent = parent;
            }
            sunnah.Calendar.setting2 parent;
            /**
             * Locals of the sub are held as fields so they survive between resume calls; state 2
             * reads _sbar, _mbase, _lnumber and _pbase again after the wait.
             */
            B4XViewWrapper _pbase = null;
            anywheresoftware.b4a.objects.collections.Map _mbase = null;
            B4XViewWrapper _pwindow = null;
            B4XViewWrapper _ptitle = null;
            anywheresoftware.b4a.objects.LabelWrapper _clbl = null;
            B4XViewWrapper _ltitle = null;
            B4XViewWrapper _pview = null;
            B4XViewWrapper _lnumber = null;
            anywheresoftware.b4a.objects.SeekBarWrapper _sbar = null;
            int _value = 0;
            B4XViewWrapper _lvalue = null;

            /**
             * State 0 builds and shows the dialog, state 1 registers the wait for the confirm
             * button, state 2 reads the picked number and reports it, and -1 ends the sub. Each
             * return hands control back to the message loop until the next resume.
             */
            @Override
            public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                return;

                case 0:
this.state = 1;
// The overlay is shared by both dialog kinds and may still hold a window from an earlier dialog,
// so it is emptied before a new window is built.
parent._pnlshadow.RemoveAllViews();
_pbase = new B4XViewWrapper();
// The sender is the row's full-size click label from _cnumber. Its parent is the inner panel, and
// that panel's parent is the row base whose tag holds the settings map.
_pbase = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba))).getParent().getParent();
_mbase = new anywheresoftware.b4a.objects.collections.Map();
// The wrapper holds the map stored in the row's tag, so the Put of defItem in state 2 changes what
// the next opening of this row reads.
_mbase = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pbase.getTag())));
_pwindow = new B4XViewWrapper();
// The window is created with event prefix pWindow, so taps inside it go to the empty
// _pwindow_click.
_pwindow = parent._xui.CreatePanel(ba,"pWindow");
// Width is 7/8 of the overlay's width: an 800 px overlay gives a 700 px window. Height is a fixed
// 250 dip.
_pwindow.setWidth((int) (parent._pnlshadow.getWidth()/(double)8*7));
_pwindow.setHeight(parent.__c.DipToCurrent((int) (250)));
_pwindow.SetColorAndBorder(parent._colorbg,(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pwindow.getObject()))).setElevation((float) (parent.__c.DipToCurrent((int) (4))));
_ptitle = new B4XViewWrapper();
_ptitle = parent._xui.CreatePanel(ba,"");
// The title strip is 56 dip high across the top of the window. Its elevation of 8, against the
// window's 4, draws it above the body.
_pwindow.AddView((android.view.View)(_ptitle.getObject()),(int) (0),(int) (0),_pwindow.getWidth(),parent.__c.DipToCurrent((int) (56)));
_ptitle.SetColorAndBorder(parent._colorbg,(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_ptitle.getObject()))).setElevation((float) (parent.__c.DipToCurrent((int) (8))));
_clbl = new anywheresoftware.b4a.objects.LabelWrapper();
_clbl.Initialize(ba,"");
_ltitle = new B4XViewWrapper();
_ltitle = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clbl.getObject()));
_ltitle.setTextColor(parent._colortext);
_ltitle.setFont(parent._font);
_ltitle.SetTextAlignment("CENTER","CENTER");
// The title text comes from the row's tag map.
_ltitle.setText(BA.ObjectToCharSequence(_mbase.Get((Object)("title"))));
_ptitle.AddView((android.view.View)(_ltitle.getObject()),(int) (0),(int) (0),_ptitle.getWidth(),_ptitle.getHeight());
_ltitle.setTextSize(parent._sizetext);
_pview = new B4XViewWrapper();
_pview = parent._xui.CreatePanel(ba,"");
// The body panel gets the same map as its tag. The - and + handlers and _sbarnumber_valuechanged
// read LowNumber, UpNumber and labelNumber from it.
_pview.setTag(_mbase.getObject());
_pwindow.AddView((android.view.View)(_pview.getObject()),(int) (0),_ptitle.getHeight(),_pwindow.getWidth(),(int) (_pwindow.getHeight()-_ptitle.getHeight()));
// Centers the window: left = overlay width/2 - window width/2, for example 800/2 - 700/2 = 50. Top
// is found the same way from the heights.
parent._pnlshadow.AddView((android.view.View)(_pwindow.getObject()),(int) (parent._pnlshadow.getWidth()/(double)2-_pwindow.getWidth()/(double)2),(int) (parent._pnlshadow.getHeight()/(double)2-_pwindow.getHeight()/(double)2),_pwindow.getWidth(),_pwindow.getHeight());
_clbl = new anywheresoftware.b4a.objects.LabelWrapper();
_clbl.Initialize(ba,"");
_lnumber = new B4XViewWrapper();
_lnumber = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clbl.getObject()));
_lnumber.setTextColor(parent._colortext);
_lnumber.setFont(parent._font);
_lnumber.SetTextAlignment("CENTER","CENTER");
// The number label's tag holds the unit text. Its text is written by _sbarnumber_valuechanged as
// "value unit".
_lnumber.setTag(_mbase.Get((Object)("labelNumber")));
_lnumber.setTextSize(parent._sizetext);
// The label is the body's first child, 30 dip from the top and 50 dip tall. The handlers find it
// by index 0, so it must stay the first view added to the body.
_pview.AddView((android.view.View)(_lnumber.getObject()),(int) (0),parent.__c.DipToCurrent((int) (30)),_ptitle.getWidth(),parent.__c.DipToCurrent((int) (50)));
_sbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
// Event prefix sBarNumber sends thumb moves to _sbarnumber_valuechanged. The bar is added second,
// so it is child 1, which is the index the - and + handlers use to find it.
_sbar.Initialize(ba,"sBarNumber");
_pview.AddView((android.view.View)(_sbar.getObject()),parent.__c.DipToCurrent((int) (10)),(int) (_lnumber.getTop()+_lnumber.getHeight()),(int) (_ptitle.getWidth()-parent.__c.DipToCurrent((int) (20))),parent.__c.DipToCurrent((int) (30)));
// the seek bar starts at 0, so the range is shifted by |LowNumber|
_sbar.setMax((int) (parent.__c.Abs((int) BA.ObjectToNumber(_mbase.Get((Object)("LowNumber"))))+(int) BA.ObjectToNumber(_mbase.Get((Object)("UpNumber")))));
// Example: LowNumber -5 and UpNumber 10 give max 15. A defItem of 3 puts the thumb at 3 + 5 = 8,
// and the shown value is the position minus 5.
_sbar.setValue((int) ((int) BA.ObjectToNumber(_mbase.Get((Object)("defItem")))+parent.__c.Abs((int) BA.ObjectToNumber(_mbase.Get((Object)("LowNumber"))))));
// The confirm button sits bottom-left, 60 dip above the body's bottom edge. Its prefix cNumberIn
// produces the cnumberin_click event that state 1 waits for.
parent._cbut("\u2713","cNumberIn",(int) (22),_pview,parent.__c.DipToCurrent((int) (10)),(int) (_pview.getHeight()-parent.__c.DipToCurrent((int) (60))),parent.__c.DipToCurrent((int) (52)),parent.__c.DipToCurrent((int) (50)));
// The - and + buttons flank the number label at its top edge, 10 dip from each side. Each press
// moves the bar by one step within the bounds.
parent._cbut("-","cNumberDown",(int) (22),_pview,parent.__c.DipToCurrent((int) (10)),_lnumber.getTop(),parent.__c.DipToCurrent((int) (52)),parent.__c.DipToCurrent((int) (50)));
parent._cbut("+","cNumberUp",(int) (22),_pview,(int) (_pview.getWidth()-parent.__c.DipToCurrent((int) (62))),_lnumber.getTop(),parent.__c.DipToCurrent((int) (52)),parent.__c.DipToCurrent((int) (50)));
parent._pnlshadow.setVisible(parent.__c.True);
// Sleep returns control to the message loop once; the next resume enters state 1, where the wait
// is registered.
parent.__c.Sleep(ba,this,(int) (1));
this.state = 1;
return;
case 1:
this.state = -1;
;
// Suspends until the confirm button is clicked, then resumes in state 2.
parent.__c.WaitFor("cnumberin_click", ba, this, null);
this.state = 2;
return;
case 2:
this.state = -1;
;
// The overlay is hidden here, so when _click_item runs below, _isopenpan finds it already hidden
// and leaves its children. The next dialog's RemoveAllViews clears them.
parent._pnlshadow.setVisible(parent.__c.False);
// Maps the bar position back to a number: with LowNumber -5, position 8 gives 8 - 5 = 3.
_value = (int) (_sbar.getValue()-parent.__c.Abs((int) BA.ObjectToNumber(_mbase.Get((Object)("LowNumber")))));
// The dialog opens at defItem next time, so it holds the number just chosen.
_mbase.Put((Object)("defItem"),(Object)(_value));
_lvalue = new B4XViewWrapper();
// Path from the row base to the value label: inner panel (0), then content panel (0), then value
// label (1), as laid out in _cnumber.
_lvalue = _pbase.GetView((int) (0)).GetView((int) (0)).GetView((int) (1));
// Copies the dialog label's "value unit" text onto the row.
_lvalue.setText(BA.ObjectToCharSequence(_lnumber.getText()));
// The callback map has one entry whose key and value are both the chosen number.
parent._click_item(_pbase,BA.ObjectToString(_mbase.Get((Object)("key"))),parent.__c.createMap(new Object[]{(Object)(_value),(Object)(_value)}));
// State is already -1, so the next pass of the loop returns and the sub ends.
if (true) break;

            }
        }
    }
}
// List selection dialog shown over pnlShadow; waits for an item to be clicked.
public static class ResumableSub_ListItem_Click extends BA.ResumableSub {
            /**
             * Keeps the owning instance; the dialog's views and style values come from parent.
             */
            public ResumableSub_ListItem_Click(sunnah.Calendar.setting2 parent) {
                this.parent = parent;
            }
            sunnah.Calendar.setting2 parent;
            /**
             * Locals are held as fields across resumes. step43/limit43 and step81/limit81 are the
             * step and upper bound of the two loops, and _i is used by both loops one after the
             * other.
             */
            B4XViewWrapper _pbase = null;
            anywheresoftware.b4a.objects.collections.Map _ob = null;
            String _title = "";
            String _key = "";
            anywheresoftware.b4a.objects.collections.List _items = null;
            String _defitem = "";
            B4XViewWrapper _pwindow = null;
            B4XViewWrapper _ptitle = null;
            anywheresoftware.b4a.objects.LabelWrapper _clbl = null;
            B4XViewWrapper _ltitle = null;
            B4XViewWrapper _pitems = null;
            customlistview _clvitems = null;
            anywheresoftware.b4a.objects.LabelWrapper _clvlbl = null;
            anywheresoftware.b4a.objects.collections.Map _clvmp = null;
            anywheresoftware.b4a.objects.PanelWrapper _clvpnl = null;
            int _indexforscrollto = 0;
            int _i = 0;
            anywheresoftware.b4a.objects.collections.Map _item = null;
            B4XViewWrapper _pitem = null;
            B4XViewWrapper _lselecticon = null;
            B4XViewWrapper _litemtitle = null;
            anywheresoftware.b4a.objects.LabelWrapper _click = null;
            anywheresoftware.b4a.objects.collections.Map _tag = null;
            B4XViewWrapper _lvalue = null;
            int step43;
            int limit43;
            int step81;
            int limit81;

            /**
             * States: 0 builds the window, 1/3/5 size it, 6 adds the inner list,
             * 7/19/9/10/12/13/20 make one row per item, 14/21 show and scroll, 22/23 take the
             * click, 15/24/17/25 clear every mark, and 18 marks the pick and reports it.
             */
            @Override
            public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                return;

                case 0:
this.state = 1;
// Removes any window left on the shared overlay by an earlier dialog before building this one.
parent._pnlshadow.RemoveAllViews();
_pbase = new B4XViewWrapper();
// The sender is the full-size click label from _clistitem. Two getParent steps reach the row base
// whose tag holds title, key, items and defItem.
_pbase = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba))).getParent().getParent();
_ob = new anywheresoftware.b4a.objects.collections.Map();
_ob = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pbase.getTag())));
_title = BA.ObjectToString(_ob.Get((Object)("title")));
_key = BA.ObjectToString(_ob.Get((Object)("key")));
_items = new anywheresoftware.b4a.objects.collections.List();
// Each element is a one-entry map: the key is the stored value and the value is the text shown.
_items = (anywheresoftware.b4a.objects.collections.List) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_ob.Get((Object)("items")))));
// The default is handled as a string, and each item's first key is compared with it after
// conversion to a string.
_defitem = BA.ObjectToString(_ob.Get((Object)("defItem")));
_pwindow = new B4XViewWrapper();
_pwindow = parent._xui.CreatePanel(ba,"pWindow");
// The window starts at 7/8 of the overlay's width and height. Case 3 may shrink the height later.
_pwindow.setWidth((int) (parent._pnlshadow.getWidth()/(double)8*7));
_pwindow.setHeight((int) (parent._pnlshadow.getHeight()/(double)8*7));
_pwindow.SetColorAndBorder(parent._colorbg,(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_pwindow.getObject()))).setElevation((float) (parent.__c.DipToCurrent((int) (4))));
_ptitle = new B4XViewWrapper();
_ptitle = parent._xui.CreatePanel(ba,"");
_pwindow.AddView((android.view.View)(_ptitle.getObject()),(int) (0),(int) (0),_pwindow.getWidth(),parent.__c.DipToCurrent((int) (56)));
_ptitle.SetColorAndBorder(parent._colorbg,(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_ptitle.getObject()))).setElevation((float) (parent.__c.DipToCurrent((int) (8))));
_clbl = new anywheresoftware.b4a.objects.LabelWrapper();
_clbl.Initialize(ba,"");
_ltitle = new B4XViewWrapper();
_ltitle = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clbl.getObject()));
_ltitle.setTextColor(parent._colortext);
_ltitle.setFont(parent._font);
_ltitle.SetTextAlignment("CENTER","CENTER");
_ltitle.setText(BA.ObjectToCharSequence(_title));
_ptitle.AddView((android.view.View)(_ltitle.getObject()),(int) (0),(int) (0),_ptitle.getWidth(),_ptitle.getHeight());
_pitems = new B4XViewWrapper();
_pitems = parent._xui.CreatePanel(ba,"");
// The items panel carries the row map as its tag.
_pitems.setTag(_ob.getObject());
if (true) break;

case 1:
this.state = 6;
// shrink the window when all items fit
if (_pwindow.getHeight()-_ptitle.getHeight()>_items.getSize()*parent._baseitemsize) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
// Example: a 700 px window, a 56 px title and 60 px rows with 5 items. 644 > 300, so the window
// height becomes 300 + 56 = 356, and the items panel gets 10 dip more than the rows need.
_pwindow.setHeight((int) (_items.getSize()*parent._baseitemsize+_ptitle.getHeight()));
_pwindow.AddView((android.view.View)(_pitems.getObject()),(int) (0),_ptitle.getHeight(),_pwindow.getWidth(),(int) (_items.getSize()*parent._baseitemsize+parent.__c.DipToCurrent((int) (10))));
if (true) break;

case 5:
this.state = 6;
// When the items do not fit, the items panel fills the rest of the window and the inner list
// scrolls.
_pwindow.AddView((android.view.View)(_pitems.getObject()),(int) (0),_ptitle.getHeight(),_pwindow.getWidth(),(int) (_pwindow.getHeight()-_ptitle.getHeight()));
if (true) break;

case 6:
this.state = 7;
;
// The window is centered only after its final height is known, so a shrunken window is still
// centered.
parent._pnlshadow.AddView((android.view.View)(_pwindow.getObject()),(int) (parent._pnlshadow.getWidth()/(double)2-_pwindow.getWidth()/(double)2),(int) (parent._pnlshadow.getHeight()/(double)2-_pwindow.getHeight()/(double)2),_pwindow.getWidth(),_pwindow.getHeight());
_clvitems = new customlistview();
// The inner list raises events under prefix clvItemClick. The choice itself is taken from each
// row's own click label.
_clvitems._initialize(ba,parent,"clvItemClick");
_clvlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_clvlbl.Initialize(ba,"");
_clvmp = new anywheresoftware.b4a.objects.collections.Map();
// These properties stand in for designer settings and are passed to DesignerCreateView below.
_clvmp = parent.__c.createMap(new Object[]{(Object)("DividerColor"),(Object)(0xffffff),(Object)("DividerHeight"),(Object)(1),(Object)("PressedColor"),(Object)(0xffffff),(Object)("InsertAnimationDuration"),(Object)(0),(Object)("ListOrientation"),(Object)("Vertical"),(Object)("ShowScrollBar"),(Object)(parent.__c.False)});
_clvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_clvpnl = (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._xui.CreatePanel(ba,"").getObject())));
_pitems.AddView((android.view.View)(_clvpnl.getObject()),(int) (0),(int) (0),_pitems.getWidth(),_pitems.getHeight());
// Builds the inner list inside clvpnl, which fills the items panel.
_clvitems._designercreateview((android.view.ViewGroup)(_clvpnl.getObject()),_clvlbl,_clvmp);
// Stays 0 when no item key matches defItem, so the list then opens at its first row.
_indexforscrollto = (int) (0);
if (true) break;

case 7:
this.state = 14;
step43 = 1;
// The upper bound is size - 1. An empty list gives -1, so the row loop is skipped and control goes
// straight to state 14.
limit43 = (int) (_items.getSize()-1);
_i = (int) (0) ;
this.state = 19;
if (true) break;

case 9:
this.state = 10;
_item = new anywheresoftware.b4a.objects.collections.Map();
_item = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_items.Get(_i))));
_pitem = new B4XViewWrapper();
_pitem = parent._xui.CreatePanel(ba,"");
// Each row panel carries its item map as tag; state 22 reads it back from the clicked row.
_pitem.setTag(_item.getObject());
_pitem.setWidth(_pitems.getWidth());
_pitem.setHeight(parent._baseitemsize);
_clbl = new anywheresoftware.b4a.objects.LabelWrapper();
_clbl.Initialize(ba,"");
_lselecticon = new B4XViewWrapper();
_lselecticon = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clbl.getObject()));
_lselecticon.setTextColor(parent._colortext);
_lselecticon.setFont(parent._font);
_lselecticon.SetTextAlignment("CENTER","CENTER");
_lselecticon.SetColorAndBorder(parent.__c.Colors.Transparent,parent.__c.DipToCurrent((int) (1)),parent.__c.Colors.Gray,parent.__c.DipToCurrent((int) (10)));
// The mark label is a 24 dip square, 16 dip in from the right edge and centered vertically: top =
// height/2 - 12 dip.
_pitem.AddView((android.view.View)(_lselecticon.getObject()),(int) (_pitem.getWidth()-(parent.__c.DipToCurrent((int) (16))+parent.__c.DipToCurrent((int) (24)))),(int) (_pitem.getHeight()/(double)2-parent.__c.DipToCurrent((int) (12))),parent.__c.DipToCurrent((int) (24)),parent.__c.DipToCurrent((int) (24)));
if (true) break;

case 10:
this.state = 13;
// Only the first key of each item is compared. If several items share the default key, each gets
// the mark and the scroll target is the last of them.
if ((_defitem).equals(BA.ObjectToString(_item.GetKeyAt((int) (0))))) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_lselecticon.setText(BA.ObjectToCharSequence("\u2713"));
_indexforscrollto = _i;
if (true) break;

case 13:
this.state = 20;
;
_clbl = new anywheresoftware.b4a.objects.LabelWrapper();
_clbl.Initialize(ba,"");
_litemtitle = new B4XViewWrapper();
_litemtitle = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clbl.getObject()));
_litemtitle.setTextColor(parent._colortext);
_litemtitle.setFont(parent._font);
_litemtitle.SetTextAlignment("CENTER","RIGHT");
_litemtitle.setText(BA.ObjectToCharSequence(_item.GetValueAt((int) (0))));
// Title width = row width - (distance from the icon's left edge to the row's right edge + 32 dip).
// With the 16 dip left inset, this leaves a 16 dip gap before the icon. The text is right-aligned.
_pitem.AddView((android.view.View)(_litemtitle.getObject()),parent.__c.DipToCurrent((int) (16)),(int) (0),(int) (_pitem.getWidth()-((_pitem.getWidth()-_lselecticon.getLeft())+parent.__c.DipToCurrent((int) (32)))),_pitem.getHeight());
_clvitems._add(_pitem,"");
_click = new anywheresoftware.b4a.objects.LabelWrapper();
// The label is added last, so it covers the whole row above the icon and title. Its prefix item
// raises item_click, the event this sub waits for.
_click.Initialize(ba,"item");
parent._ac.SetClickEffect(ba,(android.view.View)(_click.getObject()),parent.__c.True);
_pitem.AddView((android.view.View)(_click.getObject()),(int) (0),(int) (0),_pitem.getWidth(),_pitem.getHeight());
 if (true) break;

case 14:
this.state = 15;
parent._pnlshadow.setVisible(parent.__c.True);
// Sleep hands control to the message loop once. On resume, state 21 scrolls the list so the
// default row is in view.
parent.__c.Sleep(ba,this,(int) (1));
this.state = 21;
return;
case 21:
this.state = 15;
;
_clvitems._scrolltoitem(_indexforscrollto);
// Suspends until any row's click label is tapped.
parent.__c.WaitFor("item_click", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 15;
_pitem = new B4XViewWrapper();
// The sender is the tapped click label; its parent is the row panel whose tag is the chosen item
// map.
_pitem = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba))).getParent();
// Pauses 100 ms, then resumes in state 23, which leads into the loop that clears the marks.
parent.__c.Sleep(ba,this,(int) (100));
this.state = 23;
return;
case 23:
this.state = 15;
;
if (true) break;

case 15:
this.state = 18;
step81 = 1;
// Loops over every row of the inner list, from index 0 to size - 1.
limit81 = (int) (_clvitems._getsize()-1);
_i = (int) (0) ;
this.state = 24;
if (true) break;

case 17:
this.state = 25;
// Child 0 of each row is its mark label, so clearing it removes any earlier check.
_clvitems._getpanel(_i).GetView((int) (0)).setText(BA.ObjectToCharSequence(""));
 if (true) break;

case 18:
this.state = -1;
;
// Only the clicked row is marked, after every mark has been cleared.
_pitem.GetView((int) (0)).setText(BA.ObjectToCharSequence(parent.__c.Chr(58826)));
_tag = new anywheresoftware.b4a.objects.collections.Map();
_tag = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pitem.getTag())));
// _ob is the row base's tag, so storing the chosen key as defItem makes the next opening mark this
// item.
_ob.Put((Object)("defItem"),_tag.GetKeyAt((int) (0)));
// The overlay is still visible here, so _click_item hides it and clears it. The callback receives
// the item's own one-entry map.
parent._click_item(_pbase,_key,_tag);
_lvalue = new B4XViewWrapper();
_lvalue = _pbase.GetView((int) (0)).GetView((int) (0)).GetView((int) (1));
// The row's value label (content child 1) now shows the chosen item's display text.
_lvalue.setText(BA.ObjectToCharSequence(_tag.GetValueAt((int) (0))));
if (true) break;

case 19:
this.state = 14;
// Loop test for the row-building loop. With step 1, rows are built while _i <= size - 1.
if (step43 > 0 && _i <= limit43 || step43 < 0 && _i >= limit43) {
this.state = 9;
}
if (true) break;

case 20:
this.state = 19;
// Moves on to the next item.
_i = _i + step43;
 if (true) break;

case 24:
this.state = 18;
// Loop test for the loop that clears the marks, run over every row of the inner list.
if (step81 > 0 && _i <= limit81 || step81 < 0 && _i >= limit81) {
this.state = 17;
}
if (true) break;

case 25:
this.state = 24;
_i = _i + step81;
 if (true) break;

            }
        }
    }
}
/**
 * Records the sender so that Sender(ba) can return it, then reports that no sub is resolved by
 * name here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
	/**
	 * The method table is static, so it is shared by every instance and loaded once, from the
	 * first instance that initializes.
	 */
	private static HashMap<String, Method> htSubs; 
	private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created only on the first call. A later call reuses it and only runs
        // class_globals again.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.setting2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as an
        // event. Either way the fields are reset to fresh objects.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", sunnah.Calendar.setting2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

		/**
		 * Runtime keywords object: Sender, DipToCurrent, Sleep, WaitFor and the other helpers used
		 * throughout.
		 */
		public anywheresoftware.b4a.keywords.Common __c = null;
		public B4XViewWrapper.XUI _xui = null;
		/**
		 * Background and text colors set by _initialize and applied to every row, dialog and
		 * button.
		 */
		public int _colorbg = 0;
		public int _colortext = 0;
		/**
		 * Base text size, taken from the font size in _initialize. Titles use it +3, help text -3.
		 */
		public int _sizetext = 0;
		/**
		 * Row height in pixels for every setting row and every dialog list row. It also decides
		 * whether the list dialog shrinks.
		 */
		public int _baseitemsize = 0;
		public B4XViewWrapper.B4XFont _font = null;
		/**
		 * Used for click ripple effects and for elevation on the buttons made by _cbut.
		 */
		public de.amberhome.objects.appcompat.AppCompatBase _ac = null;
		/**
		 * Measures wrapped text height for _chelp and the title rows.
		 */
		public anywheresoftware.b4a.objects.StringUtils _su = null;
		/**
		 * Target and event prefix for the "<event>_SetValue" callback raised by _click_item.
		 */
		public Object _callback = null;
		public String _event = "";
		public B4XViewWrapper _root = null;
		/**
		 * The main settings list. Every row builder appends to it with _add.
		 */
		public customlistview _clv = null;
		/**
		 * Dim overlay over the base view that hosts one dialog window at a time. Its visibility
		 * shows whether a dialog is open.
		 */
		public B4XViewWrapper _pnlshadow = null;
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
		 * Adds a rounded button to _base: a panel at the given position with a Button filling it.
		 * The _event parameter names the click sub. A textsize of 0 or less keeps the button's
		 * default size.
		 */
		public String  _cbut(String _txt,String _event,int _textsize,B4XViewWrapper _base,int _left,int _top,int _width,int _height) throws Exception{
B4XViewWrapper _pbut = null;
anywheresoftware.b4a.objects.ButtonWrapper _cbt = null;
_pbut = new B4XViewWrapper();
_pbut = _xui.CreatePanel(ba,"");
_base.AddView((android.view.View)(_pbut.getObject()),_left,_top,_width,_height);
// rounded background: radius is half the button height
_pbut.SetColorAndBorder(_colorbg,__c.DipToCurrent((int) (0)),_colorbg,(int) (_height/(double)2));
_ac.SetElevation((android.view.View)(_pbut.getObject()),__c.DipToCurrent((int) (2)));
_cbt = new anywheresoftware.b4a.objects.ButtonWrapper();
_cbt.Initialize(ba,_event);
_cbt.setText(BA.ObjectToCharSequence(_txt));
// Zero padding keeps the single-glyph label centered in the small button.
_cbt.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
((B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _cbt.getObject())).setFont(_font);
if (_textsize>0) { 
_cbt.setTextSize((float) (_textsize));};
_pbut.AddView((android.view.View)(_cbt.getObject()),(int) (0),(int) (0),_pbut.getWidth(),_pbut.getHeight());
_ac.SetClickEffect(ba,(android.view.View)(_cbt.getObject()),__c.True);
return "";
}
/**
 * Appends a gray, wrapped help-text row that is horizontally centered and 3 units smaller than the
 * base text size.
 */
public String  _chelp(String _dep) throws Exception{
B4XViewWrapper _cpan = null;
anywheresoftware.b4a.objects.LabelWrapper _cdep = null;
B4XViewWrapper _ldep = null;
_cpan = new B4XViewWrapper();
_cpan = _xui.CreatePanel(ba,"");
_cpan.setColor(_colorbg);
_cpan.setWidth(_root.getWidth());
_cdep = new anywheresoftware.b4a.objects.LabelWrapper();
_cdep.Initialize(ba,"");
_ldep = new B4XViewWrapper();
_ldep = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cdep.getObject())));
_ldep.setTextColor(__c.Colors.Gray);
_ldep.setFont(_font);
_ldep.setText(BA.ObjectToCharSequence(_dep));
_ldep.setTextSize((float) (_sizetext-3));
_cdep.setGravity((int) (__c.Gravity.CENTER_HORIZONTAL+__c.Gravity.TOP));
// The label is added with height 0 so it already has its final width, 10 dip narrower than the
// panel. MeasureMultilineTextHeight wraps the text at that width.
_cpan.AddView((android.view.View)(_ldep.getObject()),__c.DipToCurrent((int) (5)),(int) (0),_cpan.getWidth()-__c.DipToCurrent((int) (10)),(int) (0));
_ldep.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ldep.getObject()),BA.ObjectToCharSequence(_ldep.getText())));
// The panel is the text height plus 20 dip. Because the label starts at top 0, the extra space
// lies below the text.
_cpan.setHeight((int) (_ldep.getHeight()+__c.DipToCurrent((int) (20))));
_clv._add(_cpan,"");
return "";
}
/**
 * Resets the fields to new empty objects and zero values. _initialize fills them afterwards.
 */
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_colorbg = 0;
_colortext = 0;
_sizetext = 0;
_baseitemsize = 0;
_font = new B4XViewWrapper.B4XFont();
_ac = new de.amberhome.objects.appcompat.AppCompatBase();
_su = new anywheresoftware.b4a.objects.StringUtils();
_callback = new Object();
_event = "";
_root = new B4XViewWrapper();
_clv = new customlistview();
_pnlshadow = new B4XViewWrapper();
return "";
}
/**
 * Removes every row from the main list; the overlay and style settings are kept.
 */
public String  _clear() throws Exception{
_clv._clear();
return "";
}
/**
 * Closes any open dialog. The callback is raised only for an initialized map, so a call with a
 * null map, as from _pnlshadow_click, just closes. CallSubDelayed3 runs the callback after the
 * current event has finished.
 */
public String  _click_item(B4XViewWrapper _panel,String _key,anywheresoftware.b4a.objects.collections.Map _tag) throws Exception{
_isopenpan();
if (_tag.IsInitialized()) { 
__c.CallSubDelayed3(ba,_callback,(_event+"_SetValue"),(Object)(_key),_tag);};
return "";
}
/**
 * Appends a single-choice row: the title in the top half and the current choice's text in the
 * bottom half. The list dialog opens when the row is tapped.
 */
public String  _clistitem(String _title,String _key,anywheresoftware.b4a.objects.collections.List _items,String _definternal) throws Exception{
B4XViewWrapper _base = null;
B4XViewWrapper _panel = null;
B4XViewWrapper _pcontent = null;
B4XViewWrapper _ltitle = null;
B4XViewWrapper _lvalue = null;
anywheresoftware.b4a.objects.collections.Map _ob = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _cll = null;
anywheresoftware.b4a.objects.LabelWrapper _click = null;
_base = new B4XViewWrapper();
_base = _xui.CreatePanel(ba,"");
// The tag holds the items list object itself, so the dialog reads these same item maps.
_base.setTag(__c.createMap(new Object[]{(Object)("title"),(Object)(_title),(Object)("key"),(Object)(_key),(Object)("items"),_items.getObject(),(Object)("defItem"),(Object)(_definternal)}).getObject());
_base.setColor(_colorbg);
_base.setWidth(_root.getWidth());
_base.setHeight(_baseitemsize);
_panel = new B4XViewWrapper();
_panel = _xui.CreatePanel(ba,"");
// The inner panel is 2 dip shorter than the base, leaving a 2 dip strip of the base below it.
_base.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_base.getWidth(),(int) (_base.getHeight()-__c.DipToCurrent((int) (2))));
_panel.SetColorAndBorder(_colorbg,(int) (0),(int) (0),(int) (0));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel.getObject()))).setElevation((float) (__c.DipToCurrent((int) (2))));
_pcontent = new B4XViewWrapper();
_pcontent = _xui.CreatePanel(ba,"");
// The content panel is inset 5 dip on every side of the inner panel.
_panel.AddView((android.view.View)(_pcontent.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),_base.getWidth()-__c.DipToCurrent((int) (10)),(int) (_base.getHeight()-__c.DipToCurrent((int) (10))));
_click = new anywheresoftware.b4a.objects.LabelWrapper();
// A full-size click label with prefix ListItem is added after the content panel, so it lies on
// top. The dialog relies on it being a child of the inner panel, which is a child of the base.
_click.Initialize(ba,"ListItem");
_ac.SetClickEffect(ba,(android.view.View)(_click.getObject()),__c.True);
_panel.AddView((android.view.View)(_click.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_cll = new anywheresoftware.b4a.objects.LabelWrapper();
_cll.Initialize(ba,"");
_ltitle = new B4XViewWrapper();
_ltitle = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cll.getObject())));
_ltitle.setTextColor(_colortext);
_ltitle.setFont(_font);
_ltitle.setText(BA.ObjectToCharSequence(_title));
_ltitle.setTextSize((float) (_sizetext));
_pcontent.AddView((android.view.View)(_ltitle.getObject()),(int) (0),(int) (0),_pcontent.getWidth(),(int) (_pcontent.getHeight()/(double)2));
_cll = new anywheresoftware.b4a.objects.LabelWrapper();
_cll.Initialize(ba,"");
_lvalue = new B4XViewWrapper();
_lvalue = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cll.getObject())));
_lvalue.setTag(_definternal);
_lvalue.setTextColor(_colortext);
_lvalue.setFont(_font);
_lvalue.setTextSize((float) (_sizetext));
_ob = new anywheresoftware.b4a.objects.collections.Map();
// show the value of the item whose key matches the default
{
int step17 = 1;
int limit17 = (int) (_items.getSize()-1);
_i = (int) (0) ;
// If no key matches, the value label stays empty. If several keys match, the last one wins.
for (;_i <= limit17 ;_i = _i + step17 ) {
_ob = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_items.Get(_i))));
if ((BA.ObjectToString(_ob.GetKeyAt((int) (0)))).equals(_definternal)) { 
_lvalue.setText(BA.ObjectToCharSequence(_ob.GetValueAt((int) (0))));
 };
 }
};
_pcontent.AddView((android.view.View)(_lvalue.getObject()),(int) (0),(int) (_pcontent.getHeight()/(double)2),_pcontent.getWidth(),(int) (_pcontent.getHeight()/(double)2));
// The row is added with the key as its list value.
_clv._add(_base,_key);
return "";
}
/**
 * Appends a number row with the same layout as _clistitem. Its tag holds the bounds, unit text and
 * default that ResumableSub_cNumber_Click reads.
 */
public String  _cnumber(String _title,String _labelnumber,String _key,int _lownumber,int _upnumber,int _definternal) throws Exception{
B4XViewWrapper _base = null;
B4XViewWrapper _panel = null;
B4XViewWrapper _pcontent = null;
B4XViewWrapper _ltitle = null;
B4XViewWrapper _lvalue = null;
anywheresoftware.b4a.objects.LabelWrapper _cll = null;
anywheresoftware.b4a.objects.LabelWrapper _click = null;
_base = new B4XViewWrapper();
_base = _xui.CreatePanel(ba,"");
_base.setTag(__c.createMap(new Object[]{(Object)("title"),(Object)(_title),(Object)("labelNumber"),(Object)(_labelnumber),(Object)("key"),(Object)(_key),(Object)("LowNumber"),(Object)(_lownumber),(Object)("UpNumber"),(Object)(_upnumber),(Object)("defItem"),(Object)(_definternal)}).getObject());
_base.setColor(_colorbg);
_base.setWidth(_root.getWidth());
_base.setHeight(_baseitemsize);
_panel = new B4XViewWrapper();
_panel = _xui.CreatePanel(ba,"");
_base.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_base.getWidth(),(int) (_base.getHeight()-__c.DipToCurrent((int) (2))));
_panel.SetColorAndBorder(_colorbg,(int) (0),(int) (0),(int) (0));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel.getObject()))).setElevation((float) (__c.DipToCurrent((int) (2))));
_pcontent = new B4XViewWrapper();
_pcontent = _xui.CreatePanel(ba,"");
_panel.AddView((android.view.View)(_pcontent.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),_base.getWidth()-__c.DipToCurrent((int) (10)),(int) (_base.getHeight()-__c.DipToCurrent((int) (10))));
_click = new anywheresoftware.b4a.objects.LabelWrapper();
_click.Initialize(ba,"cNumber");
_ac.SetClickEffect(ba,(android.view.View)(_click.getObject()),__c.True);
_panel.AddView((android.view.View)(_click.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_cll = new anywheresoftware.b4a.objects.LabelWrapper();
_cll.Initialize(ba,"");
_ltitle = new B4XViewWrapper();
_ltitle = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cll.getObject())));
_ltitle.setTextColor(_colortext);
_ltitle.setFont(_font);
_ltitle.setText(BA.ObjectToCharSequence(_title));
_ltitle.setTextSize((float) (_sizetext));
_pcontent.AddView((android.view.View)(_ltitle.getObject()),(int) (0),(int) (0),_pcontent.getWidth(),(int) (_pcontent.getHeight()/(double)2));
_cll = new anywheresoftware.b4a.objects.LabelWrapper();
_cll.Initialize(ba,"");
_lvalue = new B4XViewWrapper();
_lvalue = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cll.getObject())));
_lvalue.setTextColor(_colortext);
_lvalue.setFont(_font);
_lvalue.setTextSize((float) (_sizetext));
// Shows the default followed by the unit text, for example 7 and "x" give "7 x".
_lvalue.setText(BA.ObjectToCharSequence(BA.NumberToString(_definternal)+" "+_labelnumber));
_pcontent.AddView((android.view.View)(_lvalue.getObject()),(int) (0),(int) (_pcontent.getHeight()/(double)2),_pcontent.getWidth(),(int) (_pcontent.getHeight()/(double)2));
_clv._add(_base,_key);
return "";
}
/**
 * Starts the number dialog; it runs until its first Sleep, and later resumes continue it.
 */
public void  _cnumber_click() throws Exception{
ResumableSub_cNumber_Click rsub = new ResumableSub_cNumber_Click(this);
rsub.resume(ba, null);
}
/**
 * Lowers the bar by one step while the shown value is above LowNumber. With LowNumber -5, position
 * 0 shows -5, and -5 < -5 is false, so it stays.
 */
public String  _cnumberdown_click() throws Exception{
B4XViewWrapper _pbut = null;
B4XViewWrapper _pview = null;
anywheresoftware.b4a.objects.collections.Map _mbase = null;
anywheresoftware.b4a.objects.SeekBarWrapper _sbar = null;
_pbut = new B4XViewWrapper();
// The sender is the button; its parent is the button's panel, and that panel's parent is the
// dialog body, which holds the map tag.
_pbut = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba))).getParent();
_pview = new B4XViewWrapper();
_pview = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba))).getParent().getParent();
_mbase = new anywheresoftware.b4a.objects.collections.Map();
_mbase = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pview.getTag())));
// the seek bar is the second child of the dialog content panel
_sbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
_sbar = (anywheresoftware.b4a.objects.SeekBarWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SeekBarWrapper(), (android.widget.SeekBar)(_pbut.getParent().GetView((int) (1)).getObject())));
if ((int) BA.ObjectToNumber(_mbase.Get((Object)("LowNumber")))<(int) (_sbar.getValue()-__c.Abs(BA.ObjectToNumber(_mbase.Get((Object)("LowNumber")))))) { 
_sbar.setValue((int) (_sbar.getValue()-1));
 };
return "";
}
/**
 * Empty body; the confirm click is taken up by the Wait For in ResumableSub_cNumber_Click.
 */
public void  _cnumberin_click() throws Exception{
}
/**
 * Raises the bar by one step while the shown value is below UpNumber.
 */
public String  _cnumberup_click() throws Exception{
B4XViewWrapper _pbut = null;
B4XViewWrapper _pview = null;
anywheresoftware.b4a.objects.collections.Map _mbase = null;
anywheresoftware.b4a.objects.SeekBarWrapper _sbar = null;
_pbut = new B4XViewWrapper();
_pbut = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba))).getParent();
_pview = new B4XViewWrapper();
_pview = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba))).getParent().getParent();
_mbase = new anywheresoftware.b4a.objects.collections.Map();
_mbase = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pview.getTag())));
// the seek bar is the second child of the dialog content panel
_sbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
_sbar = (anywheresoftware.b4a.objects.SeekBarWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SeekBarWrapper(), (android.widget.SeekBar)(_pbut.getParent().GetView((int) (1)).getObject())));
// Example with Low -5 and Up 10: position 15 shows 10, and 10 > 10 is false, so the bar stops at
// its max.
if ((int) BA.ObjectToNumber(_mbase.Get((Object)("UpNumber")))>(int) (_sbar.getValue()-__c.Abs(BA.ObjectToNumber(_mbase.Get((Object)("LowNumber")))))) { 
_sbar.setValue((int) (_sbar.getValue()+1));
 };
return "";
}
/**
 * Appends an on/off row with a switch at the left, the title to its right, and a gray subtitle
 * below. The tag's defItem holds the starting value, and _switch_click does not change it.
 */
public String  _cswitch(String _title,String _subtitle,String _key,boolean _value) throws Exception{
B4XViewWrapper _base = null;
B4XViewWrapper _panel = null;
B4XViewWrapper _pcontent = null;
B4XViewWrapper _ltitle = null;
B4XViewWrapper _lvalue = null;
anywheresoftware.b4a.objects.LabelWrapper _cll = null;
de.amberhome.objects.appcompat.ACSwitchCompatWrapper _cswitch = null;
anywheresoftware.b4a.objects.LabelWrapper _click = null;
_base = new B4XViewWrapper();
_base = _xui.CreatePanel(ba,"");
_base.setTag(__c.createMap(new Object[]{(Object)("title"),(Object)(_title),(Object)("subTitle"),(Object)(_subtitle),(Object)("key"),(Object)(_key),(Object)("defItem"),(Object)(_value)}).getObject());
_base.setColor(_colorbg);
_base.setWidth(_root.getWidth());
_base.setHeight(_baseitemsize);
_panel = new B4XViewWrapper();
_panel = _xui.CreatePanel(ba,"");
_panel.SetColorAndBorder(_colorbg,(int) (0),(int) (0),(int) (0));
((anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panel.getObject()))).setElevation((float) (__c.DipToCurrent((int) (2))));
_base.AddView((android.view.View)(_panel.getObject()),(int) (0),(int) (0),_base.getWidth(),(int) (_base.getHeight()-__c.DipToCurrent((int) (2))));
_pcontent = new B4XViewWrapper();
_pcontent = _xui.CreatePanel(ba,"");
_panel.AddView((android.view.View)(_pcontent.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),_base.getWidth()-__c.DipToCurrent((int) (10)),(int) (_base.getHeight()-__c.DipToCurrent((int) (10))));
_click = new anywheresoftware.b4a.objects.LabelWrapper();
// Prefix Switch sends taps to _switch_click. The label is added after the content panel, so it
// covers the switch.
_click.Initialize(ba,"Switch");
_ac.SetClickEffect(ba,(android.view.View)(_click.getObject()),__c.True);
_panel.AddView((android.view.View)(_click.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
_cll = new anywheresoftware.b4a.objects.LabelWrapper();
_cll.Initialize(ba,"");
_ltitle = new B4XViewWrapper();
_ltitle = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cll.getObject())));
_ltitle.setTextColor(_colortext);
_ltitle.setFont(_font);
_ltitle.setText(BA.ObjectToCharSequence(_title));
// The title starts at 2/3 of the content height; the square switch sits at x 0. The subtitle below
// starts at one full height.
_pcontent.AddView((android.view.View)(_ltitle.getObject()),(int) (_pcontent.getHeight()/1.5),(int) (0),(int) (_pcontent.getWidth()-_pcontent.getHeight()/1.5),(int) (_pcontent.getHeight()/(double)2));
_cll = new anywheresoftware.b4a.objects.LabelWrapper();
_cll.Initialize(ba,"");
_lvalue = new B4XViewWrapper();
_lvalue = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cll.getObject())));
_lvalue.setTag(_value);
_lvalue.setTextColor(__c.Colors.Gray);
_lvalue.setFont(_font);
// The subtitle uses the font size minus 3, which equals _sizetext - 3 as set in _initialize.
_lvalue.setTextSize((float) (_font.getSize()-3));
_lvalue.setText(BA.ObjectToCharSequence(_subtitle));
_pcontent.AddView((android.view.View)(_lvalue.getObject()),_pcontent.getHeight(),(int) (_pcontent.getHeight()/(double)2),(int) (_pcontent.getWidth()-_pcontent.getHeight()),(int) (_pcontent.getHeight()/(double)2));
_cswitch = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
_cswitch.Initialize(ba,"");
_cswitch.setChecked(_value);
// The switch is a square as tall as the content panel at x 0. It is the content panel's third
// child, and _switch_click reads it by index 2.
_pcontent.AddView((android.view.View)(_cswitch.getObject()),(int) (0),(int) (0),_pcontent.getHeight(),_pcontent.getHeight());
_clv._add(_base,_key);
return "";
}
/**
 * Appends a centered section title 3 units larger than the base text. The label gets 20 dip above
 * its measured height and the panel matches the label.
 */
public String  _ctitle(String _title) throws Exception{
B4XViewWrapper _cpan = null;
anywheresoftware.b4a.objects.LabelWrapper _cdep = null;
B4XViewWrapper _ldep = null;
_cpan = new B4XViewWrapper();
_cpan = _xui.CreatePanel(ba,"");
_cpan.setColor(_colorbg);
_cpan.setWidth(_root.getWidth());
_cdep = new anywheresoftware.b4a.objects.LabelWrapper();
_cdep.Initialize(ba,"");
_ldep = new B4XViewWrapper();
_ldep = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cdep.getObject())));
_ldep.setTextColor(_colortext);
_ldep.setFont(_font);
_ldep.setText(BA.ObjectToCharSequence(_title));
_ldep.setTextSize((float) (_sizetext+3));
_cdep.setGravity(__c.Gravity.CENTER);
_cpan.AddView((android.view.View)(_ldep.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),_cpan.getWidth()-__c.DipToCurrent((int) (10)),(int) (0));
_ldep.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ldep.getObject()),BA.ObjectToCharSequence(_ldep.getText()))+__c.DipToCurrent((int) (20)));
_cpan.setHeight(_ldep.getHeight());
_clv._add(_cpan,"");
return "";
}
/**
 * Same as _ctitle but at the base text size.
 */
public String  _ctitle2(String _title) throws Exception{
B4XViewWrapper _cpan = null;
anywheresoftware.b4a.objects.LabelWrapper _cdep = null;
B4XViewWrapper _ldep = null;
_cpan = new B4XViewWrapper();
_cpan = _xui.CreatePanel(ba,"");
_cpan.setColor(_colorbg);
_cpan.setWidth(_root.getWidth());
_cdep = new anywheresoftware.b4a.objects.LabelWrapper();
_cdep.Initialize(ba,"");
_ldep = new B4XViewWrapper();
_ldep = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_cdep.getObject())));
_ldep.setTextColor(_colortext);
_ldep.setFont(_font);
_ldep.setText(BA.ObjectToCharSequence(_title));
_ldep.setTextSize((float) (_sizetext));
_cdep.setGravity(__c.Gravity.CENTER);
_cpan.AddView((android.view.View)(_ldep.getObject()),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (5)),_cpan.getWidth()-__c.DipToCurrent((int) (10)),(int) (0));
_ldep.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_ldep.getObject()),BA.ObjectToCharSequence(_ldep.getText()))+__c.DipToCurrent((int) (20)));
_cpan.setHeight(_ldep.getHeight());
_clv._add(_cpan,"");
return "";
}
/**
 * Returns the main list so the caller can work on it directly.
 */
public customlistview  _getclv() throws Exception{
if (true) return _clv;
return null;
}
/**
 * Empty body; row taps in the list dialog are taken up by the Wait For in
 * ResumableSub_ListItem_Click.
 */
public void  _item_click() throws Exception{
}
/**
 * _panel hosts the root panel and the list, while _base is covered by the overlay. The font's size
 * becomes the base text size, and _itemsize sets the row height. The callback and event form the
 * "<event>_SetValue" target.
 */
public String  _initialize(BA _ba,B4XViewWrapper _base,B4XViewWrapper _panel,Object _callback,String _event,int _colorbackground,int _colortxt,int _iconsize,int _itemsize,B4XViewWrapper.B4XFont _thefont) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.LabelWrapper _clbl = null;
anywheresoftware.b4a.objects.collections.Map _clvmp = null;
anywheresoftware.b4a.objects.PanelWrapper _clvpnl = null;
this._callback = _callback;
this._event = _event;
_sizetext = (int) (_thefont.getSize());
_colorbg = _colorbackground;
_colortext = _colortxt;
_baseitemsize = _itemsize;
_font = _thefont;
_root = _xui.CreatePanel(ba,"");
_root.setColor(_colorbg);
// The root panel fills the whole host panel.
_panel.AddView((android.view.View)(_root.getObject()),(int) (0),(int) (0),_panel.getWidth(),_panel.getHeight());
// Prefix pnlShadow sends taps on the dim area to _pnlshadow_click.
_pnlshadow = _xui.CreatePanel(ba,"pnlShadow");
// Black with alpha 100 of 255 dims the views under the overlay. The overlay starts hidden.
_pnlshadow.setColor(_xui.Color_ARGB((int) (100),(int) (0),(int) (0),(int) (0)));
_pnlshadow.setVisible(__c.False);
// The overlay is added to _base last, so it lies above the views already in it.
_base.AddView((android.view.View)(_pnlshadow.getObject()),(int) (0),(int) (0),_base.getWidth(),_base.getHeight());
// Main list events use prefix clv.
_clv._initialize(ba,this,"clv");
_clbl = new anywheresoftware.b4a.objects.LabelWrapper();
_clbl.Initialize(ba,"");
_clvmp = new anywheresoftware.b4a.objects.collections.Map();
_clvmp = __c.createMap(new Object[]{(Object)("DividerColor"),(Object)(0),(Object)("DividerHeight"),(Object)(0),(Object)("PressedColor"),(Object)(0),(Object)("InsertAnimationDuration"),(Object)(0),(Object)("ListOrientation"),(Object)("Vertical"),(Object)("ShowScrollBar"),(Object)(__c.False)});
_clvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_clvpnl = (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_xui.CreatePanel(ba,"").getObject())));
_root.AddView((android.view.View)(_clvpnl.getObject()),(int) (0),(int) (0),_root.getWidth(),_root.getHeight());
// Builds the main list inside clvpnl, which fills the root panel.
_clv._designercreateview((android.view.ViewGroup)(_clvpnl.getObject()),_clbl,_clvmp);
return "";
}
/**
 * Returns True and clears the overlay only when it was visible. If it was already hidden, it
 * returns False and leaves the children.
 */
public boolean  _isopenpan() throws Exception{
if (_pnlshadow.getVisible()) { 
_pnlshadow.setVisible(__c.False);
_pnlshadow.RemoveAllViews();
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Starts the list dialog; it runs until its first Sleep.
 */
public void  _listitem_click() throws Exception{
ResumableSub_ListItem_Click rsub = new ResumableSub_ListItem_Click(this);
rsub.resume(ba, null);
}
public String  _pnlshadow_click() throws Exception{
// Child 0 is the open window. The null map wrapper is not initialized, so this closes the dialog
// without raising a callback.
_click_item(_pnlshadow.GetView((int) (0)),"",(anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(__c.Null))));
return "";
}
/**
 * Empty handler for taps inside a dialog window.
 */
public String  _pwindow_click() throws Exception{
return "";
}
public String  _resizing(int _width,int _height) throws Exception{
// A 0 ms animation applies the new layout at once. The root and the overlay both follow their
// parents' current size.
_root.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_root.getParent().getWidth(),_root.getParent().getHeight());
_pnlshadow.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_pnlshadow.getParent().getWidth(),_pnlshadow.getParent().getHeight());
return "";
}
/**
 * Rewrites the number label as "value unit". Example: LowNumber -5, position 8 and unit "x" show
 * "3 x".
 */
public String  _sbarnumber_valuechanged(int _value,boolean _mouseon) throws Exception{
anywheresoftware.b4a.objects.SeekBarWrapper _sbar = null;
B4XViewWrapper _sbarview = null;
anywheresoftware.b4a.objects.collections.Map _mbase = null;
_sbar = new anywheresoftware.b4a.objects.SeekBarWrapper();
_sbar = (anywheresoftware.b4a.objects.SeekBarWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.SeekBarWrapper(), (android.widget.SeekBar)(__c.Sender(ba))));
_sbarview = new B4XViewWrapper();
_sbarview = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_sbar.getObject())));
_mbase = new anywheresoftware.b4a.objects.collections.Map();
// The bar's parent is the dialog body; its tag is the row map and its child 0 is the number label.
_mbase = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_sbarview.getParent().getTag())));
_sbarview.getParent().GetView((int) (0)).setText(BA.ObjectToCharSequence(BA.NumberToString(_sbar.getValue()-__c.Abs((int) BA.ObjectToNumber(_mbase.Get((Object)("LowNumber")))))+" "+BA.ObjectToString(_mbase.Get((Object)("labelNumber")))));
return "";
}
/**
 * Sets a top-to-bottom gradient through the given colors, with the given corner radius, as the
 * view's background.
 */
public String  _setgradientbc(ConcreteViewWrapper _cv,int[] _color,int _radius) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_color);
_gd.setCornerRadius((float) (_radius));
_cv.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
return "";
}
/**
 * Toggles the row's switch and reports the new state. The tap lands on the full-size label above
 * the switch, so the switch is flipped in code.
 */
public String  _switch_click() throws Exception{
B4XViewWrapper _pbase = null;
anywheresoftware.b4a.objects.collections.Map _mbase = null;
de.amberhome.objects.appcompat.ACSwitchCompatWrapper _sswitch = null;
_pbase = new B4XViewWrapper();
// The sender is the click label; two getParent steps reach the row base, whose tag holds the key.
_pbase = (B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba))).getParent().getParent();
_mbase = new anywheresoftware.b4a.objects.collections.Map();
_mbase = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_pbase.getTag())));
_sswitch = new de.amberhome.objects.appcompat.ACSwitchCompatWrapper();
_sswitch = (de.amberhome.objects.appcompat.ACSwitchCompatWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new de.amberhome.objects.appcompat.ACSwitchCompatWrapper(), (androidx.appcompat.widget.SwitchCompat)(_pbase.GetView((int) (0)).GetView((int) (0)).GetView((int) (2)).getObject())));
_sswitch.setChecked(__c.Not(_sswitch.getChecked()));
// The callback map has one entry whose key and value are both the new checked state.
_click_item(_pbase,BA.ObjectToString(_mbase.Get((Object)("key"))),__c.createMap(new Object[]{(Object)(_sswitch.getChecked()),(Object)(_sswitch.getChecked())}));
return "";
}
}
