/*
 * Account registration form with a username, a password and a password confirmation. The button
 * shown reuses the id of the get-code button from another layout; its clicks arrive in this view's
 * own onClick, which checks the fields in order and shows a toast for the first failing check.
 * Only when all checks pass are the trimmed username and password given to the RegisterListener.
 * The listener is optional: if it is null, valid input is simply dropped. The view also consumes
 * touches on itself.
 */
package com.meldetix.register.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meldetix.R;

public class QDWGetRegisterView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    private EditText confirmPasswordEditText;
    private Button getCodeButton;
    private RegisterListener listener;
    private EditText passwordEditText;
    private EditText usernameEditText;

    public QDWGetRegisterView(Context context) {
        super(context);
        this.initView(context, null);
    }

    public QDWGetRegisterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.meldetix_register_get_register_view, this);

        this.usernameEditText = (EditText) root.findViewById(R.id.meldetix_register_register_input_username);
        this.passwordEditText = (EditText) root.findViewById(R.id.meldetix_register_register_input_password);
        this.confirmPasswordEditText = (EditText) root.findViewById(R.id.meldetix_register_register_sure_password);

        // The same id is used in other layouts, but findViewById on this root only searches this
        // view's own children.
        this.getCodeButton = (Button) root.findViewById(R.id.meldetix_register_first_view_getverfy_code_btn);
        this.getCodeButton.setOnClickListener(this);
        this.setOnTouchListener(this);
    }

    public QDWGetRegisterView setListener(RegisterListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each check stops at the first failure, so the user sees only one toast per click.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.meldetix_register_first_view_getverfy_code_btn:
                // Checked first, so an empty username is reported even when the passwords also
                // differ.
                if (TextUtils.isEmpty(this.usernameEditText.getText().toString().trim())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.user_name_cannot_null), Toast.LENGTH_SHORT).show();
                    break;
                } else if (TextUtils.isEmpty(this.passwordEditText.getText().toString().trim())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.password_cannot_null), Toast.LENGTH_SHORT).show();
                    break;
                } else if (!this.passwordEditText.getText().toString().trim().equals(this.confirmPasswordEditText.getText().toString().trim())) {
                    Toast.makeText(getContext(), getContext().getString(R.string.please_ensure_password), Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    if (this.listener != null) {
                        // The values sent are the trimmed ones, so leading and trailing spaces
                        // never reach the listener.
                        this.listener.onRegister(this.usernameEditText.getText().toString().trim(), this.passwordEditText.getText().toString().trim());
                    }
                    break;
                }
        }
    }

    // Consume all touches so they do not reach the views underneath.
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
