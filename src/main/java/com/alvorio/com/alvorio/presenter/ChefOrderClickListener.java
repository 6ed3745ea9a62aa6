package com.alvorio.com.alvorio.presenter;

import android.view.View;

import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.adapter.ChefSelectThemeDinnerAdapter;

import java.util.ArrayList;

class ChefOrderClickListener implements View.OnClickListener {
    final ChefDetailPresenter presenter;
    final ChefDetailActivity activity;
    final ArrayList dinners;
    final ChefSelectThemeDinnerAdapter adapter;
    final ArrayList themeDinners;

    ChefOrderClickListener(ChefDetailPresenter aPresenter, ChefDetailActivity aActivity, ArrayList aDinners, ChefSelectThemeDinnerAdapter aAdapter, ArrayList aThemeDinners){
        presenter = aPresenter;
        activity = aActivity;
        dinners = aDinners;
        adapter = aAdapter;
        themeDinners = aThemeDinners;
    }

    @Override
    public void onClick(View view) {
        // The adapter's selected position must be a valid index into dinners, and that element
        // must be a ChefThemeDinner; otherwise get or the cast throws at click time.
        presenter.startWriteOrder(activity,((ChefThemeDinner)dinners.get(adapter.getSelectedPosition())),themeDinners);
    }

}
