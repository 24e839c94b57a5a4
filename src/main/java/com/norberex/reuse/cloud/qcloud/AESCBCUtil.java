/*
 * Static helpers for AES in CBC mode that read and write Base64 text, plus conversion between byte
 * arrays and hex strings. encrypt and decrypt each use the UTF-8 bytes of the key and IV strings
 * directly. Both catch every exception and return null on any failure. byte2HexStr and
 * hexStr2Bytes undo each other for hex strings of even length.
 */
package com.norberex.reuse.cloud.qcloud;

import android.util.Base64;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.norberex.basecore.util.LogUtils;

public class AESCBCUtil {

    private static final String key = "YOUR_AES_KEY";
    private static final String iv = "0000000000000000";

    /**
     * AES加密/AES CBC 加密
     *
     * @param content : 加密内容
     * @return 加密后的字符串
     */
    public static String encrypt(String content, String key, String iv) {
        try {
            // CBC needs a 16-byte IV, and the key must be 16, 24 or 32 UTF-8 bytes; any other
            // length fails in init and yields null.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            // The plaintext is encoded with the platform default charset, while the key and IV use
            // UTF-8.
            byte[] encrypted = cipher.doFinal(content.getBytes());
            // Base64.DEFAULT inserts line breaks, and the DEFAULT flag in decrypt accepts them.
            byte[] encode = Base64.encode(encrypted, Base64.DEFAULT);
            return new String(encode);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * AES解密/AES CBC 解密
     *
     * @param content : 重点，密文
     * @param key     : 密钥
     * @param iv      : 偏移量
     */

    public static String decrypt(String content, String key, String iv) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            byte[] encrypted64 = Base64.decode(content, Base64.DEFAULT);
            byte[] original = cipher.doFinal(encrypted64);
            return new String(original);
        } catch (Exception e) {
            LogUtils.error("hc_tag", "解密失败" + e.getMessage());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将二进制转换成16进制
     */
    public static String byte2HexStr(byte[] buf) {
        String string_make = "";
        for (int i = 0; i < buf.length; i++) {
            // Masking turns a signed byte into 0..255, e.g. -1 becomes 255 and prints as "ff";
            // byte 10 prints "a" and is padded to "0a".
            String hex = Integer.toHexString(buf[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            string_make += hex;
        }
        return string_make;
    }

    /**
     * 将hex字符串转换成字节数组
     */
    public static byte[] hexStr2Bytes(String hex) {

        hex = hex.trim().replace(" ", "").toUpperCase(Locale.US);

        // With an odd length the final character is dropped, since l rounds down.
        int l = hex.length() / 2;
        byte[] data = new byte[l];

        for (int i = 0; i < l; i++) {
            // For example, "0a ff" becomes "0AFF" and yields 10, then 255 cast to byte -1. A
            // character that is not hex throws NumberFormatException, which is not caught here.
            data[i] = (byte) (Integer.decode("0x" + hex.substring(i * 2, i * 2 + 1) + hex.substring(i * 2 + 1, i * 2 + 2)) & 0xFF);
        }
        return data;
    }


}
