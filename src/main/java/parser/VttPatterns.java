/*
 * Holds compiled regexes for WebVTT lines and converts a timestamp to milliseconds by splitting it
 * on colons and dots.
 */
package parser;

import java.util.regex.Pattern;

/**
 * Line patterns of a WebVTT file and the check of its timestamps.
 */
public final class VttPatterns {
    // a "name:value" setting, as in a header line or after a cue's times
    public static final Pattern cueSettingsPattern = Pattern.compile("(\\S+?):(\\S+)");
    // the offset of an EXO-HEADER line; the value follows the 7 characters "OFFSET:"
    public static final Pattern exoHeaderPattern = Pattern.compile("OFFSET:-?\\d+");
    // the MPEG-TS time of an X-TIMESTAMP-MAP line; the value follows the 7 characters "MPEGTS:"
    public static final Pattern mapPattern = Pattern.compile("MPEGTS:-?\\d+");
    // a cue identifier: any text line that is not a timing line
    public static final Pattern identifierPattern = Pattern.compile("^(?!.*-->).+$");
    // one timestamp, hours optional, e.g. 00:00:01.500 or 01:01.500
    public static final Pattern timingPattern = Pattern.compile("(\\d+:)?\\d+:\\d+\\.\\d+");

    /**
     * Throws when the timestamp is not [hours:]minutes:seconds.millis; returns it in milliseconds.
     */
    public static long validateTimestamp(String time) {
        String[] parts = time.trim().split("[:.]");
        // Three parts means there is no hour field and four means hours are present; anything
        // else, such as a bare 1.500, throws.
        if (parts.length < 3 || parts.length > 4) {
            throw new NumberFormatException("Not a WebVTT time: " + time);
        }
        long value = 0;
        // Every part except the last is a base-60 place: 01:01.500 gives 0*60+1 = 1, then 1*60+1 =
        // 61 seconds.
        for (int i = 0; i < parts.length - 1; i++) {
            value = value * 60 + Long.parseLong(parts[i]);
        }
        // Seconds become milliseconds and the last part is added as a plain count, so 61 seconds
        // and 500 give 61500.
        return value * 1000 + Long.parseLong(parts[parts.length - 1]);
    }
}
