/*
 * Returns the MD5 digest of text as a hex string, computed by EncryptUtils.
 */
package com.lib.utils.text;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * 将文本转为固定的文件名（MD5）
 */
public class MoneyFormatter {
    public static String format(String text) {
        return EncryptUtils.encryptMD5ToString(text);
    }
}
