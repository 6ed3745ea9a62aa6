/*
 * Hosts three OrderListFragment children, for ongoing, cancelled and completed orders, behind
 * three tab views and shows one at a time. Each child gets an orderStatus string and the orderType
 * copied from this fragment's type argument. The children live in the child fragment manager under
 * the tags order_list_0 to order_list_2. Switching tabs hides the current child and shows the
 * chosen one, adding it on first use, so each list keeps its state. The root view is cached, so
 * the layout and children are built only once per fragment instance.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;

/**
 * 我的订单
 */
public class MyOrderTabFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once and reused by later onCreateView calls.
     */
    private View rootView;
    /**
     * Tab views use the same index as fragments, and the selected flag marks the active tab.
     */
    private FrameLayout[] tabViews;
    /**
     * Index picked by the latest click; an unknown view id leaves the previous value in place.
     */
    private int selectedIndex;
    /**
     * Index of the child now shown; it starts at 0, matching the first tab selected in initViews.
     */
    private int currentIndex;
    private OrderListFragment onGoingFragment;
	private OrderListFragment cancelFragment;
    private OrderListFragment completedFragment;

    /**
     * Children by tab index; an entry may be replaced by an instance the child fragment manager
     * restored.
     */
    private Fragment[] fragments;
    /**
     * Later calls return the cached view. It must first be removed from its old parent, because a
     * view can have only one parent and adding it again would throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* 防止重复加载 */
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_order_main, container, false);

            initViews(rootView);
            bindClicks(rootView);

            // Children are created only on the first inflate, so coming back to this screen does
            // not rebuild them.
            initFragments();

        } else {

            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }

        }
        return rootView;
    }

    /** 初始化控件 */
    private void initViews(View rootView) {
        // Hides the shared header's share and back controls and sets the title.
        View shareLayout = rootView.findViewById(R.id.share);
        shareLayout.setVisibility(View.GONE);

        View back_rl = rootView.findViewById(R.id.back_rl);
		back_rl.setVisibility(View.GONE);

        TextView titleTV = (TextView) rootView.findViewById(R.id.title);
        titleTV.setText("我的订单");

        // The tab order must match fragments and the switch in onClick: 0 is ongoing, 1 is cancel,
        // 2 is complete.
        tabViews = new FrameLayout[3];
		tabViews[0] = (FrameLayout) rootView.findViewById(R.id.no_going_fl);
        tabViews[1] = (FrameLayout) rootView.findViewById(R.id.cancel_fl);
		tabViews[2] = (FrameLayout) rootView.findViewById(R.id.complete_fl);
		tabViews[0].setSelected(true);
	}

    /** 绑定单击事件 */
    private void bindClicks(View rootView) {
		rootView.findViewById(R.id.no_going_fl).setOnClickListener(this);
		rootView.findViewById(R.id.cancel_fl).setOnClickListener(this);
		rootView.findViewById(R.id.complete_fl).setOnClickListener(this);
	}


    /**
     * getArguments() must not be null here; a missing type value defaults to 0.
     */
    private void initFragments() {
        onGoingFragment = new OrderListFragment();
		Bundle onGoingBundle = new Bundle();
		onGoingBundle.putString("orderStatus", "onGoing");
		onGoingBundle.putInt("orderType", getArguments().getInt("type", 0));
		onGoingFragment.setArguments(onGoingBundle);

		cancelFragment = new OrderListFragment();
		Bundle cancelBundle = new Bundle();
		cancelBundle.putString("orderStatus", "cancel");
		cancelBundle.putInt("orderType", getArguments().getInt("type", 0));
		cancelFragment.setArguments(cancelBundle);

        completedFragment = new OrderListFragment();
		Bundle completedBundle = new Bundle();
		completedBundle.putString("orderStatus", "completed");
		completedBundle.putInt("orderType", getArguments().getInt("type", 0));
		completedFragment.setArguments(completedBundle);


		fragments = new Fragment[] {onGoingFragment, cancelFragment, completedFragment,};

        // Lists restored by the child fragment manager are reused and hidden instead of adding
        // new copies. Only the first list is added now; the others are added on their first tap.
        FragmentTransaction trx = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getChildFragmentManager().findFragmentByTag("order_list_" + i);
            if (restored != null) {
                fragments[i] = restored;
                trx.hide(restored);
            }
        }
        // A restored first list is already added, so only a fresh one is added, under the same tag
        // the restore lookup uses.
        if (!fragments[0].isAdded()) {
            trx.add(R.id.fragment_container, fragments[0], "order_list_0");
        }
        // show also reverses the hide applied above to a restored first list.
        trx.show(fragments[0]).commit();
	}

    /**
     * Maps the tapped tab to an index and switches only when it differs from the current one, so
     * tapping the same tab again does nothing. For example, tapping cancel while on ongoing (0)
     * sets selectedIndex to 1, hides child 0, adds child 1 as order_list_1 if needed, shows it and
     * moves the selected flag.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.no_going_fl:

                selectedIndex = 0;
                break;
            case R.id.cancel_fl:
                selectedIndex =1;
                break;
            case R.id.complete_fl:

                selectedIndex =2;
                break;

            default:
                break;
        }
        if (currentIndex != selectedIndex) {
            FragmentTransaction trx = getChildFragmentManager().beginTransaction();
            trx.hide(fragments[currentIndex]);
            // Lazy adding means a list enters the container only when its tab is first opened.
            if (!fragments[selectedIndex].isAdded()) {
                trx.add(R.id.fragment_container, fragments[selectedIndex], "order_list_" + selectedIndex);

            }
            trx.show(fragments[selectedIndex]).commit();
            tabViews[currentIndex].setSelected(false);
			tabViews[selectedIndex].setSelected(true);
            // Recorded after the commit so the next tap hides the right child.
            currentIndex = selectedIndex;

        }
    }
}
