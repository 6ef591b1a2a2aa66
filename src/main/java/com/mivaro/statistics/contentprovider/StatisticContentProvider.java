/*
 * Exposes the statistics SQLite database to other components through a content provider whose
 * authority is derived from the host package name. onCreate builds a URI matcher that maps the
 * key_value and remain_data table paths to two codes. Every query, insert, update and delete
 * switches on that code to pick the table, and returns null or -1 for URIs that match neither.
 * Write methods are synchronized on the provider instance, and after a successful change they
 * notify observers on a URI built from that table's content URI. Database exceptions are logged
 * and swallowed, so callers get a null cursor, a null URI or -1.
 */
package com.mivaro.statistics.contentprovider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.mivaro.statistics.database.StatisticDatabaseHelper;
import com.mivaro.statistics.database.StatisticUris;
import com.mivaro.statistics.tools.StatisticLog;

/**
 * 本类是抽取共有sql操作,插入，删除，更新，操作前会执行判断取得匹配的地址，根据uri的不同执行相应的sql操作
 *
 */
public class StatisticContentProvider extends ContentProvider {

    /**
     * Match code that uriMatcher returns for the key_value table path.
     */
    private static final int KEYVALUE = 0;

    /**
     * Match code for the remain_data table path.
     */
    private static final int REMAINDATA = 1;

    /**
     * Static and shared by all instances; getAuthority returns null until initAuthority or
     * onCreate sets it.
     */
    private static String authority;

    private StatisticDatabaseHelper dbHelper;

    /**
     * Static, so each onCreate call rebuilds it for all instances.
     */
    private static UriMatcher uriMatcher;

    /**
     * 提供外部获取Authority的方法
     *
     * @return Authority
     */
    public static String getAuthority() {
        return authority;
    }

    /**
     * 提供初始化Authority的方法
     *
     * @param context
     *            ，一般为App Context
     */
    public static void initAuthority(Context context) {
        // Example: for package com.example.app the authority is
        // com.example.app.cloudytrace.StatisticContentProvider.
        authority = context.getPackageName() + ".cloudytrace.StatisticContentProvider";
    }

    /**
     * 创建，获取dbHelper
     *
     * @return Boolean
     */
    @Override
    public boolean onCreate() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // An authority already set through initAuthority is kept; otherwise it is derived from
        // this provider's own context.
        if (authority == null) {
            initAuthority(getContext());
        }
        uriMatcher.addURI(authority, StatisticDatabaseHelper.KEY_VALUE_TABLE, KEYVALUE);
        uriMatcher.addURI(authority, StatisticDatabaseHelper.REMAIN_DATA_TABLE, REMAINDATA);
        dbHelper = new StatisticDatabaseHelper(getContext());
        // A freshly constructed helper is never null, so this returns true; SQLiteOpenHelper opens
        // the database file only on the first getReadableDatabase or getWritableDatabase call.
        return dbHelper != null;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for either table.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // An unmatched URI falls to default and leaves the cursor null.
            switch (uriMatcher.match(uri)) {
                case KEYVALUE:
                    cursor = db.query(StatisticDatabaseHelper.KEY_VALUE_TABLE, projection, selection, selectionArgs,
                            null, null,
                            sortOrder);
                    break;
                case REMAINDATA:
                    cursor = db.query(StatisticDatabaseHelper.REMAIN_DATA_TABLE, projection, selection, selectionArgs,
                            null,
                            null, sortOrder);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            StatisticLog.error("query Error: exception--" + e.getMessage());
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Uri insertUri = null;
        try {
            switch (uriMatcher.match(uri)) {
                case KEYVALUE:
                    // With CONFLICT_REPLACE, inserting a key that already exists in key_value
                    // replaces that row, because the key column is unique, so this acts as an
                    // upsert; remain_data has no such column, so its inserts add new rows.
                    long rowId = db.insertWithOnConflict(StatisticDatabaseHelper.KEY_VALUE_TABLE, null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                    // insertWithOnConflict returns -1 on failure, so only a positive row id yields
                    // a result URI and a change notification.
                    if (rowId > 0) {
                        // Example: row id 12 gives the key-value content URI with /12 appended.
                        insertUri = ContentUris.appendId(StatisticUris.KeyValueUris.CONTENT_URI.buildUpon(), rowId)
                                .build();
                        getContext().getContentResolver().notifyChange(insertUri, null);
                    } else {
                        StatisticLog.warn("Error: Failed to insert row into " + uri);
                    }
                    break;
                case REMAINDATA:
                    rowId = db.insertWithOnConflict(StatisticDatabaseHelper.REMAIN_DATA_TABLE, null, values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                    if (rowId > 0) {
                        insertUri = ContentUris.appendId(StatisticUris.RemainDataUris.CONTENT_URI.buildUpon(), rowId)
                                .build();
                        getContext().getContentResolver().notifyChange(insertUri, null);
                    } else {
                        StatisticLog.warn("Error: Failed to insert row into " + uri);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            StatisticLog.error("insert Error: exception--" + e.getMessage());
        }
        return insertUri;
    }

    @Override
    public synchronized int bulkInsert(Uri uri, ContentValues[] values) {
        int bulkInsertNum = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The nested insert calls get the same database object from the helper, so all rows are
        // written inside this one transaction and committed together.
        db.beginTransaction();
        try {
            // The returned count is always values.length. Each insert logs and absorbs its own
            // failures, so a failed row neither lowers the count nor rolls back the transaction. A
            // null array throws here and is caught, and the method returns 0. insert is also
            // synchronized, and the reentrant lock lets this thread enter it.
            bulkInsertNum = values.length;
            for (int i = 0; i < bulkInsertNum; ++i) {
                insert(uri, values[i]);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            StatisticLog.error("bulkInsert Error: exception--" + e.getMessage());
        } finally {
            db.endTransaction();
        }
        return bulkInsertNum;
    }

    @Override
    public synchronized int delete(Uri uri, String selection,
                                   String[] selectionArgs) {
        // -1 separates an unmatched URI or a caught exception from a matched delete that removed 0
        // rows.
        int rowsDeleted = -1;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            switch (uriMatcher.match(uri)) {
                case KEYVALUE:
                    // A null selection deletes every row of the table.
                    rowsDeleted = db.delete(StatisticDatabaseHelper.KEY_VALUE_TABLE, selection, selectionArgs);
                    if (rowsDeleted > 0) {
                        // The id appended here is the number of rows deleted, not a row id.
                        Uri deleteUri = ContentUris.appendId(StatisticUris.KeyValueUris.CONTENT_URI.buildUpon(),
                                rowsDeleted).build();
                        getContext().getContentResolver().notifyChange(deleteUri, null);
                    } else {
                        StatisticLog.warn("Error: Failed to delete row " + uri);
                    }
                    break;
                case REMAINDATA:
                    rowsDeleted = db.delete(StatisticDatabaseHelper.REMAIN_DATA_TABLE, selection, selectionArgs);
                    if (rowsDeleted > 0) {
                        Uri deleteUri = ContentUris.appendId(StatisticUris.RemainDataUris.CONTENT_URI.buildUpon(),
                                rowsDeleted).build();
                        getContext().getContentResolver().notifyChange(deleteUri, null);
                    } else {
                        StatisticLog.warn("Error: Failed to delete row " + uri);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            StatisticLog.error("delete Error: exception--" + e.getMessage());
        }
        return rowsDeleted;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection,
                                   String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // As in delete, -1 marks an unmatched URI or a caught exception.
        int rowsUpdated = -1;
        try {
            switch (uriMatcher.match(uri)) {
                case KEYVALUE:
                    rowsUpdated = db.update(StatisticDatabaseHelper.KEY_VALUE_TABLE, values, selection, selectionArgs);
                    if (rowsUpdated > 0) {
                        // The id appended here is the number of updated rows.
                        Uri updateUri = ContentUris.appendId(StatisticUris.KeyValueUris.CONTENT_URI.buildUpon(),
                                rowsUpdated).build();
                        getContext().getContentResolver().notifyChange(updateUri, null);
                    } else {
                        StatisticLog.warn("Error: Failed to update row " + uri);
                    }
                    break;
                case REMAINDATA:
                    rowsUpdated = db.update(StatisticDatabaseHelper.REMAIN_DATA_TABLE, values, selection,
                            selectionArgs);
                    if (rowsUpdated > 0) {
                        Uri updateUri = ContentUris.appendId(StatisticUris.RemainDataUris.CONTENT_URI.buildUpon(),
                                rowsUpdated).build();
                        getContext().getContentResolver().notifyChange(updateUri, null);
                    } else {
                        StatisticLog.warn("Error: Failed to update row " + uri);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            StatisticLog.error("update Error: exception--" + e.getMessage());
        }
        return rowsUpdated;
    }
}
