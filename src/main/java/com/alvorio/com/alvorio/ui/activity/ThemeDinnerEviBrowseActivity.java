/*
 * Pages through the environment images passed in by the detail screen. It reads the "envs" list
 * and the start index "currentSize", sets up a PhotoPagerAdapter at that index, and shows an
 * "n/total" counter. Afterwards it attaches an ImagePageChangeListener.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.PhotoPagerAdapter;

import java.util.ArrayList;

public class ThemeDinnerEviBrowseActivity extends BaseSwipeBackActivity {

    private int currentIndex = 0;
    TextView countText;
    ArrayList<DinnerFeatureBean> envs;
    private PhotoPagerAdapter adapter = null;
    private ViewPager pager = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themedinner_evi_browse);
        initViews();
        setListeners();
    }

    private void initViews() {
        System.gc();
        envs = (ArrayList<DinnerFeatureBean>) getIntent().getSerializableExtra("envs");
        currentIndex = getIntent().getIntExtra("currentSize", 0);
        countText = (TextView) findViewById(R.id.tv_num);
        pager = (ViewPager) findViewById(R.id.image_vp);
        // With a null or empty list no adapter is set and the counter keeps its layout text.
        if (envs != null && envs.size() > 0) {
            adapter = new PhotoPagerAdapter(envs);
            pager.setAdapter(adapter);
            pager.setCurrentItem(currentIndex);
            // Index 0 of 5 images shows "1/5".
            countText.setText((currentIndex + 1) + "/" + envs.size());
        }
    }

    private void setListeners() {
        // Runs after initViews, so the pager is already bound.
        pager.setOnPageChangeListener(new ImagePageChangeListener(this));
    }
}
