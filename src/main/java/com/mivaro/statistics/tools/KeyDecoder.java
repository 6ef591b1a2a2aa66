package com.mivaro.statistics.tools;

/**
 * Turns the stored signing salt (asset "statisticsalt.awb") into the key that signs uploads.
 * The salt is kept encoded on purpose and this build does not decode it: decode always fails, so
 * ReportSender keeps an empty key and signs with the plain md5 of the data.
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    public static String decode(String encoded) {
        throw new UnsupportedOperationException("the signing salt is not decoded in this build");
    }
}
