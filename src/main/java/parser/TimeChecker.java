/*
 * Turns an SRT timestamp into milliseconds: for 00:00:01,500 the parts 0, 0, 1, 500 give
 * ((0*60+0)*60+1)*1000+500 = 1500.
 */
package parser;

/**
 * Checks an SRT timestamp such as 00:00:01,500 and throws when it is not hours:minutes:seconds,millis.
 */
public final class TimeChecker {
    public static long check(String time) {
        String[] parts = time.trim().split("[:,]");
        // A timestamp with three parts or five, such as 00:01,500, throws here; a part that is not
        // a number throws NumberFormatException from parseLong.
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an SRT time: " + time);
        }
        return ((Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1])) * 60 + Long.parseLong(parts[2])) * 1000
                + Long.parseLong(parts[3]);
    }
}
