package sunnah.Calendar;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * An https server on this machine's port 443 for the app's download hosts (src/test/resources/hosts points them here),
 * with a self-signed certificate made by keytool that the test trusts.
 */
public class LocalHttps implements AutoCloseable {
    private final HttpsServer server;
    private final javax.net.ssl.SSLSocketFactory before = HttpsURLConnection.getDefaultSSLSocketFactory();

    /** Serves body with the given status at path. */
    public LocalHttps(String path, int status, String body) throws Exception {
        File ks = new File("target/localhttps.p12");
        if (!ks.exists()) {
            Process p = new ProcessBuilder("keytool", "-genkeypair", "-alias", "local", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=localhost", "-ext", "SAN=dns:calendar.example,dns:prices.example", "-validity", "3650",
                    "-storetype", "PKCS12", "-keystore", ks.getPath(), "-storepass", "secret").inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, "secret".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, "secret".toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(store);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
        HttpsServer s = null;
        for (long end = System.currentTimeMillis() + 120_000; s == null; ) {
            try {
                s = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            } catch (java.net.BindException e) { // another test run on this machine holds the port: wait for it
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(500);
            }
        }
        server = s;
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext(path, ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(status, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        server.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
    }

    @Override
    public void close() {
        server.stop(0);
        HttpsURLConnection.setDefaultSSLSocketFactory(before);
    }
}
