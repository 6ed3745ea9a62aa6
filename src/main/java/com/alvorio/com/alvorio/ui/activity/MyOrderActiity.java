/*
 * Hosts three MyOrderFragment instances in one container and switches between them from three tab
 * views; each fragment gets an orderStatus argument of onGoing, cancel or completed. Only the
 * first fragment is added at start. onTabClicked hides the current fragment, adds the chosen one
 * on its first visit and then shows it, so fragments are hidden rather than replaced when
 * switching. tabs, fragments and currentIndex share the same 0 to 2 ordering.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.fragment.MyOrderFragment;

public class MyOrderActiity extends BaseActivity {
    private MyOrderFragment noGointFragment, cancelFragment, completeFragment;
    private FrameLayout tabs[];
    /**
     * Holds the tab chosen by the latest click; a view id that matches no case leaves the previous
     * value.
     */
    private int index;
    /**
     * Starts at 0, matching the first tab selected in initView and the fragment added in
     * initFragment.
     */
    private int currentIndex;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        initView();
        initFragment();
    }

    private void initView() {
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("我的订单");
        tabs = new FrameLayout[3];
        tabs[0] = (FrameLayout) findViewById(R.id.no_going_fl);
        tabs[1] = (FrameLayout) findViewById(R.id.cancel_fl);
        tabs[2] = (FrameLayout) findViewById(R.id.complete_fl);
        tabs[0].setSelected(true);

    }

    private void initFragment() {
        noGointFragment = new MyOrderFragment();
        Bundle noGointBundle = new Bundle();
        noGointBundle.putString("orderStatus", "onGoing");
        noGointFragment.setArguments(noGointBundle);
        cancelFragment = new MyOrderFragment();
        Bundle cancelBundle = new Bundle();
        cancelBundle.putString("orderStatus", "cancel");
        cancelFragment.setArguments(cancelBundle);
        completeFragment = new MyOrderFragment();
        Bundle completeBundle = new Bundle();
        completeBundle.putString("orderStatus", "completed");
        completeFragment.setArguments(completeBundle);
        //添加显示第一个fragment
        fragments = new Fragment[]{noGointFragment, cancelFragment, completeFragment};
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, noGointFragment)
                .hide(cancelFragment).commit();

    }

    public void onTabClicked(View view) {

        switch (view.getId()) {
            case R.id.no_going_fl:
                index = 0;
                break;
            case R.id.cancel_fl:
                index = 1;
                break;
            case R.id.complete_fl:
                index = 2;
                break;
        }
        // Clicking the tab that is already shown does nothing.
        if (currentIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentIndex]);
            // Fragments are added lazily, once, the first time their tab is picked.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_container, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            tabs[currentIndex].setSelected(false);
            // 把当前tab设为选中状态
            tabs[index].setSelected(true);
            currentIndex = index;
        }

    }
}
