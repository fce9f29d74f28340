/*
 * Click handler that opens the shared detail screen in RISK mode for a ZHUANRANGQU product. It
 * passes a new ProjectInfo that carries only the pid and aid of the detail screen's detailModel.
 */
package com.meldetix.more.ui;

import android.view.View;

import com.meldetix.model.ProductType;
import com.meldetix.model.ProjectInfo;
import com.meldetix.ui.DetailType;
import com.meldetix.ui.MeldeTixDetailABSUI;

class ZhaiQuanDetailRiskClick implements View.OnClickListener
{
	final QDWZhaiQuanZRUIDetail detail;
	
	ZhaiQuanDetailRiskClick(QDWZhaiQuanZRUIDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		ProjectInfo info = new ProjectInfo();
		info.setPid(detail.detailModel.getPid());
		info.setAid(detail.detailModel.getAid());
		MeldeTixDetailABSUI.start(detail, DetailType.RISK, ProductType.ZHUANRANGQU, info);
	}

}
