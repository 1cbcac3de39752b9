/*
 * Plain value holder for one row of the VTT file list, built by PostedStep from the scan of the
 * Vtt folder.
 */
package model;

/**
 * A saved .vtt file as the file list shows it; size is already formatted as text.
 */
public final class VttFileItem {
    public String name;
    public String path;
    public String size;

    public VttFileItem(String name, String path, String size) {
        this.name = name;
        this.path = path;
        this.size = size;
    }
}
