/*
 * Shows the auto-invest prompt: the constructor stores the listener and inflates the layout,
 * setTexts fills six text fields later, and the two buttons close the dialog and report the
 * choice. The callback field is package-visible because AutoInvestCancelListener and
 * AutoInvestConfirmListener read it on click.
 */
package com.meldetix.normal.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.meldetix.R;

/**
 * 自动投标的dialog
 * 
 */
public class AutoInvestDialog extends Dialog {
    /**
     * Slots 0 to 5 are fixed by the lookup order in initViews and match the argument positions in
     * setTexts.
     */
    private TextView[] textViews=new TextView[6];
    private Button cancelButton;
    private Button sureButton;
    InvestDialogListener callback;

    public AutoInvestDialog(Context context, InvestDialogListener listener) {
        super(context, R.style.prompt_dialog_style);
        this.callback = listener;
        initViews();
    }
    
    /**
     * 初始化view
     */
    private void initViews() {

        // Must run before the findViewById calls, which can only find views in the content set
        // here.
        setContentView(R.layout.meldetix_auto_inverst_dialog);

        textViews[0]=(TextView) findViewById(R.id.meldetix_auto_dialog_danci_inverst);
        textViews[1]=(TextView) findViewById(R.id.meldetix_auto_dialog_min_inverst);
        textViews[2]=(TextView) findViewById(R.id.meldetix_auto_dialog_income_scope);
        textViews[3]=(TextView) findViewById(R.id.meldetix_auto_dialog_project_time);
        textViews[4]=(TextView) findViewById(R.id.meldetix_auto_dialog_account_money_last);
        textViews[5]=(TextView) findViewById(R.id.meldetix_auto_dialog_zhaiquan_zhuanrang_require);

        
        cancelButton=(Button) findViewById(R.id.meldetix_auto_dialog_cancel);
        sureButton=(Button) findViewById(R.id.meldetix_auto_dialog_sure);
        
        cancelButton.setOnClickListener(new AutoInvestCancelListener(this));
        
        sureButton.setOnClickListener(new AutoInvestConfirmListener(this));
    }
    
    /**
     * 设置对话框的内容
     * @param args
     */
    public void setTexts(String... args){
        // Only as many fields as there are arguments are set: two arguments fill slots 0 and 1 and
        // leave the rest as they were, while a seventh argument throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < args.length; i++) {
            textViews[i].setText(args[i]);
        }
    }
}
