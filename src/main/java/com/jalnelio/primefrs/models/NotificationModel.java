package com.jalnelio.primefrs.models;

/**
 * One entry of the notification list: its title, text and time.
 */
public class NotificationModel {

    private String title;
    private String content;
    private String time;

    /**
     * No setters exist, so a changed entry needs a new instance.
     */
    public NotificationModel(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
