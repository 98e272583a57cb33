/*
 * Drives the zakat screens through Device under Robolectric, with a LocalHttps server answering
 * the path "/gold/" with a chosen status and body. Each test starts the app with a city, reaches
 * zakatactivity through mainactivity's menu tile, and finds views by hint, tag or exact text. The
 * price cache file mGold in the app's files directory is shared state. Tests seed it, check that
 * it is rewritten after a good download, and check that it stays byte-for-byte unchanged after a
 * bad one. Calculator inputs outlive closing the screen through a file named zakat.
 */
package sunnah.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static sunnah.Calendar.Device.click;

import android.icu.util.Calendar;
import android.icu.util.ULocale;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The zakat calculator, opened from the calendar's "more" menu as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ZakatJobsTest {
    /**
     * Hint texts that input() matches exactly to locate each calculator row.
     */
    private static final String NESAB = "حد نصاب، قیمت 87/479 گرم طلا یا 612/35 گرم نقره";
    /**
     * These hints contain a zero-width non-joiner, so they must match the layout's hint character
     * for character.
     */
    private static final String CASH = "وجوه نقد", BANK = "وجوه کلیه حساب\u200cهای بانکی", LOANS = "باقیمانده وام\u200cها";
    /**
     * The toast expected after a successful price download; tests that expect no update assert
     * that no toast was raised at all.
     */
    private static final String UPDATED = "قیمت\u200cها از goldeep.ir بروز شدند";
    /**
     * Set by open() and reused by reopen(); the last test creates it only on the first pass of its
     * loop.
     */
    private Device device;

    @Test
    public void infoPageThenCalculatorWithDownloadedPrices() throws Exception {
        // The gold price has comma grouping and a fraction, so the cache assertions below can show
        // how it was parsed.
        try (LocalHttps s = serve(200,
                "{\"gold\":\"4,500,000.7\",\"silver\":\"55,000\",\"date\":\"1403/01/02\",\"time\":\"12:30\"}")) {
            open(null);
            // Polls up to 50 rounds and stops early once the toast appears; if it never does, the
            // assertion after the block fails.
            for (int i = 0; i < 50 && !UPDATED.equals(String.valueOf(ShadowToast.getTextOfLatestToast())); i++) {
                device.run(200);
                Thread.sleep(100); // the download runs on its own thread in real time
            }
        }
        assertEquals(UPDATED, String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Reads the expected text from the app's own asset, so the test follows whatever zakat.txt
        // holds; it is trimmed because the view shows it after a bullet.
        String info = new String(Files.readAllBytes(new File("src/main/assets/zakat.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(device.texts().toString(), device.texts().contains("\u2022 " + info.trim()));
        JSONObject cache = new JSONObject(new String(Files.readAllBytes(internal("mGold").toPath()), StandardCharsets.UTF_8));
        assertEquals(4500000L, cache.getLong("goldPrice")); // commas stripped, fraction dropped
        assertEquals(55000L, cache.getLong("silverPrice"));
        assertEquals("1403/01/02", cache.getString("goldDate"));

        String before = persianToday();
        toCalculator();
        assertTrue(device.texts().toString(), device.texts().containsAll(java.util.Arrays.asList(
                "\u2022 قیمت طلا: 4,500,000 تومان\n- حد نصاب روز: 393,655,500 تومان", // 4,500,000 x 87.479 g
                "\u2022 قیمت نقره: 55,000 تومان\n- حد نصاب روز نقره: 33,679,250 تومان", // 55,000 x 612.35 g
                "\u2022 قیمت در: 1403/01/02 12:30 بروز شد")));
        String date = input("تاریخ").getText().toString(); // today's Persian date (either side of a midnight)
        assertTrue(date, date.equals(before) || date.equals(persianToday()));

        click((View) zakatactivity.mostCurrent._btinfo.GetView(0).getObject()); // back to the info page
        device.run(500);
        assertTrue(device.texts().contains("\u2022 " + info.trim()));
        // No visible view with a hint remains, so the calculator rows are hidden rather than
        // merely covered.
        assertNull(find(v -> v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).isShown()));
    }

    @Test
    public void dueIsOneFortiethOfNetAssetsFromNesab() throws Exception {
        open(null); // no price server: the download fails at once
        toCalculator();
        assertFalse(device.texts().toString(), device.texts().toString().contains("قیمت طلا")); // no prices: no price rows
        // Threshold typed by hand, equal to the gold figure of the first test.
        type(NESAB, "393655500");
        click((View) input(CASH).getParent()); // tapping a row focuses its input
        assertTrue(input(CASH).hasFocus());
        type(CASH, "300000000");
        type(BANK, "110000039");
        // The row's third child shows the typed value grouped by thousands.
        assertEquals("110,000,039", ((TextView) ((ViewGroup) input(BANK).getParent()).getChildAt(2)).getText().toString());
        assertTrue(calc().contains("مبلغ زکات: 10,250,000")); // 410,000,039 / 40, fraction dropped
        type(LOANS, "16344539"); // net 393,655,500 = nesab: still due
        // 393,655,500 / 40 = 9,841,387.5, shown without the fraction; a net equal to the threshold
        // still counts as reaching it.
        assertTrue(calc().contains("مبلغ زکات: 9,841,387"));
        type(LOANS, "16344540"); // one below the nesab
        // Net 393,655,499 is under the threshold, so the label shows the not-reached message
        // instead of an amount.
        assertEquals("به حد نصاب زکات نرسیده\u200cاید", calc());
        type(NESAB, "");
        // Cleared first so an earlier toast cannot satisfy the check that an empty threshold asks
        // for numbers.
        ShadowToast.reset();
        calc();
        assertEquals("اعداد را وارد کنید", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inputsAreSavedAndShownOnReopen() throws Exception {
        open(null);
        toCalculator();
        type(CASH, "12");
        type(LOANS, "2500000");
        type("تاریخ", "1403/05/01");
        // No device.run follows, so any work scheduled after typing has not run; the reopen check
        // shows that leaving the screen still keeps this value.
        input(NESAB).setText("393655500"); // left within the second
        click((View) zakatactivity.mostCurrent._butsearch.GetView(0).getObject()); // the bar's back arrow
        device.run(1500);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
        assertTrue(internal("zakat").exists());
        reopen();
        toCalculator();
        assertEquals("12", input(CASH).getText().toString());
        assertEquals("2500000", input(LOANS).getText().toString());
        assertEquals("2,500,000", ((TextView) ((ViewGroup) input(LOANS).getParent()).getChildAt(2)).getText().toString());
        // A row that was never typed into comes back empty.
        assertEquals("", input(BANK).getText().toString());
        assertEquals("1403/05/01", input("تاریخ").getText().toString());
        assertEquals("393655500", input(NESAB).getText().toString());
    }

    @Test
    public void failedOrBadDownloadsKeepCachedPrices() throws Exception {
        // FechDateTime is eleven minutes old, past the ten-minute window, so every open in the
        // loop asks the server.
        String stale = "{\"FechDateTime\":" + (System.currentTimeMillis() - 11 * 60 * 1000)
                + ",\"goldPrice\":3000000,\"silverPrice\":40000,\"goldDate\":\"1402/12/01\",\"goldTime\":\"09:00\"}";
        // 3,000,000 × 87.479 = 262,437,000.
        String shown = "\u2022 قیمت طلا: 3,000,000 تومان\n- حد نصاب روز: 262,437,000 تومان";
        // Three rejected answers: an error status, a body that is not JSON, and JSON whose gold
        // value is not a number.
        String[][] answers = {{"500", "server error"}, {"200", "<html>busy</html>"}, {"200", "{\"gold\":\"n/a\",\"silver\":\"1\"}"}};
        for (String[] a : answers) {
            try (LocalHttps s = serve(Integer.parseInt(a[0]), a[1])) {
                ShadowToast.reset();
                // The first pass starts the app with the stale cache; later passes reopen the same
                // device.
                if (device == null) open(stale); else reopen();
                for (int i = 0; i < 15; i++) { device.run(200); Thread.sleep(100); }
                toCalculator();
                assertTrue(a[1] + device.texts(), device.texts().contains(shown));
                assertNull(a[1], ShadowToast.getTextOfLatestToast());
                // The file must still be exactly the seeded text, so a failed download wrote
                // nothing.
                assertEquals(stale, new String(Files.readAllBytes(internal("mGold").toPath()), StandardCharsets.UTF_8));
                // Returns to mainactivity before the next server replaces this one.
                device.back(1500);
            }
        }
        // a fresh cache (under ten minutes) is used without asking the server
        String fresh = stale.replaceFirst("\\d+", String.valueOf(System.currentTimeMillis()));
        Files.write(internal("mGold").toPath(), fresh.getBytes(StandardCharsets.UTF_8));
        // A server that prices both metals at 1 would change the shown rows if it were asked, so
        // unchanged rows prove the cache was used.
        try (LocalHttps s = serve(200, "{\"gold\":\"1\",\"silver\":\"1\",\"date\":\"x\",\"time\":\"y\"}")) {
            reopen();
            for (int i = 0; i < 15; i++) { device.run(200); Thread.sleep(100); }
            toCalculator();
            assertTrue(device.texts().toString(), device.texts().contains(shown));
        }
    }

    /** The price server; the port of one closed just before is freed a moment later. */
    private static LocalHttps serve(int status, String body) throws Exception {
        // Retries on BindException 100 ms apart and rethrows on the 31st failure; any other
        // exception leaves at once.
        for (int i = 0; ; i++) {
            try {
                return new LocalHttps("/gold/", status, body);
            } catch (java.net.BindException e) {
                if (i == 30) throw e;
                Thread.sleep(100);
            }
        }
    }

    private static String persianToday() {
        // MONTH is zero-based here, hence the + 1; the US locale keeps Latin digits in the
        // formatted date.
        Calendar fa = Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
        fa.setTimeInMillis(System.currentTimeMillis());
        return String.format(java.util.Locale.US, "%04d/%02d/%02d", fa.get(Calendar.YEAR), fa.get(Calendar.MONTH) + 1,
                fa.get(Calendar.DAY_OF_MONTH));
    }

    /** Starts the app with a city chosen, optionally seeds the price cache, and opens the zakat tile of "more". */
    private void open(String mGold) throws Exception {
        device = new Device().startWithCity("تهران", "35.6892", "51.3890");
        // Seeded after startup but before the zakat screen opens, so that screen reads it.
        if (mGold != null) Files.write(internal("mGold").toPath(), mGold.getBytes(StandardCharsets.UTF_8));
        device.run(10000);
        assertTrue(String.valueOf(device), device.top() instanceof mainactivity);
        reopen();
    }

    private void reopen() {
        click(find(v -> v instanceof TextView && "\uE5D3".contentEquals(((TextView) v).getText())));
        device.run(1500);
        click(find(v -> "zakat".equals(v.getTag())));
        device.run(1500);
        assertTrue(String.valueOf(device), device.top() instanceof zakatactivity);
    }

    private void toCalculator() {
        // Finds the button by its exact label.
        click(find(v -> v instanceof TextView && "محاسبه کنید".contentEquals(((TextView) v).getText())));
        device.run(500);
    }

    private void type(String row, String value) {
        input(row).setText(value);
        // The long run lets work triggered by the text change, such as the grouped side label,
        // finish before the next step.
        device.run(1500);
    }

    private String calc() {
        // Taps the result button, lets the screen settle, and returns the result label's text.
        click((View) zakatactivity.mostCurrent._btresult.GetView(0).getObject());
        device.run(500);
        return zakatactivity.mostCurrent._lblresult.getText();
    }

    private EditText input(String row) {
        // The hint is compared through String.valueOf, so an input with no hint reads "null" and
        // never matches a row.
        EditText e = (EditText) find(v -> v instanceof EditText && row.equals(String.valueOf(((EditText) v).getHint())));
        assertNotNull(row, e);
        return e;
    }


    private File internal(String name) {
        return new File(device.app.getFilesDir(), name);
    }

    private View find(Predicate<View> p) {
        // Searches only the top activity's window, so views of a covered activity are never found.
        return Device.find(device.top().getWindow().getDecorView(), p);
    }
}
