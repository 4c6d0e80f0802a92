/*
 * Hashes a string with MD5 and writes the digest bytes as uppercase hex, two characters per byte.
 */
package com.ning.meng.shipin.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * 计算字符串的 MD5，返回大写十六进制字符串，失败时返回空串
     */
    public static String md5(String src){
        String md5Result = "";
        try {
            // An MD5 digest is 16 bytes, so a successful result is 32 characters. If the algorithm
            // is missing, the empty string set above is returned.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(src.getBytes());
            md5Result = toHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5Result;
    }

    /**
     * 把 byte[] 数组转换为大写十六进制格式
     */
    public static String toHex(byte[] bytes){
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes){
            // The shift keeps the high nibble and the mask drops sign bits. For b = -1 (0xFF), (b
            // >> 4) & 0x0f = 15 gives 'F', and b & 0x0f = 15 gives 'F', so the pair is "FF".
            builder.append(HEX_DIGITS[(b >> 4) & 0x0f]);
            builder.append(HEX_DIGITS[b & 0x0f]);
        }
        return builder.toString();
    }
}
