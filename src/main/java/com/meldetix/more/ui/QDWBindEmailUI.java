/*
 * Screen for binding an email address, shown as pages in a view pager. addPages checks the master
 * info. With no email on record, it builds an input form, whose submit listener calls bindEmail,
 * followed by a success page. Otherwise it builds a single already-bound page and changes the
 * title. bindEmail passes the address to both the request and its callback through showPopup.
 */
package com.meldetix.more.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.bind.AlreadyBoundEmailView;
import com.meldetix.bind.BindEmailSuccessView;
import com.meldetix.bind.BindEmailView;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.normal.view.QDWViewPagerView;
import com.meldetix.utils.log.LogLevel;
import com.meldetix.utils.log.Logger;

/**
 * 绑定邮箱界面
 * 
 * @ClassName: QDWBindEmailUI
 */
public class QDWBindEmailUI extends QDWBaseUI {
    QDWViewPagerView viewPager;
    private EditText emailEdit;
    private ItemList pageViews = new ItemList();

    /**
     * 请求绑定邮箱
     */
    void bindEmail(String email) {
        onDataRefresh();
        BindEmailRequest bindEmailRequest = new BindEmailRequest(this,
                0, email);
        showPopup(new BindEmailCallback(this, email),
                bindEmailRequest);
    }

    private void addPages() {
        Logger.log(LogLevel.D, "zj","aaaaaaaaaaaaaaaaaa" + QDWMasterMGR.getInstance().getMasterInfo().getEmial());
        // 判断当前账户是否已经绑定邮箱 就显示不同的UI
        if (TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().
                getEmial())) {
            // With no email on record, the pages are the input form, then the success page;
            // emailEdit is taken from the form for getInputField.
            BindEmailView bindEmailView = new BindEmailView(this,
                    new BindEmailSubmitListener(this));
            emailEdit = bindEmailView.getEmailInput();
            pageViews.add(bindEmailView);
            pageViews.add(new BindEmailSuccessView(this,
                    new BindEmailFinishListener(this)));
        } else {
            // Already bound: one refreshed page, and the header title switches to the verify-info
            // text.
            pageViews.add(new AlreadyBoundEmailView(this).refresh());
            getHeaderViews().titleView.setText(getString(R.string.verfy_info));
        }
        
        viewPager.setAdapter(new BindEmailAdapter(this, this, pageViews));
    }

    @Override
    protected void onLayoutReady() {
        getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.bind_emial));
    }

    @Override
    public void initViews() {
        viewPager = (QDWViewPagerView) findViewById(R.id.meldetix_more_bind_emial_content);
    }

    @Override
    protected EditText getInputField() {
        // Null when the account already has an email, since no input page is built.
        return emailEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meldetix_bind_emial_ui);
        // addPages uses viewPager, which initViews assigns, so it must run after the layout is
        // set.
        addPages();
    }

}
