package com.alterel.widerpay.myutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * Shows work in progress from any thread: message 0 shows a progress dialog, message 1 hides it,
 * and a message 1 whose obj is a String also shows that error.
 */
public class MyHandler extends Handler {
    private final Context context;
    private final boolean cancelable;
    private ProgressDialog progressDialog;

    public MyHandler(Context context, boolean cancelable) {
        super(Looper.getMainLooper());
        this.context = context;
        this.cancelable = cancelable;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = ProgressDialog.show(context, null, "Please wait…", true, cancelable);
                }
                break;
            case 1:
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (msg.obj instanceof String) {
                    Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
