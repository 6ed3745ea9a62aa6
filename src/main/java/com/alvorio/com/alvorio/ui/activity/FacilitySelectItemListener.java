/*
 * Toggles area selections, treating position 0 as an exclusive choice, then redraws the area list.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class FacilitySelectItemListener implements AdapterView.OnItemClickListener {
    final PrivateCustomActivity activity;

    FacilitySelectItemListener(PrivateCustomActivity privateCustomActivity) {
        activity=privateCustomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking 0, or any row while 0 is set, clears the set first. For example, {2,3} then 0
        // gives {0}; {0} then 3 gives {3}; {3} then 3 gives {}.
        if (position==0||activity.selectedAreaIndexes.contains(0)){
            activity.selectedAreaIndexes.clear();
        }
        if (activity.selectedAreaIndexes.contains(position)){
            // Boxing selects remove(Object), so the stored value is matched rather than treated as
            // an index.
            activity.selectedAreaIndexes.remove(Integer.valueOf(position));
        }else{
            activity.selectedAreaIndexes.add(position);
        }
        activity.areaAdapter.notifyDataSetChanged();
    }
}
