/*
 * Grid item click handler for comment images: opens ImageBrowseActivity on the full image list,
 * starting at the tapped position.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.widget.chooseimage.ImageBrowseActivity;

import java.util.ArrayList;

class ImageBrowseClickListener implements AdapterView.OnItemClickListener {

    final CommentAdapter2 adapter;
    final ArrayList images;

    ImageBrowseClickListener(CommentAdapter2 adapter, ArrayList images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(adapter.activity, ImageBrowseActivity.class);
        // The raw ArrayList resolves to the Serializable putExtra overload. The index picks the
        // starting image, and the two false flags are passed as given.
        intent.putExtra("extra_images", images);
        intent.putExtra("extra_index", position);
        intent.putExtra("is_delete", false);
        intent.putExtra("is_select", false);
        adapter.activity.startActivity(intent);
    }
}
