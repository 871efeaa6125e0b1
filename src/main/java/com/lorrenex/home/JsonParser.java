package com.lorrenex.home;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns the arrays of the home reply into lists of HashMap rows for the banner, the category grid
 * and the product grid. As in the other parsers the catch is outside the loop, so the first bad
 * row ends the list and only the rows before it are returned; the result is never null.
 */
class JsonParser {

	final HomeActivity activity;

	JsonParser(HomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Banner rows: "img" is the picture, "url" the page a tap opens.
	 */
	ArrayList<Map<String, String>> parseAds(JSONArray rows) {
		ArrayList<Map<String, String>> ads = new ArrayList<Map<String, String>>();
		try {
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("img", row.getString("img"));
				map.put("url", row.getString("url"));
				ads.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ads;
	}

	/**
	 * Category cells: "img", "name" and the category id "item_cate". The server sends the
	 * "all categories" cell last, which opens the category page.
	 */
	ArrayList<Map<String, String>> parseCategories(JSONArray rows) {
		ArrayList<Map<String, String>> cates = new ArrayList<Map<String, String>>();
		try {
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("img", row.getString("img"));
				map.put("name", row.getString("name"));
				map.put("item_cate", row.getString("item_cate"));
				cates.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cates;
	}

	/**
	 * Product rows with the same ten fields as the other product lists.
	 */
	ArrayList<Map<String, String>> parseItems(JSONArray rows) {
		ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
		try {
			for (int i = 0; i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				Map<String, String> map = new HashMap<String, String>();
				map.put("coupon_price", row.getString("coupon_price"));
				map.put("id", row.getString("id"));
				map.put("num_iid", row.getString("num_iid"));
				map.put("pic_url", row.getString("pic_url"));
				map.put("price", row.getString("price"));
				map.put("shop_type", row.getString("shop_type"));
				map.put("times", row.getString("times"));
				map.put("title", row.getString("title"));
				map.put("isq", row.getString("isq"));
				map.put("quan", row.getString("quan"));
				items.add(map);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return items;
	}
}
