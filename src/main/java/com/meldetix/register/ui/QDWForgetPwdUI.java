/*
 * Password recovery screen with two flows chosen by radio buttons: phone, with three step views,
 * and email, with two. setupSteps builds all five step views once, each wired to a listener that
 * calls back into this screen, and loads the chosen flow's steps into the pager adapter. Step
 * submissions reach submitPhoneNumber, submitEmail or requestPhoneVerify. Each of these calls
 * onDataRefresh and passes a request task with its callback to showPopup.
 */
package com.meldetix.register.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.meldetix.ItemList;
import com.meldetix.ListPagerAdapter;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.normal.view.QDWViewPagerView;
import com.meldetix.register.view.QDWFGEmailFinishView;
import com.meldetix.register.view.QDWFGEmailFirstView;
import com.meldetix.register.view.QDWFGPhoneFirstView;
import com.meldetix.register.view.QDWFGPhoneResetPwdView;
import com.meldetix.register.view.QDWFGPhoneSecondView;

public class QDWForgetPwdUI extends QDWBaseUI implements CompoundButton.OnCheckedChangeListener {
    /**
     * Created on the first setupSteps call and reused; later calls only swap its items.
     */
    private ListPagerAdapter stepController;
    /**
     * Shared list that setupSteps clears and refills, then hands to the adapter.
     */
    private ItemList steps = new ItemList();
    String phoneNumber;
    private QDWFGPhoneFirstView phoneFirstView;
    /**
     * Package-visible so ForgetPwdResultRunnable can start its countdown after a successful code
     * request.
     */
    QDWFGPhoneSecondView phoneSecondView;
    private QDWFGPhoneResetPwdView phoneResetPwdView;
    private QDWFGEmailFirstView emailFirstView;
    private QDWFGEmailFinishView emailFinishView;
    private RadioButton emailRadio, phoneRadio;
    /**
     * Assigned in initViews. setupSteps and ForgetPwdResultRunnable both use it, so it must be set
     * before either runs.
     */
    QDWViewPagerView viewPager;

    /**
     * Initialize step-flow
     *
     * @param usePhoneFlow Which flow should be start with.
     */
    private void setupSteps(boolean usePhoneFlow) {
        // Create all steps
        if (phoneFirstView == null) {
            // Each view is built only while null, so switching flows reuses the same view objects
            // and whatever they hold.
            phoneFirstView = new QDWFGPhoneFirstView(this)
                    .setListener(new ForgetPwdPhoneListener(this));
        }
        if (phoneSecondView == null) {
            phoneSecondView = new QDWFGPhoneSecondView(this)
                    .setListener(new ForgetPwdVerifyListener(this));
        }
        if (phoneResetPwdView == null) {
            phoneResetPwdView = new QDWFGPhoneResetPwdView(this)
                    .setListener(new ForgetPwdSubmitListener(this));
        }
        if (emailFirstView == null) {
            emailFirstView = new QDWFGEmailFirstView(this)
                    .setListener(new ForgetPwdInputListener(this));
        }
        if (emailFinishView == null) {
            emailFinishView = new QDWFGEmailFinishView(this)
                    .setListener(new ForgetPwdCloseListener(this));
        }
        // Initialize stepController flow
        steps.clear();
        // Because the list was cleared, switching from phone to email leaves two items, not five.
        if (usePhoneFlow) {
            steps.add(phoneFirstView);
            steps.add(phoneSecondView);
            steps.add(phoneResetPwdView);
        } else {
            steps.add(emailFirstView);
            steps.add(emailFinishView);
        }
        // The adapter is attached only once. Later calls reuse it, and setItems plus
        // notifyDataSetChanged refresh the pager with the new flow.
        if (stepController == null) {
            stepController = new ForgetPwdAdapter(this,this);
            viewPager.setAdapter(stepController);
        }
        stepController.setItems(steps);
        stepController.notifyDataSetChanged();
    }
    /**
     * Starts the reset task (20005) with the given new password, if it is not empty.
     */
    void requestPhoneVerify(String newPassword) {
        // onDataRefresh runs even when the password is empty; in that case no request is sent.
        onDataRefresh();

        if (!TextUtils.isEmpty(newPassword)) {
            // The new password goes to ResetPasswordTask with id 0, and ResetPasswordCallback
            // receives its result through showPopup.
            ResetPasswordTask resendTask = new ResetPasswordTask(this, 0,newPassword);
            ResetPasswordCallback resendCallback = new ResetPasswordCallback(this);
            showPopup(resendCallback, resendTask);
        }
    }

    /**
     * User has input phone number and request a verify code.
     *
     * @param phoneNumber The user's phone number for seek password.
     */
    final void submitPhoneNumber(String phoneNumber) {
        onDataRefresh();

        // Stored on the screen before the task is created, replacing any earlier number.
        this.phoneNumber = phoneNumber;

        SendVerifyCodeTask submitTask = new SendVerifyCodeTask(this, 0);
        ForgetPwdResponseHandler callback = new ForgetPwdResponseHandler(this);
        showPopup(callback, submitTask);
    }

    /**
     * Sends the email given by the user to the server to seek password.
     *
     * @param email The user's email for seek password.
     */
    final void submitEmail(String email) {
        onDataRefresh();

        // The email is given to the task and also, separately, to ForgetPwdEmailCallback.
        ForgetPwdUrlTask task = new ForgetPwdUrlTask(this,0,email);
        ForgetPwdEmailCallback callback = new ForgetPwdEmailCallback(this,email);
        showPopup(callback,task);

    }

    @Override
    protected void onLayoutReady() {
        // Set title string.
        getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.find_password));
    }

    @Override
    public void initViews() {
        phoneRadio = (RadioButton) findViewById(R.id.meldetix_inverst_phone_find);
        emailRadio = (RadioButton) findViewById(R.id.meldetix_inverst_email_find);
        viewPager = (QDWViewPagerView) findViewById(R.id.meldetix_forget_password_content);
        // Both radio buttons report to onCheckedChanged; until one of them is checked, the phone
        // flow set in onCreate stays active.
        phoneRadio.setOnCheckedChangeListener(this);
        emailRadio.setOnCheckedChangeListener(this);
    }

    @Override
    protected EditText getInputField() {
        // The phone step's field always exists here, because setupSteps builds it even when the
        // email flow is shown.
        return phoneFirstView.getEditText();
    }

    /**
     * Radio button action for the two flows, switches to the phone flow or
     * the email flow depending on the checked radio button.
     *
     * @param view      The radio button whose state changed.
     * @param isChecked Whether the radio button is checked now.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // An uncheck event does nothing, so only the button that becomes checked picks the flow.
        switch (view.getId()) {
            case R.id.meldetix_inverst_phone_find:
                if (isChecked) {
                    setupSteps(true);
                }
                break;
            case R.id.meldetix_inverst_email_find:
                if (isChecked) {
                    setupSteps(false);
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen opens on the phone flow.
        setContentView(R.layout.meldetix_forget_password_ui);
        // Initialize stepController
        setupSteps(true);
    }
}
