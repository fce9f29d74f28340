/*
 * Second step of the withdrawal flow. This LinearLayout inflates its layout into itself, fills six
 * label/value rows, wires the confirm button and the notes toggle, and consumes all touches. The
 * rows are filled from the master and wealth managers. inflateAndBind sets every view field, so it
 * must run before clearInputs or any click. TixianSecondSubmitClickListener reads the
 * package-visible fields moneyInput and safePwdInput. TixianNeedKnowToggle reads needKnowText and
 * needKnowDetailText.
 */
package com.meldetix.recharge.view;

import android.content.Context;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetix.R;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.manager.QDWWealthMGR;
import com.meldetix.support.ClickableLinkSpan;

public class MeldeTixTixianSecondView extends LinearLayout implements View.OnTouchListener {

    private LayoutInflater inflater;

    /**
     * Each row is the same row layout included under its own ID. Searching for the shared child
     * IDs inside a given row finds that row's own text, currency mark, icon and input.
     */
    private View accountNameRow;

    private View canCashRow;

    private View canTixianRow;

    private View moneyRow;

    private View feeRow;

    private View safePwdRow;

    /**
     * 提现-第二步确认按钮
     */
    private Button sureButton;

    /**
     * 需要的文本
     */
    TextView needKnowText;

    /**
     * 需要注意的事项详情
     */
    TextView needKnowDetailText;

    private TextView accountNameText;

    private TextView accountNameIcon;

    private TextView canCashText;

    private TextView canCashIcon;

    private TextView canTixianText;

    private TextView canTixianIcon;

    private TextView moneyText;

    private TextView moneyIcon;

    private TextView feeText;

    private TextView feeIcon;

    private TextView safePwdText;

    private TextView safePwdIcon;

    /**
     * Package visible: TixianSecondSubmitClickListener reads the amount from here and the password
     * from safePwdInput.
     */
    EditText moneyInput;

    EditText safePwdInput;

    /**
     * The constructors only build the empty layout; no child view exists until inflateAndBind
     * runs.
     */
    public MeldeTixTixianSecondView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeldeTixTixianSecondView(Context context) {
        super(context);
    }

    /**
     * Returns this, so creation and binding can be chained in one expression.
     */
    public MeldeTixTixianSecondView inflateAndBind(final OnTixianSubmitListener listener) {
        inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views to this layout, and the returned
        // view is this layout itself.
        View view = inflater.inflate(R.layout.meldetix_apply_tixian_view, this);

        sureButton = (Button) view.findViewById(R.id.meldetix_tixian_second_sure);
        needKnowText = (TextView) view.findViewById(R.id.meldetix_recharge_first_need_know);
        needKnowDetailText = (TextView) view
                .findViewById(R.id.meldetix_recharge_first_need_know_detail);

        accountNameRow = view.findViewById(R.id.meldetix_tixian_name);
        canCashRow = view.findViewById(R.id.meldetix_tixian_can_cash);
        canTixianRow = view.findViewById(R.id.meldetix_tixian_can_tixian);
        moneyRow = view.findViewById(R.id.meldetix_tixian_money);
        feeRow = view.findViewById(R.id.meldetix_tixian_shouxufei);
        safePwdRow = view.findViewById(R.id.meldetix_tixian_safe_pwd);

        // In the account row the currency mark is hidden and the icon drawables are cleared. The
        // icon TextView then serves as a plain value field holding the real name.
        accountNameText = (TextView) accountNameRow
                .findViewById(R.id.meldetix_my_wealth_normal_item_text);
        accountNameRow.findViewById(R.id.meldetix_my_wealth_normal_item_renmingbi).setVisibility(
                View.GONE);
        accountNameIcon = (TextView) accountNameRow
                .findViewById(R.id.meldetix_my_wealth_normal_item_icon);
        accountNameIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        accountNameText.setText(getContext().getString(R.string.account_name));
        // getMasterInfo must be non-null here. The values in these rows are read once, at bind
        // time, and are not refreshed later.
        accountNameIcon.setText(QDWMasterMGR.getInstance().getMasterInfo().getRealName());

        canCashText = (TextView) canCashRow.findViewById(R.id.meldetix_my_wealth_normal_item_text);
        canCashRow.findViewById(R.id.meldetix_my_wealth_normal_item_renmingbi).setVisibility(
                View.VISIBLE);
        canCashIcon = (TextView) canCashRow.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
        canCashIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        canCashText.setText(getContext().getString(R.string.canuse_last));
        // Appending "" turns the numeric can-use amount into text before it is shown.
        canCashIcon.setText(QDWWealthMGR.getInstance().getWealthMM().getCanUseMoney() + "");

        canTixianText = (TextView) canTixianRow
                .findViewById(R.id.meldetix_my_wealth_normal_item_text);
        canTixianRow.findViewById(R.id.meldetix_my_wealth_normal_item_renmingbi).setVisibility(
                View.VISIBLE);
        canTixianIcon = (TextView) canTixianRow
                .findViewById(R.id.meldetix_my_wealth_normal_item_icon);
        canTixianIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        canTixianText.setText(getContext().getString(R.string.can_tixian));
        canTixianIcon.setText(QDWWealthMGR.getInstance().getWealthMM().getFreeCash());

        moneyText = (TextView) moneyRow.findViewById(R.id.meldetix_my_wealth_normal_item_text);
        moneyRow.findViewById(R.id.meldetix_my_wealth_normal_item_renmingbi)
                .setVisibility(View.GONE);
        moneyInput = (EditText) moneyRow
                .findViewById(R.id.meldetix_my_wealth_normal_item_input_data);
        // Only the money and password rows show their input field. Right gravity puts the typed
        // text at the end of the field.
        moneyInput.setVisibility(View.VISIBLE);
        moneyInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        moneyIcon = (TextView) moneyRow.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
        moneyIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        moneyText.setText(getContext().getString(R.string.can_tixian_money));
        moneyIcon.setText(getContext().getString(R.string.yuan));

        feeText = (TextView) feeRow.findViewById(R.id.meldetix_my_wealth_normal_item_text);
        feeRow.findViewById(R.id.meldetix_my_wealth_normal_item_renmingbi).setVisibility(View.GONE);
        feeIcon = (TextView) feeRow.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
        feeIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        feeText.setText(getContext().getString(R.string.tixian_shouxufei));
        // The fee row shows a fixed string rather than a computed fee.
        feeIcon.setText(getContext().getString(R.string.mianfei));

        safePwdText = (TextView) safePwdRow.findViewById(R.id.meldetix_my_wealth_normal_item_text);
        safePwdRow.findViewById(R.id.meldetix_my_wealth_normal_item_renmingbi).setVisibility(
                View.GONE);
        safePwdInput = (EditText) safePwdRow
                .findViewById(R.id.meldetix_my_wealth_normal_item_input_data);
        safePwdInput.setHint(getContext().getString(R.string.please_input_safe_pwssword));
        safePwdInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD masks the typed characters.
        safePwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        safePwdInput.setVisibility(View.VISIBLE);
        safePwdIcon = (TextView) safePwdRow.findViewById(R.id.meldetix_my_wealth_normal_item_icon);
        safePwdIcon.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        safePwdText.setText(getContext().getString(R.string.safe_password));

        // This view is its own touch listener; onTouch returns true for every event.
        setOnTouchListener(this);
        // 细则的线点击事件
        NeedKnowLinkListener linkListener = new NeedKnowLinkListener(this);
        // The link text is fetched first and then formatted into the notes prompt. The prompt
        // therefore contains it, and the span below can locate it.
        String meldeTixLine = getContext().getString(R.string.meldetix_line);
        String prompt = getContext().getString(R.string.apply_need_know_detail, meldeTixLine);
        SpannableString spannableString = new SpannableString(prompt);
        ClickableLinkSpan lks = new ClickableLinkSpan(linkListener);
        // The prompt must contain meldeTixLine. If it does not, indexOf returns -1 and setSpan
        // throws. The span covers the first occurrence, from start to start plus its length.
        int start = prompt.indexOf(meldeTixLine);
        int end = prompt.indexOf(meldeTixLine);
        // For example, with the prompt "see rules now" and the link "rules", start and end are
        // both 4, so the span runs from 4 to 9.
        spannableString.setSpan(lks, start, end + meldeTixLine.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 文本中的线
        needKnowDetailText.setText(spannableString);
        // 可以点击
        needKnowDetailText.setMovementMethod(LinkMovementMethod.getInstance());

        // The submit listener reads this view's inputs on click, and the notes listener posts a
        // toggle of needKnowDetailText.
        sureButton.setOnClickListener(new TixianSecondSubmitClickListener(this, listener));
        needKnowText.setOnClickListener(new TixianNeedKnowClickListener(this));
        return this;
    }

    /**
     * 清除全部输入框的值
     */
    public void clearInputs() {
        // Call only after inflateAndBind; before that both input fields are null.
        moneyInput.setText("");
        safePwdInput.setText("");
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 消耗触摸事件，不向下层透传
        return true;
    }
}
