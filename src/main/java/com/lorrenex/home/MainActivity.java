/*
 * Tab host: it builds five fragment screens in a list and hands them, with the radio group and the
 * content container, to a FragmentTabSwitcher. It also turns the back key into a
 * press-twice-to-exit gesture.
 */
package com.lorrenex.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.lorrenex.plug.FragmentTabSwitcher;
import com.taoyoux010.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity{
	private long lastBackPressTime;
	
	/**
	 * Only the first ACTION_DOWN of a back press counts. If more than 2000 ms have passed since
	 * the last counted press, it shows the toast and records the time; otherwise it finishes and
	 * ends the process. Because lastBackPressTime starts at 0, the first press always shows the
	 * toast. A second press 1500 ms later exits, while one 2500 ms later shows the toast again.
	 * Key-up and repeated back events are consumed with no effect.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {  
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {  
            if (event.getAction() == KeyEvent.ACTION_DOWN  
                    && event.getRepeatCount() == 0) {  
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {  
                    Toast.makeText(getApplicationContext(),  
                            "再按一次退出程序", Toast.LENGTH_SHORT)  
                            .show();  
                    lastBackPressTime = System.currentTimeMillis();  
                    return true;  
                } else {  
                    finish();  
                    System.exit(0);  
                }  
            }  
            return true;  
        }  
        return super.dispatchKeyEvent(event);  
    } 
	WindowManager windowManager;
    int screenWidth;
	/**
	 * Public, and filled in onCreate before the switcher is built from it.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
    FragmentTabSwitcher tabSwitcher;
    private RadioGroup tabButtonGroup;
    public MainActivity instance;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		//生成多个界面
		fragments.add(new HomeActivity());
		fragments.add(new JiukuaiActivity());
		fragments.add(new ShijiuActivity());
		fragments.add(new BrandActivity());
		fragments.add(new PersonalActivity());
        tabButtonGroup = (RadioGroup) findViewById(R.id.home_radio_button_group);
        tabSwitcher = new FragmentTabSwitcher(this, fragments, R.id.tab_content, tabButtonGroup, 0);    
        instance=MainActivity.this;
	}
    
    @Override
    protected void onResume() {
    	super.onResume();
    }
}
