/*
 * RemindCallback for the LicaibaoListAdapter countdown header. It posts a notification with the
 * start-bid text when five minutes remain. It keeps the remind flag in system-scope shared prefs
 * under the key cons_remind_licaibao, written by onRemindChanged and read by isRemindAdded.
 */
package com.meldetix.adapter;

import com.meldetix.R;
import com.meldetix.listener.NotificationHelper;
import com.meldetix.normal.view.RemindCallback;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

class LicaibaoCallback implements RemindCallback {

    final LicaibaoListAdapter adapter;

    LicaibaoCallback(LicaibaoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFiveMinutesLeft() {
        NotificationHelper.getInstance().showNotice(
                adapter.context,
                adapter.context.getString(R.string.meldetix_start_bid_notify_licaibao));
    }

    @Override
    public void onRemindChanged(boolean status, String title) {
        SharedPrefs.getInstance().put(PrefsScope.SYS, "cons_remind_licaibao", status);
    }

    @Override
    public boolean isRemindAdded() {
        // The stored value is cast from Object to Boolean and unboxed, so a null result would
        // throw NullPointerException.
        return (Boolean) SharedPrefs.getInstance().get(PrefsScope.SYS,
                "cons_remind_licaibao", PrefType.BOOL);
    }
}
