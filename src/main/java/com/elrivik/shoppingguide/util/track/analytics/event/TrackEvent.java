/*
 * Holds one click event's type, title, source, style and extra text, each null until set. It does
 * no checking or formatting itself, so its getters return the fields exactly as they were stored.
 */
package com.elrivik.shoppingguide.util.track.analytics.event;

/**
 * One click to report through TrackReporter.
 */
public class TrackEvent {

    private String eventType;
    private String eventTitle;
    private String eventSource;
    private String eventStyle;
    private String eventExtra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getEventSource() {
        return eventSource;
    }

    public void setEventSource(String eventSource) {
        this.eventSource = eventSource;
    }

    public String getEventStyle() {
        return eventStyle;
    }

    public void setEventStyle(String eventStyle) {
        this.eventStyle = eventStyle;
    }

    public String getEventExtra() {
        return eventExtra;
    }
}
