package sunnah.Calendar;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity module with no entry point in this app. main runs its process globals (there are none)
 * and reads mostCurrent, which is set while an instance is created or resumed and cleared on pause.
 */
public class introactivity extends Activity {
	public static introactivity mostCurrent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
	}
	@Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
	}
	@Override
	public void onPause() {
		super.onPause();
		mostCurrent = null;
	}
public static String  _process_globals() throws Exception{
return "";
}
}
