package com.norberex.reuse.comments.widget.keyboard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EmjUtil {

    public static final int COLUMN = 7;
    public static final int ROW = 4;


    /**
     * 根据码点判断是否为表情、符号、标记、图形字符
     */
    private static boolean isEmjCharacter(int codePoint) {
        // The first clause matches BMP values outside the listed text ranges, including the
        // surrogate units 0xD800 to 0xDFFF. filterEmj depends on this: it tests single chars, so
        // both halves of a supplementary character match.
        return ((codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) &&
                (codePoint != 0xD) && !((codePoint >= 0x20) && (codePoint <= 0xD7FF)) &&
                !((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) &&
                (codePoint < 0x10000)) || codePoint == 0xa9
                || codePoint == 0xae || codePoint == 0x2122 || codePoint == 0x3030
                || (codePoint >= 0x25b6 && codePoint <= 0x27bf)
                || codePoint == 0x2328 || (codePoint >= 0x23e9 && codePoint <= 0x23fa)
                || (codePoint >= 0x1f000 && codePoint <= 0x1ffff)
                || (codePoint >= 0x2702 && codePoint <= 0x27b0)
                || (codePoint >= 0x1f601 && codePoint <= 0x1f64f);
    }

    /**
     * 判断是否含有表情、符号、标记、图形字符
     *
     * @param source
     * @return
     */
    public static boolean containsEmj(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        int len = source.length();
        for (int i = 0; i < len; ++i) {
            // Because i advances one char at a time, a surrogate pair is tested twice, first as
            // the whole code point and then as its lone low half; either one matches.
            int codePoint = source.codePointAt(i);
            if (isEmjCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 去除掉文本中的表情、符号、标记、图形字符
     *
     * @param source
     * @return
     */
    public static String filterEmj(String source) {
        if (!containsEmj(source)) {
            return source;//如果不包含表情、符号、标记、图形字符，直接返回原字符串
        }
        StringBuilder buf = null;
        int len = source.length();
        for (int i = 0; i < len; ++i) {
            // Works per char, not per code point. For "a", U+1F600, "b" (length 4), the surrogate
            // chars at indexes 1 and 2 are dropped and "ab" is returned.
            char codePoint = source.charAt(i);
            if (!isEmjCharacter(codePoint)) {
                if (buf == null) {
                    buf = new StringBuilder(source.length());
                }
                buf.append(codePoint);
            }
        }
        // buf stays null only when every char was removed, which gives an empty string. Null or
        // empty input has already been returned unchanged by the containsEmj check.
        if (buf == null) {
            return "";
        } else {
            return buf.toString();
        }
    }

    /**
     * Unicode转 String
     */
    public static String getEmjByUnicode(int unicode) {
        // Gives one char for a BMP code point and a surrogate pair for a value above 0xFFFF.
        // Character.toChars throws IllegalArgumentException for values outside the Unicode range.
        return new String(Character.toChars(unicode));
    }

    /**
     * String转 Unicode
     */
    public static String stringToUnicode(String s) {

        String str = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            if (ch > 255) {
                str += "\\u" + Integer.toHexString(ch);
            } else {
                str = str + String.valueOf(s.charAt(i));
            }
        }
        return str;
    }


    /**
     * 2 unicode 转换成String
     */
    public static String unicode2String(String unicodeStr) {
        StringBuffer sb = new StringBuffer();

        // Splits on a literal backslash-u, and any text before the first escape is discarded.
        // Every later piece must consist only of hex digits, or parseInt throws
        // NumberFormatException.
        String str[] = unicodeStr.split("\\\\u");

        // 由于unicodeStr字符串以 \ u开头, 因此分割出的第一个字符是""
        for (int i = 1; i < str.length; i++) {
            sb.append((char) Integer.parseInt(str[i], 16));
        }

        return sb.toString();
    }

    /**
     * 数据  /  一页个数 向上取整=页数
     *
     * @return
     */
    public static int getPageSize() {
        EmjManager staticEmj = new EmjManager();
        // With the default 80 code points and 27 per page, 80 / 27 ≈ 2.96, which rounds up to 3
        // pages.
        return (int) Math.ceil(staticEmj.getSize() * 1.0 / EmjUtil.getOnePageSize());
    }

    /**
     * 一页个数
     *
     * @return
     */
    public static int getOnePageSize() {
        // ROW × COLUMN gives 28 cells; one delete cell per page leaves 27 emoji.
        return ROW * COLUMN - 1;
    }

    public static List<String> getGIFEmojiList() {
        // Builds a new list of eleven fixed remote GIF addresses on every call.
        List<String> emojis = new ArrayList<>();
        emojis.add("https://media-bucket.example/images/2025/01/08/8640690d532b3a5db668b374c4225276.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/2eb94b443601a9e6aa44b934e4f6eb7a.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/8ad3c39b3b1536d2bea04bee84cdf6ff.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/19f3d8920bfc96ef1c015ff789ae693d.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/f35ad11448d0c524ae530fceeeef68c9.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/54a4f4eff281ec15eece2ad7fb12e410.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/3c74435c505e10ed8a4ce5c285e7f096.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/26c19f6e74ca9b70de58350aa974b4a9.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/3d2de1c1f279b805667dc02fcfe8eb60.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/e02b2841bc82f728b8cf195ad0ede9d8.gif");
        emojis.add("https://media-bucket.example/images/2025/01/08/5451313b0a1a1284fa0039f85a81b54d.gif");
        return emojis;
    }
}
