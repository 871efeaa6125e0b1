package com.lorrenex.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class LabelItemClickListener implements AdapterView.OnItemClickListener {
    final So_LabelFragment fragment;
    LabelItemClickListener(So_LabelFragment fragment)
    {
        this.fragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // Whatever getActivity() returns must be a SearchActivity, or the casts below throw. The
        // search runs before the edit text is filled, and the title is then saved to the history.
        HashMap<String, String> item =(HashMap<String, String>) fragment.labelAdapter.getItem(position);
        ((SearchActivity)fragment.getActivity()).search(item.get("title").toString());
        ((SearchActivity)fragment.getActivity()).searchEdit.setText(item.get("title").toString());
        fragment.saveLocation(item.get("title").toString());
    }
}
