/*
 * Turns a string into the lowercase hex form of its MD5 digest, 32 characters long. md5 encodes
 * the text with the platform default charset, digestMd5 hashes the bytes, and the hex helpers
 * write two characters per byte.
 */
package com.meldetix.support;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * 计算字符串的MD5摘要，返回十六进制字符串
     */
    public static String md5(String text) {
        return digestMd5(text.getBytes());
    }

    /**
     * 摘要算法
     */
    private static String digestMd5(byte[] buffer) {
        String strDigest = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(buffer);
            strDigest = bytesToHex(md5.digest()); // to HexString
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the result is the empty string, not null.
            e.printStackTrace();
        }

        return strDigest;
    }

    /**
     * Provides the hex strings
     */
    protected static char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };


    /**
     * 从一个字节数组得到表示为十六进制字符的字符串。
     */
    private static String rangeToHex(byte[] b, int off, int len) {
        StringBuffer s = new StringBuffer(len * 2);
        for (int i = off, e = off + len; i < e; i++)
            appendHexByte(b[i], s);
        return s.toString();
    }

    /**
     * Appends the specified byte to the buffer.
     */
    private static void appendHexByte(byte b, StringBuffer s) {
        // Masking before the shift keeps sign extension of negative bytes out of the index: byte
        // 0xA7 gives high 10 and low 7, written as "a7".
        int high = (b & 0xf0) >> 4;
        char c1 = HEX_DIGITS[high];
        s.append(c1);

        int low = (b & 0x0f);
        char c2 = HEX_DIGITS[low];
        s.append(c2);
    }

    private static String bytesToHex(byte[] b) {
        return rangeToHex(b, 0, b.length);
    }
}
