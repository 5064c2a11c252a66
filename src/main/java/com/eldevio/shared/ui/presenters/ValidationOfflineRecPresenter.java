package com.eldevio.shared.ui.presenters;

import android.app.Activity;

import com.eldevio.shared.ui.views.ValidateListener;

/**
 * Finds a stored installation whose pictures are missing, by meter number, so that its record can
 * be filled again.
 */
public class ValidationOfflineRecPresenter extends ValidatePresenter {

    public ValidationOfflineRecPresenter(ValidateListener listener, Activity activity) {
        super(listener, activity);
    }

    @Override
    public void validateMeterNumber(final String meterNumber) {
        lookUp(() -> dao().searchOfflineMeter(meterNumber), "No installation to update was found for " + meterNumber + ".");
    }
}
