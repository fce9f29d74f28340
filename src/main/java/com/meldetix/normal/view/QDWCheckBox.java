/*
 * CheckBox whose click only goes through when the ContentReadyCheck given to setClickGuard reports
 * ready; otherwise performClick returns false without toggling.
 */
package com.meldetix.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class QDWCheckBox extends CheckBox {

	private ContentReadyCheck clickGuard;

	public QDWCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QDWCheckBox(Context context) {
		super(context);
	}

	public void setClickGuard(ContentReadyCheck clickGuard) {
		this.clickGuard = clickGuard;
	}

	@Override
	public boolean performClick() {
		// setClickGuard must run before the first click, because the guard is called here
		// directly.
		return clickGuard.isReady() ? super.performClick() : false;
	}
}
