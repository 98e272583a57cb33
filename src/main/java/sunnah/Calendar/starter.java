package sunnah.Calendar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service module that the runtime's StarterHelper starts before an activity's layout runs. It holds
 * no process globals and handles no events of its own.
 */
public class starter extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
