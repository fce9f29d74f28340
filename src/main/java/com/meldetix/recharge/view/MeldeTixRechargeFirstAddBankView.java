/*
 * Builds the add-bank-card form. bind inflates the layout, wires the click, touch and wheel
 * listeners, fills in the holder name from the master info, and preselects the first province and
 * its first city. A bottom panel holds two linked wheels for province and city: moving the
 * province wheel reloads the city wheel, and either wheel rewrites the area labels. Paired slide
 * and fade animations open and close the panel, and whether the last started slide is
 * slideInAnimation is the only record of whether it is open. On confirm, the number is checked and
 * written into the card given through setBankCard, and that card goes to the listener with the
 * chosen area and branch name.
 */
package com.meldetix.recharge.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetix.ItemList;
import com.meldetix.R;
import com.meldetix.model.BankCard;
import com.meldetix.manager.QDWMasterMGR;
import com.meldetix.manager.QDWProvinceMGR;
import com.meldetix.model.QDWProvinceMM;
import com.meldetix.support.AppUtil;
import com.meldetix.support.ClickableLinkSpan;
import com.meldetix.wheelview.OnWheelChangedListener;
import com.meldetix.wheelview.ProvinceWheelAdapter;
import com.meldetix.wheelview.WheelView;

public class MeldeTixRechargeFirstAddBankView extends LinearLayout implements View.OnClickListener, View.OnTouchListener, OnWheelChangedListener {

	private TextView bankShowView;

	private TextView bankNameView;

	TextView needKnowView;

	TextView needKnowDetailView;

	EditText bankNumberEdit;

	private EditText branchNameEdit;

	private Button sureButton;

	/**
	 * Card filled in on confirm. setBankCard sets it, and onClick changes this same object in
	 * place, so the listener receives the instance that was passed in.
	 */
	private BankCard bankCard;

	private LayoutInflater inflater;

	/**
	 * Set in bind. When it is null, the confirm button still shows the too-short toast for bad
	 * input, but a valid number is neither stored nor reported.
	 */
	private OnAddBankConfirmListener confirmListener;

	private RelativeLayout bankLayout;

	RelativeLayout selectLayout;

	LinearLayout selectProvinceLayout;

	private TextView selectedAreaView;

	private Button selectConfirmButton;

	WheelView provinceWheel;

	WheelView cityWheel;

	TranslateAnimation slideInAnimation;

	TranslateAnimation slideOutAnimation;

	private AlphaAnimation fadeInAnimation;

	AlphaAnimation fadeOutAnimation;

	/**
	 * Read once when the view is created. The province wheel adapter is built on this same list,
	 * so a wheel position is also an index into it, which loadCities relies on.
	 */
	private ItemList provinceList = QDWProvinceMGR.getInstance().getProvince();

	public MeldeTixRechargeFirstAddBankView(Context context) {
		super(context);
	}

	public MeldeTixRechargeFirstAddBankView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the city wheel adapter with the cities of the province at this index and resets the
	 * wheel to the first city, so a province change never keeps a city position from the previous
	 * list. index must be a valid position in provinceList.
	 */
	private void loadCities(int index) {
		ItemList items = QDWProvinceMGR.getInstance().getCityByProvince((QDWProvinceMM) provinceList.get(index));
		cityWheel.setViewAdapter(new ProvinceWheelAdapter(items));
		cityWheel.setCurrentItem(0);
		cityWheel.setCyclic(false);
		cityWheel.setInterpolator(new AnticipateOvershootInterpolator());
	}

	private void initAnimations() {
		// Slides the panel from one parent height below up to its resting place over 400 ms.
		// fillAfter keeps the end position and leaves the animation attached to the view, which is
		// what the getAnimation checks in hideSelectPanel and onClick test.
		slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		slideInAnimation.setDuration(400);
		slideInAnimation.setFillAfter(true);

		// Slides the panel from its place down by its own height, out of sight.
		slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
		        Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
		slideOutAnimation.setDuration(400);
		slideOutAnimation.setFillAfter(true);

		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setDuration(400);
		fadeInAnimation.setFillAfter(true);

		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setDuration(400);
		fadeOutAnimation.setFillAfter(true);

		// Both show animations share one listener and both hide animations share another, so each
		// listener is notified by both the slide and the fade of the same transition.
		HideAnimationListener hidelistener = new HideAnimationListener(this);
		ShowAnimationListener showlistener = new ShowAnimationListener(this);

		fadeInAnimation.setAnimationListener(showlistener);
		slideInAnimation.setAnimationListener(showlistener);

		fadeOutAnimation.setAnimationListener(hidelistener);
		slideOutAnimation.setAnimationListener(hidelistener);
	}

	private QDWProvinceMM getSelectedProvince() {
		return (QDWProvinceMM) provinceWheel.getItem(QDWProvinceMM.class);
	}

	private QDWProvinceMM getSelectedCity() {
		return (QDWProvinceMM) cityWheel.getItem(QDWProvinceMM.class);
	}

	private void setupProvinceWheel() {
		provinceWheel.setViewAdapter(new ProvinceWheelAdapter(provinceList));
		provinceWheel.setCurrentItem(0);
		provinceWheel.setCyclic(false);
		provinceWheel.setInterpolator(new AnticipateOvershootInterpolator());
	}

	/**
	 * Explanation shown when the holder name is tapped. Its single button is handled by
	 * DialogDismissListener.
	 */
	private void showExplainDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getString(R.string.explane_this_name));
		builder.setMessage(getContext().getString(R.string.this_card_must_use_this_person));
		builder.setPositiveButton(getContext().getString(R.string.yes), new DialogDismissListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	@SuppressWarnings("deprecation")
	public MeldeTixRechargeFirstAddBankView bind(OnAddBankConfirmListener listener) {
		inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_recharge_first_add_bank_view, this);
		bankNameView = (TextView) view.findViewById(R.id.meldetix_recharge_second_bank_name_et);
		bankNumberEdit = (EditText) view.findViewById(R.id.meldetix_recharge_second_bank_number_et);
		branchNameEdit = (EditText) view.findViewById(R.id.meldetix_recharge_second_bank_number_et_zhihang);
		sureButton = (Button) view.findViewById(R.id.meldetix_recharge_second_add_sure);

		selectProvinceLayout = (LinearLayout) view.findViewById(R.id.meldetix_recharge_add_bank_select_province);
		provinceWheel = (WheelView) view.findViewById(R.id.meldetix_recharge_add_bank_select_province_first);
		cityWheel = (WheelView) view.findViewById(R.id.meldetix_recharge_add_bank_select_province_second);
		bankShowView = (TextView) view.findViewById(R.id.meldetix_recharge_second_bank_show);
		bankLayout = (RelativeLayout) view.findViewById(R.id.meldetix_recharge_second_bank_layout);
		selectLayout = (RelativeLayout) view.findViewById(R.id.meldetix_recharge_add_bank_select_layout);
		needKnowView = (TextView) view.findViewById(R.id.meldetix_recharge_first_need_know);
		needKnowDetailView = (TextView) view.findViewById(R.id.meldetix_recharge_first_need_know_detail);
		selectedAreaView = (TextView) view.findViewById(R.id.meldetix_recharge_add_bank_select_province_zero);
		selectConfirmButton = (Button) view.findViewById(R.id.meldetix_recharge_add_bank_select_province_button);

		bankNameView.setOnClickListener(this);
		needKnowView.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		selectConfirmButton.setOnClickListener(this);
		provinceWheel.addChangingListener(this);
		cityWheel.addChangingListener(this);

		selectLayout.setOnTouchListener(new AddBankTouchListener(this));

		NeedKnowLinkListener linkListener = new NeedKnowLinkListener(this);
		// The separator string is both the format argument of the notice text and the range the
		// clickable span covers. The span starts at its first occurrence in the formatted text, so
		// the resource must embed it; otherwise indexOf gives -1 and setSpan throws.
		String split = getContext().getString(R.string.meldetix_line);
		String detail = getContext().getString(R.string.bank_need_input_sure_number, split);

		SpannableString ss = new SpannableString(detail);
		ClickableLinkSpan clickableSpan = new ClickableLinkSpan(linkListener);

		int start = detail.indexOf(split);

		ss.setSpan(clickableSpan, start, start + split.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		needKnowDetailView.setText(ss);
		needKnowDetailView.setMovementMethod(LinkMovementMethod.getInstance());

		confirmListener = listener;
		bankNameView.setCompoundDrawablesWithIntrinsicBounds(
		        null,
		        null,
		        AppUtil.getInstance().createStateDrawable(R.drawable.meldetix_add_bank_normal_logo,
		                R.drawable.meldetix_add_bank_press_logo), null);
		// The name shows the account's real name, and tapping it opens showExplainDialog.
		bankNameView.setText(QDWMasterMGR.getInstance().getMasterInfo().getRealName());
		bankNumberEdit.addTextChangedListener(new BankNumberTextWatcher(this));
		initAnimations();
		// Claims touches on this view so they are not passed to views underneath; see onTouch.
		setOnTouchListener(this);
		// Order matters here. The province wheel needs its adapter before loadCities(0) fills the
		// city wheel, and both must be filled before the selections are read for the first label:
		// the first province, a space, then its first city.
		setupProvinceWheel();
		loadCities(0);
		selectedAreaView.setText(getSelectedProvince().getSelfName() + " " + getSelectedCity().getSelfName());
		return this;
	}

	/**
	 * Must be called before confirming, because the confirm branch writes into this card.
	 */
	public void setBankCard(BankCard card) {
		bankCard = card;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.meldetix_recharge_add_bank_select_province_first:
			loadCities(newValue);
			String province = getSelectedProvince().getSelfName() + " " + getSelectedCity().getSelfName();
			selectedAreaView.setText(province);
			bankShowView.setText(province);
			break;
		case R.id.meldetix_recharge_add_bank_select_province_second:
			String city = getSelectedProvince().getSelfName() + " " + getSelectedCity().getSelfName();
			selectedAreaView.setText(city);
			bankShowView.setText(city);
			break;
		default:
			break;
		}
	}

	/**
	 * Starts the closing animations only when the panel is visible and its last started slide is
	 * the opening one, and returns whether it did. The close button in onClick uses the same test.
	 */
	public boolean hideSelectPanel() {
		boolean hide = false;
		if (selectLayout.getVisibility() == View.VISIBLE && selectProvinceLayout.getAnimation() == slideInAnimation) {
			selectProvinceLayout.startAnimation(slideOutAnimation);
			selectLayout.startAnimation(fadeOutAnimation);
			hide = true;
		}
		return hide;
	}

	/**
	 * Clears the card number and the branch name; the chosen area and the card are left unchanged.
	 */
	public void clearInputs() {
		bankNumberEdit.setText("");
		branchNameEdit.setText("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Works as a toggle. The layouts are made visible first, because a GONE view shows no
		// animation. Clearing both current animations before starting the new pair means
		// getAnimation then returns the one just started, which keeps the open test correct.
		case R.id.meldetix_recharge_second_bank_layout:
			if (selectLayout.getVisibility() == View.GONE) {
				selectLayout.setVisibility(View.VISIBLE);
			}
			if (selectProvinceLayout.getVisibility() == View.GONE) {
				selectProvinceLayout.setVisibility(View.VISIBLE);
			}
			if (selectProvinceLayout.getAnimation() == slideInAnimation) {
				selectProvinceLayout.clearAnimation();
				selectLayout.clearAnimation();
				selectProvinceLayout.startAnimation(slideOutAnimation);
				selectLayout.startAnimation(fadeOutAnimation);
			} else {
				selectProvinceLayout.clearAnimation();
				selectLayout.clearAnimation();
				selectProvinceLayout.startAnimation(slideInAnimation);
				selectLayout.startAnimation(fadeInAnimation);
			}
			break;
		case R.id.meldetix_recharge_first_need_know:
			// post defers the toggle until after this click has been handled.
			post(new AddBankNeedKnowToggle(this));
			break;
		case R.id.meldetix_recharge_second_bank_name_et:
			showExplainDialog();
			break;
		case R.id.meldetix_recharge_second_add_sure:
			// Example: "6222 0212 3456 7890" has 16 digits without spaces and passes, while "6222
			// 0212 3456" has 12 and shows the too-short toast. Only a minimum length is checked
			// here.
			String cardNumber = bankNumberEdit.getText().toString().trim();
			// The 16-digit minimum is checked without the grouping spaces.
			if (TextUtils.isEmpty(cardNumber) || cardNumber.replace(" ", "").length() < 16) {
				Toast.makeText(getContext(), getContext().getString(R.string.bank_number_too_short), Toast.LENGTH_SHORT).show();
			} else {
				if (confirmListener != null) {
					// The stored number has every space removed.
					bankCard.setBankNum(cardNumber.replace(" ", ""));
					// false makes MeldeTixRechargeFirstView.showBankCard clear the already-selected
					// logo for this card.
					bankCard.setBankSelect(false);
					// The listener gets the card, the names of the chosen province and city, and
					// the trimmed branch name, which may be empty.
					confirmListener.onConfirm(bankCard, getSelectedProvince().getSelfName(), getSelectedCity().getSelfName(),
					        branchNameEdit.getText().toString().trim());
				}
			}
			break;
		case R.id.meldetix_recharge_add_bank_select_province_button:
			// Closes the panel only if the same open test as hideSelectPanel holds; a tap while it
			// is closed does nothing.
			if (selectLayout.getVisibility() == View.VISIBLE && selectProvinceLayout.getAnimation() == slideInAnimation) {
				selectProvinceLayout.startAnimation(slideOutAnimation);
				selectLayout.startAnimation(fadeOutAnimation);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
