/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as lowercase hex, or an empty
 * string if hashing fails.
 */
package com.telbedor.wallpaper.util;

import java.security.MessageDigest;

public class Md5Utils {

    /**
     * 对字符串加密
     *
     * @param str
     * @return加密的字符串
     */
    public static String encrypt(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes("UTF8"));
            byte[] bytes = md.digest();

            // two lowercase hex digits per byte
            String retStr = "";
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing with -256 sets the upper 24 bits, so toHexString always gives 8 digits
                // and substring(6) keeps the last two; for example byte 0x0A gives ffffff0a, then
                // 0a.
                int temp = bytes[i] & 255 | -256;
                retStr += Integer.toHexString(temp).substring(6);
            }
            return retStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
