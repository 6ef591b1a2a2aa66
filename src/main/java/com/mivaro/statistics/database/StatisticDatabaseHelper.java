/*
 * Opens the statistics database file and, when the file is first created, builds two tables.
 * key_value stores string values under unique keys, and remain_data holds queued values, each
 * tagged with a dataType. During that same creation step it copies entries from a
 * SharedPreferences file named after CloudytraceStatisticsProcessor into these tables, then
 * deletes the file. onUpgrade is empty, so raising the version passed to the constructor leaves
 * existing tables unchanged.
 */
package com.mivaro.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mivaro.statistics.CloudytraceStatisticsProcessor;
import com.mivaro.statistics.tools.StatisticLog;

import java.io.File;
import java.util.Map;

/**
 * 统计信息数据库
 *
 */
public final class StatisticDatabaseHelper extends SQLiteOpenHelper {

    /**
     * 键值对表名
     */
    public static final String KEY_VALUE_TABLE = "key_value";

    /**
     * 残留数据表名
     */
    public static final String REMAIN_DATA_TABLE = "remain_data";

    /**
     * Kept so that onCreate can find and read the SharedPreferences file.
     */
    private Context context;

    public StatisticDatabaseHelper(Context context) {
        // SQLiteOpenHelper compares version 1 with the version stored in the file to choose
        // between onCreate and onUpgrade.
        super(context, "statistic_cloudytrace.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 实现键值对键表的创建
        String keyValueTable = "create table key_value (_id INTEGER primary key autoincrement,key text unique not"
                + " null,value text)";
        // The unique key column is what lets the provider's replace-on-conflict inserts overwrite
        // an existing key.
        db.execSQL(keyValueTable);
        // 实现待发送数据表的创建
        String remainDataTable = "create table remain_data (_id INTEGER primary key autoincrement,dataType text,value "
                + "text)";
        db.execSQL(remainDataTable);
        // 创建键值索引
        db.execSQL("drop index if exists key_index");
        db.execSQL("create unique index key_index on key_value(key)");

        // SQLiteOpenHelper records the version only after onCreate returns, so a newly created
        // database still reports 0 here and the import runs.
        if (db.getVersion() == 0) {
            // The tables are created before this block, so an import failure is only logged; both
            // tables remain, and any rows inserted before the failure stay.
            try {
                // 判断是否已经存在旧的SharedPreferences数据，如果存在可以先从SharedPreferences中读取
                File oldSPXml = new File(context.getFilesDir().getParent() + "/shared_prefs/"
                        + CloudytraceStatisticsProcessor.class.getCanonicalName() + ".xml");
                // Without the file there is nothing to import, and the early return also skips the
                // delete step.
                if (!oldSPXml.exists()) {
                    StatisticLog.info("StatisticDatabaseHelper:没有旧版本SharedPreferences 直接返回");
                    return;
                }
                SharedPreferences sp = context.getSharedPreferences(
                        CloudytraceStatisticsProcessor.class.getCanonicalName(), 0);
                Map<String, ?> allDataMap = sp.getAll();
                for (String key : allDataMap.keySet()) {
                    // String.valueOf turns every stored type, such as an int or a boolean, into
                    // text for the text value columns; a null value becomes the string "null".
                    String value = String.valueOf(allDataMap.get(key));
                    ContentValues kvValues = null;
                    // Entries whose key exactly equals one of these queue names are skipped and
                    // copied nowhere.
                    if ("sendQueuecrash".equals(key) || "sendQueuedns".equals(key) || "sendQueuecus"
                            .equals(key)
                            || "sendQueueJs".equals(key) || "sendQueuesys".equals(key) || "sendQueueWebView"
                            .equals(key) || "sendQueueAnr".equals(key) || "sendQueueCodePerf".equals(key)
                            || "sendQueueSocket".equals(key) || "sendQueueSlowPerf".equals(key)
                            || "sendQueueAdr".equals(key)) {
                        continue;
                    } else if (key.startsWith("sendcrash_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueuecrash");
                        kvValues.put("value", value);
                    } else if (key.startsWith("senddns_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueuedns");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendcus_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueuecus");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendJs_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueueJs");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendsys_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueuesys");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendweb_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueueWebView");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendanr_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueueAnr");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendcodeperf_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueueCodePerf");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendsocket_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueueSocket");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendslowperf_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueueSlowPerf");
                        kvValues.put("value", value);
                    } else if (key.startsWith("sendadr_id_")) {
                        kvValues = new ContentValues();
                        kvValues.put("dataType", "sendQueueAdr");
                        kvValues.put("value", value);
                    } else {
                        // Any other key is copied as it is into key_value, and continue skips the
                        // remain_data insert below.
                        kvValues = new ContentValues();
                        kvValues.put("key", key);
                        kvValues.put("value", value);
                        db.insert(KEY_VALUE_TABLE, null, kvValues);
                        continue;
                    }
                    db.insert(REMAIN_DATA_TABLE, null, kvValues);
                }
                if (oldSPXml.exists()) {
                    // The delete result is only logged; a failed delete does not undo the rows
                    // already inserted.
                    boolean resDel = oldSPXml.delete();
                    StatisticLog.info("StatisticDatabaseHelper:录入旧版本数据后删除SharedPreferences 结果：" + resDel);
                }
            } catch (Exception e) {
                StatisticLog.error("第一次创建数据库，读入SharedPreferences出错！");
            }

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
