package com.eldevio.shared;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.eldevio.shared.utils.NetworkChangeReceiver;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainApplication extends Application {
    /**
     * One thread, so the database writes queued by Repository run in the order they were asked for.
     */
    private static final ExecutorService executorService = Executors.newSingleThreadExecutor();

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Apps targeting N and later get connectivity changes only through a registered receiver,
        // not a manifest entry.
        registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
