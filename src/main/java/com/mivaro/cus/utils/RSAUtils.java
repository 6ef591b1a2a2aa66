/*
 * Encrypts text with an RSA public key and returns it as Base64. The string overload encodes the
 * text as UTF-8 and builds the key from the cus.server.publicKey system property, or from the
 * built-in X.509 key if that property is unset. It then encrypts the bytes block by block and
 * Base64-encodes the joined ciphertext.
 */
package com.mivaro.cus.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class RSAUtils {
    private static int KEYSIZE = 1024;
    /**
     * 加密算法RSA
     */
    private static final String ALGORITHM = "RSA";
    private static final String CHARSET_NAME = "UTF-8";
    // 分段加密的块大小
    private static final int MAX_ENCRYPT_BLOCK = KEYSIZE / 8 - 11;

    private static final int MAX_DECRYPT_BLOCK = 128;
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCKadtXVKrvRI4e1/+q8iSHXLsIt3DURA+eqRmjLJKEqBrZYqCwID+EAgICnXKBA9Vut2bA2nI2eCbO9mzwS3Ip/9ye6xVKZiXLA5hADR+QA7O0MPVhw1IMuqsYPiknI1ZBabT/+1QEUShMQYgiNNlRjaw/FWsHysfOiq6yzlFKKQIDAQAB";

    /***
     * RSA公钥加密,结果为Base64字符串
     *
     * @param content
     * @return
     * @throws Exception
     */
    public static String encrypt(String content) throws Exception {
        byte[] encryptByte = encrypt(content.getBytes(CHARSET_NAME), getPublicKey(System.getProperty("cus.server.publicKey", PUBLIC_KEY)));
        return Base64.encodeBase64String(encryptByte);
    }

    /***
     * RSA公钥分段加密
     *
     * @param content
     * @return
     * @throws Exception
     */
    public static byte[] encrypt(byte[] content, PublicKey publicKey) throws Exception {

        // The Cipher is created per call, so concurrent callers never share one.
        Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] encryptedData = getBytes(content, cipher, MAX_ENCRYPT_BLOCK);

        return encryptedData;
    }

    private static byte[] getBytes(byte[] content, Cipher cipher, int MAX) throws IllegalBlockSizeException, BadPaddingException, IOException {
        int inputLen = content.length;
        int offSet = 0;
        int i = 0;
        byte[] encryptedData;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each block is encrypted separately and the outputs are joined. For example, 300 bytes
        // become blocks of 117, 117 and 66, giving 384 bytes with a 1024-bit key. Empty content
        // gives an empty array.
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX) {
                encryptedData = cipher.doFinal(content, offSet, MAX);
            } else {
                encryptedData = cipher.doFinal(content, offSet, inputLen - offSet);
            }
            out.write(encryptedData, 0, encryptedData.length);
            i++;
            offSet = i * MAX;
        }
        byte[] encryptedData1 = out.toByteArray();
        out.close();
        return encryptedData1;
    }

    /**
     * generatePublic throws if the decoded bytes are not a valid X.509 public key encoding.
     */
    private static PublicKey getPublicKey(String key) throws Exception {
        byte[] keyBytes;
        keyBytes = Base64.decodeBase64(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        return publicKey;
	}
}
