/*
 * Binds DinnerListFragment's view fields to views found by id and routes the sort button's clicks
 * to the fragment's sortClick; reset clears those same four fields.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class DinnerListFragment$$ViewInjector {
    /**
     * The third argument to each lookup names the field or method being bound and serves as the
     * description when a required view is absent; each found view is cast to its field's type.
     */
    public static void inject(final ButterKnife.Finder finder, final DinnerListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dinner_item_recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.fragment_dinner_list_container, "field 'fragment_dinner_list_container'");
        target.fragment_dinner_list_container = view;
        view = finder.findRequiredView(source, R.id.v_dinner_list_Pager, "field 'v_dinner_list_Pager'");
        target.v_dinner_list_Pager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.bt_sort, "field 'bt_sort' and method 'sortClick'");
        target.bt_sort = (Button) view;
        // The listener captures target, so clicks keep calling sortClick on that fragment even
        // after reset nulls its fields.
        view.setOnClickListener(
            new View.OnClickListener() {
                @Override
                public void onClick(
                    View p0
                ) {
                    target.sortClick(
                        p0
                    );
                }
            }
        );
    }

    /**
     * Nulls all four fields bound by inject so the fragment no longer refers to its views.
     */
    public static void reset(DinnerListFragment target) {
        target.mRecyclerView = null;
        target.fragment_dinner_list_container = null;
        target.v_dinner_list_Pager = null;
        target.bt_sort = null;
    }
}
