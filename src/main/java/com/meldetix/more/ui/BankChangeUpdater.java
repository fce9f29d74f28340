/*
 * Decides what follows a bank-change check, using totalpage from the reply and the balance in the
 * screen's wealthMM. With result 1 and totalpage 0, a positive balance shows
 * change_bank_prompt_three and any other balance opens QDWBindBankUI. A non-zero totalpage shows
 * prompt_one or prompt_two depending on the balance. A failed code or null body shows a message,
 * and result values other than 1 show nothing.
 */
package com.meldetix.more.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class BankChangeUpdater implements Runnable
{
	final BankChangeCallback owner;
	private final int resultCode;
	private final JSONObject json;
	
	BankChangeUpdater(BankChangeCallback owner, int resultCode,  JSONObject json)
	{
		this.owner = owner;
		this.resultCode = resultCode;
		this.json = json;
	}
	
	@Override
	public void run()
	{
		if(resultCode == 0 && json != null)
    	{
			int result = json.optInt("result");
			if(result == 1)
			{
				int page = json.optInt("totalpage");
				if(page == 0)
				{
					// getAccountMoney() must be numeric text, because Double.valueOf throws
					// otherwise. For example, "12.50" gives 12.5, which passes the > 0 test.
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
    		// The change_failed fallback is used only when json is null. A non-null body without
    		// msg makes optString return an empty string.
    		String msg = json != null && !TextUtils.isEmpty(json.toString()) ? json.optString("msg") : owner.ui.getString(R.string.change_failed);
    		owner.ui.showMessage(msg);
    	}

	}

}
