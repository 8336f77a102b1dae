/*
 * Keeps one static ProgressDialog. Showing a new one first dismisses the old one, and
 * cancelLoading dismisses the dialog and forgets it.
 */
package ganesh.paras.pindicator.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal "loading" dialog at a time.
 */
public class LoadingDialog {

    private static ProgressDialog progressDialog;

    public static void showLoadingDialog(Context context, String message) {
        cancelLoading();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // The user cannot dismiss it with back; only cancelLoading closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void cancelLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog is not showing, so a second cancel does nothing.
            progressDialog = null;
        }
    }
}
