/*
 * Runtime annotation marking an entity field as a table column, read by DBUtils through
 * reflection.
 */
package com.meldetix.utils.db;

import com.meldetix.utils.db.DBEnum.DBColumnType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface DBColumn {
	// DBUtils skips any field whose name stays empty.
	public String name() default "";
	public DBColumnType type() default DBColumnType.TEXT;
	public boolean primaryKey() default false;
}
