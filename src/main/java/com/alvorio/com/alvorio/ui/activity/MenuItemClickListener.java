/*
 * Opens CreateDinnerAddMenuItemActivity under request code 2, either to edit an existing menu
 * entry or to add a new one.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.bean.DinnerMenuBean;

import java.io.Serializable;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final CreateDinnerMenuActivity activity;

    MenuItemClickListener(CreateDinnerMenuActivity createChefDinnerMenuActivity) {
        activity = createChefDinnerMenuActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last position is the add entry. With 4 menus, positions 0 to 2 pass that
        // DinnerMenuBean with isEdt true and remember selectedPosition, while position 3 passes a
        // new empty bean with isEdt false.
        if (activity.menus.size() - 1 != position) {
            activity.selectedPosition = position;
            activity.startActivityForResult(new Intent(activity.getBaseContext(),
                    CreateDinnerAddMenuItemActivity.class).putExtra("menuItem", (Serializable) activity.menus.get(position)).putExtra("isEdt", true), 2);
        } else {
            activity.startActivityForResult(new Intent(activity.getBaseContext(),
                    CreateDinnerAddMenuItemActivity.class).putExtra("menuItem", new DinnerMenuBean()).putExtra("isEdt", false), 2);

        }
    }
}
