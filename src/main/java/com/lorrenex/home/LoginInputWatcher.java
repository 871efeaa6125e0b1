/*
 * Text watcher for the login fields. On each change it copies both trimmed values into the
 * activity and enables the submit button only when neither value is empty. The before and after
 * hooks do nothing.
 */
package com.lorrenex.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

class LoginInputWatcher implements TextWatcher{
	final LoginActivity activity; 
	final EditText userField;
	final EditText passwordField; 
	final Button submitButton;  
	LoginInputWatcher(LoginActivity activity, EditText userField,EditText passwordField, Button submitButton ){
		this.activity = activity; 
		this.userField = userField; 
		this.passwordField = passwordField; 
		this.submitButton = submitButton; 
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
		// Both fields are read no matter which one changed, so one instance can watch both. A
		// value made only of spaces trims to empty and keeps the button disabled.
		activity.accountName = userField.getText()
				.toString().trim();
		activity.accountPassword = passwordField.getText()
				.toString().trim();
		
		if (TextUtils.isEmpty(activity.accountName)
				|| TextUtils
						.isEmpty(activity.accountPassword)) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
		
	}
	
}
