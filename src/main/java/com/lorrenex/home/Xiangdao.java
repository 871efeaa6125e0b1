/*
 * Shows a four-page guide in a ViewPager with one dot indicator per page. The last page's index
 * button is wired to XiangdaoClickListener, and goToMain opens MainActivity and closes the guide.
 * The activity listens to its own pager, and only page selection changes the dots.
 */
package com.lorrenex.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.taoyoux010.R;

import java.util.ArrayList;

public class Xiangdao extends Activity implements ViewPager.OnPageChangeListener {

	ArrayList<View> pages;

	private ViewPager guidePager;

	private LayoutInflater inflater;

	private ImageView[] indicators;

	private LinearLayout indicatorGroup;

	/**
	 * Built with the activity at construction, but attached to the pager only in onCreate, after
	 * pages is filled.
	 */
	private PagerAdapter pagerAdapter = new XiangdaoPagerAdapter(this);
	
	private FrameLayout rootLayout;

	final void goToMain() {
		Intent i = new Intent(Xiangdao.this, MainActivity.class);
		startActivity(i);

		// Finishing means back from MainActivity does not return to the guide.
		finish();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < pages.size(); i++) {
			// The selected dot gets the focused drawable and every other dot the plain one. For
			// example, selecting page 2 of four focuses dot 2 and clears dots 0, 1 and 3.
			this.indicators[position]
					.setBackgroundResource(R.drawable.page_indicator_focused);
			if (position != i) {
				indicators[i].setBackgroundResource(R.drawable.page_indicator);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, which Android needs for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		inflater = LayoutInflater.from(this);
		pages = new ArrayList<View>();
		pages.add(inflater.inflate(R.layout.item_0, null));
		pages.add(inflater.inflate(R.layout.item_1, null));
		pages.add(inflater.inflate(R.layout.item_2, null));
		
		View indexLayout = inflater.inflate(R.layout.item_3, null);
		
		ImageButton indexBtn = (ImageButton) indexLayout.findViewById(R.id.index);
		
		indexBtn.setOnClickListener(new XiangdaoClickListener(this));
		
		pages.add(indexLayout);
		
	    this.rootLayout = (FrameLayout) inflater.inflate(R.layout.main_xiangdao, null);
		
		this.indicatorGroup = (LinearLayout) this.rootLayout.findViewById(R.id.viewGroup);
		this.guidePager = (ViewPager) this.rootLayout.findViewById(R.id.guidePages);
		// One 20 by 20 pixel dot per page, in page order, with page 0's dot focused to match the
		// pager's starting page.
		this.indicators = new ImageView[this.pages.size()];
		for (int i = 0; i < this.pages.size(); i++) {
			
			ImageView imageView = new ImageView(this);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20, 20);
			
			imageView.setLayoutParams(params);			
			this.indicators[i] = imageView;
			
			if (i == 0) {
				this.indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				this.indicators[i].setBackgroundResource(R.drawable.page_indicator);
			}
			
			this.indicatorGroup.addView(this.indicators[i]);
		}
		
		// 加入适配器
		guidePager.setAdapter(this.pagerAdapter);
		guidePager.setOnPageChangeListener(this);
		// The content view is set last, once the pager and indicators are ready.
		setContentView(this.rootLayout);
	}
	
	

}
