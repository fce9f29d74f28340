/*
 * Holds the app-wide SQLite database as a lazily built singleton over one fixed file. On first
 * creation it makes the province, banner and three investment tables and seeds two system prefs.
 * On upgrade it logs a statistics event, clears a flash pref and runs the steps each older version
 * lacks. Province rows come from a raw JSON resource on a background thread, so they can appear
 * after the table does. getDBWriteBase wraps getWritableDatabase in the one-permit semaphore also
 * used by getDatabaseLock and releaseDatabaseLock.
 */
package com.meldetix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meldetix.ItemList;
import com.meldetix.QDWAPP;
import com.meldetix.R;
import com.meldetix.concurrent.BackgroundExecutor;
import com.meldetix.model.QDWBannerMM;
import com.meldetix.model.QDWInverstLCBMM;
import com.meldetix.model.QDWInverstTYBMM;
import com.meldetix.model.QDWInverstZRQMM;
import com.meldetix.model.QDWProvinceMM;
import com.meldetix.support.StatisticsAgent;
import com.meldetix.utils.db.DBUtils;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

public class QDWSystemDB extends BaseDatabase {

	/**
	 * Shared singleton; createDB and deleteDB set it to null so the next getInstance builds a
	 * fresh helper.
	 */
	private static QDWSystemDB instance;
	private static String mDBName = "db_meldetix_system";
	/**
	 * One permit, so only one thread at a time is between getDatabaseLock and releaseDatabaseLock.
	 */
	private Semaphore lock = new Semaphore(1);
	/**
	 * The journal file is named as the database plus this suffix; deleteDB removes it along with
	 * the database.
	 */
	private final String JOURNAL_SUFFIX = "-journal";
	
	private QDWSystemDB(Context context) {
		// Version 5. onUpgrade runs only for files whose stored version is below 5, so each
		// branch there runs once per file.
		super(context, mDBName, 5);
	}
	
	/**
	 * Double-checked creation under the class lock, using the application context.
	 */
	public static QDWSystemDB getInstance() {
		if (instance == null) {
			synchronized (QDWSystemDB.class) {
				if (instance == null) {
					instance = new QDWSystemDB(QDWAPP.getAppContext());
				}
			}
		}
		return instance;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// The province table and its background load come first; the other tables are created
		// through DBUtils bound to this helper.
		initProvince(db);
		DBUtils mUtil = DBUtils.getInstance(getInstance());
		// 初始化轮播数据
		mUtil.create(QDWBannerMM.class);
		// 初始化理财宝数据
		mUtil.create(QDWInverstLCBMM.class);	
		// 初始化债权购数据
		mUtil.create(QDWInverstZRQMM.class);	
		// 初始化体验宝数据
		mUtil.create(QDWInverstTYBMM.class);
		// New installs get the same two prefs that onUpgrade sets for files below version 5, so
		// both paths end with equal values.
		SharedPrefs mPrefs = SharedPrefs.getInstance();
		mPrefs.put(PrefsScope.SYS, "cons_judge_hand_pwd", true);
		mPrefs.put(PrefsScope.SYS, "cons_hide_hand_pwd_line", false);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());		
		StatisticsAgent.getInstance().onEventLabel(QDWAPP.getAppContext(),
				"10003", "update from " + oldVersion + " version, new version is " + newVersion + 
				"time is " + format.format(new Date()));
		SharedPrefs mPrefs = SharedPrefs.getInstance();
		mPrefs.put(PrefsScope.SYS, "cons_is_flash", false);
		// Steps are cumulative: a file at version 1 runs all three branches in order, while one at
		// version 3 runs only the version 4 and 5 branches.
		if (oldVersion < 2) {
			initProvince(db);
		}
		if (oldVersion < 4) {
			// DBUtils is given the db being upgraded before the table is created.
			DBUtils.initDatabase(db);
			DBUtils mUtil = DBUtils.getInstance(getInstance());
			// 添加体验宝
			mUtil.create(QDWInverstTYBMM.class);
		}
		if (oldVersion < 5) {
			mPrefs.put(PrefsScope.SYS, "cons_judge_hand_pwd", true);
			mPrefs.put(PrefsScope.SYS, "cons_hide_hand_pwd_line", false);
		}
	}
	
	/**
	 * 初始化省市数据
	 */
	private void initProvince(SQLiteDatabase db){
		// DBUtils is given the db passed to onCreate or onUpgrade before the province table is
		// created.
		DBUtils.initDatabase(db);
		DBUtils mUtil = DBUtils.getInstance(getInstance());
		mUtil.create(QDWProvinceMM.class);
		// Reading and inserting happen off the calling thread; inserts go through getInstance
		// instead of the db argument, and failures are only logged.
		BackgroundExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				
				InputStream asset = QDWAPP.getAppContext().getResources().openRawResource(R.raw.province);
				if (null == asset) {
					return;
				}
				BufferedReader reader = null;
				StringBuffer provinceJson = new StringBuffer();
				reader = new BufferedReader(new InputStreamReader(asset));
				try {
					String line = "";
					// Lines are joined with no separator; JSON needs no newlines between its
					// tokens.
					while ((line = reader.readLine()) != null) {
						provinceJson.append(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				Logger.log(LogLevel.D, "zj", "init province------>" + provinceJson );
				// An empty resource, or a read failure before any line arrives, ends the load
				// without inserting.
				if (TextUtils.isEmpty(provinceJson)) {
					return;
				}
				
				try {
    				ItemList list = QDWProvinceMM.jsonToModel(new JSONObject(provinceJson.toString()));
    				// A null or empty parse result inserts nothing; an exception from parsing or
    				// from any insert stops the loop and is logged at debug level.
    				if (list == null || list.isEmpty()) {
    					return;
    				}
    				for (QDWProvinceMM province : (Iterable<QDWProvinceMM>) list) {
    					DBUtils.getInstance(QDWSystemDB.getInstance()).insert(QDWProvinceMM.class, province);
    				}
				} catch (Exception e) {
					Logger.log(LogLevel.D, "zj", "init province------>Exception---"+e.getMessage());
				}
				
			}
		});
	};
	
	@Override
	public boolean createDB(int desType) {
		// Opening the writable db creates or upgrades the file; the singleton is then cleared.
		// desType is not read.
		new QDWSystemDB(QDWAPP.getAppContext());
		getWritableDatabase();
		instance = null;
		return true;
	}

	@Override
	public boolean dbExists(int desType) {
		// Checks only that the file exists under the app's databases directory, not that it opens.
		return QDWAPP.getAppContext().getDatabasePath(mDBName).exists();
	}

	@Override
	public boolean deleteDB(int desType) {
		// The connection is closed before the file and its journal are deleted; clearing instance
		// lets getInstance recreate the database later.
		getWritableDatabase().close();
		instance = null;
		QDWAPP.getAppContext().getDatabasePath(mDBName + JOURNAL_SUFFIX).delete();
		return QDWAPP.getAppContext().getDatabasePath(mDBName).delete();
	}

	@Override
	public SQLiteDatabase getDBWriteBase() {
		try {
			// The lock covers only getting the handle. It is released in finally before the caller
			// uses the db, and any exception yields null.
			getDatabaseLock();
			return getWritableDatabase();
		} catch (Exception e) {
			return null;
		} finally {
			releaseDatabaseLock();
		}
	}
	
	/**
	 * Blocks until the permit is free; returns false only if interrupted, in which case no permit
	 * was taken.
	 */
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
