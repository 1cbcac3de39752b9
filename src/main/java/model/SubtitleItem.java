/*
 * Plain holder for one caption; the times stay strings, so nothing here checks or converts them,
 * and 00:00:01,500 is kept exactly as written.
 */
package model;

/**
 * One caption: its number, text and the start and end times as written in the file.
 */
public final class SubtitleItem {
    public int index;
    public String text;
    public String startTime;
    public String endTime;

    public SubtitleItem(int index, String text, String startTime, String endTime) {
        this.index = index;
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
