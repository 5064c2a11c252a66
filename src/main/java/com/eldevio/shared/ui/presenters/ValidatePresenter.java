package com.eldevio.shared.ui.presenters;

import android.app.Activity;

import com.eldevio.shared.MainApplication;
import com.eldevio.shared.data.AppDatabase;
import com.eldevio.shared.data.DaoHelper;
import com.eldevio.shared.ui.views.ValidateListener;

import java.util.concurrent.Callable;

/**
 * Looks a number up in the local database off the main thread and tells the listener, on the main
 * thread, what it found.
 */
public class ValidatePresenter {
    private final ValidateListener listener;
    private final Activity activity;

    public ValidatePresenter(ValidateListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Finds the request with this meter number that has no installation yet.
     */
    public void validateMeterNumber(final String meterNumber) {
        lookUp(() -> dao().validateNumber(meterNumber), "No request was found for " + meterNumber + ".");
    }

    public void validateSupervisorPhoneNumber(final String phoneNumber) {
        lookUp(() -> dao().validateSupervisor(phoneNumber), "No supervisor has the phone number " + phoneNumber + ".");
    }

    DaoHelper dao() {
        return AppDatabase.getInstance(activity).userDao();
    }

    @SuppressWarnings("unchecked")
    void lookUp(final Callable<Object> query, final String notFoundMessage) {
        MainApplication.getExecutorService().execute(() -> {
            try {
                final Object record = query.call();
                activity.runOnUiThread(() -> {
                    if (record != null) {
                        listener.successful(record);
                    } else {
                        listener.recordNotExist(notFoundMessage);
                    }
                });
            } catch (final Exception e) {
                activity.runOnUiThread(() -> listener.onErrorOccurs(e.getMessage()));
            }
        });
    }
}
