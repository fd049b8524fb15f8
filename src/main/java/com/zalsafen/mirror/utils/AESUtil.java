/*
 * Encrypts and decrypts byte arrays with AES in CBC mode, using a key derived from the password in
 * the key field and the fixed IV in the iv field. Both public methods call createKey and build a
 * Cipher for the same transformation, so data encrypted by AES_cbc_encrypt can only be decrypted
 * by AES_cbc_decrypt with the same two constants.
 */
package com.zalsafen.mirror.utils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @类描述：AES加密工具类
 */
public class AESUtil {
    private static final String CIPHER_MODEL = "AES/CBC/PKCS7Padding";//填充方式AES/CBC/PKCS7Padding
    private static final String KEY_ALGORITHM        = "AES";//AES加密方式
    private static final String key                  = "YOUR_AES_KEY";//密钥
    private static final String iv                   = "1234567890123412";//加密向量，16字节

    /**
     * Decodes the plaintext bytes as UTF-8; a wrong key or IV, altered data, or a length that
     * isn't a multiple of 16 makes doFinal throw.
     */
    public static String AES_cbc_decrypt(byte[] content) throws Exception {

        Key key1 = createKey(key);

        // getEncoded gives back the 32 digest bytes, which are wrapped again as an AES key spec.
        SecretKeySpec keySpec = new SecretKeySpec(key1.getEncoded(), KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_MODEL);
        // The IV bytes come from the platform default charset; CBC needs exactly 16, and
        // encryption and decryption must use the same ones.
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(
                iv.getBytes()));
        byte[] original = cipher.doFinal(content);
        String originalString = new String(original, Charset.forName("UTF8"));//按UTF-8解码
        return originalString;

    }

    /**
     * Returns raw ciphertext padded to a multiple of 16 bytes: a 20-byte input yields 32 bytes,
     * and a 16-byte input also yields 32, because the padding always adds at least one byte.
     */
    public static byte[] AES_cbc_encrypt(byte[] content) throws Exception {

        Key key1 = createKey(key);

        SecretKeySpec keySpec = new SecretKeySpec(key1.getEncoded(), KEY_ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_MODEL);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(
                iv.getBytes()));
        byte[] bytes = cipher.doFinal(content);

        return bytes;

    }

    /**
     * The same password always yields the same 32-byte SHA-256 digest of its UTF-8 bytes, so the
     * cipher runs as AES-256.
     */
    private static Key createKey(String password) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        byte[] data;
        //用SHA-256摘要把密码转换成32字节（256位）的AES密钥
        data = MessageDigest.getInstance("SHA-256")
                .digest(password.getBytes("UTF-8"));

        return new SecretKeySpec(data, KEY_ALGORITHM);
    }



}
