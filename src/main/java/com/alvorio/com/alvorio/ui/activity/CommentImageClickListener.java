/*
 * Routes taps on the comment image grid. Position 0 opens the image picker, and any other position
 * opens the image browser on the tapped picture.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvorio.com.alvorio.widget.chooseimage.ImageBrowseActivity;
import com.alvorio.com.alvorio.widget.chooseimage.ImageSelectMainActivity;

import java.util.ArrayList;

class CommentImageClickListener implements AdapterView.OnItemClickListener {
    final OrderCommentActivity activity;

    CommentImageClickListener(OrderCommentActivity orderCommentActivity) {
        this.activity = orderCommentActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // 第一项是添加图片按钮
        if (i == 0) {
            // currentSize is how many more pictures may be picked. The list holds the add slot
            // plus the chosen images, so with 4 entries the picker gets 9 - 3 = 6.
            activity.startActivityForResult(new Intent(activity.getBaseContext(), ImageSelectMainActivity.class).putExtra("currentSize", 9 - (activity.imagePaths.size() - 1)), 0);
            return;
        }

        final Intent intent = new Intent(activity.getBaseContext(), ImageBrowseActivity.class);
        ArrayList arrayList = new ArrayList<>();
        arrayList.addAll(activity.imagePaths);
        // Removes the add slot so the browser sees only real pictures, which is why the index is
        // shifted down by one: tapping position 2 opens picture 1.
        arrayList.remove(0);
        intent.putExtra("extra_images", arrayList);
        intent.putExtra("extra_index", i - 1);
        intent.putExtra("is_select", false);
        activity.startActivityForResult(intent, 1);
    }
}
