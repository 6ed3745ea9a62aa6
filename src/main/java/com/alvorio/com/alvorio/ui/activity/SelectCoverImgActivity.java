/*
 * Shows the image passed in the "img" extra, with a transparent placeholder, and closes with
 * RESULT_OK when onClick runs.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;

public class SelectCoverImgActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coverimg);
        ((TextView) findViewById(R.id.title)).setText("选择封面");

        ImageView showDefaultCoverImgView = (ImageView) findViewById(R.id.show_default_cover_img);
        ImageLoader.loadUrlWithPlaceholder(getIntent().getStringExtra("img"), showDefaultCoverImgView, R.color.tran);
    }

    /**
     * Every click handled here reports RESULT_OK with no data and closes the screen.
     */
    public void onClick(View v){
        setResult(RESULT_OK);
        finish();
    }
}
