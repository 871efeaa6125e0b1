/*
 * Asks for logout confirmation in a custom, non-cancelable dialog built from the outlogin_alert
 * layout. Cancel closes it through LogoutDismissListener, and OK goes to LogoutConfirmListener,
 * which clears the stored login and finishes the activity. Both listeners hold this object to
 * reach SetingActivity.
 */
package com.lorrenex.home;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taoyoux010.R;

class LogoutClickListener
  implements View.OnClickListener
{
  final SetingActivity activity;

  LogoutClickListener(SetingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    LinearLayout alertLayout = (LinearLayout)LayoutInflater.from(this.activity).inflate(R.layout.outlogin_alert, null);
    AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
    // Non-cancelable, so back presses and outside taps leave it open; only its two buttons act on
    // it.
    alertDialog.setCancelable(false);
    alertDialog.show();
    // Set after show(), because show() first installs the dialog's own content, which would
    // replace a view set earlier.
    alertDialog.getWindow().setContentView(alertLayout);
    TextView alertText = (TextView)alertLayout.findViewById(R.id.alert_text);
    TextView versionText = (TextView)alertLayout.findViewById(R.id.versionname);
    ViewGroup.LayoutParams layoutParams = versionText.getLayoutParams();
    // The label is sized to 80% of the screen width, rounded up: a 1081-px screen gives
    // ceil(864.8) = 865 px.
    layoutParams.width = ((int)Math.ceil(0.8D * this.activity.screenWidth));
    versionText.setLayoutParams(layoutParams);
    alertText.setText("确定退出当前登录账号吗？");
    Button closeButton = (Button)alertLayout.findViewById(R.id.d_close);
    Button okButton = (Button)alertLayout.findViewById(R.id.d_ok);
    closeButton.setOnClickListener(new LogoutDismissListener(this, alertDialog));
    okButton.setOnClickListener(new LogoutConfirmListener(this));
  }
}
