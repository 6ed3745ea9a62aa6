/*
 * Shows a fixed list layout and keeps the inflated view across view re-creations.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvorio.com.alvorio.R;

public class ListFragment extends BaseFragment {

    private View rootView;

    public ListFragment() {
    }

    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated once and cached. On later calls the cached view is first removed from its old
        // parent, because a view that still has a parent cannot be added to a new container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_alvorio_list, container, false);

        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

}
