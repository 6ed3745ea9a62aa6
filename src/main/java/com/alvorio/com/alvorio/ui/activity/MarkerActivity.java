package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

/**
 * 地图上显示一个地点（标题、地址、经纬度）。
 * No map SDK is built here: the map area is a plain panel that shows the marker's coordinates.
 */
public class MarkerActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker);
        double latitude = getIntent().getDoubleExtra("latitude", 0);
        double longitude = getIntent().getDoubleExtra("longtitude", 0);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_marker_position)).setText(latitude + ", " + longitude);
        ((TextView) findViewById(R.id.tv_dinner_address)).setText(getIntent().getStringExtra("address"));
    }
}
