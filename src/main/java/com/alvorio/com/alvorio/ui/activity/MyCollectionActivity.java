/*
 * Shows two collection pages in a ViewPager with a TabLayout kept in step, and opens on the page
 * chosen by the intent. Tabs are added in the same order as the fragments, so tab i and page i
 * match.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.adapter.FragmentTabAdapter;
import com.alvorio.com.alvorio.ui.fragment.CollectionFragment;
import com.alvorio.com.alvorio.ui.fragment.SavedDinnerFragment;

import java.util.ArrayList;

/**
 * 我的收藏：收藏的饭局（第0页）和收藏的私厨（第1页）。
 * 打开的页由 "index" 决定，没有时由 "isAlvorio"（true 为私厨）决定；
 * "isOtherUser" 与 "userId" 由两个页面自己读取，用来显示别人的收藏。
 */
public class MyCollectionActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collection);
        // An explicit "index" wins. Without it, isAlvorio true gives 1 and false or absent gives
        // 0. For example, isAlvorio true with no index opens page 1.
        int index = getIntent().getIntExtra("index", getIntent().getBooleanExtra("isAlvorio", false) ? 1 : 0);

        // This list's order sets the page numbers that the index above refers to.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new SavedDinnerFragment());
        fragments.add(new CollectionFragment());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.browse_saved_dinner));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.browse_saved_chef));
        // Paging moves the tab indicator, and the next line makes a tab tap turn the page, so the
        // two stay linked in both directions.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        // Called after both listeners are attached, so the tab selection follows the starting
        // page.
        viewPager.setCurrentItem(index);
    }
}
