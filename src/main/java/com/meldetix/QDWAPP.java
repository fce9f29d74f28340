/*
 * Application object that starts crash reporting, publishes a static application context and holds
 * two in-memory caches: a view cache behind getView, putView and removeView, and a page cache that
 * is emptied once the app's UI is hidden. The static context is set only in onCreate, so adapters
 * and activities that call getAppContext while being constructed depend on that having run first.
 */
package com.meldetix;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.meldetix.manager.QDWMasterMGR;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
        customReportContent = {
                ReportField.REPORT_ID, ReportField.PACKAGE_NAME, ReportField.FILE_PATH, ReportField.PHONE_MODEL,
                ReportField.ANDROID_VERSION, ReportField.CUSTOM_DATA, ReportField.STACK_TRACE, ReportField.DEVICE_ID,
                ReportField.DEVICE_FEATURES, ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE,
                ReportField.USER_APP_START_DATE, ReportField.PRODUCT
        },
        formKey = "",
        formUri = "http://203.0.113.10/sms/error.php"
)
public class QDWAPP extends Application {
    private static Context appContext;

    private MemoryLruCache pageCache = new MemoryLruCache();
    private MemoryLruCache viewCache = new MemoryLruCache();

    public static Context getAppContext() {
        return appContext;
    }

    public View getView(String key) {
        return (View) viewCache.get(key);
    }

    public void putView(String key, View value) {
        viewCache.put(key, value);
    }

    // Removing an absent key is a no-op.
    public void removeView(String key) {
        if (viewCache.containsKey(key)) {
            viewCache.remove(key);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // ACRA is set up before anything else in onCreate, so a crash later in this method can
        // still be reported.
        ACRA.init(this);
        // The report URL can be pointed elsewhere (e.g. a server on this machine) with this setting.
        if (System.getProperty("meldetix.acra.formUri") != null) {
            ACRA.getConfig().setFormUri(System.getProperty("meldetix.acra.formUri"));
        }
        ACRA.getErrorReporter().putCustomData("BUILD_ID", Build.ID);
        ACRA.getErrorReporter().putCustomData("DEVICE_NAME", Build.PRODUCT);
        ACRA.getErrorReporter().putCustomData("CLIENT_TYPE", String.valueOf(1));
        // If the package lookup fails, reports simply go out without APP_VERSION_CODE.
        try {
            ACRA.getErrorReporter().putCustomData("APP_VERSION_CODE",
                    String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode));
        } catch (Exception e) {
        }

        appContext = getApplicationContext();
        // Called only for its side effect; the returned instance is discarded.
        QDWMasterMGR.getInstance();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN empties pageCache; other trim levels leave it untouched.
        if (level == android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            pageCache.removeAllEntries();
        }
    }

}
