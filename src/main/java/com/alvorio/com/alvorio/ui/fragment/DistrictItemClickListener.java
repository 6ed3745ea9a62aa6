/*
 * Toggles a district's name in TimeSelectFragment's selectedAddresses when a row is tapped, then
 * redraws the list so DistrictListAdapter shows the change.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final TimeSelectFragment owner;

    DistrictItemClickListener(TimeSelectFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping an already selected name deselects it.
        if (owner.selectedAddresses.contains(owner.districts.get(position).getName()))
            owner.selectedAddresses.remove(owner.districts.get(position).getName());
        else {
            // Choosing the empty-name entry clears every other selection, and choosing any other
            // name removes it. After each tap the set therefore holds either that entry alone or
            // only named districts.
            if (owner.districts.get(position).getName().equals(""))
                owner.selectedAddresses.clear();
            owner.selectedAddresses.remove("");
            owner.selectedAddresses.add(owner.districts.get(position).getName());
        }
        owner.districtAdapter.notifyDataSetChanged();
    }

}
