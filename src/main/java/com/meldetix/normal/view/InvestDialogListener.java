/*
 * Callbacks for an invest dialog: filling its amounts and reporting confirmation.
 */
package com.meldetix.normal.view;

public interface InvestDialogListener {
	void setTexts(String... texts);

	void onConfirm(boolean isYes);
}
