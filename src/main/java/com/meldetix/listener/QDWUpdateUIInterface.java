/*
 * Abstract LinearLayout whose subclasses build their content in buildView from a
 * DownloadStateListener; the two constructors match the code and XML-inflation forms of a View.
 */
package com.meldetix.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public abstract class QDWUpdateUIInterface extends LinearLayout {
    public DownloadStateListener listener;

    public QDWUpdateUIInterface(Context context) {
        super(context);
    }

    public QDWUpdateUIInterface(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract View buildView(DownloadStateListener listener);
}
