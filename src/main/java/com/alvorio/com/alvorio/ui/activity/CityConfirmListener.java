/*
 * Commits the city chosen in the address dialog. A pending choice that differs from the current
 * one becomes the selection, then the city name is looked up and shown in the address view, and
 * the dialog closes.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.alvorio.com.alvorio.bean.DistrictModel;
import com.alvorio.com.alvorio.ui.fragment.TimeSelectFragment;

import java.util.List;

class CityConfirmListener implements View.OnClickListener {
    final NewPrivateCustomActivity activity;

    CityConfirmListener(NewPrivateCustomActivity newPrivateCustomActivity) {
        this.activity = newPrivateCustomActivity;
    }

    @Override
    public void onClick(View view) {
        // A pendingCityIndex of -1 means no tab was tapped, so the existing selection is kept.
        if (activity.selectedCityIndex != activity.pendingCityIndex && activity.pendingCityIndex != -1) {
            // On step 0 the fragment at that index is cast to TimeSelectFragment, and its address
            // is reset because it belonged to the old city.
            if (activity.step == 0) {
                List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
                TimeSelectFragment timeSelectFragment = (TimeSelectFragment) fragments.get(activity.step);
                timeSelectFragment.resetAddress();
            }
            activity.selectedCityIndex = activity.pendingCityIndex;
        }

        // A selection of -1 yields a null name, and the next line then shows the placeholder text
        // "地址" instead.
        activity.cityName = activity.selectedCityIndex == -1 ? null : ((DistrictModel) activity.baseInfo.getBaseInfo().getCity().get(activity.selectedCityIndex)).getCityName();
        activity.addressView.setText(TextUtils.isEmpty(activity.cityName) ? "地址" : activity.cityName);
        activity.addressDialog.dismiss();
    }
}
