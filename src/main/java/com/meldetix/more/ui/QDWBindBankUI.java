/*
 * Screen for binding a bank card, shown as two pager pages: a bank list and an add-bank form.
 * start sends accounts without a real name to the name confirmation screen instead; otherwise it
 * opens this screen for a result. bindBankCard sends the chosen bank and region through showPopup
 * with a BindBankCallback.
 */
package com.meldetix.more.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.model.BankCard;
import com.meldetix.normal.view.QDWViewPagerView;
import com.meldetix.recharge.view.MeldeTixRechargeFirstAddBankView;
import com.meldetix.recharge.view.MeldeTixRechargeFirstListView;

/**
 * 绑卡界面
 * 
 * @ClassName: QDWBindBankUI
 */
public class QDWBindBankUI extends QDWBaseUI {
    QDWViewPagerView viewPager;
    private MeldeTixRechargeFirstListView bankListView;
    MeldeTixRechargeFirstAddBankView addBankView;
    private ItemList pageViews = new ItemList();

    /**
     * 启动方法
     * 
     * @param context
     */
    public static void start(Context context) {
        // An empty real name routes to QDWNameSureUI with a plain startActivity, so no result
        // comes back on that path.
        if (TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getRealName())) {
            context.startActivity(new Intent(context, QDWNameSureUI.class));
        } else {
            // The cast means context must be an Activity on this path; the result returns under
            // request code 100002.
            Intent intent = new Intent(context, QDWBindBankUI.class);
            ((Activity) context).startActivityForResult(intent, 100002);
        }
    }

    /**
     * 请求绑定银行卡
     */
    void bindBankCard(BankCard bank, String province, String city,
            String bankZone) {
        onDataRefresh();
        // The request and the callback receive the same bank object.
        BindBankRequest bindBankRequest = new BindBankRequest(this, 0, bank,
                province, city, bankZone);
        showPopup(new BindBankCallback(this, bank), bindBankRequest);
    }

    @Override
    protected void onLayoutReady() {
        getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.bind_bank));
    }

    @Override
    public void initViews() {
        viewPager = (QDWViewPagerView) findViewById(R.id.meldetix_bind_bank_content_viewpager);
        bankListView = new MeldeTixRechargeFirstListView(this)
                .bind(new BindBankSuccessListener(this));
        addBankView = new MeldeTixRechargeFirstAddBankView(this)
                .bind(new BindBankListener(this));
        // The order of adding fixes the pager positions: the list is page 0 and the form page 1.
        pageViews.add(bankListView);
        pageViews.add(addBankView);
        viewPager.setAdapter(new BindBankAdapter(this, this, pageViews));
    }

    @Override
    protected EditText getInputField() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meldetix_bind_bank_ui);
    }

}
