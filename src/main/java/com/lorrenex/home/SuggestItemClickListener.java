/*
 * Turns a tapped suggestion row into a search: it reads the row's "title", runs the search in the
 * hosting activity, puts the text in the search box, and then saves the text with the fragment's
 * saveLocation.
 */
package com.lorrenex.home;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class SuggestItemClickListener implements AdapterView.OnItemClickListener {
    final SuggestFragment fragment;
    SuggestItemClickListener(SuggestFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // Positions run one ahead of adapter indices: position 3 reads item 2. Whatever
        // getActivity() returns must be a SearchActivity.
        HashMap<String, String> item =(HashMap<String, String>)fragment.adapter.getItem(position-1);
        ((SearchActivity)fragment.getActivity()).search(item.get("title").toString());
        ((SearchActivity)fragment.getActivity()).searchEdit.setText(item.get("title").toString());
        fragment.saveLocation(item.get("title").toString());
    }
}
