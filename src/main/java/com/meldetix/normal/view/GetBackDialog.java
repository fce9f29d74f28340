/*
 * Confirmation dialog with six text labels and a password field. Its buttons and last label are
 * wired at construction to the GetBack listeners, which read the package-visible callback and
 * passwordInput fields. Cancel dismisses and reports true. Confirm checks the password and reports
 * false plus the trimmed entry. The last label opens the password-update screen.
 */
package com.meldetix.normal.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetix.R;

/**
 *  自动投资，确认数据对话框
 */
public class GetBackDialog extends Dialog {

    private Button sureButton;
    private Button cancelButton;

    /**
     * Slot 5 is also the forget-password link, so a sixth text given to setLabels replaces that
     * link's caption.
     */
    private TextView [] labels = new TextView[6];

    InvestDialogListener callback;

    EditText passwordInput;

    public GetBackDialog(Context context, InvestDialogListener callback) {
        super(context,  R.style.prompt_dialog_style);
        this.callback = callback;
        // callback is assigned before initViews, so every listener created there already has it to
        // read when clicked.
        initViews();
    }


    private void initViews() {

        setContentView(R.layout.meldetix_get_back_self_dialog);

        labels[0] = (TextView)findViewById(R.id.meldetix_auto_dialog_get_back_danci_inverst);
        labels[1] = (TextView)findViewById(R.id.meldetix_auto_dialog_get_back_min_inverst);
        labels[2] = (TextView)findViewById(R.id.meldetix_auto_dialog_get_back_income_scope);
        labels[3] = (TextView)findViewById(R.id.meldetix_auto_dialog_get_back_project_time);
        labels[4] = (TextView)findViewById(R.id.meldetix_auto_dialog_get_back_account_money_last);
        labels[5] = (TextView)findViewById(R.id.meldetix_auto_dialog_get_back_forget_password);

        passwordInput = (EditText) findViewById(R.id.meldetix_auto_dialog_get_back_require);

        cancelButton = (Button)findViewById(R.id.meldetix_auto_dialog_get_back_cancel);
        sureButton  =  (Button)findViewById(R.id.meldetix_auto_dialog_get_back_sure);

        cancelButton.setOnClickListener(new GetBackCancelListener(this));
        sureButton.setOnClickListener(new GetBackSureListener(this));
        labels[5].setOnClickListener(new GetBackForgetListener(this));
    }


    /**
     *  配置标签
     */
    public void setLabels(String ...texts){

        // Fills labels in order. Fewer than six texts leave the remaining labels unchanged, while
        // more than six index past the array and throw.
        for(int i = 0 ; i < texts.length ; i++){

            labels[i].setText(texts[i]);
        }
    }



}
