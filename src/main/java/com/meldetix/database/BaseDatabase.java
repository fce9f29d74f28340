/*
 * Base for the app's SQLite helpers: it hands name and version to SQLiteOpenHelper and declares
 * create, exists, delete and writable-handle operations, each taking a desType.
 */
package com.meldetix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class BaseDatabase extends SQLiteOpenHelper {
	
	public BaseDatabase(Context context, String name, int version) {
		// A null cursor factory makes SQLite use its default cursors.
		super(context, name, null, version);
	}
	/**
	 * 创建或打开已有数据库
	 * @param desType
	 */
	public abstract boolean createDB(int desType);
	
	/**
	 * 数据库是否存在
	 */
	public abstract boolean dbExists(int desType);
	
	/**
	 * 删除数据库
	 * @param desType
	 */
	public abstract boolean deleteDB(int desType);
	
	/**
	 * 获取可写的数据库
	 */
	public abstract SQLiteDatabase getDBWriteBase();
		
}
