/*
 * Stand-in for xUtils 2's DbUtils: stores plain Java objects in SQLite through
 * android.database.sqlite. One table per entity class (@Table name, or the class name with '.'
 * replaced by '_'), one column per field (@Column name, or the field name) of type String, int,
 * long, short, boolean, double, float or Date and their boxed forms; static, transient and
 * @Transient fields and fields of other types are not stored. The key is the @Id field, or else
 * a field named "id" or "_id"; an int or long key is filled in by SQLite when it is 0 on save.
 * All values go to SQLite as bound parameters.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {

    /** One instance per database file, so every caller shares the open database. */
    private static final Map<String, DbUtils> sInstances = new HashMap<>();
    private static final Map<Class<?>, TableInfo> sTableInfos = new ConcurrentHashMap<>();

    private final DaoConfig mDaoConfig;
    private final SQLiteDatabase mDatabase;
    private final Set<String> mExistingTables = Collections.synchronizedSet(new HashSet<String>());

    private DbUtils(DaoConfig daoConfig) {
        mDaoConfig = daoConfig;
        mDatabase = daoConfig.mContext.openOrCreateDatabase(daoConfig.mDbName, Context.MODE_PRIVATE, null);
    }

    public static DbUtils create(DaoConfig daoConfig) {
        String path = daoConfig.mContext.getDatabasePath(daoConfig.mDbName).getAbsolutePath();
        DbUtils db;
        synchronized (sInstances) {
            db = sInstances.get(path);
            if (db != null && db.mDatabase.isOpen()) {
                return db;
            }
            db = new DbUtils(daoConfig);
            sInstances.put(path, db);
            db.checkVersion();
        }
        return db;
    }

    /**
     * A new database just takes the configured version. An older one is handed to the upgrade
     * listener with its stored and the new version, then takes the new version.
     */
    private void checkVersion() {
        int oldVersion = mDatabase.getVersion();
        int newVersion = mDaoConfig.mDbVersion;
        // A stored version above the configured one is left as it is here, while xUtils runs the
        // same upgrade step on any change of version, a downgrade included.
        if (oldVersion >= newVersion) {
            return;
        }
        // With no upgrade listener this stub keeps every existing table and only sets the new
        // version, unlike xUtils, which drops all tables of the database before taking the new
        // version.
        if (oldVersion != 0 && mDaoConfig.mDbUpgradeListener != null) {
            mDaoConfig.mDbUpgradeListener.onUpgrade(this, oldVersion, newVersion);
        }
        mDatabase.setVersion(newVersion);
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        if (tableExists(table)) {
            return;
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(WhereBuilder.quote(table.mName)).append(" (");
        List<String> definitions = new ArrayList<>();
        if (table.mId != null) {
            definitions.add(WhereBuilder.quote(table.mId.mName) + " " + table.mId.mSqlType
                    + (table.mAutoIncrement ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY"));
        }
        for (ColumnInfo column : table.mColumns) {
            definitions.add(WhereBuilder.quote(column.mName) + " " + column.mSqlType);
        }
        sql.append(String.join(", ", definitions)).append(")");
        try {
            mDatabase.execSQL(sql.toString());
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        mExistingTables.add(table.mName);
    }

    public void dropTable(Class<?> entityType) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        try {
            mDatabase.execSQL("DROP TABLE IF EXISTS " + WhereBuilder.quote(table.mName));
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
        mExistingTables.remove(table.mName);
    }

    /** Inserts the entity as a new row; a generated key is written back into it. */
    public void save(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        createTableIfNotExist(entity.getClass());
        // Writing a generated key back into the entity on a plain save goes beyond xUtils, where
        // save only inserts and saveBindingId is the call that sets the key.
        insert(table, entity, !(table.mAutoIncrement && isEmptyId(table.getId(entity))));
    }

    /** Updates the row of the entity's key when there is one, else inserts the entity. */
    public void saveOrUpdate(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        createTableIfNotExist(entity.getClass());
        Object id = table.mId == null ? null : table.getId(entity);
        if (isEmptyId(id)) {
            insert(table, entity, !table.mAutoIncrement);
        } else if (update(table, entity, id) == 0) {
            insert(table, entity, true);
        }
    }

    /** Writes all stored fields of the entity into the row of its key. */
    public void update(Object entity) throws DbException {
        TableInfo table = TableInfo.of(entity.getClass());
        Object id = table.mId == null ? null : table.getId(entity);
        if (isEmptyId(id)) {
            throw new DbException("update needs the key of " + entity.getClass().getName());
        }
        if (tableExists(table)) {
            update(table, entity, id);
        }
    }

    public void deleteById(Class<?> entityType, Object id) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        if (table.mId == null) {
            throw new DbException("no key in " + entityType.getName());
        }
        if (tableExists(table)) {
            delete(table, WhereBuilder.quote(table.mId.mName) + " = ?", new String[]{String.valueOf(id)});
        }
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableInfo table = TableInfo.of(entityType);
        if (tableExists(table)) {
            delete(table, whereBuilder == null ? null : whereBuilder.getWhereSql(),
                    whereBuilder == null ? null : whereBuilder.getBindArgs());
        }
    }

    /** All rows of the entity class; an empty list when there are none. */
    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** The rows the selector matches; an empty list when there are none. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        // When the entity's table does not exist this stub answers with an empty list, where
        // xUtils findAll gives null.
        return query(selector, Integer.MAX_VALUE);
    }

    /** The first row the selector matches, or null. */
    public <T> T findFirst(Selector selector) throws DbException {
        List<T> result = query(selector, 1);
        return result.isEmpty() ? null : result.get(0);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> query(Selector selector, int maxRows) throws DbException {
        TableInfo table = TableInfo.of(selector.getEntityType());
        List<T> result = new ArrayList<>();
        if (!tableExists(table)) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = mDatabase.rawQuery(selector.toSql(table.mName), selector.getBindArgs());
            while (result.size() < maxRows && cursor.moveToNext()) {
                result.add((T) table.read(cursor));
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void insert(TableInfo table, Object entity, boolean withId) throws DbException {
        try {
            long rowId = mDatabase.insertOrThrow(WhereBuilder.quote(table.mName), null, table.toValues(entity, withId));
            if (table.mAutoIncrement && !withId) {
                table.setId(entity, rowId);
            }
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private int update(TableInfo table, Object entity, Object id) throws DbException {
        try {
            return mDatabase.update(WhereBuilder.quote(table.mName), table.toValues(entity, false),
                    WhereBuilder.quote(table.mId.mName) + " = ?", new String[]{String.valueOf(id)});
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private void delete(TableInfo table, String whereSql, String[] bindArgs) throws DbException {
        try {
            mDatabase.delete(WhereBuilder.quote(table.mName), whereSql, bindArgs);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private boolean tableExists(TableInfo table) throws DbException {
        if (mExistingTables.contains(table.mName)) {
            return true;
        }
        try (Cursor cursor = mDatabase.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table.mName})) {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                mExistingTables.add(table.mName);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    private static boolean isEmptyId(Object id) {
        return id == null || (id instanceof Number && ((Number) id).longValue() == 0)
                || (id instanceof String && ((String) id).isEmpty());
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context mContext;
        /**
         * This default file name differs from xUtils, whose DaoConfig defaults to xUtils.db.
         */
        private String mDbName = "app.db";
        private int mDbVersion = 1;
        private DbUpgradeListener mDbUpgradeListener;

        public DaoConfig(Context context) {
            mContext = context;
        }

        public void setDbName(String dbName) {
            mDbName = dbName;
        }

        public void setDbVersion(int dbVersion) {
            mDbVersion = dbVersion;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            mDbUpgradeListener = dbUpgradeListener;
        }
    }

    /** A stored field: its column name and SQLite type. */
    private static final class ColumnInfo {
        final Field mField;
        final String mName;
        final String mSqlType;

        ColumnInfo(Field field, String name, String sqlType) {
            mField = field;
            mName = name;
            mSqlType = sqlType;
            field.setAccessible(true);
        }
    }

    /** The mapping of one entity class to its table, read once from the class. */
    private static final class TableInfo {
        final Class<?> mType;
        final String mName;
        final ColumnInfo mId;
        final boolean mAutoIncrement;
        final List<ColumnInfo> mColumns = new ArrayList<>();

        static TableInfo of(Class<?> type) {
            TableInfo table = sTableInfos.get(type);
            if (table == null) {
                table = new TableInfo(type);
                sTableInfos.put(type, table);
            }
            return table;
        }

        private TableInfo(Class<?> type) {
            mType = type;
            Table tableAnnotation = type.getAnnotation(Table.class);
            mName = tableAnnotation != null ? tableAnnotation.name() : type.getName().replace('.', '_');
            ColumnInfo id = null;
            ColumnInfo namedId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    String sqlType = sqlType(field.getType());
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Transient.class) || sqlType == null) {
                        continue;
                    }
                    Column column = field.getAnnotation(Column.class);
                    ColumnInfo info = new ColumnInfo(field, column != null ? column.column() : field.getName(), sqlType);
                    if (field.isAnnotationPresent(Id.class)) {
                        id = info;
                    } else if (namedId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        namedId = info;
                    }
                    mColumns.add(info);
                }
            }
            mId = id != null ? id : namedId;
            mColumns.remove(mId);
            mAutoIncrement = mId != null && isWholeNumber(mId.mField.getType());
        }

        Object getId(Object entity) throws DbException {
            return get(mId, entity);
        }

        void setId(Object entity, long rowId) throws DbException {
            Class<?> t = mId.mField.getType();
            if (t == int.class || t == Integer.class) {
                set(mId, entity, (int) rowId);
            } else {
                set(mId, entity, rowId);
            }
        }

        ContentValues toValues(Object entity, boolean withId) throws DbException {
            ContentValues values = new ContentValues();
            if (withId && mId != null) {
                put(values, WhereBuilder.quote(mId.mName), get(mId, entity));
            }
            for (ColumnInfo column : mColumns) {
                put(values, WhereBuilder.quote(column.mName), get(column, entity));
            }
            return values;
        }

        Object read(Cursor cursor) throws DbException {
            Object entity;
            try {
                Constructor<?> constructor = mType.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new DbException(e);
            }
            if (mId != null) {
                readColumn(cursor, mId, entity);
            }
            for (ColumnInfo column : mColumns) {
                readColumn(cursor, column, entity);
            }
            return entity;
        }

        private static void readColumn(Cursor cursor, ColumnInfo column, Object entity) throws DbException {
            int index = cursor.getColumnIndex(column.mName);
            if (index < 0 || cursor.isNull(index)) {
                // A missing or NULL column leaves the field as the constructor set it.
                return;
            }
            Class<?> t = column.mField.getType();
            Object value;
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else {
                value = new Date(cursor.getLong(index));
            }
            set(column, entity, value);
        }

        private static void put(ContentValues values, String name, Object value) {
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(name, ((Date) value).getTime());
            } else if (value instanceof Integer) {
                values.put(name, (Integer) value);
            } else if (value instanceof Long) {
                values.put(name, (Long) value);
            } else if (value instanceof Short) {
                values.put(name, (Short) value);
            } else if (value instanceof Double) {
                values.put(name, (Double) value);
            } else if (value instanceof Float) {
                values.put(name, (Float) value);
            } else {
                values.put(name, value.toString());
            }
        }

        private static Object get(ColumnInfo column, Object entity) throws DbException {
            try {
                return column.mField.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        private static void set(ColumnInfo column, Object entity, Object value) throws DbException {
            try {
                column.mField.set(entity, value);
            } catch (IllegalAccessException | IllegalArgumentException e) {
                throw new DbException(e);
            }
        }

        private static boolean isWholeNumber(Class<?> t) {
            return t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        /** The SQLite column type of a field type, or null for a type that is not stored. */
        private static String sqlType(Class<?> t) {
            if (t == String.class) {
                return "TEXT";
            }
            if (isWholeNumber(t) || t == short.class || t == Short.class || t == boolean.class
                    || t == Boolean.class || t == Date.class) {
                return "INTEGER";
            }
            if (t == double.class || t == Double.class || t == float.class || t == Float.class) {
                return "REAL";
            }
            return null;
        }
    }
}
