// Stand-in for the app's shared notification builder class module (nb6), written from this app's calls.
package sunnah.Calendar;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.lang.reflect.Method;
import java.util.HashMap;

/** Collects the settings, then _build creates the channel (API 26+) and the notification; its content intent opens the
 *  given activity class. */
public class nb6 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    private String channelId, channelName, importance, oldIcon, category, visibility;
    private boolean autoCancel, showBadge = true, onlyAlertOnce, soundSet, colorized, defaults, defSound, defLights, defVibrate;
    private Bitmap smallIcon;
    private Uri sound;
    private Integer color, lightColor;
    private int lightOn, lightOff;
    private long when;

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.nb6");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() { return ""; }

    /** importance: "MIN", "LOW", "DEFAULT" or "HIGH". */
    public String _initialize(BA _ba, String channelId, Object channelName, String importance) {
        innerInitialize(_ba);
        this.channelId = channelId;
        this.channelName = String.valueOf(channelName);
        this.importance = importance;
        return "";
    }

    public nb6 _autocancel(boolean b) { autoCancel = b; return this; }
    public nb6 _showbadge(boolean b) { showBadge = b; return this; }
    public nb6 _onlyalertonce(boolean b) { onlyAlertOnce = b; return this; }
    public nb6 _colorized(boolean b) { colorized = b; return this; }
    public nb6 _color(int c) { color = c; return this; }
    public nb6 _showwhen(long time) { when = time; return this; }
    /** Used when no small-icon bitmap is set: a drawable resource name. */
    public nb6 _oldnotificationicon(String resName) { oldIcon = resName; return this; }
    /** A field name of Notification, e.g. "CATEGORY_STATUS". */
    public nb6 _setcategory(String name) { category = name; return this; }
    /** "PUBLIC", "PRIVATE" or "SECRET". */
    public nb6 _visibility(String name) { visibility = name; return this; }

    public nb6 _smallicon(CanvasWrapper.BitmapWrapper bmp) {
        smallIcon = bmp != null && bmp.IsInitialized() ? (Bitmap) bmp.getObject() : null;
        return this;
    }

    /** A Uri, or null for no sound. */
    public nb6 _customsound(Object uri) {
        soundSet = true;
        sound = (Uri) uri;
        return this;
    }

    public nb6 _setlights(int clr, int onMs, int offMs) {
        lightColor = clr;
        lightOn = onMs;
        lightOff = offMs;
        return this;
    }

    public nb6 _setdefaults(boolean snd, boolean lights, boolean vibrate) {
        defaults = true;
        defSound = snd;
        defLights = lights;
        defVibrate = vibrate;
        return this;
    }

    private static Object field(String name) {
        try {
            return Notification.class.getField(name).get(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("deprecation")
    public NotificationWrapper _build(Object title, Object text, String tag, Object activityClass) {
        Context ctx = BA.applicationContext;
        if (sound != null && "content".equals(sound.getScheme()))
            ctx.grantUriPermission("com.android.systemui", sound, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            int imp = "HIGH".equals(importance) ? NotificationManager.IMPORTANCE_HIGH : "LOW".equals(importance)
                    ? NotificationManager.IMPORTANCE_LOW : "MIN".equals(importance) ? NotificationManager.IMPORTANCE_MIN
                    : NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel ch = new NotificationChannel(channelId, channelName, imp);
            ch.setShowBadge(showBadge);
            if (soundSet || (defaults && !defSound)) ch.setSound(sound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
            if (lightColor != null) {
                ch.enableLights(true);
                ch.setLightColor(lightColor);
            } else if (defaults) ch.enableLights(defLights);
            if (defaults) ch.enableVibration(defVibrate);
            ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(ch);
            b = new Notification.Builder(ctx, channelId);
        } else {
            b = new Notification.Builder(ctx);
            if (soundSet) b.setSound(sound);
            if (lightColor != null) b.setLights(lightColor, lightOn, lightOff);
            if (defaults) b.setDefaults((defSound ? Notification.DEFAULT_SOUND : 0) | (defLights ? Notification.DEFAULT_LIGHTS : 0)
                    | (defVibrate ? Notification.DEFAULT_VIBRATE : 0));
        }
        int res = oldIcon == null ? 0 : ctx.getResources().getIdentifier(oldIcon, "drawable", ctx.getPackageName());
        if (smallIcon != null) b.setSmallIcon(Icon.createWithBitmap(smallIcon));
        else b.setSmallIcon(res != 0 ? res : ctx.getApplicationInfo().icon);
        b.setContentTitle(title == null ? null : String.valueOf(title)).setContentText(text == null ? null : String.valueOf(text))
                .setAutoCancel(autoCancel).setOnlyAlertOnce(onlyAlertOnce);
        if (when != 0) b.setWhen(when).setShowWhen(true);
        if (color != null) b.setColor(color);
        if (colorized && Build.VERSION.SDK_INT >= 26) b.setColorized(true);
        if (category != null) b.setCategory((String) field(category));
        if (visibility != null) b.setVisibility((Integer) field("VISIBILITY_" + visibility));
        if (activityClass instanceof Class) {
            // The tag argument is not put on this intent in this stub, unlike the NB6 class, which
            // passes it to the opened activity as the Notification_Tag extra.
            Intent i = new Intent(ctx, (Class<?>) activityClass).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            b.setContentIntent(PendingIntent.getActivity(ctx, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        NotificationWrapper n = new NotificationWrapper();
        n.setObject(b.build());
        return n;
    }

    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
