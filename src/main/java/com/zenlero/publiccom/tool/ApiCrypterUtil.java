/*
 * Wraps AES in CBC mode with PKCS5 padding. It offers one string encrypt and decrypt pair that
 * uses lowercase hex text, one pair that works on raw bytes, and the hex conversions they rely on.
 * Each call builds a fresh Cipher from the caller's key and IV, so no state is shared between
 * calls. Exceptions inside the crypto are printed and turned into a null result rather than
 * thrown.
 */
package com.zenlero.publiccom.tool;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ApiCrypterUtil {
    private static final String ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    // AES加密-返回格式为小写16进制的字符串
    public static String encryptByteToHex(String content, String key, String iv) {
        // result stays null if encryption throws, and bytesToHex(null) returns null, so callers
        // see null for both empty input and failure.
        byte[] result = null;
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            // The IV bytes come from the platform default charset and the key bytes from UTF-8.
            // The IV must be 16 bytes and the key 16, 24 or 32 bytes, or init throws and null is
            // returned.
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            // 加密密钥
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            // "算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // 加密模式初始化参数
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            // PKCS5 padding rounds the output up to the next multiple of 16 bytes. For example, 5
            // bytes of content give 16 bytes (32 hex chars), and exactly 16 bytes give 32 bytes.
            result = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytesToHex(result);
    }

    public static byte[] encryptByte(String content, String key, String iv) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            // 加密密钥
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            // "算法/模式/补码方式"
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            // 加密模式初始化参数
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
            return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // AES的CBC方式解密，输入十六进制字符串，输出字符串
    public static String decryptHexToByte(String content, String key, String iv) {
        if (content == null || content.length() == 0) {
            return null;
        }
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            // Any exception here, including bad padding from a wrong key or IV, or non-hex text in
            // content, is caught and ends in null.
            byte[] decryptedBytes = cipher.doFinal(hexToBytes(content));
            // Decodes with the platform default charset, which is UTF-8 on Android, matching the
            // UTF-8 used when encrypting.
            return new String(decryptedBytes);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decryptByte(byte[] content, String key, String iv) {
        // Only null is rejected; an empty array goes on to the cipher.
        if (content == null) {
            return null;
        }
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes());
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            return cipher.doFinal(content);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // byte 转 16进制字符串
    public static String bytesToHex(byte[] bytes) {
        if (null == bytes) {
            return null;
        }
        StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking turns the signed byte into 0..255; for example (byte)-1 becomes 255 and
            // prints as "ff".
            int v = aByte & 0xFF;
            // Pads values below 16 with a leading zero so that each byte always takes two
            // characters; for example 10 becomes "0a".
            if (v < 16) {
                hexString.append("0").append(Integer.toHexString(v));
            } else {
                hexString.append(Integer.toHexString(v));
            }
        }
        return hexString.toString();
    }

    // 16进制字符串 转 byte 数组
    public static byte[] hexToBytes(String hex) {
        if (null == hex) {
            return null;
        }
        // Integer division drops a trailing odd character, so "abc" gives one byte, 0xab. Non-hex
        // characters make parseInt throw, and nothing here catches it.
        if (hex.length() < 2) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Two hex digits parse to 0..255, and the byte cast wraps values above 127; for
            // example "ff" becomes 255 and then -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
