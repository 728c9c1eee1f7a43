/*
 * Works out the text once, at construction, and keeps only the finished string; both constructors
 * give the same result and differ only in argument order.
 */
package app.vnp;

/**
 * The time between two instants (milliseconds) in its largest whole unit, e.g. "5 Mins" or
 * "1 Day"; with showAgo, " ago" is appended.
 */
public class TimeDifference {
    private final String differenceString;

    public TimeDifference(boolean showAgo, long currentTime, long pastTime) {
        // Division truncates, and a past time later than the current one clamps to 0, giving "0
        // Secs"; e.g. 7,300,000 ms is 7300 s, which falls in the hour branch as 7300 / 3600 = 2,
        // "2 Hrs".
        long seconds = Math.max(0, (currentTime - pastTime) / 1000);
        String text;
        if (seconds < 60) {
            text = plural(seconds, "Sec");
        } else if (seconds < 3600) {
            text = plural(seconds / 60, "Min");
        } else if (seconds < 86400) {
            text = plural(seconds / 3600, "Hr");
        } else {
            text = plural(seconds / 86400, "Day");
        }
        differenceString = showAgo ? text + " ago" : text;
    }

    public TimeDifference(long currentTime, long pastTime, boolean showAgo) {
        this(showAgo, currentTime, pastTime);
    }

    private static String plural(long count, String unit) {
        return count + " " + unit + (count == 1 ? "" : "s");
    }

    public String getDifferenceString() {
        return differenceString;
    }
}
