/*
 * Opens ImageBrowseActivity on a comment's images when a grid cell is tapped. The whole URL list
 * goes in "extra_images" and the tapped grid position in "extra_index"; these line up because the
 * list is the same one the grid adapter shows. "is_delete" and "is_select" are both passed as
 * false.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.widget.chooseimage.ImageBrowseActivity;

import java.util.ArrayList;

class CommentImageItemClickListener implements AdapterView.OnItemClickListener {
    final CommentAdapter3 adapter;
    final ArrayList images;

    CommentImageItemClickListener(CommentAdapter3 adapter, ArrayList images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(adapter.activity, ImageBrowseActivity.class);
        intent.putExtra("extra_images", images);
        intent.putExtra("extra_index", position);
        intent.putExtra("is_delete", false);
        intent.putExtra("is_select", false);
        adapter.activity.startActivity(intent);
    }
}
