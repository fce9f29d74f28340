package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class BankChangeUpdater implements Runnable
{
	final BankChangeCallback owner;
	private final int resultCode;
	private final JSONObject JSON;
	
	BankChangeUpdater(BankChangeCallback owner, int resultCode,  JSONObject JSON)
	{
		this.owner = owner;
		this.resultCode = resultCode;
		this.JSON = JSON;
	}
	
	@Override
	public void run()
	{
		if(resultCode == 0 && JSON != null)
    	{
			int islike = JSON.optInt("result");
			if(islike == 1)
			{
				int page = JSON.optInt("totalpage");
				if(page == 0)
				{
					if(Double.valueOf(owner.ui.wealthMM.getAccountMoney()) > 0)
					{
						owner.ui.showMessageDialog(owner.ui.getString(R.string.change_bank_prompt_three));
					}
					else
					{
						QDWBindBankUI.start(owner.ui);
					}
				}
				else
				{
					if(Double.valueOf(owner.ui.wealthMM.getAccountMoney()) > 0)
					{
						owner.ui.showMessageDialog(owner.ui.getString(R.string.change_bank_prompt_one));
					}
					else
					{
						owner.ui.showMessageDialog(owner.ui.getString(R.string.change_bank_prompt_two));
					}
				}
			}
    	}
    	else
    	{
    		String msg = JSON != null && !TextUtils.isEmpty(JSON.toString()) ? JSON.optString("msg") : owner.ui.getString(R.string.change_failed);
    		owner.ui.showMessage(msg);
    	}

	}

}
