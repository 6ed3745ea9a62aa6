/*
 * Records which cover image was tapped and opens SelectCoverImgActivity for it, passing that
 * entry's URL from coverUrls as "img" under request code 3.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CoverImgItemClickListener implements AdapterView.OnItemClickListener {
    final CreateChelfSelectCoverImgActivity activity;

    CoverImgItemClickListener(CreateChelfSelectCoverImgActivity createChelfSelectCoverImgActivity) {
        activity = createChelfSelectCoverImgActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes coverUrls directly, so the adapter's items must line up one-to-one with
        // that list.
        activity.selectedIndex = position;
        activity.startActivityForResult(new Intent(activity.getBaseContext(),
                SelectCoverImgActivity.class).putExtra("img", activity.coverUrls.get(position)), 3);
    }
}
