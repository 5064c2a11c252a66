/*
 * Two callbacks, each handed an InstallationEntity: one for filled info and one for a selected
 * picture.
 */
package com.eldevio.shared.utils;

import com.eldevio.shared.data.model.InstallationEntity;

public interface RegistrationListener {
    void onInfoFilled(InstallationEntity installationEntity);
    void onPictureSelected(InstallationEntity entity);
}
