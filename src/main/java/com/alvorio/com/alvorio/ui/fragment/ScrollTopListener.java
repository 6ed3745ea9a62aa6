/*
 * ReloadListener that answers onReload by smoothly scrolling ChoiceFragment's list back to its
 * first item, without loading any data.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.callback.ReloadListener;

class ScrollTopListener implements ReloadListener {
    final ChoiceFragment fragment;

    ScrollTopListener(ChoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload() {
        fragment.choiceListView.smoothScrollToPosition(0);
    }
}
