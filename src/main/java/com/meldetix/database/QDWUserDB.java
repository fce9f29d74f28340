/*
 * Holds one user's SQLite database as a resettable singleton, choosing the user by the id stored
 * in the cons_share_db_user_id system pref. onCreate makes the master and wealth tables. When the
 * current user's file opens at an older version, onUpgrade also scans every file in the app's
 * databases directory and brings each other user's file up to the new version through update.
 * createDB, dbExists and deleteDB take a user id as desType. The lock and getDBWriteBase work as
 * in the system database.
 */
package com.meldetix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.meldetix.QDWAPP;
import com.meldetix.model.QDWMasterMM;
import com.meldetix.model.QDWWeathMM;
import com.meldetix.support.StatisticsAgent;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Semaphore;

public class QDWUserDB extends BaseDatabase {

	/**
	 * Cleared by reset, createDB, deleteDB and onUpgrade; the next getInstance reads the user id
	 * again.
	 */
	private static QDWUserDB instance;
	/**
	 * The file name is this prefix plus the user id; for example, user 42 gives
	 * "db_meldetix_user_42".
	 */
	private static String mDBName = "db_meldetix_user_";
	private Semaphore lock = new Semaphore(1);
	private final String JOURNAL_SUFFIX = "-journal";
	/**
	 * Appended to the parent of getFilesDir to reach the databases directory that onUpgrade scans.
	 */
	private final String DATABASES = "/databases";
	
	private QDWUserDB(Context context, int userId) {
		// Version 6; update holds one column change for each version step.
		super(context, mDBName + userId, 6);
	}
	/**
	 * 清除QDWUserDB的单例，重新加载
	 */
	public static void reset(){
		// Call after the stored user id changes so that getInstance opens that user's file; the
		// old helper is not closed here.
		instance = null;
	}
	
	public static QDWUserDB getInstance() {
		if (instance == null) {
			synchronized (QDWUserDB.class) {
				if (instance == null) {
					SharedPrefs mPrefs = SharedPrefs.getInstance();
					// The id is read only when a new instance is built; the cast assumes the pref
					// returns an Integer.
					int dbUserId = (Integer) mPrefs.get(PrefsScope.SYS, "cons_share_db_user_id", PrefType.INT);
					instance = new QDWUserDB(QDWAPP.getAppContext(), dbUserId);
				}
			}
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// DBUtils is given this db before the two tables are created.
		DBUtils.initDatabase(db);
		DBUtils mUtil = DBUtils.getInstance(getInstance());
		mUtil.create(QDWMasterMM.class);
		mUtil.create(QDWWeathMM.class);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());		
		StatisticsAgent.getInstance().onEventLabel(QDWAPP.getAppContext(),
				"10003", "update from " + oldVersion + " version, new version is " + newVersion + " time is " + format.format(new Date()));
		SharedPrefs mPrefs = SharedPrefs.getInstance();
		mPrefs.put(PrefsScope.SYS, "cons_is_flash", false);
		//获取该应用的所有数据库
		File[] files = new File(QDWAPP.getAppContext().getFilesDir().getParent() + DATABASES).listFiles();
		if (files == null || files.length <= 0) {
			return;
		}
		SQLiteDatabase dbUser = null;
		for (File file : files) {
			String dbName = file.getName();
			int userId = 0;
			try {
				// Names that do not parse to an int after the prefix are skipped, such as
				// "db_meldetix_user_42-journal" or the system database. Id 0 is skipped too.
				userId = Integer.valueOf(dbName.replace(mDBName, ""));
				if (userId == 0) {
					continue;
				}
			} catch (Exception e) {
				continue;
			}
			// The current user's file is the one already open, so its db and the helper's
			// oldVersion are used instead of reopening it.
			if (userId == (Integer) mPrefs.get(PrefsScope.SYS, "cons_share_db_user_id", PrefType.INT)) {
				dbUser = db;
			} else {
				dbUser = SQLiteDatabase.openDatabase(QDWAPP.getAppContext().getDatabasePath(dbName).getAbsolutePath(), null, SQLiteDatabase.OPEN_READWRITE);
			}
			if (dbUser != null) {
				// Another user's file is upgraded from its own version, then marked new and closed.
				update(dbUser, dbUser == db ? oldVersion : dbUser.getVersion(), newVersion);
				// Only the other files are stamped and closed here; SQLiteOpenHelper sets the
				// version of the current file after onUpgrade returns.
				if (dbUser != db) {
					dbUser.setVersion(newVersion);
					dbUser.close();
				}
			}
		}
		// The singleton is cleared, and DBUtils.initDatabase is called last with the current
		// user's db after the other files were handled.
		instance = null;
		DBUtils.initDatabase(db);
		Logger.log(LogLevel.D, "zj", "onUpgrade--------->:222 final ");
	}
	/**
	 * Each branch adds one column and the checks are cumulative: a file at version 3 gets the
	 * version 4, 5 and 6 columns in that order, and one at 6 gets none.
	 */
	private void update(SQLiteDatabase db, int oldVersion, int newVersion) {

		if (oldVersion < 2) {
			db.execSQL("alter table tb_master_info add column user_create_time varchar(30)");
		}
		
		// 数据库版本4：tb_meldetix_wealth添加字段
		if (oldVersion < 4) {
			db.execSQL("alter table tb_meldetix_wealth add column meldetix_tiyan_cash varchar(30)");
		}
		
		// 数据库版本5：tb_meldetix_wealth添加字段
		if (oldVersion < 5) {
			db.execSQL("alter table tb_meldetix_wealth add column meldetix_auto_inverst smallint default 0");
		}
		
		// 数据库版本6：tb_meldetix_wealth添加字段
		if (oldVersion < 6) {
			db.execSQL("alter table tb_meldetix_wealth add column meldetix_free_lock_money varchar(30)");
		}
	}

	@Override
	public boolean createDB(int desType) {
		// Creates or upgrades the file for user id desType through a separate helper, then clears
		// the singleton.
		new QDWUserDB(QDWAPP.getAppContext(), desType).getWritableDatabase();
		instance = null;
		return true;
	}

	@Override
	public boolean dbExists(int desType) {
		// For example, desType 7 checks for db_meldetix_user_7.
		return QDWAPP.getAppContext().getDatabasePath(mDBName + desType).exists();
	}

	@Override
	public boolean deleteDB(int desType) {
		// Closes the current user's connection, then deletes the files for desType, which may
		// belong to a different user.
		getWritableDatabase().close();
		instance = null;
		QDWAPP.getAppContext().getDatabasePath(mDBName + desType + JOURNAL_SUFFIX).delete();
		return QDWAPP.getAppContext().getDatabasePath(mDBName + desType).delete();
	}

	@Override
	public SQLiteDatabase getDBWriteBase() {
		try {
			getDatabaseLock();
			// The lock guards only obtaining the handle; it is released before return, and any
			// exception gives null.
			return getWritableDatabase();
		} catch (Exception e) {
			return null;
		} finally {
			releaseDatabaseLock();
		}
	}
	
	public boolean getDatabaseLock() {
        try {
            lock.acquire();
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }
	
	public void releaseDatabaseLock() {
        lock.release();
    }

}
