/*
 * Stand-in for xUtils 2's WhereBuilder: a WHERE clause built from (column, operator, value)
 * terms joined by AND/OR. Values never enter the SQL text; they are bound as parameters.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WhereBuilder {

    private static final List<String> OPERATORS =
            Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "like", "not like");

    private final StringBuilder mSql = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append("AND", columnName, op, value);
        return this;
    }

    public WhereBuilder or(String columnName, String op, Object value) {
        append("OR", columnName, op, value);
        return this;
    }

    /** The clause text, with a '?' for each value. */
    public String getWhereSql() {
        return mSql.toString();
    }

    /** The values for the '?' of getWhereSql(), in order. */
    public String[] getBindArgs() {
        return mArgs.toArray(new String[0]);
    }

    private void append(String conjunction, String columnName, String op, Object value) {
        String operator = op == null ? "" : op.trim().toLowerCase(Locale.US);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (conjunction != null) {
            mSql.append(' ').append(conjunction).append(' ');
        }
        mSql.append(quote(columnName));
        if (value == null && "=".equals(operator)) {
            mSql.append(" IS NULL");
        } else if (value == null && ("!=".equals(operator) || "<>".equals(operator))) {
            mSql.append(" IS NOT NULL");
        } else {
            mSql.append(' ').append(operator.toUpperCase(Locale.US)).append(" ?");
            mArgs.add(toBindArg(value));
        }
    }

    /** Quotes a column or table name for SQL. */
    public static String quote(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /** The text form in which DbUtils stores a value (booleans as 1/0, dates as milliseconds). */
    static String toBindArg(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
