/*
 * Fragment that shows a grid of categories built from a JSON array string passed in its arguments.
 * onCreate sets up the shared ImageLoader singleton and the display options. onCreateView then
 * parses the argument string into one map per category, hands the list to a CateGridAdapter for
 * the grid, and sends item clicks to a CateGridClickListener that is given this fragment. The
 * fragment lifecycle runs onCreate before onCreateView, which is the order the context and image
 * settings rely on.
 */
package com.lorrenex.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.taoyoux010.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RightCateActivity extends Fragment {
	/**
	 * Created in onCreateView; stays null if the argument string is not a valid JSON array.
	 */
	CateGridAdapter adapter;
	ImageLoader imageLoader;
	/**
	 * Built in onCreate: a placeholder while loading, a failure image for empty or failed URIs,
	 * memory and disk caching, EXIF orientation and RGB_565 bitmaps.
	 */
	DisplayImageOptions displayOptions;
	String cateName;
	private Context context;
	/**
	 * Turns each array element into a map with the keys name, id and cateimg, in array order.
	 * getString throws on a missing key and the catch ends the loop, so only the entries before
	 * the bad one are returned: if element 2 of 5 lacks cateimg, the list holds elements 0 and 1.
	 */
	private ArrayList<Map<String, String>> parseCategories(JSONArray json) {
		ArrayList<Map<String, String>> mapArrayList = new ArrayList<Map<String, String>>();
		try {
			int length = json.length();
			for (int i = 0; i < length; i++) {
				JSONObject c = json.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("name", c.getString("name").toString());
				map.put("id", c.getString("id").toString());
				map.put("cateimg", c.getString("cateimg").toString());
				mapArrayList.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mapArrayList;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_rightcate, null);
		GridView cateGrid = (GridView) view.findViewById(R.id.cate_grid);
		// The category list arrives as a JSON array string under the key "RightCateActivity";
		// getArguments() must be non-null, so the fragment has to be created with an arguments
		// Bundle.
		String olist = getArguments().getString("RightCateActivity");
		cateName=getArguments().getString("name");
		JSONArray json = null;
		try {
			json = new JSONArray(olist);
			// context is assigned only in onCreate(Bundle), so the adapter gets null if that has not run
			// first. If the array fails to parse, no adapter is set and the grid stays empty, but
			// the click listener below is still attached.
			adapter = new CateGridAdapter(RightCateActivity.this, context);
			adapter.setData(parseCategories(json));
			cateGrid.setAdapter(adapter);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		cateGrid.setOnItemClickListener(new CateGridClickListener(this));
		return view;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity().getApplicationContext();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
		// Process-wide ImageLoader settings: three download threads, newest request served first
		// (LIFO), a 2 MB frequency-limited memory cache, disk files named by the MD5 of the URI
		// under imageloader/Cache, and 5 s connect and 30 s read timeouts.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).memoryCacheExtraOptions(480, 800).threadPoolSize(3).threadPriority(3).denyCacheImageMultipleSizesInMemory().memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).diskCacheFileCount(100).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(cacheDir)).defaultDisplayImageOptions(DisplayImageOptions.createSimple()).imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).writeDebugLogs().build();
		// ImageLoader ignores init while it is already initialised, so whichever fragment runs
		// this first in the process decides the settings.
		ImageLoader.getInstance().init(config);
		imageLoader = ImageLoader.getInstance();
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.image_indicator).showImageForEmptyUri(R.drawable.image_fail).showImageOnFail(R.drawable.image_fail).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
