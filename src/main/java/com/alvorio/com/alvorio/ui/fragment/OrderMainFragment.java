/*
 * Hosts three order tabs, each a FrameLayout, and puts a new MyOrderFragment into
 * R.id.fragment_container whenever a different tab is chosen. The status argument follows the tab
 * index: 0 is onGoing, 1 is cancel and 2 is completed. currentTab holds the selected index and
 * starts at -1, so the first selectTab(0) always goes through.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;

public class OrderMainFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.no_going_fl)
    FrameLayout goingFl;

    @Bind(R.id.cancel_fl)
    FrameLayout cancelFl;

    @Bind(R.id.complete_fl)
    FrameLayout completeFl;
    private View rootView;
    private FrameLayout[] tabs;
    private MyOrderFragment currentFragment;
    private int currentTab = -1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once; later calls only detach and return the same view, so selectTab(0) is not
        // repeated.
        if(null == rootView) {

            rootView = inflater.inflate(R.layout.fragment_order_main, container, false);
            ButterKnife.bind(this, rootView);
            initTabs();

            selectTab(0);
        }else {
            if (null != rootView.getParent()) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.e("order hidden:"+hidden);
    }

    private void initTabs() {
        // The position in this array is the index each tab uses in selectTab and currentTab.
        tabs = new FrameLayout[]{goingFl, cancelFl, completeFl};

        tabs[0].setOnClickListener(this);
        tabs[1].setOnClickListener(this);
        tabs[2].setOnClickListener(this);
        tabs[0]. setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_going_fl:
                selectTab(0);
                break;
            case R.id.cancel_fl:
                selectTab(1);
                break;
            case R.id.complete_fl:
                selectTab(2);
                break;
        }
    }

    /**
     * 切换Fragment
     */
    private void selectTab(int index) {
        // Tapping the tab that is already selected does nothing, so its list is not reloaded.
        if (currentTab == index) {
            return;
        }
        //改变订单菜单列表
        Bundle argument = new Bundle();
        argument.putString("orderStatus",index == 0 ? "onGoing" : (index == 1 ? "cancel" : "completed"));
        // A new child fragment is created on every switch, so a tab's list and page state start
        // over each time it is chosen.
        currentFragment = new MyOrderFragment();
        currentFragment.setArguments(argument);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commit();
        // Skipped on the first call, when there is no earlier tab to deselect.
        if(-1 != currentTab){
            tabs[currentTab].setSelected(false);
        }
        currentTab = index;
        tabs[currentTab].setSelected(true);
    }
}
