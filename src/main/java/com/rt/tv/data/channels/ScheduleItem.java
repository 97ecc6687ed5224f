/*
 * One schedule entry with a title and a time string.
 */
package com.rt.tv.data.channels;

public class ScheduleItem {

    private String title;
    private String time;

    public String getTitle() {
        return title;
    }

    /**
     * Returns the raw time string without parsing it.
     */
    public String getDate() { return time; }
}
