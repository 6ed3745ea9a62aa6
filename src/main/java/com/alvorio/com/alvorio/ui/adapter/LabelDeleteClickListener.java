/*
 * Reports a delete tap to the LabelAdapter's listener as the bound position with action 0, and
 * does nothing while no listener is set.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class LabelDeleteClickListener implements View.OnClickListener{

    final LabelAdapter adapter;
    final int position;

    LabelDeleteClickListener(LabelAdapter adapter,int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onSizeChanged(position,0);
        }
    }
}
