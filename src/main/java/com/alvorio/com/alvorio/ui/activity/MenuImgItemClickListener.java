/*
 * Handles taps on the menu-image grid, whose position 0 is an add-image entry. That entry opens
 * SelectImgActivity with type "1" under request code 1, and any other position opens
 * TouchGalleryActivity over the real images.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.bean.DinnerImageBean;

import java.util.ArrayList;

class MenuImgItemClickListener implements AdapterView.OnItemClickListener {
    final CreateDinnerMenuAddImgActivity activity;

    MenuImgItemClickListener(CreateDinnerMenuAddImgActivity createChefDinnerMenuAddImgActivity) {
        activity = createChefDinnerMenuAddImgActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            activity.startActivityForResult(new Intent(activity.getBaseContext(),
                    SelectImgActivity.class).putExtra("type", "1"), 1);
        } else {
            Intent intent = new Intent(activity.getBaseContext(),
                    TouchGalleryActivity.class);
            // The gallery index is shifted down by one to skip the leading entry; tapping position
            // 3 opens the gallery at 2.
            intent.putExtra("position", position - 1);
            // the first entry is the "add image" placeholder; leave it out of the gallery list
            activity.images.remove(0);
            ArrayList<String> list = new ArrayList<String>();
            for (DinnerImageBean one : activity.images) {
                list.add(one.getImageurl());
            }
            // An empty DinnerImageBean goes back at index 0 so the grid keeps its leading entry.
            // The removal above and this reinsertion must stay paired.
            activity.images.add(0, new DinnerImageBean());
            intent.putExtra("list", list);
            activity.startActivity(intent);
        }
    }
}
