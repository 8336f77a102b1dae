/*
 * System connectivity broadcasts reach onReceive, which asks Connectivity for the current state
 * and forwards it to the one listener held in a static field. isConnected offers the same check
 * without a Context, through the application instance.
 */
package ganesh.paras.pindicator.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ganesh.paras.pindicator.application.AppController;

/**
 * Receives connectivity broadcasts and tells the registered screen whether the device is online.
 */
public class MyReceiver extends BroadcastReceiver {

    /**
     * Only one listener exists at a time: setting it replaces the previous one, and null silences
     * the callbacks.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public MyReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isConnected = Connectivity.isConnected(context);
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected);
        }
    }

    public static boolean isConnected() {
        return Connectivity.isConnected(AppController.getInstance().getApplicationContext());
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
