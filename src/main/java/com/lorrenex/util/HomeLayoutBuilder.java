package com.lorrenex.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorrenex.home.WebLoadsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the server-defined block of the home header: one full-width image per "layout" row
 * ({img, url}), stacked vertically. A tap on an image opens its url in WebLoadsActivity.
 */
public class HomeLayoutBuilder implements View.OnClickListener {

	private final Context context;
	private final ImageLoader imageLoader;
	private final DisplayImageOptions options;
	private final ImageLoadingListener listener;
	private final WindowManager windowManager;

	public HomeLayoutBuilder(Context context, ImageLoader imageLoader, DisplayImageOptions options,
			ImageLoadingListener listener, WindowManager windowManager) {
		this.context = context;
		this.imageLoader = imageLoader;
		this.options = options;
		this.listener = listener;
		this.windowManager = windowManager;
	}

	/**
	 * One image per row, as wide as the screen and a third of that high. A row without "img" or
	 * "url" throws, and the caller then drops the whole block.
	 */
	@SuppressWarnings("deprecation")
	public View build(JSONArray rows) throws JSONException {
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = width / 3;
		LinearLayout block = new LinearLayout(context);
		block.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			String img = row.getString("img");
			String url = row.getString("url");
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
			// The tag carries the page the tap opens.
			imageView.setTag(url);
			imageView.setOnClickListener(this);
			imageLoader.displayImage(img, imageView, options, listener);
			block.addView(imageView);
		}
		return block;
	}

	@Override
	public void onClick(View v) {
		String url = (String) v.getTag();
		if (!url.equals("")) {
			Intent intent = new Intent(context, WebLoadsActivity.class);
			intent.putExtra("url", url);
			context.startActivity(intent);
		}
	}
}
