/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and returns it as 32
 * lowercase hex characters. Both methods return null if anything throws, including a null input.
 * getMD5 maps each half-byte through a character table, while MD5 builds the text in a shared
 * static buffer.
 */
package com.zenlero.publiccom.tool;

import java.security.MessageDigest;

public class MD5Util {

    private static StringBuffer sb;
    private static final char[] sHexDigits = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 计算参数对应的MD5值
     *
     * @param info 输入参数
     * @return 输入参数对应的MD5值
     */
    public static String getMD5(String info) {
        try {
            byte[] btInput = info.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");

            mdInst.update(btInput);
            byte[] md = mdInst.digest();

            char[] str = new char[md.length * 2];
            int k = 0;
            for (byte byte0 : md) {
                // The byte is sign-extended to an int, then shifted and masked, so byte 0xAB gives
                // high nibble 10 ('a') and low nibble 11 ('b').
                str[k++] = sHexDigits[byte0 >>> 4 & 0xf];
                str[k++] = sHexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static synchronized String MD5(String s) {
        try {
            byte[] data = s.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data);
            byte[] digest = messageDigest.digest();
            // Every call reuses one static buffer and clears it first; calls take turns on it.
            if (null == sb) {
                sb = new StringBuffer();
            }
            sb.delete(0, sb.length());
            for (int i = 0; i < digest.length; i++) {
                int b = digest[i] & 0xFF;
                // Pads single-digit values so 0x0A becomes "0a", keeping two characters per byte.
                if (b < 0x10) sb.append('0');
                sb.append(Integer.toHexString(b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
