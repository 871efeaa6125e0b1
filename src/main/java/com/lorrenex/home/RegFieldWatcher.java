package com.lorrenex.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Watches one of the four register fields. Any edit copies all four trimmed values onto the
 * activity, and the register button is enabled only while none of them is empty.
 */
class RegFieldWatcher implements TextWatcher{
	final RegActivity activity; 
	RegFieldWatcher(RegActivity activity){
		this.activity = activity; 
	}

	@Override
	public void afterTextChanged(Editable arg0) {
	
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		activity.phoneNumber = activity.usernameField.getText().toString().trim();
		activity.passwordText = activity.passwordField.getText().toString().trim();
		activity.repasswordText = activity.repasswordField.getText().toString().trim();
		activity.vercodeText = activity.vercodeField.getText().toString().trim();
		if (TextUtils.isEmpty(activity.phoneNumber)
				|| TextUtils.isEmpty(activity.passwordText)
				|| TextUtils.isEmpty(activity.repasswordText)
				|| TextUtils.isEmpty(activity.vercodeText)) {
			activity.regButton.setEnabled(false);
		} else {
			activity.regButton.setEnabled(true);
		}
	}
	
}
