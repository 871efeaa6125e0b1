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

/**
 * Expects {"data":{"url","version","version_name","content"}}. A missing key or a malformed body
 * ends in the catch, with no dialog and no toast.
 */
class UpdateCheckHandler extends AsyncHttpResponseHandler
{
  final CheckUpdateClickListener owner;

  UpdateCheckHandler(CheckUpdateClickListener paramCheckUpdateClickListener)
  {
    this.owner = paramCheckUpdateClickListener;
  }

  @Override
  public void onSuccess(String data)
 {
    super.onSuccess(data);
    try
    {
      JSONObject localJSONObject = new JSONObject(data).getJSONObject("data");
      // This is read before the version check, so a missing url fails even when the app is up to
      // date.
      String str = localJSONObject.getString("url").toString();
      // Only a strictly higher server version offers an update. Local 5 against server 6 shows the
      // dialog; 6 against 6 shows the toast.
      if (this.owner.activity.getVersionCode() < localJSONObject.getInt("version")) {
        LinearLayout localLinearLayout = (LinearLayout)LayoutInflater.from(this.owner.activity).inflate(R.layout.update_alert, null);
        AlertDialog localAlertDialog = new AlertDialog.Builder(this.owner.activity).create();
        // The dialog cannot be cancelled, so only its two buttons close it.
        localAlertDialog.setCancelable(false);
        // show() comes before setContentView, or the custom layout would be replaced.
        localAlertDialog.show();
        localAlertDialog.getWindow().setContentView(localLinearLayout);
        TextView localTextView1 = (TextView)localLinearLayout.findViewById(R.id.alert_text);
        TextView localTextView2 = (TextView)localLinearLayout.findViewById(R.id.versionname);
        ViewGroup.LayoutParams localLayoutParams = localTextView2.getLayoutParams();
        localLayoutParams.width = ((int)Math.ceil(0.8D * this.owner.activity.screenWidth));
        localTextView2.setLayoutParams(localLayoutParams);
        String str2 = localJSONObject.getString("version_name").toString();
        localTextView2.setText("检测到新版本" + str2);
        // Turns each literal backslash-n pair in the text into a real line break.
        String str1 = localJSONObject.getString("content").toString().replace("\\n", "\n").toString();
        localTextView1.setText(str1);
        Button localButton1 = (Button)localLinearLayout.findViewById(R.id.d_close);
        Button localButton2 = (Button)localLinearLayout.findViewById(R.id.d_ok);
        localButton1.setOnClickListener(new UpdateDismissListener(this, localAlertDialog));
        localButton2.setOnClickListener(new UpdateDownloadListener(this, localAlertDialog, str));
      } else {
        Toast.makeText(this.owner.activity, "当前版本是最新版", Toast.LENGTH_SHORT).show();
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
