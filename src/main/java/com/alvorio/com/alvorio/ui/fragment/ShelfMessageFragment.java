/*
 * Inflates a fixed shelf-message layout on every view creation, without caching the view and with
 * no behaviour beyond BaseFragment.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvorio.com.alvorio.R;

public class ShelfMessageFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shelf_msg, container, false);

        return view;
    }
}
