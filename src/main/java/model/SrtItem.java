/*
 * Plain value holder for one row of the SRT file list; PostedStep builds it and SrtAdapter
 * displays it.
 */
package model;

/**
 * A saved .srt file as the file list shows it; size is already formatted as text.
 */
public final class SrtItem {
    public String name;
    public String path;
    public String size;

    public SrtItem(String name, String path, String size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
