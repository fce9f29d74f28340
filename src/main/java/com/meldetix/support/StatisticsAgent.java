/*
 * Thin wrapper over MobclickAgent analytics, reached through a lazily created singleton. Every
 * method forwards its arguments to the matching MobclickAgent call only when Logger.enabled is
 * false, so nothing is recorded while logging is on. onResume and onPause take a Context for
 * activity lifecycle reporting, while onPageStart and onPageEnd take a page name.
 */
package com.meldetix.support;

import android.content.Context;

import com.meldetix.utils.log.Logger;
import com.umeng.analytics.MobclickAgent;

public class StatisticsAgent {
    private static StatisticsAgent instance;

    public static StatisticsAgent getInstance() {
        if (instance == null) {
            synchronized (StatisticsAgent.class) {
                if (instance == null) {
                    instance = new StatisticsAgent();
                }
            }
        }
        return instance;
    }

    public void onResume(Context context) {
        if (!Logger.enabled) {
            MobclickAgent.onResume(context);
        }
    }

    public void onEvent(Context context, String event) {
        if (!Logger.enabled) {
            MobclickAgent.onEvent(context, event);
        }
    }

    /**
     * The label is passed as the third argument and is attached to the event.
     */
    public void onEventLabel(Context context, String event, String label) {
        if (!Logger.enabled) {
            MobclickAgent.onEvent(context, event, label);
        }
    }

    public void onPageStart(String event) {
        if (!Logger.enabled) {
            MobclickAgent.onPageStart(event);
        }
    }

    public void onPause(Context context) {
        if (!Logger.enabled) {
            MobclickAgent.onPause(context);
        }
    }

    public void onPageEnd(String event) {
        if (!Logger.enabled) {
            MobclickAgent.onPageEnd(event);
        }
    }
}
