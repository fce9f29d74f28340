/*
 * Shows the invest confirmation with the amount and the preview's payearning and paydiscount
 * strings, when the result is 1 and a preview object exists. Otherwise it shows the server
 * message, or a generic failure string when that message is empty.
 */
package com.meldetix.ui;

import android.text.TextUtils;

import com.meldetix.R;

import org.json.JSONObject;

class PreviewUpdater implements Runnable{
    
    final PreviewCallback callback;
    private final JSONObject json;
    private final String money;
    
    PreviewUpdater(PreviewCallback callback,JSONObject json,String money){
        this.callback = callback;
        this.json = json;
        this.money = money;
    }

    @Override
    public void run() {
        // json is non-null here, since PreviewCallback posts this only with a body.
        if(json.optInt("result")==1&&json.optJSONObject("preview")!=null){
            callback.ui.showInverstConfirm(money, json.optJSONObject("preview")
                    .optString("payearning"), json.optJSONObject("preview")
                    .optString("paydiscount"));
        }else{
            callback.ui.showMessage(TextUtils.isEmpty(json.optString("msg"))?callback.ui.getString(R.string.inverst_failed):json.optString("msg"));
        }
    }
}
