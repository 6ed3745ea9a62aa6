package com.alvorio.com.alvorio.ui.activity;

import com.alvorio.com.alvorio.callback.SizeChangeListener;

class MenuImgChangeListener implements SizeChangeListener {
    final CreateDinnerMenuAddImgActivity activity;

    MenuImgChangeListener(CreateDinnerMenuAddImgActivity createChefDinnerMenuAddImgActivity) {
        activity = createChefDinnerMenuAddImgActivity;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Only the first argument is passed to removeImageAt. h is ignored.
        CreateDinnerMenuAddImgActivity.removeImageAt(activity, w);
    }
}
