/*
 * Decides whether to offer an update, based on the reply to the version check. The "version" in
 * the "data" object is compared with the activity's own version code. A higher server value opens
 * a non-cancelable update_alert dialog with the version name and release notes; cancel goes to
 * UpdateDismissListener, and OK goes to UpdateDownloadListener along with the download URL. An
 * equal or lower value only shows a toast.
 */
package com.lorrenex.home;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taoyoux010.R;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckHandler extends AsyncHttpResponseHandler
{
  final CheckUpdateClickListener owner;

  UpdateCheckHandler(CheckUpdateClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onSuccess(String data)
 {
    super.onSuccess(data);
    try
    {
      JSONObject versionInfo = new JSONObject(data).getJSONObject("data");
      // Read before the comparison, so a reply without "url" throws and nothing is shown, not even
      // the up-to-date toast.
      String url = versionInfo.getString("url");
      // The comparison is strict, so only a higher server version opens the dialog: local 5
      // against server 6 shows it, while 6 against 6 gives the toast.
      if (this.owner.activity.getVersionCode() < versionInfo.getInt("version")) {
        LinearLayout alertLayout = (LinearLayout)LayoutInflater.from(this.owner.activity).inflate(R.layout.update_alert, null);
        AlertDialog alertDialog = new AlertDialog.Builder(this.owner.activity).create();
        alertDialog.setCancelable(false);
        alertDialog.show();
        // Set after show(), since show() installs the dialog's own content first and would
        // overwrite a view set earlier.
        alertDialog.getWindow().setContentView(alertLayout);
        TextView alertText = (TextView)alertLayout.findViewById(R.id.alert_text);
        TextView versionText = (TextView)alertLayout.findViewById(R.id.versionname);
        ViewGroup.LayoutParams layoutParams = versionText.getLayoutParams();
        layoutParams.width = ((int)Math.ceil(0.8D * this.owner.activity.screenWidth));
        versionText.setLayoutParams(layoutParams);
        String versionName = versionInfo.getString("version_name");
        versionText.setText("检测到新版本" + versionName);
        // The notes arrive with each line break written as a backslash followed by n, and those
        // pairs become real newlines for the TextView.
        String content = versionInfo.getString("content").replace("\\n", "\n");
        alertText.setText(content);
        Button closeButton = (Button)alertLayout.findViewById(R.id.d_close);
        Button okButton = (Button)alertLayout.findViewById(R.id.d_ok);
        closeButton.setOnClickListener(new UpdateDismissListener(this, alertDialog));
        okButton.setOnClickListener(new UpdateDownloadListener(this, alertDialog, url));
      } else {
        Toast.makeText(this.owner.activity, "当前版本是最新版", Toast.LENGTH_SHORT).show();
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
