/*
 * Forwards a tap on a cook-style button to the owning fragment through the adapter, toggling the
 * style that was captured when the button was bound.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.view.View;

import com.alvorio.com.alvorio.bean.AmenitieBean;

class CookStyleClickListener implements View.OnClickListener {

    final CookStyleAdapter cookStyleAdapter;
    final AmenitieBean entityBean;

    CookStyleClickListener(CookStyleAdapter cookStyleAdapter, AmenitieBean entityBean){
        this.cookStyleAdapter = cookStyleAdapter;
        this.entityBean=entityBean;
    }

    @Override
    public void onClick(View view) {
        cookStyleAdapter.cookStyleFragment.toggleCookStyle(entityBean);
    }
}
