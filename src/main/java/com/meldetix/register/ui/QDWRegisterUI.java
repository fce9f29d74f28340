/*
 * Three-step phone registration screen: request a code, enter it, then register. The screen is the
 * listener for every step view and for page changes. sendVerifyCode starts a code request, and
 * RegisterResponseHandler's runnable stores the returned code and moves to step two.
 * onSubmitVerifyCode compares the entered code with TokenStore and moves to step three.
 * verifyAndRegister then sends two tasks with a RegisterCallback. The three label views are
 * recolored as the steps advance.
 */
package com.meldetix.register.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.ItemList;
import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.normal.view.QDWViewPagerView;
import com.meldetix.register.view.QDWGetRegisterView;
import com.meldetix.register.view.QDWGetVerfyCodeView;
import com.meldetix.register.view.QDWSubmitVerfyCodeView;
import com.meldetix.register.view.RegisterListener;
import com.meldetix.register.view.SubmitListener;
import com.meldetix.register.view.VerifyCodeRequestListener;
import com.meldetix.support.TokenStore;

public class QDWRegisterUI extends QDWBaseUI implements ViewPager.OnPageChangeListener, RegisterListener, VerifyCodeRequestListener, SubmitListener {
    /**
     * Step labels, package-visible so RegisterResultRunnable can recolor them.
     */
    TextView firstWayView;
    TextView secondWayView;
    TextView thirdWayView;
    /**
     * Assigned in initViews. setupSteps attaches the adapter to it, so initViews must already have
     * run.
     */
    QDWViewPagerView contentViewPager;

    /**
     * Filled by setupSteps in the order code request, code entry, registration; the page indexes 1
     * and 2 used elsewhere follow this order.
     */
    private ItemList steps = new ItemList();

    private QDWGetVerfyCodeView getVerifyCodeView;

    /**
     * Package-visible so the result runnable can start its countdown; onDestroy stops it.
     */
    QDWSubmitVerfyCodeView submitVerifyCodeView;

    private QDWGetRegisterView getRegisterView;

    /**
     * Number from the last code request; onResendVerifyCode reuses it.
     */
    String phoneNumber;

    // ------------------------------------------------------------------------
    // Implementation and override methods
    // ------------------------------------------------------------------------
    // Page change callbacks of the view pager.

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pageIndex) {
    }

    @Override
    public void onPageScrollStateChanged(int currentPageIndex) {
    }

    // Implementation of RegisterListener interface.

    @Override
    public void onRegister(String token, String ps) {
        // The first argument is passed on as the phone number and the second as the password.
        verifyAndRegister(token, ps);
    }

    // Implementation of VerifyCodeRequestListener interface.

    @Override
    public void onRequestVerifyCode(String phoneNumber) {
        sendVerifyCode(phoneNumber);
    }

    // Implementation of SubmitListener interface.

    @Override
    public void onSubmitVerifyCode(String verifyCode) {
        // The entered code is checked locally against the token stored from the code request. On a
        // match, the labels are recolored, the pager jumps to page 2 without animation and the
        // token's expiry is cancelled. Otherwise an error message is shown.
        if(TokenStore.getInstance().verifyToken(verifyCode)){
            firstWayView.setTextColor(Color.parseColor("#cdcdcd"));
            secondWayView.setTextColor(Color.parseColor("#333333"));
            thirdWayView.setTextColor(Color.parseColor("#cdcdcd"));
            contentViewPager.setCurrentItem(2,false);
            TokenStore.getInstance().cancelExpiry();
        }else{
            showMessage(getString(R.string.verfy_code_error));
        }
    }

    @Override
    public void onResendVerifyCode() {
        // Resends to the number from the last request; before any request the field is still null.
        sendVerifyCode(phoneNumber);
    }

    // ------------------------------------------------------------------------
    // Customized methods
    // ------------------------------------------------------------------------

    /**
     * Requests a verify code for the given phone number.
     *
     * @param phoneNumber User's phone number.
     */
    private void sendVerifyCode(String phoneNumber) {
        onDataRefresh();

        // The number is stored on the screen before task id 0 and the handler are passed to
        // showPopup.
        this.phoneNumber = phoneNumber;

        RegisterVerifyCodeTask submitTask = new RegisterVerifyCodeTask(this, 0);
        RegisterResponseHandler callback = new RegisterResponseHandler(this);
        showPopup(callback, submitTask);
    }

    /**
     * @param phoneNumber User's phone number.
     * @param password    Login password.
     */
    private void verifyAndRegister(String phoneNumber, String password) {
        onDataRefresh();

        // Both tasks, ids 0 and 1, get the phone number and password; RegisterCallback also keeps
        // the first one.
        RegisterRequestTask requestTask = new RegisterRequestTask(this, 0,phoneNumber, password);
        RegisterUserTask registerTask = new RegisterUserTask(this, 1,phoneNumber, password);
        RegisterCallback callback = new RegisterCallback(this, requestTask);
        showPopup(callback, requestTask, registerTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the code countdown so it does not keep running after the screen is destroyed.
        submitVerifyCodeView.stopCountdown();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupSteps, which uses contentViewPager.
        setContentView(R.layout.meldetix_register_ui);
        // Configure the register steps
        setupSteps();
    }

    /**
     * Builds the three step views with this screen as each one's listener, adds them to steps and
     * attaches a RegisterAdapter. Each call adds three more items because the list is never
     * cleared, and it runs only from onCreate.
     */
    private void setupSteps()  {
        // Initialize 3 view's
        getVerifyCodeView = new QDWGetVerfyCodeView(this).setListener(this);
        submitVerifyCodeView = new QDWSubmitVerfyCodeView(this).setListener(this);
        getRegisterView = new QDWGetRegisterView(this).setListener(this);

        // Initialize stepController flow
        steps.add(getVerifyCodeView);
        steps.add(submitVerifyCodeView);
        steps.add(getRegisterView);


        // Initialize Adapter for view pager.
        contentViewPager.setAdapter(new RegisterAdapter(this, this, steps));
    }

    @Override
    protected void onLayoutReady() {
        // Set title string.
        getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.register));
    }

    @Override
    public void initViews(){
        firstWayView = (TextView) findViewById(R.id.meldetix_register_first_way);
        secondWayView = (TextView) findViewById(R.id.meldetix_register_second_way);
        thirdWayView = (TextView) findViewById(R.id.meldetix_register_third_way);
        contentViewPager = (QDWViewPagerView) findViewById(R.id.meldetix_register_content_viewpager);
        contentViewPager.setOnPageChangeListener(this);
    }

    @Override
    protected EditText getInputField() {
        // Returns the first step's field, which exists once onCreate has run setupSteps.
        return getVerifyCodeView.getEditText();
    }
}
