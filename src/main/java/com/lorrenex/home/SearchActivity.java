/*
 * Search screen that stacks three fragments in one container and switches between them by hiding
 * and showing them. onCreate adds the item and label fragments hidden and the suggestion fragment
 * visible, then wires the back, clear and search buttons and the edit box to listener classes that
 * are given this activity. search(String) hides the keyboard and the search button, starts the
 * item fragment's query and leaves only the item fragment visible.
 */
package com.lorrenex.home;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.taoyoux010.R;

public class SearchActivity extends FragmentActivity {
	SuggestFragment suggestFragment;
	So_ItemFragment itemFragment;
	So_LabelFragment labelFragment;
	ImageButton clearButton;
	Button searchButton;
	EditText searchEdit;
	int searchMode;
	public void search(String key){
		searchMode=1;
		// The keyboard can only be hidden through a focused view's window token, so nothing is
		// done when no view has focus.
		if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		searchButton.setVisibility(View.GONE);
		// Requires the item fragment's view to exist, because searchKeyword reads its gridView,
		// which is set in that fragment's onCreateView.
		itemFragment.searchKeyword(key);
		getSupportFragmentManager().beginTransaction().hide(suggestFragment).hide(labelFragment).show(itemFragment).commit();

		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search);
		ImageButton backButton = (ImageButton) findViewById(R.id.back);
		clearButton= (ImageButton) findViewById(R.id.search_clear);
		backButton.setOnClickListener(new SearchBackClickListener(this));
		searchButton = (Button) findViewById(R.id.search_btn);
		itemFragment = So_ItemFragment.newInstance("");
		// Each fragment gets its own transaction; the suggestion fragment, added last, is the only
		// one left visible, so the screen opens on suggestions.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, itemFragment).hide(itemFragment).commit();
		labelFragment = So_LabelFragment.newInstance("");
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, labelFragment).hide(labelFragment).commit();
		suggestFragment = SuggestFragment.newInstance("");
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, suggestFragment).commit();
		searchEdit=(EditText)findViewById(R.id.search);
		clearButton.setOnClickListener(new SearchClearClickListener(this));
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.setOnClickListener(new SearchEditClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		
		

	}
	

}
