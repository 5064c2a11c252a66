/*
 * Serializable holder of a title, an int icon and an OperationType, so each field must stay
 * serializable.
 */
package com.eldevio.shared.utils;

import java.io.Serializable;

public class MyServices implements Serializable {
    public String title;
    public int icon;
    public OperationType operationType;

    public MyServices(String title, int icon, OperationType operationType) {
        this.title = title;
        this.icon = icon;
        this.operationType = operationType;
    }
}
