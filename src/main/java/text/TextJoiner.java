package text;

/** Joins a prefix with a number or with further strings, as TimeUtils builds its time texts. */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static String d(String prefix, long value) {
        return prefix + value;
    }

    public static String i(String first, String second) {
        return first + second;
    }

    public static String j(String first, String second, String third) {
        return first + second + third;
    }
}
