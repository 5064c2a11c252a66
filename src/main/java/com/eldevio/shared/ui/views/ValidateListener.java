package com.eldevio.shared.ui.views;

/**
 * Outcome of a lookup: the record found, no such record, or an error.
 */
public interface ValidateListener<T> {
    void onErrorOccurs(String message);
    void successful(T data);
    void recordNotExist(String message);
}
