/*
 * Settings view for the hand password. One switch turns it on or off and a second hides its line;
 * both values persist in SharedPrefs under SYS-scope keys that are read back on construction.
 * Turning the first switch updates the protection header and shows or hides the bottom layout with
 * the other options. The update row and the dialogs pass their clicks to small listener classes
 * built around this view, and showVerifyDialog keeps its EditText in the package-visible
 * inputView.
 */
package com.meldetix.normal.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meldetix.R;
import com.meldetix.listener.DownloadStateListener;
import com.meldetix.listener.QDWUpdateUIInterface;
import com.meldetix.utils.prefs.PrefType;
import com.meldetix.utils.prefs.PrefsScope;
import com.meldetix.utils.prefs.SharedPrefs;

public class QDWUpdateHandPWD extends QDWUpdateUIInterface implements  View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private QDWProtecteView protecteView;
	private CheckBox handPwdHideBox; 
	private CheckBox hideLineBox;
	private QDWUseNormalView updateItem;
	private LayoutInflater inflater;
	private LinearLayout bottomLayout;
	public QDWUpdateHandPWD(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	public QDWUpdateHandPWD(Context context) {
		super(context);
		init();
	}


	private void init() {
		inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.meldetix_update_hand_pwd_view, this);
		protecteView = (QDWProtecteView) view.findViewById(R.id.meldetix_update_hand_password_title_ex_layout);
		handPwdHideBox = (CheckBox) view.findViewById(R.id.meldetix_update_hand_pwd_hide);
		hideLineBox = (CheckBox) view.findViewById(R.id.meldetix_update_hand_pwd_hide_line);
		updateItem = (QDWUseNormalView) view.findViewById(R.id.meldetix_update_hand_pwd_update);
		bottomLayout = (LinearLayout) view.findViewById(R.id.meldetix_update_hand_pwd_bottom_layout);
		handPwdHideBox.setOnCheckedChangeListener(this);

		// Reads the same keys that onCheckedChanged writes as Boolean objects.
		boolean handPwdCheckBox = (Boolean) SharedPrefs.getInstance().get(PrefsScope.SYS,"cons_judge_hand_pwd",PrefType.BOOL);
		boolean lineCheckBox = (Boolean) SharedPrefs.getInstance().get(PrefsScope.SYS,"cons_hide_hand_pwd_line",PrefType.BOOL);
		// handPwdHideBox already has its listener, so restoring true fires onCheckedChanged, which
		// configures the header for the on state and writes the same value back. Restoring false
		// changes nothing, and the header keeps its layout state.
		handPwdHideBox.setChecked(handPwdCheckBox);
		hideLineBox.setChecked(lineCheckBox);
		// The listener is attached only after the state is restored, so a saved true neither
		// rewrites the pref nor opens the tip dialog on creation.
		hideLineBox.setOnCheckedChangeListener(this);
		// No title drawable, hidden input and unit, and empty value text; because a listener is
		// passed, the row shows the meldetix_check_normal drawable and becomes clickable.
		updateItem.setItem(0, getContext().getString(R.string.update_shouwshi_pwd), View.GONE, View.GONE, "", new HandPwdClickListener(this));
		bottomLayout.setVisibility(handPwdCheckBox?View.VISIBLE:View.GONE);
	}

	private void showHideLineTip(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getString(R.string.prompt));
		builder.setMessage(getContext().getString(R.string.hand_password_line_already_hide));
		builder.setPositiveButton(getContext().getString(R.string.ok_de), new HandPwdDismissListener(this));
		builder.create().show();
	}

	EditText inputView ;
	/**
	 * Relies on inflater from init; unlike the safe password dialog, a touch outside cancels it.
	 */
	final void showVerifyDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getString(R.string.please_input_login_pwd_verfy));
		inputView = (EditText) inflater.inflate(R.layout.meldetix_input_edittext, null);
		builder.setView(inputView);
		builder.setPositiveButton(getContext().getString(R.string.cancel), new HandPwdDismissListener(this));
		builder.setNegativeButton(getContext().getString(R.string.verfy), new HandPwdVerifyListener(this));
		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	@Override
	public View buildView(DownloadStateListener listener) {
		this.listener = listener;
		return this;
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.meldetix_update_hand_pwd_hide:	
			if(isChecked){
				// Both branches use the same span range and visible divider; only the icon, the
				// drawable and the status text differ.
				protecteView.configure(R.drawable.meldetix_already_protected_hand, R.drawable.meldetix_already_protect_phone, getContext().getString(R.string.already_open), getContext().getString(R.string.use_a_agreement_and_protected_your_safe), 3,18,0);
			}else{
				protecteView.configure(R.drawable.meldetix_not_protected_hand, R.drawable.meldetix_not_protect_phone, getContext().getString(R.string.already_close), getContext().getString(R.string.use_a_agreement_and_protected_your_safe), 3,18,0);
			}
			bottomLayout.setVisibility(isChecked?View.VISIBLE:View.GONE);
			// Stored as a Boolean so the cast in init reads it back.
			SharedPrefs.getInstance().put(PrefsScope.SYS,"cons_judge_hand_pwd", Boolean.valueOf(isChecked));
			break;
		case R.id.meldetix_update_hand_pwd_hide_line:
			SharedPrefs.getInstance().put(PrefsScope.SYS,"cons_hide_hand_pwd_line", Boolean.valueOf(isChecked));
			if(isChecked){
				// The tip appears only when hiding is turned on, after the new value is already
				// saved.
				showHideLineTip();
			}
			break;

		default:
			break;
		}
	}
}
