/*
 * Fragment that shows the shared list layout with no content of its own and is created through a
 * no-argument factory.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.alvorio.com.alvorio.R;

import java.util.ArrayList;
import java.util.List;

public class EmptyListFragment extends BaseFragment {

    private List<Object> items = new ArrayList<>();

    private ListAdapter adapter;

    public EmptyListFragment() {
    }

    /**
     * Returns a fresh instance without setting an arguments bundle.
     */
    public static EmptyListFragment newInstance() {
        return new EmptyListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated against the container but not attached to it, which leaves
        // attaching to the fragment manager.
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
