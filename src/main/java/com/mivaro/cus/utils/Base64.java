package com.mivaro.cus.utils;

/**
 * Base64 (standard alphabet, with padding) for the RSA key and cipher text.
 */
public class Base64 {

    private Base64() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Encodes on one line, without line breaks.
     */
    public static String encodeBase64String(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Line breaks and other white space in the text are skipped.
     */
    public static byte[] decodeBase64(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
