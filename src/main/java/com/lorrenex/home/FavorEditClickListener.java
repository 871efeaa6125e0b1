/*
 * Switches the favorites screen in and out of edit mode, relabeling the button and redrawing the
 * grid so rows reflect the mode.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.Button;

class FavorEditClickListener implements View.OnClickListener
{
	final FavorActivity activity;
	final Button button;
	
	FavorEditClickListener(FavorActivity activity, Button button)
	{
		this.activity = activity;
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.editMode) {
            activity.editMode = false;
            button.setText("编辑");
            // Leaving edit mode runs the same exit sequence as a successful delete, but without a
            // request. The delete button is hidden only if something was selected, then the
            // selection is emptied.
            if (activity.selectedIds.size() != 0) {
            	activity.deleteBarShown = 0;
            	activity.deleteButton.clearAnimation();
            	activity.deleteButton.startAnimation(activity.hideAnim);
            	activity.deleteButton.setVisibility(View.GONE);
            	
            }
            activity.selectedIds.clear();
            activity.favorAdapter.notifyDataSetChanged();
		} else {
            activity.editMode = true;
            button.setText("取消");
            activity.favorAdapter.notifyDataSetChanged();
		}
	}
	
	
}
