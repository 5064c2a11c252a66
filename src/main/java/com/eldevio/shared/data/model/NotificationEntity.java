/*
 * Holds one notification's title, message, date, read flag and numeric id.
 */
package com.eldevio.shared.data.model;

import com.eldevio.shared.utils.Repository;

import java.io.Serializable;

public class NotificationEntity implements Serializable {
    public String message;
    public boolean read;
    public String date;
    public String title;
    public int id;

    /**
     * Starts unread, takes its date from Repository.getCurrentDateTime, and leaves id at 0.
     */
    public NotificationEntity(String title, String message) {
        this.message = message;
        this.read = false;
        this.date = Repository.getCurrentDateTime();
        this.title = title;
    }

    public NotificationEntity() {
    }
}
