/*
 * Balance screen: after wiring the back and score-row listeners, it issues one GET to the server's
 * index.php with g=api and m=uinfo and sends saved cookies. MoneyInfoHandler receives the views
 * for the balance, score and loading state and fills them from the response.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.HttpClientFactory;
import com.taoyoux010.R;

import org.apache.http.client.CookieStore;

public class MoneyActivity extends Activity {

	
	/**
	 * Attaches a PersistentCookieStore bound to this activity, so the client sends cookies saved
	 * by earlier requests and stores any new ones.
	 */
	protected void applyCookieStore(AsyncHttpClient client) {
		CookieStore myCookieStore = new PersistentCookieStore(this);
		client.setCookieStore(myCookieStore);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_money);
	   final LinearLayout mainMoney=(LinearLayout) findViewById(R.id.m_score_info);
	   final RelativeLayout loadings=(RelativeLayout) findViewById(R.id.loading);
	   final TextView money=(TextView) findViewById(R.id.money);
	   final TextView money_xj=(TextView) findViewById(R.id.money_xj);
	   final TextView score=(TextView) findViewById(R.id.score);
	   ImageButton back=(ImageButton) findViewById(R.id.back);
	   back.setOnClickListener(new MoneyCloseListener(this));
	   RelativeLayout myScore=(RelativeLayout) findViewById(R.id.my_score);
	   myScore.setOnClickListener(new MoneyToScoreListener(this));
	   HttpClientFactory httpFactory = new HttpClientFactory(MoneyActivity.this);
	   AsyncHttpClient client = httpFactory.createClient();
	   applyCookieStore(client);
	   RequestParams params = new RequestParams();
	   params.put("g", "api");
	   params.put("m", "uinfo");
		// The base address comes from the web string resource and is joined directly to index.php,
		// so it must carry its own trailing separator.
		client.get(getResources().getString(R.string.web) + "index.php",
				params, new MoneyInfoHandler(this, mainMoney, loadings, money, money_xj, score));
	}
	

}
