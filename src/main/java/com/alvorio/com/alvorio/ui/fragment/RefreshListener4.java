/*
 * Pull-to-refresh handler for SystemMessageFragment: it resets to page 1 and replace mode before
 * requesting, so ApplyMessagesTask clears the old rows.
 */
package com.alvorio.com.alvorio.ui.fragment;

import com.alvorio.com.alvorio.widget.xlistview.OnRefreshListener;

class RefreshListener4 implements OnRefreshListener {
    final SystemMessageFragment fragment;

    RefreshListener4(SystemMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.currentPage = 1;
        fragment.refreshMode = 0;
        fragment.requestMessages();
    }
}
