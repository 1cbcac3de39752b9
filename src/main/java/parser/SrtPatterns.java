package parser;

import java.util.regex.Pattern;

/**
 * Line patterns of an SRT file: the cue number line and the "start --> end" timing line.
 */
public final class SrtPatterns {
    // group 1 is the cue number; a file's first line may carry a byte-order mark before it
    public static final Pattern indexPattern = Pattern.compile("^\\uFEFF?\\s*(\\d+)\\s*$");
    // group 1 is the start and group 2 the end, e.g. 00:00:01,500 --> 00:00:04,000
    public static final Pattern timePattern = Pattern.compile("(\\d+:\\d+:\\d+,\\d+)\\s*-->\\s*(\\d+:\\d+:\\d+,\\d+)");
}
