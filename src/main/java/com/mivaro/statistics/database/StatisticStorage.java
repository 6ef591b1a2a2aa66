/*
 * Wraps ContentResolver calls on the two StatisticUris tables: single key/value rows, and queue
 * rows tagged by a dataType column. Selections use "?" placeholders, so keys and queue names are
 * passed as arguments, not spliced into SQL. Each method catches RuntimeException, logs it and
 * falls back: get returns the default, readQueue returns the rows read before the failure, and
 * writes are dropped. Queue callers read a queue with readQueue, then delete each row they sent by
 * its _id with removeFromQueue.
 */
package com.mivaro.statistics.database;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mivaro.statistics.tools.StatisticLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stored statistics data, read and written through StatisticContentProvider: single values by key
 * (table key_value) and queues of records that could not be sent yet (table remain_data). Errors
 * (e.g. a provider missing from the manifest) are logged, never thrown.
 */
public final class StatisticStorage {
    private final Context mContext;

    public StatisticStorage(Context context) {
        // Keeps the application context when there is one and falls back to the given context when
        // getApplicationContext returns null.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Stores value under key, replacing the old value.
     */
    public void save(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        try {
            mContext.getContentResolver().insert(StatisticUris.KeyValueUris.CONTENT_URI, values);
        } catch (RuntimeException e) {
            StatisticLog.error("save " + key + " failed", e);
        }
    }

    public String get(String key, String defaultValue) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(StatisticUris.KeyValueUris.CONTENT_URI,
                    new String[]{"value"}, "key=?", new String[]{key}, null);
            // Only the first matching row is read; a missing row, a null cursor or a stored SQL
            // NULL all fall through to the default.
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            StatisticLog.error("get " + key + " failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when no value was found and also after any failure, so callers cannot tell a
        // missing key from an error.
        return defaultValue;
    }

    public void delete(String key) {
        try {
            // Removes every row whose key matches; a key with no row is a no-op.
            mContext.getContentResolver().delete(StatisticUris.KeyValueUris.CONTENT_URI, "key=?", new String[]{key});
        } catch (RuntimeException e) {
            StatisticLog.error("delete " + key + " failed", e);
        }
    }

    /**
     * Adds a record to the end of a queue, e.g. "sendQueueFst".
     */
    public void addToQueue(String queueName, String value) {
        ContentValues values = new ContentValues();
        values.put("dataType", queueName);
        values.put("value", value);
        try {
            mContext.getContentResolver().insert(StatisticUris.RemainDataUris.CONTENT_URI, values);
        } catch (RuntimeException e) {
            StatisticLog.error("queue " + queueName + " failed", e);
        }
    }

    /**
     * The records of a queue by row id, oldest first.
     */
    public Map<Long, String> readQueue(String queueName) {
        // A LinkedHashMap keeps the cursor's ascending _id order, so iteration runs oldest first;
        // row ids are unique, so no record overwrites another.
        Map<Long, String> records = new LinkedHashMap<Long, String>();
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(StatisticUris.RemainDataUris.CONTENT_URI, new String[]{"_id", "value"},
                    "dataType=?", new String[]{queueName}, "_id");
            // A null cursor simply ends the loop, giving an empty map.
            while (cursor != null && cursor.moveToNext()) {
                records.put(cursor.getLong(0), cursor.getString(1));
            }
        } catch (RuntimeException e) {
            StatisticLog.error("read queue " + queueName + " failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // After a failure part-way through, this holds only the rows read before it.
        return records;
    }

    public void removeFromQueue(long id) {
        try {
            // The id is bound as a string because selection arguments are strings.
            mContext.getContentResolver().delete(StatisticUris.RemainDataUris.CONTENT_URI, "_id=?",
                    new String[]{String.valueOf(id)});
        } catch (RuntimeException e) {
            StatisticLog.error("remove queued record failed", e);
        }
    }
}
