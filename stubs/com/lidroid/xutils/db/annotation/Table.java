/*
 * Stand-in for xUtils 2's Table annotation: gives the table name of a DbUtils entity; without it
 * the table is named after the class, with '.' replaced by '_'.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();
}
