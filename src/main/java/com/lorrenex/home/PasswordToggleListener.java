/*
 * Each click switches the login password field between shown and masked text, based on the
 * activity's pendingState. At 0 the click sets the open-eye icon, makes the input a visible
 * password and sets the state to 1. Any other value masks the field again, sets the closed-eye
 * icon and resets the state to 0.
 */
package com.lorrenex.home;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.taoyoux010.R;

class PasswordToggleListener implements View.OnClickListener{
	final LoginActivity activity; 
	final ImageButton toggleButton;
	final EditText passwordField; 
	PasswordToggleListener(LoginActivity activity , ImageButton toggleButton , EditText passwordField){
		this.activity = activity; 
		this.toggleButton = toggleButton;
		this.passwordField = passwordField; 
	}

	@Override
	public void onClick(View arg0) {
		
		if(activity.pendingState == 0){
			toggleButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.eye_open_icon));
			// The text class must be combined with the variation, because a variation alone does
			// not make a complete input type.
			passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			activity.pendingState = 1; 
		}else{
			toggleButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.eye_closed_icon));
			passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			activity.pendingState = 0; 
		}
		
	}
	
};
