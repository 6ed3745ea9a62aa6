/*
 * Passes a tap to the ChefThemeDinnerAdapter's buyListener as the bound position with action 0,
 * and ignores it while that listener is null.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;

class ThemeDinnerClickListener implements View.OnClickListener{
    final ChefThemeDinnerAdapter adapter;
    final int position;
    ThemeDinnerClickListener(ChefThemeDinnerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        if (adapter.buyListener != null) {
            adapter.buyListener.onSizeChanged(position, 0);
        }
    }
}
