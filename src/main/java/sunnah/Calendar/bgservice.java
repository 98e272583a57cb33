package sunnah.Calendar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service module that nothing starts; main only runs its process globals, and it has none.
 */
public class bgservice extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
