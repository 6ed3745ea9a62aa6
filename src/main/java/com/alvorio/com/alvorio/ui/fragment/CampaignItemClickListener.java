/*
 * Opens a different screen for a tapped campaign, chosen by the campaign's type code, and reads
 * the entry from the fragment's campaigns list. Types 0 to 4 each start one activity; any other
 * type does nothing.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CampaignDataBean;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.H5Activity;
import com.alvorio.com.alvorio.ui.activity.InviteFriendActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ThemeActivityDetailActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerDetailActivity;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.io.Serializable;

class CampaignItemClickListener implements AdapterView.OnItemClickListener {

    final CampaignFragment fragment;

    CampaignItemClickListener(CampaignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list's header rows come before the campaigns
        position -= ((ListView) parent).getHeaderViewsCount();
        // A tap on a header row gives a negative index after the subtraction and is ignored. For
        // example, with one header, list position 1 maps to campaigns index 0.
        if (position < 0) {
            return;
        }
        switch (fragment.campaigns.get(position).getType()) {
            case 0:// 活动详情
                fragment.startActivity(new Intent(fragment.getActivity(), ThemeActivityDetailActivity.class)
                        .putExtra("campaignDataBean", (Serializable) fragment.campaigns.get(position)).putExtra("y", view.getY()));
                break;

            case 1:// 邀请好友，需先登录
                // With no stored token, the user gets a toast and is sent to login with loginFlag
                // 1, and the break skips the invite screen.
                if (TextUtils.isEmpty(MyApplication.getInstance().getToken())) {
                    ToastUtils.showToast(MyApplication.getInstance(), "请先登录", Toast.LENGTH_SHORT);
                    fragment.startActivity(new Intent(fragment.getActivity(), LoginActivity.class).putExtra("loginFlag", 1));
                    break;
                }
                fragment.startActivity(new Intent(fragment.getActivity(), InviteFriendActivity.class));
                break;

            case 2:// 跳转网页
                fragment.startActivity(new Intent(fragment.getActivity(), H5Activity.class)
                        .putExtra("title", fragment.campaigns.get(position).getTitle())
                        .putExtra("htUrl", fragment.campaigns.get(position).getDescription()));
                break;

            case 3:// 跳转门店套餐详情
                // For types 3 and 4, the description field carries the dinner id or the cook id.
                fragment.startActivity(new Intent(fragment.getActivity(), DinnerDetailActivity.class).putExtra("dinnerId", fragment
                        .campaigns.get(position).getDescription()));
                break;

            case 4:// 跳转厨师套餐详情
                fragment.startActivity(new Intent(fragment.getActivity(), ThemeDinnerDetailActivity.class).putExtra("cookId",
                        fragment.campaigns.get(position).getDescription()));
                break;
        }
    }
}
