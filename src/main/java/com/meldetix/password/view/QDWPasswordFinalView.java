/*
 * Pattern lock screen: inflates its layout into itself, wires the title, forget and other buttons,
 * and offers set, reset and unlock text modes. showWithListener reads the stored pattern from
 * QDWMasterMGR and picks set or unlock mode from it. It then attaches a new PatternGridView whose
 * PatternView receives that value as the expected pattern, so an empty value means drawing a new
 * pattern. The forget and other buttons both lead to showReloginDialog.
 */
package com.meldetix.password.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;

public class QDWPasswordFinalView extends RelativeLayout {

    private TextView title;
    private TextView forgetButton;
    private TextView otherButton;
    private TextView centerButton;
    private FrameLayout pwdContainer;

    public QDWPasswordFinalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QDWPasswordFinalView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context ctx, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views to this layout, and rootView is this
        // view itself.
        View rootView = inflater.inflate(R.layout.meldetix_password_relative_view, this);

        title = (TextView) rootView.findViewById(R.id.meldetix_shoushi_password_relative_title);
        forgetButton = (TextView) rootView.findViewById(R.id.meldetix_shoushi_password_relative_forget_bottom);
        otherButton = (TextView) rootView.findViewById(R.id.meldetix_shoushi_password_relative_other_bottom);
        centerButton = (TextView) rootView.findViewById(R.id.meldetix_shoushi_password_relative_center_bottom);
        pwdContainer = (FrameLayout) rootView.findViewById(R.id.meldetix_shoushi_password_relative_pwd);

        title.setOnClickListener(new EmptyClickListener(this));
        forgetButton.setOnClickListener(new ForgetPasswordClickListener(this));
        otherButton.setOnClickListener(new ChangePasswordClickListener(this));
    }

    /**
     * forgot picks the message and is passed to ReloginClickListener, where true also clears the
     * stored pattern before logging out.
     */
    void showReloginDialog(boolean forgot) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.prompt);
        if (forgot) {
            builder.setMessage(R.string.forget_relogin);
        } else {
            builder.setMessage(R.string.change_relogin);
        }
        // Despite the builder slot names, the positive button carries cancel and only dismisses,
        // while the negative button carries relogin.
        builder.setPositiveButton(R.string.cancel, new DismissDialogListener(this));
        builder.setNegativeButton(R.string.relogin,
                new ReloginClickListener(this, forgot));
        Dialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Hides the forget and other buttons; differs from showResetMode only in the title and
     * centre-button texts.
     */
    public void showSetPasswordMode() {
        forgetButton.setEnabled(false);
        otherButton.setVisibility(View.GONE);
        forgetButton.setVisibility(View.GONE);
        centerButton.setVisibility(View.VISIBLE);

        title.setText(getContext().getString(R.string.set_shoushi_password));
        centerButton.setText(getContext().getString(R.string.shoushi_pwd_start_start_app));
    }

    public void showWithListener(PatternListener listener) {
        String password = QDWMasterMGR.getInstance().getMasterInfo().getShoushiPwd();
        if (TextUtils.isEmpty(password)) {
            showSetPasswordMode();
        } else {
            showUnlockMode();
        }
        // Each call appends another pattern layer and grid to pwdContainer; earlier ones are not
        // removed here.
        PatternGridView gridView = new PatternGridView(getContext(), password, listener);
        gridView.attachTo(pwdContainer);
        setVisibility(VISIBLE);
    }

    public void showResetMode() {
        forgetButton.setEnabled(false);
        otherButton.setVisibility(View.GONE);
        forgetButton.setVisibility(View.GONE);
        centerButton.setVisibility(View.VISIBLE);

        title.setText(getContext().getString(R.string.please_sure_shoushi_pwd));
        centerButton.setText(getContext().getString(R.string.reset_shoushi_pwd));
    }

    /**
     * Re-enables forget, which the set and reset modes both disable as well as hide.
     */
    public void showUnlockMode() {
        forgetButton.setEnabled(true);
        centerButton.setVisibility(View.GONE);
        otherButton.setVisibility(View.VISIBLE);
        forgetButton.setVisibility(View.VISIBLE);

        title.setText(getContext().getString(R.string.unlock_shoushi_password));
        forgetButton.setText(getContext().getString(R.string.forget_shoushi_password));
    }
}
