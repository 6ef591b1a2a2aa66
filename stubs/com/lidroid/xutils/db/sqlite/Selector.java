/*
 * Stand-in for xUtils 2's Selector: a SELECT over one entity class, with an optional WHERE
 * (see WhereBuilder), ORDER BY, LIMIT and OFFSET. DbUtils supplies the table name.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

    private final Class<?> mEntityType;
    private WhereBuilder mWhereBuilder;
    private final List<String> mOrderBy = new ArrayList<>();
    private int mLimit = -1;
    private int mOffset = 0;

    private Selector(Class<?> entityType) {
        mEntityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(WhereBuilder whereBuilder) {
        mWhereBuilder = whereBuilder;
        return this;
    }

    public Selector where(String columnName, String op, Object value) {
        mWhereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (mWhereBuilder == null) {
            return where(columnName, op, value);
        }
        mWhereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector or(String columnName, String op, Object value) {
        if (mWhereBuilder == null) {
            return where(columnName, op, value);
        }
        mWhereBuilder.or(columnName, op, value);
        return this;
    }

    public Selector orderBy(String columnName) {
        return orderBy(columnName, false);
    }

    public Selector orderBy(String columnName, boolean desc) {
        mOrderBy.add(WhereBuilder.quote(columnName) + (desc ? " DESC" : ""));
        return this;
    }

    public Selector limit(int limit) {
        mLimit = limit;
        return this;
    }

    public Selector offset(int offset) {
        mOffset = offset;
        return this;
    }

    public Class<?> getEntityType() {
        return mEntityType;
    }

    /** The SELECT statement for the given table, with a '?' for each value of getBindArgs(). */
    public String toSql(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(WhereBuilder.quote(tableName));
        if (mWhereBuilder != null) {
            sql.append(" WHERE ").append(mWhereBuilder.getWhereSql());
        }
        if (!mOrderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", mOrderBy));
        }
        if (mLimit >= 0 || mOffset > 0) {
            sql.append(" LIMIT ").append(mLimit).append(" OFFSET ").append(mOffset);
        }
        return sql.toString();
    }

    /**
     * xUtils' Selector has no bind arguments and writes the values into the SQL text itself; here
     * the statement from toSql only works with these values bound in the same order.
     */
    public String[] getBindArgs() {
        return mWhereBuilder == null ? new String[0] : mWhereBuilder.getBindArgs();
    }
}
