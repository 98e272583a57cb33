/*
 * Robolectric UI tests of the two screens opened from the calendar's "more" menu: going to a typed
 * date, and setting a shift pattern. Each test first calls open(), which starts the app with a
 * city already chosen and records the calendar's date in shown. open() then taps through the menu
 * to the wanted screen. The test fills the screen's fields, taps OK, and checks what mainactivity
 * shows or what the settings hold. shown is set only by open(), so it has to run before anything
 * reads that field.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sunnah.Calendar.Device.find;
import static sunnah.Calendar.Device.click;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * "Go to date" and "shift" opened from the calendar's "more" menu, as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MoreMenuScreensTest {
    private Device device;
    /**
     * Holds year, month and day as the calendar showed them before the menu opened. The date
     * screen prefills this value, and the calendar falls back to it when the screen returns no
     * date.
     */
    private int[] shown;

    @Test
    public void goToDateJumpsToTypedDate() throws Exception {
        gotodateactivity s = open("toDate", gotodateactivity.class);
        // The field is prefilled with the calendar's date as zero-padded yyyy/MM/dd; for example
        // {7, 3, 9} formats as 0007/03/09.
        assertEquals(String.format("%04d/%02d/%02d", shown[0], shown[1], shown[2]), s._etdate.getText());
        s._etdate.setText("1402/05/17");
        // The tap goes to the first child view of _butok, not to _butok itself.
        click((View) s._butok.GetView(0).getObject());
        device.run(1500);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
        assertArrayEquals(new int[] {1402, 5, 17}, mainactivity.mostCurrent._cc._getdate());
    }

    @Test
    public void goToDateRefusesImpossibleDate() throws Exception {
        gotodateactivity s = open("toDate", gotodateactivity.class);
        s._etdate.setText("1404/12/30"); // 1404 is not a leap year: Esfand has 29 days
        click((View) s._butok.GetView(0).getObject());
        device.run(1000);
        // The screen is still on top and not finishing, so the impossible date was not accepted.
        assertTrue(device.top() == s && !s.isFinishing());
        assertTrue(device.texts().toString(), device.texts().stream().anyMatch(t -> t.contains("در تقویم شمسی نیست")));
        device.back(1500); // closes the message
        device.back(1500); // leaves the screen: answers {0,0,0}
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
        // With an all-zero answer, the calendar keeps the date it had before, which is the value
        // recorded in shown.
        assertArrayEquals(shown, mainactivity.mostCurrent._cc._getdate());
    }

    @Test
    public void shiftSavesPatternAndMonthShowsTags() throws Exception {
        shiftactivity s = open("shift", shiftactivity.class);
        // The pattern's two tags are expected to alternate from the first of the shown month,
        // starting with the first tag at index 0.
        s._etpattern.setText("1ر،1ع");
        s._etstart.setText(String.format("%04d/%02d/01", shown[0], shown[1]));
        s._etindex.setText("0");
        click((View) s._butok.GetView(0).getObject());
        device.run(2000);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
        assertEquals("1ر،1ع", live._getsetting(null, "shift_pattern", ""));
        assertEquals(String.format("%04d/%02d/01", shown[0], shown[1]), live._getsetting(null, "shift_date_start", ""));
        // Checks the first three day cells: even positions end with the first tag and odd
        // positions with the second, so cells 0 and 2 match each other.
        for (int i = 0; i < 3; i++) {
            String day = mainactivity.mostCurrent._cc._getpnldays().GetView(i).getText();
            assertTrue(i + ": " + day, day.endsWith(i % 2 == 0 ? "ر" : "ع"));
        }
    }

    /** Starts the app from its launcher with a city already chosen, taps "more" and then the tile. */
    private <T extends Activity> T open(String tile, Class<T> screen) throws Exception {
        // Uses a fresh Device for each call. Because the city and its coordinates are already
        // given, the app goes straight to the calendar, and up to 10 s of app time is let pass for
        // start-up.
        device = new Device().startWithCity("تهران", "35.6892", "51.3890");
        device.run(10000);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
        shown = mainactivity.mostCurrent._cc._getdate();
        // The "more" control is found by its icon-glyph text, not by an id.
        click(find(device.top().getWindow().getDecorView(),
                v -> v instanceof TextView && "\uE5D3".contentEquals(((TextView) v).getText())));
        device.run(1500);
        // Menu tiles are found by their view tag, for example "toDate" or "shift".
        click(find(device.top().getWindow().getDecorView(), v -> tile.equals(v.getTag())));
        device.run(1500);
        assertTrue(String.valueOf(device), screen.isInstance(device.top()));
        return screen.cast(device.top());
    }
}
