/*
 * Runtime annotation on an entity class naming its table; each DBUtils operation fails for a class
 * lacking it.
 */
package com.meldetix.utils.db;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DBTable {
	public String name() default "";
}
