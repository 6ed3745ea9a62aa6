/*
 * Opens ImageBrowseActivity on a tapped comment image, passing the whole URL list and the tapped
 * index so the browser can page through all of that comment's images.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.widget.chooseimage.ImageBrowseActivity;

import java.util.ArrayList;

final class ImageClickListener implements AdapterView.OnItemClickListener {
    final CommentAdapter adapter;
    final ArrayList imageUrls;

    ImageClickListener(CommentAdapter adapter, ArrayList imageUrls) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent mIntent = new Intent(adapter.activity, ImageBrowseActivity.class);
        mIntent.putExtra("extra_images", imageUrls);
        // The grid position equals the index in imageUrls because the grid adapter is built on the
        // same list.
        mIntent.putExtra("extra_index", position);
        mIntent.putExtra("is_delete", false);
        mIntent.putExtra("is_select", false);
        adapter.activity.startActivity(mIntent);

    }
}
