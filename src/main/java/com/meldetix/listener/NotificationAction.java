/*
 * Gives each notification purpose the request code its PendingIntent is created with.
 */
package com.meldetix.listener;

public enum NotificationAction {
    DOWNLOAD(0), START_BID(1);

    NotificationAction(int value) {
        this.value = value;
    }

    int value;

    public int getValue() {
        return value;
    }
}
