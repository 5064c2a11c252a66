package com.eldevio.shared.ui.views;

/**
 * Progress of the downloads that fill the registration form.
 */
public interface RegistrationListener {
    void startLoading();
    void onErrorOccurs(String message);
    void loadingCompleted();
}
