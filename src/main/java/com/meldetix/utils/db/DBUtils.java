/*
 * Maps annotated entity classes to SQLite tables through reflection: DBTable gives the table name
 * and DBColumn fields give the columns. One shared instance per BaseDatabase keeps the writable
 * database in a static field; getInstance rebuilds it when a different BaseDatabase is passed, and
 * initDatabase can set the handle directly. The create, delete, insert and update methods report a
 * JSON string whose result is "0" or "-1", while selects return an ItemList of entities rebuilt
 * from one JSON object per row, or null on failure.
 */
package com.meldetix.utils.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meldetix.ItemList;
import com.meldetix.database.BaseDatabase;
import com.meldetix.utils.db.DBEnum.DBColumnType;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

public class DBUtils {
	
	private static DBUtils instance;
	/**
	 * Static, so every instance and initDatabase share one handle; while it is null each operation
	 * returns failure.
	 */
	private static SQLiteDatabase database;
	
	/**
	 * The BaseDatabase the current instance was built from; deleteDB clears it so the next
	 * getInstance call builds a new instance.
	 */
	private static BaseDatabase mQDWDB;
	
	/**
	 * Reads mQDWDB, so getInstance must assign it before constructing. The instance is set before
	 * the open, because a first open runs the database's onCreate, which calls getInstance again.
	 */
	public DBUtils() {
		instance = this;
		database = mQDWDB.getDBWriteBase();
	}

	public static DBUtils getInstance(BaseDatabase QDWDB) {
		// The outer check skips the lock when the same BaseDatabase comes again; the inner one
		// repeats it under the lock. Passing null before any database was set returns the current
		// instance, which may be null.
		if (mQDWDB == null || mQDWDB != QDWDB) {
			synchronized (DBUtils.class) {
				if (mQDWDB != QDWDB) {
					mQDWDB = QDWDB;
					instance = new DBUtils();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Replaces only the shared handle; mQDWDB stays, so createDB, dbExists and deleteDB still go
	 * to the earlier BaseDatabase.
	 */
	public static void initDatabase(SQLiteDatabase db) {
		database = db;
	}
	
	private boolean hasDatabase() {
		return database != null;
	}
	
	/**
	 * Builds a create table if not exists statement from the named DBColumn fields, for example
	 * notes(id integer,title text,primary key (id)); column order follows the ContentValues
	 * iteration, not necessarily field order.
	 */
	public String create(Class tableClass) {
		if (!hasDatabase()) {
			return "{\"result\":\"-1\"}";
		}

		// 1.获取表名
		DBTable table = (DBTable) tableClass.getAnnotation(DBTable.class);
		if (table == null) {
			return "{\"result\":\"-1\"}";
		}

		// 2. 获取实体类field的注释，然后将里面的字段名和字段类型放到ContentValues中
		ContentValues values = new ContentValues();
		// Comma-joined primary key column names; two or more make a composite key.
		String primarys = "";
		Field[] fields = tableClass.getDeclaredFields();
		for (Field field : fields) {
			DBColumn column = field
					.getAnnotation(DBColumn.class);
			if (column == null || TextUtils.isEmpty(column.name())) {
				continue;
			}
			if (column.primaryKey()) {
				if (TextUtils.isEmpty(primarys)) {
					primarys = column.name();
				} else {
					primarys = primarys + "," + column.name();
				}
			}
			// Keyed by column name, so a repeated name is listed once with the last type put.
			values.put(column.name(), column.type().getValue());
		}
		
		if(!TextUtils.isEmpty(primarys)){
			primarys = "primary key (" + primarys + ")"; 
		}
		// With no named columns the list is empty, so SQLite rejects the statement and the
		// exception becomes -1.
		try {
			StringBuffer sb = new StringBuffer();
			sb.append("create table if not exists ");
			sb.append(table.name());
			sb.append("(");

			for (Map.Entry<String, Object> item : values.valueSet()) {
				sb.append(item.getKey());
				sb.append(' ');
				sb.append(item.getValue());
				sb.append(',');
			}

			// without a primary key the last column must not be followed by a comma
			if (TextUtils.isEmpty(primarys) && sb.charAt(sb.length() - 1) == ',') {
				sb.deleteCharAt(sb.length() - 1);
			}
			// With a key the trailing comma stays and separates the last column from the key
			// clause.
			sb.append(primarys);
			sb.append(");");
			database.execSQL(sb.toString());
			
			return "{\"result\":\"0\"}";
		} catch (Exception e) {
			e.printStackTrace();
			return "{\"result\":\"-1\"}";
		}
	}

	public boolean createDB(int index) {
		return mQDWDB.createDB(index);
	}

	public boolean dbExists(int index) {
		return mQDWDB.dbExists(index);
	}

	/**
	 * Deletes rows where key equals value; an empty or null key deletes every row. Reports 0 only
	 * when at least one row went away, so no match or an empty table gives -1.
	 */
	public String delete(Class tableClass, String key, String value) {
		if (!hasDatabase()) {
			return "{\"result\":\"-1\"}";
		}
		// 1.获取表名
		DBTable table = (DBTable) tableClass.getAnnotation(DBTable.class);
		if (table == null) {
			return "{\"result\":\"-1\"}";
		}
		int count = -1;
		// the value is bound as an argument
		String where = key + " = ?";
		try {
			count = database.delete(table.name(), TextUtils.isEmpty(key) ? null : where,
					TextUtils.isEmpty(key) ? null : new String[] { String.valueOf(value) });
			return count > 0 ? "{\"result\":\"0\"}" : "{\"result\":\"-1\"}";
		} catch (Exception e) {
			Logger.log(LogLevel.E, "zj", "delete---update--exception--->: " + e.getMessage());
			return "{\"result\":\"-1\"}";
		}
	}

	/**
	 * Clears mQDWDB whatever the result, so getInstance rebuilds; the static database handle is
	 * left as it was.
	 */
	public boolean deleteDB(int index) {
		boolean result = mQDWDB.deleteDB(index);
		mQDWDB = null;
		return result;
	}

	/**
	 * Each named field is read with Field.get and cast by its column type: FLOAT needs a Double,
	 * INTTEGER an Integer, LONG a Long, TEXT a String. Fields are read without setAccessible, so
	 * an inaccessible field or a cast mismatch throws and is logged as -1.
	 */
	public String insert(Class entity, DBEntity bean) {
		if (!hasDatabase()) {
			return "{\"result\":\"-1\"}";
		}
		try {
			// 1.获取表名
			DBTable table = (DBTable) entity.getAnnotation(DBTable.class);
			if (table == null) {
				return "{\"result\":\"-1\"}";
			}
			// 2. 获取实体类field的注释，然后将里面的字段名和字段类型放到ContentValues中
			Field[] fields = entity.getDeclaredFields();
			long count = -1;
			if (fields.length > 0) {
				ContentValues values = new ContentValues();
				for (Field field : fields) {
					DBColumn column = field
							.getAnnotation(DBColumn.class);
					if (column == null || TextUtils.isEmpty(column.name())) {
						continue;
					}
					if (column.type() == DBColumnType.FLOAT) {
						Double d = (Double) field.get(bean);
						values.put(column.name(), d);
					} else if (column.type() == DBColumnType.INTTEGER) {
						Integer d = (Integer) field.get(bean);
						values.put(column.name(), d);
					} else if (column.type() == DBColumnType.LONG) {
						Long d = (Long) field.get(bean);
						values.put(column.name(), d);
					} else if (column.type() == DBColumnType.TEXT) {
						String d = (String) field.get(bean);
						values.put(column.name(), d);
					}
				}

				// insert returns the new row ID or -1, so a positive ID counts as success; empty
				// values with no null-column hack make it fail.
				count = database.insert(table.name(), null, values);
				return count > 0 ? "{\"result\":\"0\"}" : "{\"result\":\"-1\"}";

			} else {
				return "{\"result\":\"-1\"}";
			}
		} catch (Exception e) {
			Logger.log(LogLevel.E, "zj", "exception--->: " + e.getMessage());
			return "{\"result\":\"-1\"}";
		}

	}

	/**
	 * where and orderBy go to SQLite as raw clause text with no bound arguments; null drops that
	 * clause.
	 */
	public ItemList select(String where, String orderBy, Class clazz) {
		return selectGroupOrder(where, orderBy, clazz, null, null);
	}

	public ItemList selectGroupOrder(String where, String orderBy, Class clazz, String groupBy, String having) {
		if (!hasDatabase()) {
			return null;
		}
		// 1.获取表名
		DBTable table = (DBTable) clazz.getAnnotation(DBTable.class);
		if (table == null) {
			return null;
		}

		ItemList mResultList = new ItemList();
		Cursor cursor = null;
		try {
			// Selects all columns; each named DBColumn field is then read by name from the row.
			cursor = database.query(table.name(), null, where, null, groupBy, having, orderBy);
			while (cursor.moveToNext()) {
				JSONObject json = new JSONObject();
				Field[] fields = clazz.getDeclaredFields();
				for (Field field : fields) {
					Object val = "";
					DBColumn column = field.getAnnotation(DBColumn.class);
					if (column == null || TextUtils.isEmpty(column.name())) {
						continue;
					}
					if (column.type() == DBColumnType.INTTEGER) {
						// A column name missing from the table gives index -1, whose read throws,
						// so the whole select returns null.
						val = cursor.getInt(cursor.getColumnIndex(column
								.name()));
					} else if (column.type() == DBColumnType.TEXT) {
						val = cursor.getString(cursor.getColumnIndex(column
								.name()));
					} else if (column.type() == DBColumnType.LONG) {
						val = cursor.getLong(cursor.getColumnIndex(column
								.name()));
					} else if (column.type() == DBColumnType.FLOAT) {
						val = cursor.getDouble(cursor.getColumnIndex(column
								.name()));
					}
					if (!TextUtils.isEmpty(column.name())) {
						// Every value is stored as its string form, for example integer 7 as "7";
						// a null from getString becomes the text null.
						json.put(column.name(), String.valueOf(val));
					}
				}
				// getConstructor finds only a public String constructor, which must parse the JSON
				// built above.
				Constructor constructor = clazz.getConstructor(String.class);
				Object model = constructor
						.newInstance(json.toString());
				mResultList.add(model);
			}
		} catch (Exception e) {
			Logger.log(LogLevel.E, "zj","dbutils ---------select--------exception>: " + e.getMessage());
			// A failure on any row discards the rows already built.
			return null;
		} finally {
			// Runs on the early null return too, so the cursor is closed on every path.
			if (cursor != null) {
				cursor.close();
			}
		}
		return mResultList;

	}

	/**
	 * Sets column key to newVal as text on every row where oldKey equals oldVal; reports 0 only
	 * when at least one row changed.
	 */
	public String update(Class clazz, String key, String newVal, String oldKey, String oldVal) {
		if (!hasDatabase()) {
			return "{\"result\":\"-1\"}";
		}

		// 1.获取表名
		DBTable table = (DBTable) clazz.getAnnotation(DBTable.class);
		if (table == null) {
			return "{\"result\":\"-1\"}";
		}
		ContentValues values = new ContentValues();
		values.put(key, newVal);
		// the old value is bound as an argument
		String where = oldKey + " = ?";
		try {
			int count = database.update(table.name(), values, where, new String[] { String.valueOf(oldVal) });
			return count > 0 ? "{\"result\":\"0\"}" : "{\"result\":\"-1\"}";
		} catch (Exception e) {
			Logger.log(LogLevel.E, "zj", "update--exception--->: " + e.getMessage());
			return "{\"result\":\"-1\"}";
		}

	}
}
