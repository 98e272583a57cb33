// Stand-in for the app's shared HTTP service module (httputils2service), written from this app's calls.
package sunnah.Calendar;

/** The app only initialises its process globals; the download work is in httpjob. */
public class httputils2service {
    public static String _process_globals() {
        return "";
    }
}
