/*
 * Runs one local HTTP server, loaded from a JSON data file, and publishes its address in system
 * properties that the app's clients read. pointClientsAt and restore swap those addresses and
 * clear the clients' cached static instances so that the next request uses the new values.
 */
package ganesh.paras.pindicator;

import ganesh.paras.pindicator.api.Client;
import ganesh.paras.pindicator.api.RestClient;

import java.io.File;
import java.lang.reflect.Field;

import standin.StandInServer;

/**
 * Starts the stand-in server once per JVM on loopback with stubs/sample-data.json and points the
 * app's clients at it. The system properties are JVM-wide, so Robolectric's class loaders share
 * the one server.
 */
public final class TestServer {

    private TestServer() {
    }

    /**
     * The synchronized keyword only locks this class object, and each Robolectric class loader has
     * its own copy, so the check runs under a lock on System.class. The api URL property doubles
     * as the "started" flag and is therefore set last. Port 0 lets the OS pick a free port.
     */
    public static synchronized void ensureStarted() {
        synchronized (System.class) {
            if (System.getProperty("pindicator.api.url") != null) {
                return;
            }
            try {
                File data = new File(System.getProperty("user.dir"), "stubs/sample-data.json");
                StandInServer server = StandInServer.start(0, data);
                String base = "http://127.0.0.1:" + server.getPort();
                System.setProperty("pindicator.live.url", base + "/");
                System.setProperty("pindicator.youtube.url", base);
                System.setProperty("pindicator.api.url", base + "/api/");
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
    }

    /**
     * Points the app's API and live-status clients at other addresses (a closed port, or a path
     * that the server answers with 404) and drops the clients built so far; restore() undoes it.
     */
    public static void pointClientsAt(String api, String live) throws Exception {
        System.setProperty("pindicator.api.url", api);
        System.setProperty("pindicator.live.url", live);
        // Clearing the cached static clients forces the app to rebuild them from the properties
        // set above.
        for (Field cached : new Field[]{Client.class.getDeclaredField("apiService"),
                RestClient.class.getDeclaredField("gitApiInterface")}) {
            cached.setAccessible(true);
            cached.set(null, null);
        }
    }

    public static void restore() throws Exception {
        // The youtube URL property holds the bare server root and is never changed by
        // pointClientsAt, so the original addresses can be rebuilt from it.
        String root = System.getProperty("pindicator.youtube.url");
        pointClientsAt(root + "/api/", root + "/");
    }

    /** The server's root address, ending in "/" (files of the data are under "files/"). */
    public static String baseUrl() {
        ensureStarted();
        return System.getProperty("pindicator.live.url");
    }
}
