/*
 * For any broadcast it receives, if the network is available, starts the background service with
 * UPLOAD_INSTALLATION; otherwise it does nothing, and the intent's action is never checked.
 */
package com.eldevio.shared.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alterel.widerpay.myutils.NetworkUtils;

public class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (NetworkUtils.isNetworkAvailable(context)){
            Repository.startBgService(context, MyIntentService.UPLOAD_INSTALLATION);
        }
    }
}
