package com.lorrenex.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Shows the captcha reply, which is the PNG image itself, and fades it in.
 */
class CaptchaResponseHandler extends AsyncHttpResponseHandler {
	final RegActivity activity;
	final ImageView captchaView;
	final AlphaAnimation alphaAnimation;
	CaptchaResponseHandler(RegActivity activity, ImageView captchaView, AlphaAnimation alphaAnimation){
		this.activity = activity;
		this.captchaView = captchaView;
		this.alphaAnimation = alphaAnimation;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// A body that is not an image decodes to null, and the view keeps its old picture.
		Bitmap bitmap = BitmapFactory.decodeByteArray(responseBody, 0, responseBody.length);
		if (bitmap != null) {
			captchaView.setImageBitmap(bitmap);
			captchaView.startAnimation(alphaAnimation);
		}
	}
}
