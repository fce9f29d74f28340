/*
 * Screen for binding a phone number through pager pages. buildPages checks the master info. With a
 * phone on record, the pager gets a single refreshed bound view. Otherwise it gets an input view,
 * a code view and an unrefreshed bound view, in that order. bindPhone keeps the number and runs a
 * SendPhoneCodeRequest, while sendPhoneCode runs a BindPhoneRequest, each through showPopup with
 * its own callback. onDestroy stops the code view's countdown.
 */
package com.meldetix.more.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.bind.BindPhoneFirstView;
import com.meldetix.bind.BindPhoneSecondView;
import com.meldetix.bind.BoundPhoneView;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.normal.view.QDWViewPagerView;

/**
 * 绑定手机-->输入手机号
 * 
 * @ClassName: QDWBindPhoneUI
 */
public class QDWBindPhoneUI extends QDWBaseUI {
    QDWViewPagerView viewPager;
    BoundPhoneView phoneView;
    private BindPhoneFirstView phoneInputView;
    BindPhoneSecondView phoneCodeView;
    String phone;
    private ItemList pageViews = new ItemList();

    /**
     * 请求绑定手机
     */
    void bindPhone(String phone) {
        onDataRefresh();
        // The number is stored in the field before the request is built.
        this.phone = phone;
        SendPhoneCodeRequest sendPhoneCodeRequest = new SendPhoneCodeRequest(this,
                0);
        showPopup(new RegisterPhoneCallback(this),
                sendPhoneCodeRequest);
    }

    private void buildPages() {
        // Null master info is treated like an unbound phone, so it also produces the three-page
        // setup.
        if (QDWMasterMGR.getInstance().getMasterInfo() != null 
                && !TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().
                        getPhone())) {
            phoneView = new BoundPhoneView(this).refresh();
        } else {
            phoneInputView = new BindPhoneFirstView(this,
                    new BindPhoneSubmitListener(this));
            phoneCodeView = new BindPhoneSecondView(this,
                    new VerifyCodeListener(this));
            phoneView = new BoundPhoneView(this);
        }
        
        // The null checks keep only the views built above, giving one page when bound and three
        // otherwise.
        if (phoneInputView != null) {
            pageViews.add(phoneInputView);
        }
        if (phoneCodeView != null) {
            pageViews.add(phoneCodeView);
        }
        if (phoneView != null) {
            pageViews.add(phoneView);
        }
        viewPager.setAdapter(new BindPhoneAdapter(this, this, pageViews));
    }

    /**
     * 请求发送手机注册
     */
    final void sendPhoneCode() {
        onDataRefresh();
        // Runs BindPhoneRequest with BindPhoneCallback, a different pair from the one bindPhone
        // starts.
        BindPhoneRequest bindPhoneRequest = new BindPhoneRequest(this,
                0);
        showPopup(new BindPhoneCallback(this), bindPhoneRequest);
    }

    @Override
    protected void onLayoutReady() {
        getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.bind_phone));
    }

    @Override
    public void initViews() {
        viewPager = (QDWViewPagerView) findViewById(R.id.meldetix_more_bind_phone_content);
    }

    @Override
    protected EditText getInputField() {
        // Null when the phone is already bound and no input page exists.
        return phoneInputView == null ? null : phoneInputView.getPhoneInput();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meldetix_more_bind_phone_ui);
        buildPages();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The code view exists only in the unbound case, so the countdown is stopped only then.
        if (phoneCodeView != null) {
            phoneCodeView.stopCountdown();
        }
    }
}
