/*
 * Formats signed millisecond durations as compact strings such as +1d2h3m4s5ms, and provides small
 * argument checks and an identity formatter. formatDuration writes into one static char buffer and
 * returns the length it used. printDuration holds LOCK while it fills that buffer and copies the
 * text out, because every caller shares the same array. appendPadded writes one number and its
 * unit letter, and returns the next free position.
 */
package app.util.time;

import java.io.PrintWriter;

public abstract class TimeFormatUtils {

    public static final Object LOCK = new Object();
    /**
     * Shared by every formatDuration call, so reads and writes must happen under LOCK, as
     * printDuration does.
     */
    public static char[] buffer = new char[24];

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Appends the class name, an opening brace and the identity hash in hex, or the text null for
     * a null object.
     */
    public static void appendIdentity(Object obj, StringBuilder result) {
        String name;
        if (obj == null) {
            result.append("null");
        } else {
            name = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so this falls back to the part of the
            // full name after the last dot.
            if (name.length() <= 0) {
                name = obj.getClass().getName();
                int dot = name.lastIndexOf(46);
                if (dot > 0) {
                    name = name.substring(dot + 1);
                }
            }

            result.append(name);
            result.append('{');
            result.append(Integer.toHexString(System.identityHashCode(obj)));
        }
    }

    public static void printDuration(long duration, PrintWriter writer) {
        synchronized (LOCK) {
            int len = formatDuration(duration);
            writer.print(new String(buffer, 0, len));
        }
    }

    public static int formatDuration(long duration) {

        // Size guard for the shared buffer; a required length of 0 never triggers it
        if (TimeFormatUtils.buffer.length < 0) {
            TimeFormatUtils.buffer = new char[0];
        }
        // Zero prints as a bare 0 of length 1, with no sign or units.
        if (duration == 0L) {
            char[] buffer = TimeFormatUtils.buffer;
            buffer[0] = '0';

            return 1;
        }
        int sign;
        if (duration > 0L) {
            sign = '+';
        } else {
            duration = -duration;
            sign = '-';
        }
        // Split into the millisecond remainder and whole seconds
        long value = duration % 1000L;

        int seconds = (int) Math.floor(
                duration / 1000L
        );
        int days = 0;
        int hours = 0;
        int minutes = 0;

        if (seconds > 86400 /* # of seconds in a day */) {
            days = seconds / 86400;
            seconds -= 86400 * days;
        }
        if (seconds > 3600 /* # of seconds in an hour */) {
            hours = seconds / 3600;
            seconds -= hours * 3600;
        }
        if (seconds > 60 /* # of seconds in a minute */) {
            minutes = seconds / 60;
            seconds -= minutes * 60;
        }

        char[] buffer = TimeFormatUtils.buffer;
        int pos = 0;

        buffer[pos++] = (char) sign;

        // The first unit written sees pos equal to 1, so zeroes are hidden until some unit has
        // printed. After that, each later unit shows even when it is 0.
        pos =
                appendPadded(
                        buffer,
                        days,
                        'd',
                        pos,
                        pos != 1,
                        0
                );
        pos =
                appendPadded(
                        buffer,
                        hours,
                        'h',
                        pos,
                        pos != 1,
                        0
                );
        pos =
                appendPadded(
                        buffer,
                        minutes,
                        'm',
                        pos,
                        pos != 1,
                        0
                );
        pos =
                appendPadded(
                        buffer,
                        seconds,
                        's',
                        pos,
                        pos != 1,
                        0
                );
        pos =
                appendPadded(
                        buffer,
                        (int) value,
                        'm',
                        pos,
                        true,
                        0
                );
        // Finishes the millisecond unit, so the example ends +1d2h3m4s5ms, with length 12.
        buffer[pos++] = (char) 's';

        return pos;
    }

    public static int appendPadded(
            char[] output,
            int value,
            char unit,
            int pos,
            boolean zeroDisplayed,
            int pad
    ) {

        // With zeroDisplayed false, a zero value writes nothing and pos comes back unchanged.
        if (zeroDisplayed || value > 0) {
            int start = pos;
            if ((zeroDisplayed && pad >= 3) || value > 99) {
                int dig = value / 100;
                output[pos++] = (char) (dig + '0');
                value -= dig * 100;
            }
            // The start != pos check forces a tens digit once a hundreds digit is written, so 105
            // prints as 105 rather than 15.
            if ((zeroDisplayed && pad >= 2) || value > 9 || start != pos) {
                int dig = value / 10;
                output[pos++] = (char) (dig + '0');
                value -= dig * 10;
            }

            output[pos++] = (char) (value + '0');
            output[pos++] = (char) unit;
        }
        return pos;
    }
}
