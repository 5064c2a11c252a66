/*
 * Reports a survey upload starting, failing, or succeeding with a message.
 */
package com.eldevio.shared.ui.views;

public interface SurveyListener {
    void startLoading();
    void onErrorOccurs(String message);
    void successful(String message);
}
