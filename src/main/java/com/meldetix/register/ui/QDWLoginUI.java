/*
 * Login screen. The login button first requires the agreement box to be checked; attemptLogin then
 * requires a non-empty trimmed username and password and passes a login request task, a password
 * task and a LoginCallback to showPopup. Other buttons open the recovery screen, the registration
 * screen for a result, or the agreement page in the browser screen. finishLogin hides the
 * keyboard, notifies event listeners, returns a result and closes the screen.
 */
package com.meldetix.register.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.QDWBaseUI;
import com.meldetix.R;
import com.meldetix.listener.EventListenerHub;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.more.ui.QDWBroserUI;

public class QDWLoginUI extends QDWBaseUI implements View.OnClickListener {
    EditText usernameInput;
    private EditText passwordInput;
    private TextView forgetPwdView;
    private Button registerButton;
    private Button loginButton;
    private TextView agreementView;
    private CheckBox agreementCheckBox;


    /**
     * Hide softInput method that used for input password, notify the
     * listeners and return the login result to the caller.
     */
    final void finishLogin() {
        // We will leave login success, so hide softInput method first.
        hideSoftKeyboard(passwordInput);
        EventListenerHub.notifyEvent();

        // The extra cons_has_shoushi_pwd is true only when getShoushiPwd is non-empty. Result code
        // 100000 equals the request code used when registration is opened.
        Intent intent = new Intent();
        intent.putExtra("cons_has_shoushi_pwd",!TextUtils.isEmpty(QDWMasterMGR.getInstance().getMasterInfo().getShoushiPwd()));
        setResult(100000,intent);
        this.finish();
    }

    /**
     * Called when user click the [Login] button. First non-empty value
     * validation, if validate success then start a login task.
     */
    private void attemptLogin() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();

        // Check if username input empty.
        if (TextUtils.isEmpty(username)) {
            // Username is checked first, so when both fields are empty only the username message
            // shows.
            showMessage(getString(R.string.user_name_cannot_null));
            // Check if password input empty.
        } else if (TextUtils.isEmpty(password)) {
            showMessage(getString(R.string.password_cannot_null));
        } else {
            onDataRefresh();
            // Task ids 0 and 1 tell the two requests apart; the callback also keeps the request
            // task.
            LoginRequestTask request = new LoginRequestTask(this,0,username, password);
            LoginPasswordTask loginTask = new LoginPasswordTask(this,1,password);
            LoginCallback callback = new LoginCallback(this, request);
            showPopup(callback,request, loginTask);
        }
    }

    @Override
    protected void onLayoutReady() {
        // Set title string.
        getHeaderViews().rightLayout.setVisibility(View.GONE);
        getHeaderViews().titleView.setText(getString(R.string.login));
    }

    @Override
    public void initViews() {
        usernameInput = (EditText) findViewById(R.id.meldetix_login_username);
        passwordInput = (EditText) findViewById(R.id.meldetix_login_user_password);
        forgetPwdView = (TextView) findViewById(R.id.meldetix_login_user_forget_password);
        agreementView = (TextView) findViewById(R.id.meldetix_loginui_agreement_btn);
        agreementCheckBox = (CheckBox) findViewById(R.id.meldetix_loginui_agreement_checkbox);

        registerButton = (Button) findViewById(R.id.meldetix_loginui_register_btn);
        loginButton = (Button) findViewById(R.id.meldetix_loginui_login_btn);

        forgetPwdView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        agreementView.setOnClickListener(this);

        // A LoginDelayedTask is posted on the username field to run 500 ms after the views are
        // found.
        usernameInput.postDelayed(new LoginDelayedTask(this), 500L);
    }

    @Override
    protected EditText getInputField() {
        return usernameInput;
    }

    /**
     * 点击监听。点击事件：查看协议，注册，登录，忘记密码
     *
     * @param view The view that you click.
     */
    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Start to the sub UI that used to provide a way seek password.
            case R.id.meldetix_login_user_forget_password:
                startActivity(new Intent(this, QDWForgetPwdUI.class));
                break;
            // Show the agreement.
            case R.id.meldetix_loginui_agreement_btn:
                QDWBroserUI.start(this,"https://www.finance-app.example/Article/Agreement/");
                break;
            // Start to the sub UI that used to register a new account.
            case R.id.meldetix_loginui_register_btn:
                // Registration opens with request code 100000, the same code finishLogin sets as
                // its result.
                startActivityForResult(new Intent(this, QDWRegisterUI.class),100000);
                break;
            case R.id.meldetix_loginui_login_btn:
                // Login is blocked with a message until the agreement box is checked; attemptLogin
                // never runs otherwise.
                if(!agreementCheckBox.isChecked()){
                    showMessage(getString(R.string.please_read_and_agree_agreement));
                }else{
                    attemptLogin();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up in initViews, not here.
        setContentView(R.layout.meldetix_login_ui);
    }
}
