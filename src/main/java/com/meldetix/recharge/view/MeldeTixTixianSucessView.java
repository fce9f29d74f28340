/*
 * Withdrawal success screen. inflateAndBind inflates the layout into this LinearLayout, routes the
 * invest and wealth buttons to one TixianSucessActionListener, and swallows all touches.
 * showDetail fills in the amount, today's month and day, a full timestamp, and the card's last
 * four digits with the bank name. showCurrentMoney shows or hides the balance prompt. Both show
 * methods need inflateAndBind to have run first.
 */
package com.meldetix.recharge.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.model.BankCard;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 提现成功的界面
 */
public class MeldeTixTixianSucessView extends LinearLayout implements View.OnTouchListener {

    private LayoutInflater inflater;

    private TextView timeText;

    private TextView moneyText;

    private TextView timeDetailText;

    private TextView numberDetailText;

    private TextView currentMoneyText;

    private Button gotoInvestButton;

    private Button gotoWealthButton;

    private LinearLayout currentMoneyLayout;

    public MeldeTixTixianSucessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeldeTixTixianSucessView(Context context) {
        super(context);
    }

    /**
     * Returns this, so creation and binding can be chained.
     */
    public MeldeTixTixianSucessView inflateAndBind(final TixianSucessActionListener listener) {
        inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views directly to this
        // LinearLayout.
        View view = inflater.inflate(R.layout.meldetix_tixian_sucess_view, this);
        timeText = (TextView) view.findViewById(R.id.meldetix_tixian_sucess_time);
        moneyText = (TextView) view.findViewById(R.id.meldetix_tixian_sucess_money);
        timeDetailText = (TextView) view.findViewById(R.id.meldetix_tixian_sucess_time_detail);
        numberDetailText = (TextView) view.findViewById(R.id.meldetix_tixian_sucess_number_detail);
        currentMoneyText = (TextView) view.findViewById(R.id.meldetix_tixian_sucess_current_money);
        gotoInvestButton = (Button) view.findViewById(R.id.meldetix_tixian_sucess_goto_touzi);
        gotoWealthButton = (Button) view.findViewById(R.id.meldetix_tixian_sucess_goto_wealth);
        currentMoneyLayout = (LinearLayout) view
                .findViewById(R.id.meldetix_tixian_sucess_current_money_layout);

        gotoInvestButton.setOnClickListener(new GotoInvestClickListener(this, listener));

        gotoWealthButton.setOnClickListener(new GotoWealthClickListener(this, listener));
        // With this set, a touch anywhere on the success screen is consumed and never reaches
        // views behind it.
        setOnTouchListener(this);
        return this;
    }

    /**
     * 显示提现成功的详情
     * 
     * @param money 提现的金额
     * @param bankCard 提现到的银行卡信息
     */
    public void showDetail(String money, BankCard bankCard) {
        // The short date and the full timestamp both come from the current clock in the default
        // time zone, read when showDetail is called.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar.MONTH counts from 0, so one is added; for March the value 2 becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        moneyText.setText(getContext().getString(R.string.ren_ming_bi) + money);
        // Only the month gets a leading zero. March 5 shows as "03" plus month string plus "5"
        // plus day string, while December 25 shows "12" and "25".
        if (month < 10) {
            timeText.setText("0" + month + getContext().getString(R.string.month) + day
                    + getContext().getString(R.string.ri));
        } else {
            timeText.setText(month + getContext().getString(R.string.month) + day
                    + getContext().getString(R.string.ri));
        }

        // The pattern gives the full date and a 24-hour time with seconds, formatted in the
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        timeDetailText.setText(format.format(new Date()));
        // getBankNum must return at least four characters; a shorter number makes substring throw
        // StringIndexOutOfBoundsException.
        String bankNumber = bankCard.getBankNum();
        // substring keeps the last four characters, so "12345678" gives "5678". The line break
        // after " | " puts the bank name on its own line.
        numberDetailText.setText(getContext().getString(R.string.leave)
                + bankNumber.substring(bankNumber.length() - 4, bankNumber.length()) + " | \n"
                + bankCard.getBankName());
    }

    /**
     * 显示提示的余额
     * 
     * @param currentMoney 为空时隐藏余额提示
     * @param carryAmount 提示文案中显示的内容
     */
    public void showCurrentMoney(String currentMoney, String carryAmount) {
        // currentMoney only decides visibility. The prompt text is built from carryAmount.
        if (!TextUtils.isEmpty(currentMoney)) {
            // The prompt is formatted from two arguments: the withdrawal success string and
            // carryAmount.
            currentMoneyLayout.setVisibility(View.VISIBLE);
            currentMoneyText.setText(getContext().getString(R.string.zhifu_sucess_prompt2, getContext().getString(R.string.sucess_tixian),
                    carryAmount));
        } else {
            // GONE frees the layout's space, so the views below move up.
            currentMoneyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true for every event, so nothing behind the success screen receives touches.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
