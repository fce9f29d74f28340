package com.meldetix.support;

import android.content.Context;

import com.a.a.g;
import com.meldetix.utils.log.Logger;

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
            g.a(context);
        }
    }

    public void onEvent(Context context, String event) {
        if (!Logger.enabled) {
            g.a(context, event);
        }
    }

    public void onEventLabel(Context context, String event, String label) {
        if (!Logger.enabled) {
            g.a(context, event, label);
        }
    }

    public void onPageStart(String event) {
        if (!Logger.enabled) {
            g.a(event);
        }
    }

    public void onPause(Context context) {
        if (!Logger.enabled) {
            g.b(context);
        }
    }

    public void onPageEnd(String event) {
        if (!Logger.enabled) {
            g.b(event);
        }
    }
}
