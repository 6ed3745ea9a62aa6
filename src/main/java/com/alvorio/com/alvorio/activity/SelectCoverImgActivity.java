/*
 * Shows one cover image, whose URL comes from the "img" intent extra, under a fixed title. Any
 * onClick call returns RESULT_OK without data and closes the screen.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;

/**
 * Title: SelectCoverImgActivity.java
 * Description: 查看默认封面页面
 */
public class SelectCoverImgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_coverimg);
        TextView text = (TextView) findViewById(R.id.title);
        text.setText("选择封面");
        ImageView img = (ImageView) findViewById(R.id.show_default_cover_img);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img"), img);
    }

    /**
     * The view is not inspected; every click routed here confirms and finishes.
     */
    public void onClick(View view) {
        setResult(RESULT_OK);
        finish();
    }
}
