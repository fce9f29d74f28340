/*
 * Normalises decimal input in an EditText as it is typed. It trims digits beyond two decimal
 * places, turns a lone "." into "0." and cuts a leading zero that is not followed by a dot back to
 * "0". Each correction calls setText, which runs this watcher again on the corrected text.
 */
package com.meldetix.more.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class DecimalTextWatcher implements TextWatcher
{
	final QDWAutoInverstUI ui;
	private final EditText inputField;
	
	DecimalTextWatcher(QDWAutoInverstUI ui, EditText editText)
	{
		this.ui = ui;
		inputField = editText;
	}
	
	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// keep at most two decimal places
		if (s.toString().contains("."))
		{
			// For example, "3.456" has 5 - 1 - 1 = 3 digits after the dot, so it is cut to "3.45"
			// and the cursor moves to the end.
			if (s.length() - 1 - s.toString().indexOf(".") > 2)
			{
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				inputField.setText(s);
				inputField.setSelection(s.length());
			}
		}
		// The text is trimmed first, so a dot surrounded by spaces also becomes "0.".
		if (s.toString().trim().substring(0).equals("."))
		{
			s = "0" + s;
			inputField.setText(s);
			inputField.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1)
		{
			// For example, "05" is replaced by "0", while "0.5" is kept.
			if (!s.toString().substring(1, 2).equals("."))
			{
				inputField.setText(s.subSequence(0, 1));
				inputField.setSelection(1);
				return;
			}
		}
		
	}

}
