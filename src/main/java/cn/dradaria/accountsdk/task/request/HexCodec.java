/*
 * Converts between byte arrays and lowercase hex strings, two characters per byte, passing null
 * through as null.
 */
package cn.dradaria.accountsdk.task.request;

abstract class HexCodec {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static byte[] hexToBytes(String str) {
        byte[] bytes;
        if (str == null) {
            bytes = null;
        } else {
            // An odd-length string drops its last character. A non-hex character gives digit -1,
            // which & 0xf turns into 15.
            int byteLength = str.length() / 2;
            bytes = new byte[byteLength];

            for (int i = 0, j = 0; i < byteLength; i++, j += 2)
                bytes[i] = (byte) ((byte) (Character.digit(str.charAt(j), 16) & 0xf) << 4 |
                        (byte) (Character.digit(str.charAt(j + 1), 16) & 0xf));
        }

        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes != null) {
            StringBuilder sb = new StringBuilder(bytes.length * 2);

            for (byte b : bytes) {
                // Example: byte -1 (0xff) masks to 0xf0 and shifts to 15, then the low nibble is
                // also 15, giving "ff".
                sb.append(HEX_DIGITS[(b & 0xf0) >> 4]);
                sb.append(HEX_DIGITS[b & 0xf]);
            }

            return sb.toString();
        }
        return null;
    }
}
