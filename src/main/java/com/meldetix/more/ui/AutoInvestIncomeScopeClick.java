/*
 * Handles a click on the income-scope field of QDWAutoInverstUI and shares incomeScopeShowing with
 * AutoInvestProjectTimeClick. With the wheel panel hidden, it selects income scope and animates
 * the panel in. When the panel shows the other content, it switches without animation; when it
 * already shows income scope, it animates the panel out.
 */
package com.meldetix.more.ui;

import android.view.View;

class AutoInvestIncomeScopeClick implements View.OnClickListener
{
	final QDWAutoInverstUI ui;
	
	AutoInvestIncomeScopeClick(QDWAutoInverstUI ui)
	{
		this.ui = ui;
	}

	@Override
	public void onClick(View v)
	{
		// 打开显示选项卡。
		if (ui.wheelViewRelative.getVisibility() == View.VISIBLE)
		{
			if (!ui.incomeScopeShowing)
			{
				ui.incomeScopeShowing = true;
				ui.showWheelView(true);
			}
			else
			{
				// Only the out-animations start here; visibility is not changed.
				ui.wheelViewLinear.startAnimation(ui.slideOutAnimation);
				ui.wheelViewRelative.startAnimation(ui.fadeOutAnimation);
			}
		}
		else
		{
			ui.incomeScopeShowing = true;

			ui.showWheelView(true);

			ui.wheelViewRelative.setVisibility(View.VISIBLE);
			ui.wheelViewRelative
							.startAnimation(ui.fadeInAnimation);
			ui.wheelViewLinear.startAnimation(ui.slideInAnimation);
		}
		
	}

}
