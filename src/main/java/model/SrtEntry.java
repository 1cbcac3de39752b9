/*
 * Mutable holder that is filled field by field while one SRT block is read.
 */
package model;

/**
 * One SRT block while it is parsed. Fields stay null, and index 0, until their line is read.
 */
public final class SrtEntry {
    public int index;
    public String startTime;
    public String endTime;
    public String text;
}
