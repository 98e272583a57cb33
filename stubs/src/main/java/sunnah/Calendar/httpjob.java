// Stand-in for the app's shared HTTP job class module (httpjob), written from this app's calls.
package sunnah.Calendar;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** _download runs a GET on a background thread, then raises jobdone(job) with the job as sender on the BA given to
 *  _initialize, on the main thread. */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public boolean _success = false;
    public String _errormessage = "";
    private BA caller;
    private HttpRequest request;
    private byte[] body;

    public static class HttpRequest {
        String url;
        int timeout = 30000;

        public void setTimeout(int ms) { timeout = ms; }
    }

    private void innerInitialize(BA _ba) {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "sunnah.Calendar.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() {
        _success = false;
        _errormessage = "";
        return "";
    }

    /**
     * name and target are ignored. jobdone is raised on the BA passed here and the job keeps no
     * name, whereas the library's HttpJob stores the job name and raises JobDone in the given
     * target module.
     */
    public String _initialize(BA _ba, String name, Object target) {
        innerInitialize(_ba);
        caller = _ba;
        request = new HttpRequest();
        return "";
    }

    public HttpRequest _getrequest() { return request; }

    public String _download(String link) {
        request.url = link;
        new Thread(this::run, "httpjob").start();
        return "";
    }

    private void run() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
            c.setConnectTimeout(request.timeout);
            c.setReadTimeout(request.timeout);
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                in.close();
            }
            c.disconnect();
            if (code / 100 == 2) {
                body = out.toByteArray();
                _success = true;
            } else {
                _errormessage = out.size() > 0 ? out.toString("UTF-8") : code + " " + c.getResponseMessage();
            }
        } catch (Exception e) {
            _errormessage = e.toString();
        }
        BA.handler.post(() -> caller.raiseEvent2(this, true, "jobdone", false, this));
    }

    public String _getstring() { return new String(body, StandardCharsets.UTF_8); }

    public String _release() {
        body = null;
        return "";
    }

    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
