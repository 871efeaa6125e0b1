/*
 * Text watcher that runs on each change to either field. It copies both trimmed values into the
 * given login activity's account fields and enables the submit button only when both are
 * non-empty. Only onTextChanged does any work.
 */
package com.lorrenex.home;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

class RegInputWatcher implements TextWatcher{

	final LoginActivity activity; 
	final EditText userField;
	final EditText passwordField; 
	final Button submitButton;  
	RegInputWatcher(LoginActivity activity, EditText userField,EditText passwordField, Button submitButton ){
		this.activity = activity; 
		this.userField = userField; 
		this.passwordField = passwordField; 
		this.submitButton = submitButton; 
	}
	@Override
	public void afterTextChanged(Editable arg0) {
		
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.accountName = userField.getText()
				.toString().trim();
		activity.accountPassword = passwordField.getText()
				.toString().trim();
		
		// For example, name "bob" with password "  " trims to an empty password, so the button
		// stays disabled.
		if (TextUtils.isEmpty(activity.accountName)
				|| TextUtils
						.isEmpty(activity.accountPassword)) {
			submitButton.setEnabled(false);
		} else {
			submitButton.setEnabled(true);
		}
		
	}
	
}
