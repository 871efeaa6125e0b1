package com.lorrenex.plug;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * Switches the tab fragments of a RadioGroup: checking the i-th button shows the i-th fragment in
 * the container and hides the others. A fragment is added the first time its tab is shown and
 * only hidden afterwards, so it keeps its loaded lists.
 */
public class FragmentTabSwitcher implements RadioGroup.OnCheckedChangeListener {

	private final FragmentActivity activity;
	private final List<Fragment> fragments;
	private final int containerId;
	private final RadioGroup radioGroup;

	public FragmentTabSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId,
			RadioGroup radioGroup, int initialIndex) {
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		this.radioGroup = radioGroup;

		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.add(containerId, fragments.get(initialIndex));
		ft.commit();

		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		for (int i = 0; i < radioGroup.getChildCount(); i++) {
			if (radioGroup.getChildAt(i).getId() == checkedId) {
				showTab(i);
				break;
			}
		}
	}

	/**
	 * Shows tab idx and hides every other added tab. A tab shown again gets onResume(), because
	 * hide/show does not call it, and a tab such as the personal one refreshes itself there.
	 */
	private void showTab(int idx) {
		Fragment fragment = fragments.get(idx);
		boolean shownAgain = fragment.isAdded();
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		for (int i = 0; i < fragments.size(); i++) {
			Fragment f = fragments.get(i);
			if (i != idx && f.isAdded()) {
				ft.hide(f);
			}
		}
		if (shownAgain) {
			ft.show(fragment);
		} else {
			ft.add(containerId, fragment);
		}
		ft.commit();
		if (shownAgain) {
			fragment.onResume();
		}
	}
}
