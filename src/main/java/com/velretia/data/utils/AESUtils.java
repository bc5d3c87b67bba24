/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding, using a key made from sKey, then
 * Base64-encodes and URL-encodes the result. decrypt undoes these steps in reverse: URL-decode,
 * Base64-decode, then decipher. encrypt throws on any failure, while decrypt prints the error and
 * returns an empty string.
 */
package com.velretia.data.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES工具类
 */
public class AESUtils {

    /**
     * The AES key is the UTF-8 bytes of this string, so its byte length must be 16, 24 or 32, or
     * init throws. encrypt and decrypt both build their key from it.
     */
    private static String sKey = "AES_KEY_PLACEHLD";

    /**
     * 加密
     *
     * @param url 网址
     * @return String 加密结果
     */
    public static String encrypt(String url) throws Exception {
        byte[] enCodeFormat = sKey.getBytes("utf-8");
        SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
        // 创建密码器
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // 初始化为加密模式的密码器
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] result = cipher.doFinal(url.getBytes("utf-8"));
        // URL-encoding turns the '+', '/' and '=' characters of Base64 into percent escapes, so
        // the result can sit inside a URL query.
        return URLEncoder.encode(Base64.getEncoder().encodeToString(result), "UTF-8");
    }

    /**
     * 解密并处理编码问题
     *
     * @param url URLEncoder加密后的网页
     * @return 解码结果
     */
    public static String decrypt(String url) {

        try {
            byte[] enCodeFormat = sKey.getBytes("utf-8");
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, "AES");
            // 创建密码器
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // 初始化密码器
            cipher.init(Cipher.DECRYPT_MODE, key);

            try {
                // 移除URLEncoder重新编码
                url = URLDecoder.decode(url, "UTF-8");
                //执行解密操作
                byte[] result = cipher.doFinal(Base64.getDecoder().decode(url));
                //解码为String
                return new String(result, "utf-8");
            } catch (Exception e) {
                System.out.println(e.toString());
                return "";
            }
        } catch (Exception e) {
            System.out.println(e.toString());
            return "";
        }
    }


}
