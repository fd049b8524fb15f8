/*
 * Hashes strings with MD5 to uppercase hex, and builds a signature from a parameter map. The map's
 * keys are sorted, the entries with non-empty values are joined as key=value pairs, and the result
 * is encrypted with AESUtil and Base64-encoded. sortMapByKey feeds signEncode(Map), while
 * signEncode(String) skips the joining and encrypts the given text directly.
 */
package com.zalsafen.mirror.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.lib.common.log.LogUtils;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 编码工具类
 */
public class EncodeTools {

    /**
     * desc : MD5编码
     * param :[baseStr]
     * return : java.lang.String
     */
    public static String MD5Encode(String baseStr) {
        byte[] digest;
        StringBuffer buf = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(baseStr.getBytes("UTF-8"));
            digest = md5.digest();

            int b;
            // Each byte is masked to 0–255 and written as two hex digits, padding values below 16,
            // so 0x0A becomes "0a"; the 16-byte digest gives 32 characters, uppercased on return.
            for (int i = 0; i < digest.length; i++) {
                b = digest[i] & 0xFF;
                if (Integer.toHexString(b).length() == 1) {
                    buf.append("0").append(Integer.toHexString(b));
                } else {
                    buf.append(Integer.toHexString(b));
                }
            }
        } catch (Exception ex) {
            // Any failure, including a null baseStr throwing NullPointerException inside the try,
            // surfaces as a RuntimeException with no message or cause.
            throw new RuntimeException();
        }
        return buf.toString().toUpperCase();
    }

    public static Map<String, String> sortMapByKey(Map<String, String> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        // Keys are ordered by String.compareTo, by UTF-16 code unit, so "B" sorts before "a".
        Map<String, String> sortMap = new TreeMap<>(new MapKeyComparator());

        sortMap.putAll(map);
        return sortMap;
    }

    public static String signEncode(Map<String, String> map) {
        //TreeMap自动排序
        Map<String, String> data = EncodeTools.sortMapByKey(map);
        // A null or empty map returns "" without encrypting anything.
        if (data == null) return "";
        // 创建StringBuilder对象
        StringBuilder sb = new StringBuilder();
        // 遍历map集合
        for (Map.Entry<String, String> entry : data.entrySet()) {
            // Entries with null or empty values are left out, so {b=2, a=1, c=} joins to "a=1&b=2"
            // once the trailing & is cut below.
            if(!TextUtils.isEmpty(entry.getValue())){
                // 使用StringBuilder对象拼接字符串
                sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");

            }
        }

        // 在非空判断的情况下，StringBuilder最后会多出一个&符号，我们在使用完之后要将其去除
        String result = sb.toString();
        // 去除result中的最后一个&并将结果重新赋值给result
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        LogUtils.d(result);
        byte[] encodePwd = new byte[0];
        try {
            // getBytes() uses the platform default charset; if encryption throws, encodePwd stays
            // zero-length and the Base64 of zero bytes is returned.
            encodePwd = AESUtil.AES_cbc_encrypt(result.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(encodePwd, Base64.NO_WRAP);
    }

    public static String signEncode(String content) {
        byte[] encodePwd = new byte[0];
        try {
            encodePwd = AESUtil.AES_cbc_encrypt(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Base64.encodeToString(encodePwd, Base64.NO_WRAP);
    }

    /**
     * Gives the same ordering as String's natural order; signEncode relies on it for a stable key
     * order.
     */
    static class MapKeyComparator implements Comparator<String> {
        @Override
        public int compare(String str1, String str2) {
            return str1.compareTo(str2);
        }
    }
}
