// Stand-in for the runtime library's RemoteViewsWrapper (home-screen widget), written from this app's calls.
package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** View ids are "<layoutName>_<view name lower-cased>" (e.g. widget_lblclock). Views with a "<view>_click" sub get a
 *  click broadcast to the receiver carrying EXTRA_VIEW; HandleWidgetEvents turns it into that event. Each update sends
 *  freshly built views so the action list does not grow. */
public class RemoteViewsWrapper extends AbsObjectWrapper<RemoteViews> {
    public static final String EXTRA_VIEW = "rv_clicked_view";
    private int layoutId;
    private String prefix, eventName;
    private Class<?> receiver;
    private final Map<Integer, String> clicks = new LinkedHashMap<>();
    private final Map<Integer, CharSequence> texts = new LinkedHashMap<>();

    public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
        RemoteViewsWrapper w = new RemoteViewsWrapper();
        Context ctx = BA.applicationContext;
        w.layoutId = layoutId;
        w.prefix = layoutName.toLowerCase(Locale.ROOT) + "_";
        w.eventName = eventName.toLowerCase(Locale.ROOT);
        w.receiver = receiverClass(ba);
        for (String sub : ba.htSubs.keySet()) {
            if (!sub.endsWith("_click")) continue;
            String view = sub.substring(0, sub.length() - 6);
            int id = w.id(view);
            if (id != 0) w.clicks.put(id, view);
        }
        w.setObject(w.build(ctx));
        return w;
    }

    private static Class<?> receiverClass(BA ba) {
        try {
            return Class.forName(ba.className);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    private int id(String view) {
        Context ctx = BA.applicationContext;
        return ctx.getResources().getIdentifier(prefix + view.toLowerCase(Locale.ROOT), "id", ctx.getPackageName());
    }

    private RemoteViews build(Context ctx) {
        RemoteViews rv = new RemoteViews(ctx.getPackageName(), layoutId);
        for (Map.Entry<Integer, String> e : clicks.entrySet()) {
            Intent i = new Intent(ctx, receiver).setAction(ctx.getPackageName() + ".RV_CLICK").putExtra(EXTRA_VIEW, e.getValue());
            rv.setOnClickPendingIntent(e.getKey(), PendingIntent.getBroadcast(ctx, e.getKey(), i,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        for (Map.Entry<Integer, CharSequence> e : texts.entrySet()) rv.setTextViewText(e.getKey(), e.getValue());
        return rv;
    }

    /**
     * SetText is the only view setter here; the library's RemoteViews also has setters such as
     * SetImage, SetVisible and SetTextColor.
     */
    public void SetText(BA ba, String viewName, CharSequence text) {
        int id = id(viewName);
        texts.put(id, text);
        getObject().setTextViewText(id, text);
    }

    public void UpdateWidget(BA ba) {
        Context ctx = BA.applicationContext;
        setObject(build(ctx));
        AppWidgetManager m = AppWidgetManager.getInstance(ctx);
        m.updateAppWidget(m.getAppWidgetIds(new ComponentName(ctx, receiver)), getObject());
    }

    /** Raises <view>_click for a click broadcast, <event>_requestupdate on APPWIDGET_UPDATE and <event>_disabled on
     *  APPWIDGET_DISABLED; true when the intent was one of these. */
    public boolean HandleWidgetEvents(BA ba, Intent intent) {
        String view = intent.getStringExtra(EXTRA_VIEW);
        String action = intent.getAction();
        if (view != null) ba.raiseEvent(null, view + "_click");
        else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) ba.raiseEvent(null, eventName + "_requestupdate");
        else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) ba.raiseEvent(null, eventName + "_disabled");
        else return false;
        return true;
    }
}
