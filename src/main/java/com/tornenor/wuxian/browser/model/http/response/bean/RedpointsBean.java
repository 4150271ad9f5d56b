/*
 * Holds three separate counters, reminder, announcement and message, with getAllPoints giving
 * their total.
 */
package com.tornenor.wuxian.browser.model.http.response.bean;

public class RedpointsBean {
    private int reminder;
    private int announcement;
    private int message;

    public int getAllPoints() {
        // Plain int sum, for example 2 + 0 + 3 gives 5. It can wrap to a negative number if the
        // total exceeds 2147483647.
        return reminder + announcement + message;
    }

    public int getAnnouncement() {
        return announcement;
    }

    public int getMessage() {
        return message;
    }

    public int getReminder() {
        return reminder;
    }

    public void setAnnouncement(int announcement) {
        this.announcement = announcement;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    @Override
    public String toString() {
        return "RedpointsBean{" +
                "reminder=" + reminder +
                ", announcement=" + announcement +
                ", message=" + message +
                '}';
    }
}
