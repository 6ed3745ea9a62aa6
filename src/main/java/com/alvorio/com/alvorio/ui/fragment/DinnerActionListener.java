/*
 * Turns the row action codes from ChelfDinnerAdapter into work on DinnerListFragment.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;

import com.alvorio.com.alvorio.callback.SizeChangeListener;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;

class DinnerActionListener implements SizeChangeListener {

    final DinnerListFragment f;

    DinnerActionListener(DinnerListFragment f) {
        this.f = f;
    }

    @Override
    public void onSizeChanged(int position, int size) {
        // Codes 1, 2 and 4 send a status request, each with its own path, and pass the code on as
        // status. Code 3 opens the detail screen for that row without a request. Any other code
        // does nothing.
        switch (size) {
            case 1:
                f.requestStatusChange(position, "/dinner/store/rel/", size);
                break;
            case 2:
                f.requestStatusChange(position, "/dinner/store/cancel/", size);
                break;
            case 3:
                f.startActivity(new Intent(f.getActivity(),
                        DinnerDetailActivity.class)
                        .putExtra("dinnerId", f.items.get(position).getId()));
                break;
            case 4:
                f.requestStatusChange(position, "/dinner/store/delete/", size);
                break;
        }
    }
}
