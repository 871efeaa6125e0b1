/*
 * Personal-centre tab fragment: onCreateView inflates the page and sizes the top background from
 * the screen width, letting the DampView stretch it. It wires the login, register, settings, cart,
 * order, money and favourites controls to listener classes. onResume reads the cached user record
 * from the user preferences. With no user id it shows the login prompt; otherwise it shows the
 * cached name and money and requests fresh user info, which UserInfoHandler receives along with
 * the preferences. onCreate stores the application context that onResume later reads.
 */
package com.lorrenex.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.lorrenex.plug.DampView;
import com.lorrenex.plug.HttpClientFactory;
import com.lorrenex.plug.ScrollListener;
import com.taoyoux010.R;

import org.apache.http.client.CookieStore;

@SuppressLint("NewApi")
public class PersonalActivity extends Fragment implements ScrollListener{
	WindowManager  windowManager;
	private Context appContext;
    int screenWidth;
    int screenHeight;
    int topHeight;
    float topAlpha;
    Boolean loggedIn=false;
    TextView userNameText;
    TextView scoreText;
	LinearLayout loginLayout;
	DampView scrollView;
	RelativeLayout topBackground;
	RelativeLayout userInfoLayout;
	View rootView;
	
	  @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
	                      Bundle savedInstanceState) { 
	  rootView = inflater.inflate(R.layout.activity_personal, container, false);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
	    screenWidth = windowManager.getDefaultDisplay().getWidth();
	    screenHeight = windowManager.getDefaultDisplay().getHeight();
		scrollView = (DampView) rootView.findViewById(R.id.scroll);
		scrollView.setScrollViewListener(this);
		topBackground = (RelativeLayout) rootView.findViewById(R.id.top_bg);
		loginLayout = (LinearLayout) rootView.findViewById(R.id.login_lay);
		userInfoLayout=(RelativeLayout) rootView.findViewById(R.id.user_info);
		userNameText = (TextView) rootView.findViewById(R.id.user_name);
		scoreText = (TextView) rootView.findViewById(R.id.score);
		Button login = (Button) rootView.findViewById(R.id.login_btn);
		login.setOnClickListener(new PersonalLoginListener(this));
		Button reg = (Button) rootView.findViewById(R.id.reg_btn);
		reg.setOnClickListener(new PersonalRegListener(this));
		ImageButton settingUp = (ImageButton) rootView.findViewById(R.id.seting);
		settingUp.setOnClickListener(new PersonalSettingListener(this));
		ImageButton shoppingCart = (ImageButton) rootView.findViewById(R.id.carts);
		shoppingCart.setOnClickListener(new PersonalCartListener(this));
		ViewGroup.LayoutParams para = (ViewGroup.LayoutParams) topBackground
				.getLayoutParams();
		// The top background is full width and 30 percent of the screen width tall, rounded up; a
		// 1080-pixel width gives 324 pixels. The same height is the DampView's maximum pull
		// distance.
		topHeight = (int)Math.ceil(screenWidth*0.3);
		para.height = topHeight;
		para.width = screenWidth;
		topBackground.setLayoutParams(para);
		scrollView.setMaxDY(topHeight);
		scrollView.setImageView(topBackground);
		// The top background's opacity as laid out, read after the size change.
		topAlpha = topBackground.getAlpha();
		
		RelativeLayout order = (RelativeLayout) rootView.findViewById(R.id.all_order);
		// The numbers 0 to 3 go to PersonalOrderTabListener, for the all-orders row and the three
		// order buttons. The refund button opens a fixed web page instead.
		setOrderTabClick(order,0);
		Button orderd=(Button) rootView.findViewById(R.id.order_d);
		setOrderTabClick(orderd,1);
		Button orderfh=(Button) rootView.findViewById(R.id.order_fh);
		setOrderTabClick(orderfh,2);
		Button ordersh=(Button) rootView.findViewById(R.id.order_sh);
		setOrderTabClick(ordersh,3);
		Button orderTk=(Button) rootView.findViewById(R.id.order_tk);
		setOrderLinkClick(orderTk,"https://h5.m.taobao.com/awp/mtb/olist.htm?sta=3");
		
		RelativeLayout myMoney=(RelativeLayout) rootView.findViewById(R.id.my_money);
		myMoney.setOnClickListener(new MyMoneyListener(this));
		RelativeLayout myFav=(RelativeLayout) rootView.findViewById(R.id.my_fav);
		myFav.setOnClickListener(new MyFavListener(this));
	    return rootView;
	  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as the application context so onResume can read preferences and build the HTTP
        // client from it.
        this.appContext = getActivity().getApplicationContext();
	}
	
    /**
     * Each call creates its own listener, holding this fragment and the number.
     */
    public void setOrderTabClick(View view,int number){
    	view.setOnClickListener(new PersonalOrderTabListener(this, number));
 	}
    
    public void setOrderLinkClick(View view,String url){
    	view.setOnClickListener(new PersonalOrderLinkListener(this, url));
 	}
    
    
    /**
     * Binds the cookie store to the hosting activity, so the fragment must be attached when this
     * runs.
     */
    protected void applyCookieStore(AsyncHttpClient client) {
		CookieStore myCookieStore = new PersistentCookieStore(getActivity());
		client.setCookieStore(myCookieStore);
	}
    
	@Override
	public void onScrollChanged(DampView scrollView, int x,
			int y, int oldx, int oldy) {
	}
	
	/**
	 * Runs on every return to the tab, so each visit by a logged-in user sends a new request. The
	 * score field shows money with a yuan sign: "0.00" when logged out, and the cached value
	 * (default "0.00") when logged in.
	 */
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences userData = appContext.getSharedPreferences("user",
				Context.MODE_PRIVATE);
		String userId = userData.getString("userid", "");
		String userName = userData.getString("name", "");
		String score = userData.getString("score", "0");
		String money = userData.getString("money", "0.00");
		// An empty or missing user id counts as logged out.
		if (TextUtils.isEmpty(userId)) {
			loggedIn = false;
			loginLayout.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
			scoreText.setText("￥0.00");
		} else {
			loggedIn = true;
			loginLayout.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			userNameText.setText(userName);
			scoreText.setText("￥"+money);
			HttpClientFactory httpFactory = new HttpClientFactory(appContext);
			AsyncHttpClient client = httpFactory.createClient();
			applyCookieStore(client);
			RequestParams params = new RequestParams();
			params.put("g", "api");
			params.put("m", "uinfo");
			client.get(getResources().getString(R.string.web) + "index.php", params,
					new UserInfoHandler(this, userData));
		}
	}


}
