package sunnah.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start under Robolectric (README: "Start the app"): launches the launcher activity and
 * runs it for some seconds of app time (-Dseconds=N, default 8), then saves the screen shown to
 * target/screen.png (-Dscreen=file) and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Device device = new Device().start();
        device.run(1000L * Integer.getInteger("seconds", 8));
        String file = System.getProperty("screen", "target/screen.png");
        device.screenshot(file);
        System.out.println("Screens: " + device);
        System.out.println("Screen saved to " + file + "; texts shown:");
        for (String s : device.texts()) System.out.println("  " + s);
    }
}
