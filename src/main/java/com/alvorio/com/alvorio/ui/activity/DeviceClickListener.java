/*
 * Forwards a device row's click to the activity's toggleDevice, passing the position captured when
 * the row was bound.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;

class DeviceClickListener implements View.OnClickListener {

    final DeviceAdapter adapter;
    final int position;

    DeviceClickListener(DeviceAdapter deviceAdapter, int i) {
        adapter=deviceAdapter;
        position=i;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleDevice(position);
    }
}
