/*
 * Stand-in for xUtils 2's DbException: any failure of a DbUtils call (SQL error, an entity that
 * can't be mapped or instantiated, an update without id).
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
