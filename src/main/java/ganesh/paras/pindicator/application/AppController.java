/*
 * Application class that records its instance at creation and registers one connectivity receiver
 * for the whole process life. The screen listener lives in a static field of MyReceiver, so only
 * the last registered listener gets changes.
 */
package ganesh.paras.pindicator.application;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import ganesh.paras.pindicator.utils.MyReceiver;

/**
 * The application: keeps its instance for code without a context and hands connectivity changes
 * to the screen registered with setConnectivityListener.
 */
public class AppController extends Application {

    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before registering, so getInstance is non-null once onCreate has run.
        mInstance = this;
        // Manifest receivers no longer get CONNECTIVITY_ACTION (API 24+): register at runtime.
        registerReceiver(new MyReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    // The screen in front registers itself from onResume
    public void setConnectivityListener(MyReceiver.ConnectivityReceiverListener listener) {
        MyReceiver.connectivityReceiverListener = listener;
    }
}
