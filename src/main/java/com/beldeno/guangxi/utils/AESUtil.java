/*
 * Decrypts Base64 text with AES in ECB mode and PKCS5 padding, using a key built from the fixed
 * KEY constant; callers get the plaintext or one of the checked cipher exceptions.
 */
package com.beldeno.guangxi.utils;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    private static final String ALGORITHM = "AES"; // 加密算法(AES)

    private static final String KEY = "AES_KEY_16_BYTES";//密钥
    private static final String ENCODING = "UTF-8"; // 编码(UTF-8)

    /**
     * 加密算法/加密模式/填充类型
     * 采用ECB加密模式，需要填充，填充类型pkcs5padding
     */
    private static final String CIPHER_ALGORITHM = "AES/ECB/PKCS5Padding";
    public static String AESdecrypt(String content) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);// 指定密钥的长度
        generator.init(128);
        // The key is the raw bytes of KEY in the platform default charset, and AES accepts only
        // 16, 24 or 32 bytes.
        Key key = new SecretKeySpec(KEY.getBytes(), ALGORITHM);// 转换为AES专用密钥
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);// 创建密码器

        cipher.init(Cipher.DECRYPT_MODE, key);// 初始化解码器

        // Input must be standard Base64, or decode throws IllegalArgumentException before
        // decryption starts.
        byte[] encrypted = Base64.getDecoder().decode(content);
        // A wrong key or corrupted ciphertext surfaces here as BadPaddingException or
        // IllegalBlockSizeException.
        byte[] data = cipher.doFinal(encrypted);
        return new String(data);
    }
}
