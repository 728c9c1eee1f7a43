package app.vnp.activity;

/**
 * Text helpers for the Bluetooth screens.
 */
class TextUtil {

    private TextUtil() {
    }

    /**
     * The text in caret notation: each control character becomes '^' and the character 64 above it
     * ("\r" gives "^M", DEL gives "^?"); a line feed stays as it is when keepNewline is set. The
     * result is a String.
     */
    static CharSequence toCaretString(CharSequence s, boolean keepNewline) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\n' && keepNewline) {
                sb.append(c);
            } else if (c < 32) {
                sb.append('^').append((char) (c + 64));
            } else if (c == 127) {
                sb.append("^?");
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
