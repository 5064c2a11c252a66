package com.eldevio.shared.utils;

import com.eldevio.shared.data.model.InstallationEntity;

/**
 * Callbacks of Repository's installation work. Both run on the executor thread.
 */
public interface InstallationListener {
    void unPostedInstallation(InstallationEntity installationEntity);
    void onInstallationUpdated();
}
