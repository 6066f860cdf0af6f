/*
 * Holds at most one progress dialog for a request. The constructor ties the handler to the main
 * looper, so messages sent from any thread are handled on the main thread. The dialog field is the
 * only state: a show message builds a dialog only when the field is null, and a dismiss message
 * clears it, so repeated messages of either kind do nothing.
 */
package com.eldarel.chataiapp.net.progress;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.eldarel.chataiapp.R;
import com.eldarel.chataiapp.progressdialog.CustomDialog;

/**
 * Shows (message 1) and dismisses (message 2) a request's progress dialog on the main thread;
 * cancelling the dialog cancels the request.
 */
public class ProgressDialogHandler extends Handler {

    private final Context context;
    private final ProgressCancelListener cancelListener;
    private final boolean cancelable;
    private CustomDialog dialog;

    public ProgressDialogHandler(Context context, ProgressCancelListener cancelListener, boolean cancelable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.cancelListener = cancelListener;
        this.cancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        // The null check turns a second show message into a no-op, so only one dialog is ever on
        // screen.
        if (msg.what == 1 && dialog == null) {
            dialog = new CustomDialog(context, R.style.dialog);
            dialog.setCancelable(cancelable);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // This runs only when the user cancels the dialog, for example with back while
                    // cancelable is true; dismissing it with message 2 does not call it.
                    cancelListener.onCancelProgress();
                }
            });
            dialog.show();
        } else if (msg.what == 2 && dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
