package com.alvorio.com.alvorio.presenter;

import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.ui.adapter.ChefSelectThemeDinnerAdapter;

class ChefSelectItemListener implements AdapterView.OnItemClickListener {
    final ChefDetailPresenter presenter;
    final ChefSelectThemeDinnerAdapter adapter;

    ChefSelectItemListener(ChefDetailPresenter aPresenter, ChefSelectThemeDinnerAdapter aAdapter){
        presenter = aPresenter;
        adapter = aAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping the already selected row does nothing, so the list redraws only when the
        // selection moves, e.g. from 0 to 2. ChefOrderClickListener reads the same
        // getSelectedPosition value.
        if (adapter.getSelectedPosition() != i){
            adapter.setSelectedPosition(i);
            adapter.notifyDataSetChanged();
        }
    }

}
