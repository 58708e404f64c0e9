package club.gallevex.slade.utils;

/**
 * Small number and time helpers.
 */
public final class JavaUtil {

    private JavaUtil() {
    }

    /**
     * @return the number the text holds, or null when it holds none
     */
    public static Integer tryParseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * @return the time in milliseconds as minutes and seconds, "mm:ss"
     */
    public static String formatLongMin(long time) {
        // Partial seconds are dropped and minutes do not wrap at 60: 3,725,000 ms gives "62:05".
        long seconds = time / 1000L;
        return String.format("%02d:%02d", seconds / 60L, seconds % 60L);
    }

    /**
     * @return {@code percent} percent of {@code total}
     */
    public static int getPercentage(int percent, int total) {
        // percent * total is computed first, so it must fit in an int. Integer division rounds
        // toward zero: 15 percent of 10 gives 1.
        return percent * total / 100;
    }

    /**
     * @return {@code percent} percent of {@code total}
     */
    public static double getPercentage(double percent, double total) {
        return percent * total / 100.0;
    }
}
