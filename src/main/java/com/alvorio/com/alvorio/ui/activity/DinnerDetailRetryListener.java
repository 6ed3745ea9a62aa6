package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.widget.LoadingLayout;

class DinnerDetailRetryListener implements LoadingLayout.OnRetryListener{

    final DinnerDetailActivity activity;
    DinnerDetailRetryListener(DinnerDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRetry() {
        // Retry always refetches the full dinner detail through loadDinnerDetail.
        activity.loadDinnerDetail();
    }
}
