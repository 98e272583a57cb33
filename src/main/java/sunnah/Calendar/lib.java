/*
 * Static helpers for the calendar app's screens: building labels and buttons, picking colours and
 * text sizes, rendering small bitmaps, switching activities, and working out time zones, prayer
 * times and time differences. Process-wide state lives in static fields: two typefaces, a lazily
 * filled text table, the dark-mode flag, a base text size and a shared text-fitting helper.
 * _process_globals must run first, because _font, _fontm, _tsizetext and _t all read those fields.
 * The view builders combine _t for text, _font or _fontm for the typeface, _tsizetext or
 * _tsizetitle for size, and the _color_ methods, which read _darkmode at call time. The date
 * methods hand work to dateconverter, praytime2 and the settings stored through live.
 */
package sunnah.Calendar;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import de.amberhome.locale.AHTimezone;
import de.amberhome.objects.appcompat.AppCompatBase;

import uk.co.martinpearman.b4a.androidresources.AndroidResources;

public class lib {

    private static lib mostCurrent = new lib();

    /**
     * Throws on every call, so no object can be obtained for this module; callers use the static
     * methods directly.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Main text typeface, loaded from assets by _process_globals. _font returns it as is, and
     * _fontx calls getObject on it, so _fontx fails with a NullPointerException if called before
     * initialization.
     */
    public static TypefaceWrapper _pfontd = null;
    /**
     * Symbol typeface. Builders choose it when the text is a single non-numeric character.
     */
    public static TypefaceWrapper _pfontm = null;
    /**
     * Key-to-text table behind _t. _process_globals creates it uninitialized, and the first _t
     * call fills it.
     */
    public static Map _mptext = null;
    public static B4XViewWrapper.XUI _xui = null;
    /**
     * Selects the dark or light palette in _color_bg, _color_bg_notrans, _color_textcolor and
     * _setstatusbarcolor. Only colours computed after a change are affected; views that already
     * exist keep their colours.
     */
    public static boolean _darkmode = false;
    /**
     * Base text size in pixels (16dip converted for the device). _tsizetext divides it by the
     * display scale to get a size for setTextSize. For example, at scale 2 this is 32 px, which
     * gives 16.
     */
    public static int _msizetext = 0;
    /**
     * Shared t8textsize helper. It is created uninitialized and initialized on first access
     * through _t8.
     */
    public static t8textsize _mt8 = null;
    public Common __c = null;
    public main _main = null;
    public mainactivity _mainactivity = null;
    public introactivity _introactivity = null;
    public aboutactivity _aboutactivity = null;
    public widget _widget = null;
    public bgservice _bgservice = null;
    public zakatactivity _zakatactivity = null;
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
     * Starts the border animation as a resumable sub. The call runs until the sub's first Sleep
     * and then returns to the caller, while the rest of the animation continues on later
     * message-loop turns.
     */
    public static void _animateborder(BA _ba, B4XViewWrapper _view) throws Exception {
        ResumableSub_AnimateBorder rsub = new ResumableSub_AnimateBorder(null, _ba, _view);
        rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
    }

    /**
     * State machine for the animation. State 0 sets up, 1 tests the elapsed time, 3 draws one
     * frame and sleeps, 5 resumes after the sleep, 4 draws the final frame and restores the view,
     * and -1 ends.
     */
    public static class ResumableSub_AnimateBorder extends BA.ResumableSub {
        public ResumableSub_AnimateBorder(lib parent, BA _ba, B4XViewWrapper _view) {
            this.parent = parent;
            this._ba = _ba;
            this._view = _view;
        }

        lib parent;
        BA _ba;
        B4XViewWrapper _view;
        /**
         * Background colour of the view, captured before drawing so that state 4 can restore it.
         */
        int _color = 0;
        /**
         * Start time in milliseconds. Elapsed time is measured against it.
         */
        long _n = 0L;
        /**
         * Animation length in milliseconds.
         */
        int _duration = 0;
        float _start = 0f;
        float _tempvalue = 0f;
        CanvasWrapper _cvs = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _color = _view.getColor();
                        _n = DateTime.getNow();
                        _duration = 10;
                        _start = 0f;
                        _tempvalue = 0f;
                        _cvs = new CanvasWrapper();
                        // The canvas is bound to the animated view itself. Clearing it to
                        // transparent first means the border segments are drawn on an empty
                        // surface.
                        _cvs.Initialize((View) _view.getObject());
                        _cvs.DrawColor(Colors.Transparent);
                        break;

                    case 1:
                        // loop while the animation time has not elapsed
                        this.state = 4;
                        // Example: if 4 ms have passed, 4 < 0 + 10, so the next state is 3 and
                        // another frame is drawn. Once 10 ms have passed, the next state is 4.
                        if (DateTime.getNow() < _n + _duration) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 1;
                        // Progress goes linearly from 0 to 100 over the duration. At 5 ms elapsed
                        // it is 0 + 100 * 5 / 10 = 50, which _drawvalue turns into full-width top
                        // and bottom lines.
                        _tempvalue = _valuefromtimelinear(_ba, (int) (DateTime.getNow() - _n), _start,
                                100.0F - _start, _duration);
                        _drawvalue(_ba,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                        (View) _view.getObject()), _cvs, _tempvalue);
                        // Sleep(1) hands control back to the message loop so the frame can be
                        // shown. Setting state 5 before returning marks where resume continues.
                        Common.Sleep(_ba, this, 1);
                        this.state = 5;
                        return;

                    case 5:
                        this.state = 1;
                        break;

                    case 4:
                        this.state = -1;
                        // Draws at 100% regardless of the last frame, so the border ends complete
                        // even if the final frame fell short. The view's background is then reset
                        // to the saved colour with no border and a 150dip corner radius.
                        _drawvalue(_ba,
                                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                                        (View) _view.getObject()), _cvs, 100.0F);
                        _view.SetColorAndBorder(_color, 0, 0, Common.DipToCurrent(150));
                        break;
                }
            }
        }
    }

    public static int _calculatetextsize(BA _ba, int _size) throws Exception {
        return _tsizetext(_ba);
    }

    /**
     * Builds a clickable panel with a centred label, adds it to _mainpanel at the given bounds and
     * returns the panel. Clicks raise _eventname events on the label, whose tag ends up as _value.
     * Passing _h = -1 sizes the panel height to the measured text.
     */
    public static B4XViewWrapper _cbtn(BA _ba, PanelWrapper _mainpanel, String _eventname, Object _text,
            boolean _ontrans, Object _value, int _l, int _t, int _w, int _h) throws Exception {
        // Created up front so that SetClickEffect further down has an instance on the transparent
        // path as well. The elevated path replaces it with a new one.
        AppCompatBase _ac = new AppCompatBase();
        B4XViewWrapper _c = B4XViewWrapper.XUI.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA,
                "butReConnectP");
        // Added before styling and before the label is placed, so that _c.getWidth and getHeight
        // reflect the given size when the label is sized to fill it.
        _mainpanel.AddView((View) _c.getObject(), _l, _t, _w, _h);
        _c.SetColorAndBorder(_color_bg(_ba), 0, 0, Common.DipToCurrent(100));
        LabelWrapper _lbl3 = new LabelWrapper();
        _lbl3.Initialize(_ba, _eventname);
        if (_ontrans) {
            _c.setColor(Colors.Transparent);
            _lbl3.setTextColor(_color_textcolor(_ba));
        } else {
            _ac = new AppCompatBase();
            _ac.SetElevation((View) _c.getObject(), Common.DipToCurrent(2));
            _lbl3.setTextColor(_color_textcolor(_ba));
        }
        // Negative padding of 5dip on every side lets the text use space slightly beyond the
        // label's bounds.
        int _padding = 0 - Common.DipToCurrent(5);
        Reflection _r = new Reflection();
        _r.Target = _lbl3.getObject();
        _r.RunMethod4("setPadding", new Object[]{_padding, _padding, _padding, _padding},
                new String[]{"java.lang.int", "java.lang.int", "java.lang.int", "java.lang.int"});
        _lbl3.setGravity(Gravity.CENTER);
        // One-character text is shown in the symbol font at title size plus 3. Other non-empty
        // text is looked up through _t, the tag acting as a temporary holder. An empty lookup
        // result shows the raw text; otherwise the looked-up text is shown. Both cases use the
        // main font at title size minus 3. Empty text sets no text.
        if (BA.ObjectToString(_text).length() == 1) {
            _lbl3.setText(BA.ObjectToCharSequence(_text));
            _lbl3.setTypeface(_fontm(_ba).getObject());
            _lbl3.setTextSize(_tsizetitle(_ba) + 3);
        } else if (!_text.equals("")) {
            _lbl3.setTag(_t(_ba, _text));
            if (_lbl3.getTag().equals("")) {
                _lbl3.setText(BA.ObjectToCharSequence(_text));
                _lbl3.setTypeface(_font(_ba).getObject());
                _lbl3.setTextSize(_tsizetitle(_ba) - 3);
            } else {
                _lbl3.setText(BA.ObjectToCharSequence(_lbl3.getTag()));
                _lbl3.setTypeface(_font(_ba).getObject());
                _lbl3.setTextSize(_tsizetitle(_ba) - 3);
            }
        }
        // Overwrites the temporary lookup result, so event handlers read _value from the label's
        // tag.
        _lbl3.setTag(_value);
        _c.AddView(_lbl3.getObject(), 0, 0, _c.getWidth(), _c.getHeight());
        _ac.SetClickEffect(_ba, _lbl3.getObject(), true);
        // Auto height is the measured multi-line text height plus 10dip. The label is then
        // stretched to the same height so it still fills the panel.
        if (_h == -1) {
            StringUtils _su = new StringUtils();
            _c.setHeight(_su.MeasureMultilineTextHeight(_lbl3.getObject(), BA.ObjectToCharSequence(_lbl3.getText()))
                    + Common.DipToCurrent(10));
            _lbl3.setHeight(_c.getHeight());
        }
        return _c;
    }

    /**
     * Wraps a cbutton around a new base panel whose corner radius is half its height, which makes
     * a pill shape. For example, _h = 48 gives a radius of 24. The panel is added to _parent
     * before the button is built on it.
     */
    public static cbutton _cbut(BA _ba, B4XViewWrapper _parent, Object _callback, String _eventname, String _text,
            int _l, int _t, int _w, int _h) throws Exception {
        B4XViewWrapper _mbase = B4XViewWrapper.XUI.CreatePanel(_ba.processBA == null ? _ba : _ba.processBA, "");
        _mbase.SetColorAndBorder(_color_bg(_ba), 0, 0, (int) (_h / 2.0));
        _parent.AddView((View) _mbase.getObject(), _l, _t, _w, _h);
        cbutton _b2 = new cbutton();
        _b2._initialize(_ba, _callback, _eventname);
        _b2._text = _text;
        // single non-numeric characters are icon glyphs from the symbol font
        if (_text.length() == 1 && !Common.IsNumber(_text)) {
            // Glyph buttons use the symbol font at 22. All other text, numbers included, uses the
            // main font at 15.
            _b2._font = B4XViewWrapper.XUI.CreateFont(_fontm(_ba).getObject(), 22.0F);
        } else {
            _b2._font = B4XViewWrapper.XUI.CreateFont(_font(_ba).getObject(), 15.0F);
        }
        // The label and property map are passed as null. After creation, the base panel's first
        // child gets the theme text colour, and the panel gets 1dip elevation.
        _b2._designercreateview(_mbase.getObject(),
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Null),
                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) Common.Null));
        _b2._mbase.GetView(0).setTextColor(_color_textcolor(_ba));
        _setevolotion(_ba,
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _mbase.getObject()),
                Common.DipToCurrent(1));
        return _b2;
    }

    /**
     * Creates a label, adds it to _parent and returns it. Several arguments take negative sentinel
     * values, described at each branch. Raw values that are not sentinels pass straight through as
     * gravity, colour, width or height.
     */
    public static LabelWrapper _clbl(BA _ba, PanelWrapper _parent, String _eventname, Object _text, int _sizetext,
            int _colortext, int _align, Object _tag, int _l, int _t, int _w, int _h) throws Exception {
        LabelWrapper _lbl3 = new LabelWrapper();
        _lbl3.Initialize(_ba, _eventname);
        // Rules for _text: a single non-numeric character is a glyph in the symbol font, an empty
        // string sets no text, a number is shown as-is, and anything else goes through _t.
        if (BA.ObjectToString(_text).length() == 1 && !Common.IsNumber(BA.ObjectToString(_text))) {
            _lbl3.setTypeface(_fontm(_ba).getObject());
            _lbl3.setText(BA.ObjectToCharSequence(_text));
        } else if (BA.ObjectToString(_text).length() == 0) {
            _lbl3.setTypeface(_font(_ba).getObject());
        } else if (Common.IsNumber(BA.ObjectToString(_text))) {
            _lbl3.setTypeface(_font(_ba).getObject());
            _lbl3.setText(BA.ObjectToCharSequence(_text));
        } else {
            _lbl3.setTypeface(_font(_ba).getObject());
            _lbl3.setText(BA.ObjectToCharSequence(_t(_ba, _text)));
            if (_lbl3.getText().equals(BA.ObjectToString(false))) {
                _lbl3.setText(BA.ObjectToCharSequence(_text));
            }
        }
        _lbl3.setTag(_tag);
        // _align: -2 centres, -3 centres vertically on the left, -1 centres vertically on the
        // right. Any other value is used as a Gravity value directly.
        if (_align == -2) {
            _lbl3.setGravity(Gravity.CENTER);
        } else if (_align == -3) {
            _lbl3.setGravity(Gravity.CENTER_VERTICAL + Gravity.LEFT);
        } else if (_align == -1) {
            _lbl3.setGravity(Gravity.CENTER_VERTICAL + Gravity.RIGHT);
        } else {
            _lbl3.setGravity(_align);
        }
        // _colortext: 0, -3, -4 and -5 all resolve to the theme text colour, and -2 gives gray.
        // Opaque white (-1) passes through as a real colour, but an ARGB value equal to -2 to -5
        // is read as a sentinel. A fully transparent colour (0) cannot be requested this way.
        if (_colortext == 0) {
            _lbl3.setTextColor(_color_textcolor(_ba));
        } else if (_colortext == -2) {
            _lbl3.setTextColor(Colors.Gray);
        } else if (_colortext == -3) {
            _lbl3.setTextColor(_color_textcolor(_ba));
        } else if (_colortext == -4) {
            _lbl3.setTextColor(_color_textcolor(_ba));
        } else if (_colortext == -5) {
            _lbl3.setTextColor(_color_textcolor(_ba));
        } else {
            _lbl3.setTextColor(_colortext);
        }
        // _sizetext: -1 gives title size minus 3 and -2 gives title size. Every other value,
        // including -3 and -4, starts at the base text size; -3 and -4 then shrink the text to fit
        // after the bounds are final.
        if (_sizetext == -1) {
            _lbl3.setTextSize(_tsizetitle(_ba) - 3);
        } else if (_sizetext == -2) {
            _lbl3.setTextSize(_tsizetitle(_ba));
        } else {
            _lbl3.setTextSize(_tsizetext(_ba));
        }
        // The label is attached with the raw width and height first. Measuring its width needs a
        // parent, because _getwidthlabel binds a canvas to that parent, so the sentinels are
        // resolved only after attaching.
        _parent.AddView(_lbl3.getObject(), _l, _t, _w, _h);
        if (_w == -1) {
            // Width -1 is the summed glyph width plus 10dip. For example, text measuring 100 px
            // gives 100 px + 10dip. Width -2 copies the parent's width.
            _lbl3.setWidth((int) (_getwidthlabel(_ba, _lbl3) + Common.DipToCurrent(10)));
        } else if (_w == -2) {
            _lbl3.setWidth(_parent.getWidth());
        } else {
            _lbl3.setWidth(_w);
        }
        // Height -1 measures the text as wrapped at the width just set. This needs the width to be
        // resolved first. Height -2 copies the parent's height.
        if (_h == -1) {
            StringUtils _su = new StringUtils();
            _lbl3.setHeight(_su.MeasureMultilineTextHeight(_lbl3.getObject(), BA.ObjectToCharSequence(_lbl3.getText())));
        } else if (_h == -2) {
            _lbl3.setHeight(_parent.getHeight());
        } else {
            _lbl3.setHeight(_h);
        }
        // Fitting runs last so that it works within the final width and height. -3 fits to a
        // single line and -4 fits across multiple lines.
        if (_sizetext == -3) {
            _t8(_ba)._singlelinefittext(_lbl3.getObject(), true);
        } else if (_sizetext == -4) {
            _t8(_ba)._multilinefittext(_lbl3.getObject(), true);
        }
        return _lbl3;
    }

    /**
     * A fixed light gray; dark mode does not change it.
     */
    public static int _color_accent(BA _ba) throws Exception {
        return B4XViewWrapper.XUI.Color_ARGB(255, 230, 230, 230);
    }

    /**
     * Alpha 245 makes the background slightly translucent. _color_bg_notrans gives the same shades
     * fully opaque for places such as the system bars.
     */
    public static int _color_bg(BA _ba) throws Exception {
        if (_darkmode) {
            return B4XViewWrapper.XUI.Color_ARGB(245, 45, 45, 45);
        }
        return B4XViewWrapper.XUI.Color_ARGB(245, 230, 230, 230);
    }

    /**
     * Solid drawable of the current background colour with corner radius 0.
     */
    public static ColorDrawable _color_bg_dr(BA _ba) throws Exception {
        ColorDrawable _cb = new ColorDrawable();
        _cb.Initialize(_color_bg(_ba), 0);
        return _cb;
    }

    public static int _color_bg_notrans(BA _ba) throws Exception {
        if (_darkmode) {
            return B4XViewWrapper.XUI.Color_ARGB(255, 45, 45, 45);
        }
        return B4XViewWrapper.XUI.Color_ARGB(255, 230, 230, 230);
    }

    /**
     * Resolved from the current theme by attribute name, so the result follows whichever theme is
     * active.
     */
    public static int _color_primary(BA _ba) throws Exception {
        AppCompatBase _ac = new AppCompatBase();
        return _ac.GetThemeAttribute(_ba, "theme_default_primary");
    }

    public static int _color_primary_dark(BA _ba) throws Exception {
        AppCompatBase _ac = new AppCompatBase();
        return _ac.GetThemeAttribute(_ba, "theme_default_primary_dark");
    }

    public static int _color_textcolor(BA _ba) throws Exception {
        if (_darkmode) {
            return B4XViewWrapper.XUI.Color_ARGB(255, 230, 230, 230);
        }
        return B4XViewWrapper.XUI.Color_ARGB(255, 45, 45, 45);
    }

    /**
     * Renders a 196 x 96 dip card with a transparent fill and a 1dip border in the background
     * colour. Its corner radius is a tenth of the width. The title and text are drawn in bold on
     * separate lines, scaled to fit a single line with an upper size of 16, and the whole panel is
     * returned as a bitmap snapshot. The panel is never added to a layout.
     */
    public static CanvasWrapper.BitmapWrapper _createnotif(BA _ba, String _title, String _text)
            throws Exception {
        PanelWrapper _p = new PanelWrapper();
        _p.Initialize(_ba, "");
        B4XViewWrapper _panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _p.getObject());
        _panel.setHeight(Common.DipToCurrent(96));
        _panel.setWidth(Common.DipToCurrent(196));
        _panel.SetColorAndBorder(0, Common.DipToCurrent(1), _color_bg(_ba), (int) (_panel.getWidth() / 10.0));
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.Initialize(_ba, "");
        _panel.AddView(_lbl.getObject(), 0, 0, _panel.getWidth(), _panel.getHeight());
        _lbl.setGravity(Gravity.CENTER);
        _lbl.setTextColor(_color_textcolor(_ba));
        _lbl.setTypeface(TypefaceWrapper.CreateNew(_font(_ba).getObject(), Typeface.BOLD));
        _lbl.setText(BA.ObjectToCharSequence(_title + "\n" + _text));
        _t8(_ba)._singlelineautoscale(_lbl.getObject(), _lbl.getWidth(), 16);
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) _panel.Snapshot().getObject());
    }

    /**
     * Renders a square badge _size pixels wide, showing _number in bold.
     */
    public static CanvasWrapper.BitmapWrapper _createnotifnumber(BA _ba, int _number, Object _size)
            throws Exception {
        PanelWrapper _p = new PanelWrapper();
        _p.Initialize(_ba, "");
        B4XViewWrapper _panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _p.getObject());
        _panel.setWidth((int) BA.ObjectToNumber(_size));
        _panel.setHeight(_panel.getWidth());
        // At 36 px or less the badge is a circle with a transparent fill, whose border width is
        // _size / 36 truncated. For example, 24 gives width 0 and 36 gives width 1. Larger sizes
        // get a filled square with a corner radius of a fifth of the width; for example, 48 gives
        // 9.
        if (BA.ObjectToNumber(_size) <= 36.0) {
            _panel.SetColorAndBorder(Colors.Transparent, (int) (BA.ObjectToNumber(_size) / 36.0), _color_bg(_ba),
                    (int) (_panel.getWidth() / 2.0));
        } else {
            _panel.SetColorAndBorder(_color_bg(_ba), 0, _color_bg(_ba), (int) (_panel.getWidth() / 5.0));
        }
        _t8(_ba)._initialize(_ba.processBA == null ? _ba : _ba.processBA);
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.Initialize(_ba, "");
        // The label is offset 5 px left, and made 10 px wider and 4 px taller than the panel,
        // giving the glyphs extra room. Autoscaling then uses the label width both as the width
        // and as the size limit.
        _panel.AddView(_lbl.getObject(), -5, 0, _panel.getWidth() + 10, _panel.getHeight() + 4);
        _lbl.setGravity(Gravity.CENTER);
        _lbl.setTextColor(_color_textcolor(_ba));
        _lbl.setTypeface(TypefaceWrapper.CreateNew(_font(_ba).getObject(), Typeface.BOLD));
        _lbl.setText(BA.ObjectToCharSequence(_number));
        _t8(_ba)._singlelineautoscale(_lbl.getObject(), _lbl.getWidth(), _lbl.getWidth());
        return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                (Bitmap) _panel.Snapshot().getObject());
    }

    /**
     * Draws a filled circle of the given colour, clipped to an oval over a _size by _size panel,
     * and returns it as a bitmap.
     */
    public static B4XViewWrapper.B4XBitmapWrapper _createroundbitmap(BA _ba, int _colour, int _size)
            throws Exception {
        B4XCanvas _c = new B4XCanvas();
        B4XViewWrapper _p = B4XViewWrapper.XUI.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba, "");
        _p.SetLayoutAnimated(0, 0, 0, _size, _size);
        _c.Initialize(_p);
        B4XCanvas.B4XPath _path = new B4XCanvas.B4XPath();
        _path.InitializeOval(_c.getTargetRect());
        _c.ClipPath(_path);
        _c.DrawCircle(_c.getTargetRect().getCenterX(), _c.getTargetRect().getCenterX(),
                (float) (_c.getTargetRect().getWidth() / 2.0), _colour, true, 0.0F);
        // The canvas is invalidated before CreateBitmap so the circle is part of the capture. It
        // is released once the bitmap is taken.
        _c.Invalidate();
        B4XViewWrapper.B4XBitmapWrapper _bmp = _c.CreateBitmap();
        _c.Release();
        return _bmp;
    }

    /**
     * Gives _target a gradient background from _start to _end with corner radius _round. A
     * ViewGroup target is styled in place. Any other view gets a new panel of the same size as its
     * wrapper, and the wrapper is returned without being added to any layout, so the caller must
     * add it.
     */
    public static B4XViewWrapper _drawbutton(BA _ba, B4XViewWrapper _target, int _start, int _end, String _eventname,
            int _round, String _cropback, boolean _elevation) throws Exception {
        PanelWrapper _p = new PanelWrapper();
        if (_target.getObjectOrNull() instanceof ViewGroup) {
            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _target.getObject());
        } else {
            _p.Initialize(_ba, _eventname);
            _p.setWidth(_target.getWidth());
            _p.setHeight(_target.getHeight());
        }
        String _direction;
        // With no mask the gradient runs bottom to top. With a mask it runs diagonally from
        // bottom-left to top-right.
        if (_cropback.equals("")) {
            _direction = "BOTTOM_TOP";
        } else {
            _direction = "BL_TR";
        }
        GradientDrawable _gd = new GradientDrawable();
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, _direction),
                new int[]{_start, _end});
        _gd.setCornerRadius(_round);
        _p.setBackground(_gd.getObject());
        if (!_cropback.equals("")) {
            ImageViewWrapper _i = new ImageViewWrapper();
            _i.Initialize(_ba, "");
            // "1" selects the bundled mask image, anything else names an asset
            String _value = _cropback.equals("1") ? "maskbtn.png" : _cropback;
            // The mask image is stretched to the panel size without keeping its aspect ratio. It
            // is added before the target, so it sits underneath the target.
            _i.SetBackgroundImageNew(Common.LoadBitmapResize(File.getDirAssets(), _value, _p.getWidth(),
                    _p.getHeight(), false).getObject());
            _p.AddView(_i.getObject(), 0, 0, _p.getWidth(), _p.getHeight());
        }
        if (_elevation) {
            // Elevation is 2% of the screen width when requested; otherwise any existing elevation
            // is cleared to 0.
            _p.setElevation(Common.PerXToCurrent(2.0F, _ba));
        } else {
            _p.setElevation(0.0F);
        }
        if (!(_target.getObjectOrNull() instanceof ViewGroup)) {
            // Added last so the target sits above the gradient and the mask, shifted up by 1% of
            // the screen width. Android rejects adding a view that already has a parent, so a
            // non-ViewGroup target must not already be attached.
            _p.AddView((View) _target.getObject(), 0, -Common.PerXToCurrent(1.0F, _ba), _target.getWidth(),
                    _target.getHeight());
        }
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject());
    }

    // Draws border segments whose length grows with the given percentage (0-100).
    public static String _drawvalue(BA _ba, ConcreteViewWrapper _iv, CanvasWrapper _c, float _precent)
            throws Exception {
        float _linewidth = Common.DipToCurrent(4);
        // The top and bottom segments are centred and reach full width at 50%. Example: width 200
        // and 25% give 200 / 50 * 25 = 100 px, drawn from x = 50 to x = 150.
        float _myline = (float) (_iv.getWidth() / 50.0 * Common.Min(50.0, _precent));
        float _half = (float) (_iv.getWidth() / 2.0);
        float _startx2 = (float) (_half - _myline / 2.0);
        float _stopx2 = (float) (_half + _myline / 2.0);
        _c.DrawLine(_startx2, 0.0F, _stopx2, 0.0F, Colors.DarkGray, _linewidth);
        _c.DrawLine(_startx2, _iv.getHeight(), _stopx2, _iv.getHeight(), Colors.DarkGray, _linewidth);
        // Past 50%, vertical segments grow inward from all four corners. Example: height 80 and
        // 75% give an offset of 80 / 50 * 25 / 2 = 20 px. At 100% the offset is half the height,
        // so the pieces on each side meet in the middle.
        if (_precent > 50.0F) {
            double _offset = (float) (_iv.getHeight() / 50.0 * (_precent - 50.0F)) / 2.0;
            _c.DrawLine(0.0F, 0.0F, 0.0F, (float) _offset, Colors.DarkGray, _linewidth);
            _c.DrawLine(0.0F, _iv.getHeight(), 0.0F, (float) (_iv.getHeight() - _offset), Colors.DarkGray,
                    _linewidth);
            _c.DrawLine(_iv.getWidth(), 0.0F, _iv.getWidth(), (float) _offset, Colors.DarkGray, _linewidth);
            _c.DrawLine(_iv.getWidth(), _iv.getHeight(), _iv.getWidth(), (float) (_iv.getHeight() - _offset),
                    Colors.DarkGray, _linewidth);
        }
        _iv.Invalidate();
        return "";
    }

    /**
     * Finishes the given activity and then sets the transition: 0 means none both ways, 1 means
     * file1 in, 2 means fadein in and file1 out. Any other index leaves the system's default
     * transition.
     */
    public static String _finishactivity(BA _ba, Object _activity, int _i) throws Exception {
        ActivityWrapper _a = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),
                (BALayout) _activity);
        _a.Finish();
        if (_i == 0) {
            // Android applies a transition override only when it is made right after finishing or
            // starting an activity, which is why this follows Finish directly.
            _setanimation(_ba, "no", "no");
        } else if (_i == 1) {
            _setanimation(_ba, "file1", "no");
        } else if (_i == 2) {
            _setanimation(_ba, "fadein", "file1");
        }
        return "";
    }

    public static TypefaceWrapper _font(BA _ba) throws Exception {
        return _pfontd;
    }

    public static TypefaceWrapper _fontm(BA _ba) throws Exception {
        return _pfontm;
    }

    public static B4XViewWrapper.B4XFont _fontx(BA _ba) throws Exception {
        // Main typeface sized at title size minus 5.
        return B4XViewWrapper.XUI.CreateFont(_pfontd.getObject(), _tsizetitle(_ba) - 5);
    }

    /**
     * Reads the field named vg from the current activity's BA object through reflection and
     * returns it wrapped as that activity.
     */
    public static ActivityWrapper _getcurrentactivity(BA _ba) throws Exception {
        Reflection _r = new Reflection();
        _r.Target = _r.GetActivityBA(_ba.processBA != null ? _ba.processBA : _ba);
        return (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),
                (BALayout) _r.GetField("vg"));
    }

    /**
     * Returns the UTC offset in hours for the given date array. Example: an offset of 12,600,000
     * ms divided by 3,600,000 ticks per hour gives 3.5.
     */
    public static double _getgmt(BA _ba, int[] _mdate) throws Exception {
        AHTimezone _tz = new AHTimezone();
        // The GMT setting chooses the zone: "Device" uses the device default, and any other value
        // is used as a zone ID.
        if (live._getsetting(_ba, "GMT", "Device").equals("Device")) {
            _tz.Initialize();
        } else {
            _tz.Initialize2(live._getsetting(_ba, "GMT", ""));
        }
        dateconverter _md = new dateconverter();
        _md._initialize(_ba.processBA == null ? _ba : _ba.processBA);
        // The date array is formatted through dateconverter, parsed to ticks, passed through
        // live._f2e as a string and parsed back to a long. The offset is therefore taken at that
        // date rather than at the current time.
        double _offset = _tz.GetOffset((long) Double.parseDouble(live._f2e(_ba,
                BA.NumberToString(DateTime.DateParse(_md._arraytodate(_mdate))))));
        return Double.parseDouble(BA.NumberToString(_offset / DateTime.TicksPerHour));
    }

    /**
     * Looks up the system dimension named navigation_bar_height. getIdentifier returns 0 when the
     * name is not found, and in that case the method falls back to 50dip.
     */
    public static int _getnavigationbarheight(BA _ba) throws Exception {
        JavaObject _ctxt = new JavaObject();
        _ctxt.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
        JavaObject _resources = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _ctxt.RunMethod("getResources", (Object[]) Common.Null));
        int _resourceid = (int) BA.ObjectToNumber(_resources.RunMethod("getIdentifier",
                new Object[]{"navigation_bar_height", "dimen", "android"}));
        if (_resourceid > 0) {
            return (int) BA.ObjectToNumber(_resources.RunMethod("getDimensionPixelSize", new Object[]{_resourceid}));
        }
        return Common.DipToCurrent(50);
    }

    /**
     * Same lookup as _getnavigationbarheight, but for status_bar_height, with the same 50dip
     * fallback when the resource is absent.
     */
    public static int _getstatusbarheight(BA _ba) throws Exception {
        JavaObject _ctxt = new JavaObject();
        _ctxt.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
        JavaObject _resources = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                _ctxt.RunMethod("getResources", (Object[]) Common.Null));
        int _resourceid = (int) BA.ObjectToNumber(_resources.RunMethod("getIdentifier",
                new Object[]{"status_bar_height", "dimen", "android"}));
        if (_resourceid > 0) {
            return (int) BA.ObjectToNumber(_resources.RunMethod("getDimensionPixelSize", new Object[]{_resourceid}));
        }
        return Common.DipToCurrent(50);
    }

    // Sums the measured width of each character of the label's text.
    public static float _getwidthlabel(BA _ba, LabelWrapper _l) throws Exception {
        CanvasWrapper _c = new CanvasWrapper();
        _c.Initialize((View) _l.getParent());
        // _n is the last character index. Empty text gives -1, the loop does not run and the width
        // is 0. The label must already have a parent, because the canvas is bound to it.
        int _n = _l.getText().length() - 1;
        float _width = 0.0F;
        for (int _i = 0; _i <= _n; _i++) {
            _width += _c.MeasureStringWidth(_l.getText().substring(_i, _i + 1), _l.getTypeface(), _l.getTextSize());
        }
        return _width;
    }

    /**
     * Loads an application drawable by name and resizes it to the given width and height with
     * filtering. If any step throws, the exception is stored as the process's last exception and
     * an empty bitmap wrapper is returned, which the caller can detect with IsInitialized.
     */
    public static CanvasWrapper.BitmapWrapper _i2(BA _ba, String _name, int _width, int _height) throws Exception {
        try {
            BitmapDrawable _drawable = (BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new BitmapDrawable(),
                    (android.graphics.drawable.BitmapDrawable) AndroidResources.GetApplicationDrawable(_name));
            return ((CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    _drawable.getBitmap())).Resize(_width, _height, true);
        } catch (Exception e) {
            (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
            return (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                    (Bitmap) Common.Null);
        }
    }

    /**
     * Only the exact string "1" is true; null and every other value are false.
     */
    public static boolean _i2b(BA _ba, String _value) throws Exception {
        return _value != null && _value.equals("1");
    }

    /**
     * Masks uiMode with the night-mode bits (0x30) and reports night mode when they equal
     * UI_MODE_NIGHT_YES (0x20).
     */
    public static boolean _isnightmode(BA _ba) throws Exception {
        JavaObject _ctxt = new JavaObject();
        _ctxt.InitializeContext(_ba.processBA != null ? _ba.processBA : _ba);
        int _flags = Bit.And((int) BA.ObjectToNumber(_ctxt.RunMethodJO("getResources", (Object[]) Common.Null)
                .RunMethodJO("getConfiguration", (Object[]) Common.Null).GetField("uiMode")), 48);
        return _flags == 32;
    }

    /**
     * Needs at least one colon, at least two non-empty parts and digits once colons are removed.
     * Examples: "12:30" is true, "1:2:3" is true, "12:3a" is false, and "5:" is false because
     * Java's split drops the trailing empty part.
     */
    public static boolean _istime(BA _ba, String _ftext) throws Exception {
        if (_ftext.indexOf(":") > -1) {
            if (Regex.Split(":", _ftext).length >= 2 && Common.IsNumber(_ftext.replace(":", ""))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats null, "0", "null", "" and "false" as false; every other string, including "no", is
     * true.
     */
    public static boolean _istrue(BA _ba, String _value) throws Exception {
        return _value != null && !_value.equals("0") && !_value.equals("null")
                && !_value.equals("") && !_value.equals("false");
    }

    /**
     * Replaces the JVM default locale with en_US, which affects locale-dependent formatting done
     * afterwards anywhere in the process. The returned value is always the empty string.
     */
    public static String _language(BA _ba) throws Exception {
        JavaObject _lang = new JavaObject();
        _lang.InitializeNewInstance("java.util.Locale", new Object[]{"en", "US"});
        JavaObject _jo = new JavaObject();
        _jo.InitializeStatic("java.util.Locale");
        _jo.RunMethod("setDefault", new Object[]{_lang.getObject()});
        return "";
    }

    /**
     * Returns the first object unless its string form is one _istrue rejects. For example, 0,
     * null, "" or false all yield _secondobject.
     */
    public static Object _objectordefault(BA _ba, Object _firstobject, Object _secondobject) throws Exception {
        return _istrue(_ba, BA.ObjectToString(_firstobject)) ? _firstobject : _secondobject;
    }

    /**
     * Computes the day's prayer times for the date array using the Karachi method. Latitude and
     * longitude come from settings, with numeric defaults when unset, and the offset comes from
     * _getgmt. The item at index 5 is removed, so later items shift down one place.
     */
    public static List _pray_time(BA _ba, int[] _mdate) throws Exception {
        praytime2 _p = new praytime2();
        _p._initialize(_ba.processBA == null ? _ba : _ba.processBA);
        List _lst = _p._getdateprayertimes(_mdate[0], _mdate[1], _mdate[2],
                Double.parseDouble(live._getsetting(_ba, "lat", 34.575)),
                Double.parseDouble(live._getsetting(_ba, "lon", 60.142)), _getgmt(_ba, _mdate),
                _p._x_method_karachi(), true);
        _lst.RemoveAt(5);
        return _lst;
    }

    /**
     * Must run once before the rest of the module is used. It loads both typefaces from assets,
     * resets dark mode to off and sets the base size to 16dip. The text map and the t8 helper are
     * created but left for _t and _t8 to initialize on first use.
     */
    public static String _process_globals() throws Exception {
        _pfontd = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.LoadFromAssets("iransansmobile.ttf"));
        _pfontm = (TypefaceWrapper) AbsObjectWrapper.ConvertToWrapper(new TypefaceWrapper(),
                TypefaceWrapper.LoadFromAssets("mi"));
        _mptext = new Map();
        _xui = new B4XViewWrapper.XUI();
        _darkmode = false;
        _msizetext = Common.DipToCurrent(16);
        _mt8 = new t8textsize();
        return "";
    }

    /**
     * Returns -1 for an uninitialized or non-numeric value; otherwise the number truncated to an
     * int. For example, "12.7" gives 12. An input of "-1" cannot be told apart from a failure.
     */
    public static int _s2i(BA _ba, Object _str) throws Exception {
        if (!Common.NotInitialized(_str) && Common.IsNumber(BA.ObjectToString(_str))) {
            return (int) BA.ObjectToNumber(_str);
        }
        return -1;
    }

    public static String _setanimation(BA _ba, String _ain, String _aout) throws Exception {
        Reflection _r = new Reflection();
        // Reads the application package name from BA, then resolves the named entries in that
        // package's R.anim class to resource IDs. _ain and _aout must therefore name animation
        // resources.
        String _packagename = BA.ObjectToString(_r.GetStaticField("anywheresoftware.b4a.BA", "packageName"));
        int _animin = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$anim", _ain));
        int _animout = (int) BA.ObjectToNumber(_r.GetStaticField(_packagename + ".R$anim", _aout));
        // The override is applied to the activity currently bound to this BA, so it affects the
        // transition that activity has just started or finished.
        _r.Target = _r.GetActivity(_ba.processBA != null ? _ba.processBA : _ba);
        _r.RunMethod4("overridePendingTransition", new Object[]{_animin, _animout},
                new String[]{"java.lang.int", "java.lang.int"});
        return "";
    }

    /**
     * Only sets the flag. Existing views and the system bars keep their colours until they are
     * recoloured, for example through _setstatusbarcolor.
     */
    public static String _setdarkmod(BA _ba, boolean _b) throws Exception {
        _darkmode = _b;
        return "";
    }

    public static String _setdefaultnightmode(BA _ba, int _mode) throws Exception {
        JavaObject _delegate = new JavaObject();
        _delegate.InitializeStatic("androidx.appcompat.app.AppCompatDelegate");
        // Sets AppCompat's default night mode for the whole app rather than for one activity.
        _delegate.RunMethod("setDefaultNightMode", new Object[]{_mode});
        return "";
    }

    public static String _setevolotion(BA _ba, PanelWrapper _d, int _value) throws Exception {
        // -1 selects a 5dip default. Any other value is used directly as pixels.
        if (_value == -1) {
            _d.setElevation(Common.DipToCurrent(5));
        } else {
            _d.setElevation(_value);
        }
        return "";
    }

    public static String _setgradientbc(BA _ba, ConcreteViewWrapper _c, int[] _color, int _value) throws Exception {
        GradientDrawable _gd = new GradientDrawable();
        // Vertical gradient running top to bottom through the colours in array order, with corner
        // radius _value in pixels.
        _gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,
                "TOP_BOTTOM"), _color);
        _gd.setCornerRadius(_value);
        _c.setBackground(_gd.getObject());
        return "";
    }

    /**
     * Sets line spacing to multiplier _m with no extra spacing, then resizes the label so the
     * wrapped text still fits.
     */
    public static String _setlabelheight2(BA _ba, LabelWrapper _l, float _m) throws Exception {
        Reflection _reflection = new Reflection();
        float _h = new StringUtils().MeasureMultilineTextHeight(_l.getObject(),
                BA.ObjectToCharSequence(_l.getText()));
        _reflection.Target = _l.getObject();
        float _lineheight = (float) BA.ObjectToNumber(_reflection.RunMethod("getLineHeight"));
        _reflection.Target = _l.getObject();
        _reflection.RunMethod3("setLineSpacing", BA.NumberToString(0), "java.lang.float", BA.NumberToString(_m),
                "java.lang.float");
        _reflection.Target = _l.getObject();
        // scale the measured height by the ratio of the new to the old line height
        float _exactheight = (float) BA.ObjectToNumber(_reflection.RunMethod("getLineHeight")) * _h;
        // Example: a measured height of 100, an old line height of 20 and a new line height of 30
        // give 30 * 100 / 20 = 150, plus the top and bottom padding.
        _l.setHeight((int) ((double) _exactheight / _lineheight + _l.getPadding()[1] + _l.getPadding()[3]));
        return "";
    }

    public static String _setstatusbarcolor(BA _ba) throws Exception {
        // Needs API 21 or later; on older versions the method does nothing.
        if (BA.ObjectToNumber(new Reflection().GetStaticField("android.os.Build$VERSION", "SDK_INT")) >= 21.0) {
            JavaObject _ctxt = new JavaObject();
            _ctxt.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
            JavaObject _window = _ctxt.RunMethodJO("getWindow", (Object[]) Common.Null);
            // Window flag bit 31 lets the window draw the system bar backgrounds, and clearing bit
            // 26 turns off the translucent status bar. Both are required for the two colours below
            // to take effect.
            _window.RunMethod("addFlags", new Object[]{Bit.ShiftLeft(1, 31)});
            _window.RunMethod("clearFlags", new Object[]{Bit.ShiftLeft(1, 26)});
            _window.RunMethod("setStatusBarColor", new Object[]{_color_bg_notrans(_ba)});
            _window.RunMethod("setNavigationBarColor", new Object[]{_color_bg_notrans(_ba)});
            try {
                JavaObject _jo = _window.RunMethodJO("getDecorView", (Object[]) Common.Null);
                if (_darkmode) {
                    // Dark mode sets the visibility flags to 0, clearing every system UI flag.
                    // Light mode ORs its flag into the flags already set.
                    _jo.RunMethod("setSystemUiVisibility", new Object[]{0});
                } else {
                    // light status bar icons flag
                    _jo.RunMethod("setSystemUiVisibility", new Object[]{Bit.Or(8192,
                            (int) BA.ObjectToNumber(_jo.RunMethod("getSystemUiVisibility", (Object[]) Common.Null)))});
                }
            } catch (Exception e) {
                (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
                Common.LogImpl("410879000", "", 0);
            }
        }
        return "";
    }

    /**
     * Sets the text from a _t lookup, the colour, the size and the font. It then gives the view
     * either the fixed width _width, or the measured text width when _width is 0 or less, and
     * finally sets the height with line-spacing multiplier _multiply. The width comes first
     * because the height measurement depends on how the text wraps.
     */
    public static String _settextprop(BA _ba, B4XViewWrapper _view, String _text, float _size, int _textcolor,
            float _width, TypefaceWrapper _typeface, float _multiply) throws Exception {
        _view.setText(BA.ObjectToCharSequence(_t(_ba, _text)));
        _view.setTextColor(_textcolor);
        // _calculatetextsize returns the base text size (_tsizetext) whatever size is passed, so
        // every call gets the same size.
        _view.setTextSize(_calculatetextsize(_ba, (int) _size));
        // Font size is taken back from the view, so it matches the size just set.
        _view.setFont(B4XViewWrapper.XUI.CreateFont(_typeface.getObject(), _view.getTextSize()));
        if (_width > 0) {
            _view.setWidth((int) _width);
        } else {
            _settextwidth(_ba,
                    (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _view.getObject()));
        }
        _setlabelheight2(_ba,
                (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _view.getObject()),
                _multiply);
        return "";
    }

    /**
     * Sets the label width to its text measured as one line in the main typeface at the label's
     * text size, plus its left and right padding, and returns that width. A throwaway label 1% of
     * the screen wide gives the canvas a view to bind to, used only for measuring. The label's own
     * typeface is not used.
     */
    public static float _settextwidth(BA _ba, LabelWrapper _lbl) throws Exception {
        LabelWrapper _lbl2 = new LabelWrapper();
        _lbl2.Initialize(_ba, "");
        _lbl2.setWidth(Common.PerXToCurrent(1.0F, _ba));
        _lbl2.setHeight(_lbl2.getWidth());
        CanvasWrapper _c = new CanvasWrapper();
        _c.Initialize(_lbl2.getObject());
        _lbl.setWidth((int) (_c.MeasureStringWidth(_lbl.getText(), _font(_ba).getObject(),
                _lbl.getTextSize()) + _lbl.getPadding()[0] + _lbl.getPadding()[2]));
        return _lbl.getWidth();
    }

    /**
     * Applies the theme resource to the current context and stores its ID under the Theme setting.
     * Android applies a theme only to views created after the call.
     */
    public static String _settheme(BA _ba, int _theme) throws Exception {
        JavaObject _j = new JavaObject();
        _j.InitializeContext(_ba.processBA == null ? _ba : _ba.processBA);
        _j.RunMethod("setTheme", new Object[]{_theme});
        live._setsetting(_ba, "Theme", _theme);
        return "";
    }

    // Looks up a UI text; the table is filled on first use and unknown keys are returned unchanged.
    public static Object _t(BA _ba, Object _s) throws Exception {
        if (!_mptext.IsInitialized()) {
            _mptext.Initialize();
            _mptext.Put("app_name", "\u062a\u0642\u0648\u06cc\u0645 \u0634\u0645\u0633 \u0645\u0637\u0647\u0631");
            _mptext.Put("ok", "\u062e\u064f\u0628");
            _mptext.Put("yes", "\u062e\u064f\u0628");
            _mptext.Put("no", "\u0646\u0647");
            _mptext.Put("cancel", "\u062e\u06cc\u0631");
            _mptext.Put("splash.title", "Shams Motahhar");
            _mptext.Put("splash.sub", "calendar.example");
            _mptext.Put("splash.msg.isIgnoringBatteryOptimizations",
                    "\u0628\u0631\u0627\u06cc \u0641\u0639\u0627\u0644 \u0634\u062f\u0646 \u0627\u0630\u0627\u0646 \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627 \u062a\u0627\u06cc\u06cc\u062f \u06a9\u0646\u06cc\u062f");
            _mptext.Put("splash.msg.isNotificationPolicyAccess",
                    "\u0628\u0631\u0627\u06cc \u0641\u0639\u0627\u0644 \u0634\u062f\u0646 \u0627\u0630\u0627\u0646 \u062f\u0631 \u062f\u0633\u062a\u06af\u0627\u0647\u060c \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f");
            _mptext.Put("splash.toast.isNotificationPolicyAccess",
                    "\u0634\u0645\u0633 \u0645\u0637\u0647\u0631 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u0648 \u062f\u0633\u062a\u0631\u0633\u06cc \u0631\u0627 \u0641\u0639\u0627\u0644 \u06a9\u0646\u06cc\u062f");
            _mptext.Put("splash.msg.CitySelecting",
                    "\u0634\u0647\u0631 \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0627\u06cc \u0645\u062d\u0627\u0633\u0628\u0647 \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f");
            _mptext.Put("splash.msg.isDark",
                    "\u0622\u06cc\u0627 \u062a\u0645 \u062a\u06cc\u0631\u0647 \u0628\u0627\u0634\u062f\u061f");
            _mptext.Put("main.but.GoTo", "\u0627\u0645\u0631\u0648\u0632");
            _mptext.Put("main.lbl.now", "\u0627\u0644\u0627\u0646");
            _mptext.Put("main.lblNextPray.next", "\u062a\u0627");
            _mptext.Put("main.lblNextPray.now", "\u0627\u0644\u0627\u0646\u060c");
            _mptext.Put("main.lblPrayTime.0", "\u0627\u0630\u0627\u0646 \u0635\u0628\u062d");
            _mptext.Put("main.lblPrayTime.1", "\u0637\u0644\u0648\u0639");
            _mptext.Put("main.lblPrayTime.2", "\u0627\u0630\u0627\u0646 \u0638\u0647\u0631");
            _mptext.Put("main.lblPrayTime.3", "\u0627\u0630\u0627\u0646 \u0639\u0635\u0631");
            _mptext.Put("main.lblPrayTime.4", "\u0627\u0630\u0627\u0646 \u0645\u063a\u0631\u0628");
            _mptext.Put("main.lblPrayTime.5", "\u0627\u0630\u0627\u0646 \u0639\u0634\u0627");
            _mptext.Put("city.etSearch.hint",
                    "\u0634\u0647\u0631 \u0631\u0627 \u062c\u0633\u062a\u062c\u0648 \u06a9\u0646");
            _mptext.Put("city.etSearch.hint2", "\u0635\u0628\u0631 \u06a9\u0646");
            _mptext.Put("city.msg.GPSEnabled",
                    "\u0644\u0637\u0641\u0627 \u0645\u0648\u0642\u06cc\u062a\u200c\u0645\u06a9\u0627\u0646\u06cc \u0631\u0648 \u0631\u0648\u0634\u0646 \u06a9\u0646\u06cc\u062f");
            _mptext.Put("city.items.dis",
                    "\u0641\u0627\u0635\u0644\u0647 \u0647\u0648\u0627\u06cc\u06cc: %1 \u06a9\u06cc\u0644\u0648\u0645\u062a\u0631 \u0628\u0627 %2");
            _mptext.Put("city.msg.permissionLOCATION",
                    "\u062f\u0633\u062a\u0631\u0633\u06cc \u0645\u0648\u0642\u0639\u062a\u200c\u0645\u06a9\u0627\u0646\u06cc \u062e\u0648\u062f\u062a\u0648 \u0641\u0639\u0627\u0644 \u06a9\u0646 \u062a\u0627 \u0645\u0646\u0637\u0642\u0647\u200c\u062a\u0648 \u067e\u06cc\u062f\u0627 \u06a9\u0646\u0645");
            _mptext.Put("city.msg.errorPermission",
                    "\u062a\u0627 \u062f\u0633\u062a\u0631\u0633\u06cc \u0645\u0648\u0642\u0639\u06cc\u062a\u200c\u0645\u06a9\u0627\u0646\u06cc \u0631\u0648 \u0641\u0639\u0627\u0644 \u0646\u06a9\u0646\u06cc \u0646\u0645\u06cc\u200c\u062a\u0648\u0646\u0645 \u0645\u0646\u0637\u0642\u0647\u200c\u062a\u0648 \u067e\u06cc\u062f\u0627 \u06a9\u0646\u0645");
            _mptext.Put("city.msg.cityIsNotSelected",
                    "\u0644\u0637\u0641\u0627 \u0642\u0628\u0644 \u0627\u0632 \u0628\u0631\u06af\u0634\u062a \u0645\u0646\u0637\u0642\u0647 \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0627\u06cc \u0645\u062d\u0627\u0633\u0628\u0647 \u0627\u0648\u0642\u0627\u062a \u0634\u0631\u0639\u06cc \u067e\u06cc\u062f\u0627 \u06a9\u0646\u06cc\u062f");
            _mptext.Put("setting.etSearch.hint", "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a");
        }
        // Exact-key lookup: a missing key comes back unchanged. For example, _t("xyz") returns
        // "xyz". Because of this, text that is already readable can be passed straight through.
        return _mptext.GetDefault(_s, _s);
    }

    /**
     * Builds styled text from the looked-up key. _prop 0 uses the base size and 1 the title size.
     * Values above 5 are pixels divided by the display scale; for example, 48 at scale 3 gives 16.
     * Values from 2 to 5, and negative values, leave the default size. _align 0 centres, 1 aligns
     * right and -1 aligns left.
     */
    public static Object _t2(BA _ba, String _key, int _prop, int _align) throws Exception {
        CSBuilder _cs = new CSBuilder();
        _cs.Initialize();
        _cs.Typeface(_font(_ba).getObject());
        if (_prop == 0) {
            _cs.Size(_tsizetext(_ba));
        } else if (_prop == 1) {
            _cs.Size(_tsizetitle(_ba));
        } else if (_prop > 5) {
            _cs.Size((int) (_prop / (double) Common.GetDeviceLayoutValues(_ba).Scale));
        }
        _cs.Append(BA.ObjectToCharSequence(_t(_ba, _key)));
        if (_align == 0) {
            _cs.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_CENTER"));
        } else if (_align == 1) {
            _cs.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_RIGHT"));
        } else if (_align == -1) {
            _cs.Alignment(BA.getEnumFromString(Layout.Alignment.class, "ALIGN_LEFT"));
        }
        // PopAll closes every open span, and the finished CharSequence is returned.
        return _cs.PopAll().getObject();
    }

    public static t8textsize _t8(BA _ba) throws Exception {
        // Initialized once, with the process BA where one exists, so every caller shares one
        // helper.
        if (!_mt8.IsInitialized()) {
            _mt8._initialize(_ba.processBA != null ? _ba.processBA : _ba);
        }
        return _mt8;
    }

    /**
     * Milliseconds from the first date and time to the second. The result is negative when the
     * second is earlier. Example: the same date with "12:00" and "13:30" gives 5,400,000. If
     * either time fails _istime, the result is 0.
     */
    public static long _time_between(BA _ba, int[] _mdate1, String _time1, int[] _mdate2, String _time2)
            throws Exception {
        if (_istime(_ba, _time1) && _istime(_ba, _time2)) {
            dateconverter _md = new dateconverter();
            _md._initialize(_ba.processBA != null ? _ba.processBA : _ba);
            _md._dateformat();
            long _no = DateTime.DateTimeParse(_md._arraytodate(_mdate1), _time1);
            long _nextt = DateTime.DateTimeParse(_md._arraytodate(_mdate2), _time2);
            return _nextt - _no;
        }
        return 0L;
    }

    /**
     * Converts "H:M" to minutes past midnight: "08:30" gives 8 * 60 + 30 = 510, and invalid text
     * gives -1. Text with two colons passes _istime, but the part after the first colon, for
     * example "2:3", does not parse, and Double.parseDouble throws.
     */
    public static int _time_tomin(BA _ba, String _ftext) throws Exception {
        if (_istime(_ba, _ftext)) {
            int _hours = (int) Double.parseDouble(_ftext.substring(0, _ftext.indexOf(":")));
            return (int) Double.parseDouble(_ftext.substring(_ftext.indexOf(":") + 1, _ftext.length())) + _hours * 60;
        }
        return -1;
    }

    /**
     * Starts _activity, optionally with extras, then sets the transition and finishes
     * _activity_cur when one is given. The transition and finish still happen when _activity is
     * null.
     */
    public static String _toactivity(BA _ba, Object _activity, Object _activity_cur, int _i, Map _m)
            throws Exception {
        if (_activity != null && _m.IsInitialized()) {
            IntentWrapper _ints = new IntentWrapper();
            _ints.Initialize(IntentWrapper.ACTION_MAIN, "");
            // The class's string form, for example "class sunnah.Calendar.main", becomes the
            // component "sunnah.Calendar/.main". The leading dot marks a class name relative to
            // the package.
            String _classname = BA.ObjectToString(_activity).replace("class ", "");
            _ints.SetComponent(_classname.substring(0, _classname.lastIndexOf(".")) + "/"
                    + _classname.substring(_classname.lastIndexOf("."), _classname.length()));
            BA.IterableList _lmapint = _m.Keys();
            int _size = _lmapint.getSize();
            // Every map entry becomes an intent extra under its string key. Passing an
            // uninitialized Map skips this intent and starts _activity directly.
            for (int _i2 = 0; _i2 < _size; _i2++) {
                String _mkey = BA.ObjectToString(_lmapint.Get(_i2));
                _ints.PutExtra(_mkey, _m.Get(_mkey));
            }
            Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, _ints.getObject());
        } else if (_activity != null) {
            Common.StartActivity(_ba.processBA == null ? _ba : _ba.processBA, _activity);
        }
        // 0 means no animation, 1 fades in and 2 uses file2 for the incoming activity. Other
        // values leave the default transition.
        if (_i == 0) {
            _setanimation(_ba, "no", "no");
        } else if (_i == 1) {
            _setanimation(_ba, "fadein", "no");
        } else if (_i == 2) {
            _setanimation(_ba, "file2", "no");
        }
        if (_activity_cur != null) {
            ActivityWrapper _a = (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(),
                    (BALayout) _activity_cur);
            _a.Finish();
        }
        return "";
    }

    public static int _tsizetext(BA _ba) throws Exception {
        // Converts the pixel base size back to scale-independent units. For example, at scale 2,
        // 32 px gives 16.
        return (int) (_msizetext / (double) Common.GetDeviceLayoutValues(_ba).Scale);
    }

    public static int _tsizetitle(BA _ba) throws Exception {
        // Adds 3dip converted back to units, truncating after the sum. For example, at scale 2: 16
        // + 6 / 2 = 19.
        return (int) (_tsizetext(_ba) + Common.DipToCurrent(3) / (double) Common.GetDeviceLayoutValues(_ba).Scale);
    }

    public static float _valuefromtimelinear(BA _ba, int _now, float _start, float _range, int _duration)
            throws Exception {
        // Linear interpolation: start + range * elapsed / duration. For example, start 0, range
        // 100, elapsed 5 and duration 10 give 50. Elapsed values beyond the duration go past start
        // + range; the animation loop checks the time before calling this.
        return (float) (_start + (_range * _now) / (double) _duration);
    }
}
