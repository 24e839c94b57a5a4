/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, taking the key, IV and data as
 * byte arrays. The String methods convert text with the platform default charset and carry
 * ciphertext as lowercase hex through HexCodec, so the output of encrypt is the expected input of
 * decrypt. The key must be 16, 24 or 32 bytes and the IV 16 bytes, or init throws.
 */
package cn.dradaria.accountsdk.task.request;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesCipher {
    byte[] encryptBytes(byte[] key, byte[] iv, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        // A new Cipher on every call means no state is shared between calls, so concurrent use
        // does not interfere.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    byte[] decryptBytes(byte[] key, byte[] iv, byte[] data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }

    public String encrypt(String key, String iv, String data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Example: 5 data bytes pad to one 16-byte block, which gives 32 hex characters.
        byte[] bytes = encryptBytes(key.getBytes(), iv.getBytes(), data.getBytes());
        return HexCodec.bytesToHex(bytes);
    }

    public String decrypt(String key, String iv, String data)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The hex text is turned back into bytes before decryption, reversing bytesToHex in
        // encrypt.
        byte[] bytes = decryptBytes(key.getBytes(), iv.getBytes(), HexCodec.hexToBytes(data));
        // Uses the platform default charset, matching the getBytes() calls in encrypt.
        return new String(bytes);
    }
}
