/*
 * Holds the looked-up views of one favourites row, so FavorAdapter can rebind a recycled row
 * without searching the layout again. It implements Checkable for edit mode: setChecked stores the
 * flag and swaps the edit icon between the pressed and the normal collect drawable, and toggle
 * goes through setChecked, so the icon always follows the flag.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taoyoux010.R;

class FavorViewHolder implements Checkable{
    TextView price;
    TextView couponPrice;
    final FavorActivity activity;
    View bottomBar;
    /**
     * picture
     */
    ImageView image;

    TextView title;

    TextView quanPrice;

    TextView quanTitle;

    LinearLayout editMode;

    LinearLayout priceBottom;

    ImageView newBadge;

    LinearLayout quanLayer;

    private boolean checked;

    ImageView editIcon;

    public FavorViewHolder(FavorActivity activity){
        this.activity = activity;
        checked = false;
    }


    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // editIcon stays null until the adapter assigns it after construction, so the flag can be
        // set before the icon exists without failing.
        if(editIcon != null){
            if(this.checked){
                editIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_collect_press));
            }else {
                editIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_collect_nor));
            }
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

}
