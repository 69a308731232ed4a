package text;

/**
 * Text helpers for the calculator display.
 */
public final class StringUtil {
    private StringUtil() {}

    /** Drops a trailing ".0": "-5.0" gives "-5", "2.5" stays. */
    public static String dropDecimal(String s) {
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    /** Keeps only digits, '.' and a leading '-'. */
    public static String cleanNumber(String s) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isDigit(c) || c == '.' || (c == '-' && i == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
