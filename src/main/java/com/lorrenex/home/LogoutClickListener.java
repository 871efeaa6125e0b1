package com.lorrenex.home;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taoyoux010.R;

/**
 * Shows a confirmation dialog before logging out. It cannot be cancelled, so one of its two
 * buttons must close it.
 */
class LogoutClickListener
  implements View.OnClickListener
{
  final SetingActivity activity;

  LogoutClickListener(SetingActivity paramSetingActivity)
  {
    this.activity = paramSetingActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(this.activity).inflate(R.layout.outlogin_alert, null);
    AlertDialog localAlertDialog = new AlertDialog.Builder(this.activity).create();
    localAlertDialog.setCancelable(false);
    // show() must come before setContentView, or the dialog's own layout replaces the inflated
    // one.
    localAlertDialog.show();
    localAlertDialog.getWindow().setContentView(localLinearLayout);
    TextView localTextView1 = (TextView)localLinearLayout.findViewById(R.id.alert_text);
    TextView localTextView2 = (TextView)localLinearLayout.findViewById(R.id.versionname);
    ViewGroup.LayoutParams localLayoutParams = localTextView2.getLayoutParams();
    // The text is 80% of the screen width, rounded up: 1080 px gives 864.
    localLayoutParams.width = ((int)Math.ceil(0.8D * this.activity.screenWidth));
    localTextView2.setLayoutParams(localLayoutParams);
    localTextView1.setText("确定退出当前登录账号吗？");
    Button localButton1 = (Button)localLinearLayout.findViewById(R.id.d_close);
    Button localButton2 = (Button)localLinearLayout.findViewById(R.id.d_ok);
    localButton1.setOnClickListener(new LogoutDismissListener(this, localAlertDialog));
    localButton2.setOnClickListener(new LogoutConfirmListener(this));
  }
}
