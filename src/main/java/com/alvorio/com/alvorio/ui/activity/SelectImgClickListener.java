/*
 * Opens TouchGalleryActivity when an image is tapped. It passes the tapped position and the URLs
 * of every entry in activity.imgList, in list order, so the gallery can start at the tapped image.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.bean.SelectImgDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Images preview
 */
class SelectImgClickListener implements AdapterView.OnItemClickListener {

    final SelectImgActivity activity;

    SelectImgClickListener(SelectImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getBaseContext(), TouchGalleryActivity.class);
        intent.putExtra("position", position);
        // A new list is built on each tap from the current imgList, so position lines up with the
        // URL at the same index.
        List<String> list = new ArrayList<>();
        for (SelectImgDataBean data : activity.imgList) {
            list.add(data.getImageurl());
        }
        // The cast selects the putExtra overload for Serializable values; ArrayList implements
        // Serializable, so the list travels intact under "list".
        intent.putExtra("list", (java.io.Serializable) list);
        activity.startActivity(intent);
    }
}
