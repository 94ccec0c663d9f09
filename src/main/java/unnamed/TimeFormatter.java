/*
 * Formats a count of seconds as hours, minutes and seconds in Chinese units.
 */
package unnamed;

public final class TimeFormatter {

    public static final String formatDuration(long millisTime, long seconds) {
        if (seconds < 1) {
            return "00小时00分钟00秒";
        }
        // For example, 3725 seconds gives hour 1, minute 2, second 5.
        long hour = seconds / 3600;
        long d = seconds - (3600 * hour);
        long minute = d / 60;
        return hour + "小时" + minute + "分钟" + (d - minute * 60) % 60 + "秒";
    }
}
