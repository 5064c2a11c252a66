/*
 * Reports history errors, a finished load, and which installation was tapped.
 */
package com.eldevio.shared.ui.views;

import com.eldevio.shared.data.model.InstallationEntity;

public interface HistoryListener {
    void onErrorOccurs(String message);
    void onSuccessful();
    void onClicked(InstallationEntity item);
}
