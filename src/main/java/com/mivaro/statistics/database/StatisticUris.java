package com.mivaro.statistics.database;

import android.net.Uri;

import com.mivaro.statistics.contentprovider.StatisticContentProvider;

/**
 * Content URIs of the two tables of StatisticContentProvider. They are built on first use from
 * the provider's authority, which has to be set by then (the provider's onCreate or
 * StatisticContentProvider.initAuthority).
 */
public final class StatisticUris {

    private StatisticUris() {
    }

    /**
     * Table key_value: one value per key.
     */
    public static final class KeyValueUris {
        public static final Uri CONTENT_URI = Uri.parse("content://" + StatisticContentProvider.getAuthority()
                + "/" + StatisticDatabaseHelper.KEY_VALUE_TABLE);

        private KeyValueUris() {
        }
    }

    /**
     * Table remain_data: records waiting to be sent, by queue (column dataType).
     */
    public static final class RemainDataUris {
        public static final Uri CONTENT_URI = Uri.parse("content://" + StatisticContentProvider.getAuthority()
                + "/" + StatisticDatabaseHelper.REMAIN_DATA_TABLE);

        private RemainDataUris() {
        }
    }
}
