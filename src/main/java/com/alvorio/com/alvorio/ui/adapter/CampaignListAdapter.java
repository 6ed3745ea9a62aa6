/*
 * Binds a list of campaign beans to the rows of a ListView. Each row's holder is kept in the row's
 * tag so that inflated rows can be reused. getView inflates item_index_campaign only when no
 * recycled view is offered. It then fills the banner image, title and subtitle, and sets the
 * invite button's visibility, from the bean at that position. The adapter keeps the passed list by
 * reference, so the count and items reflect whatever that list holds when the ListView asks.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.CampaignDataBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.ArrayList;

public class CampaignListAdapter extends BaseAdapter {

    private ArrayList<CampaignDataBean> campaigns;
    private Context context;

    @Override
    public Object getItem(int position) {
        // Delegates to getCampaign, so a position outside the list throws from ArrayList.get.
        return getCampaign(position);
    }

    public CampaignListAdapter(Context context, ListView v, ArrayList<CampaignDataBean> vounchers) {
        this.context = context;
        campaigns = vounchers;
    }

    public int getCount() {
        return campaigns.size();
    }

    public CampaignDataBean getCampaign(int position) {
        return campaigns.get(position);
    }

    public long getItemId(int position) {
        // The row id is the position itself; row 3 has id 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CampaignViewHolder holder;

        // A null convertView means no row can be reused. The holder is created once and attached
        // with setTag so later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new CampaignViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_index_campaign, null);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_campaign_img);
            holder.title = (TextView) convertView.findViewById(R.id.tv_campaign_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.tv_campaign_name);
            holder.inviteButton = (TextView) convertView.findViewById(R.id.btn_campaign_invite);
            convertView.setTag(holder);
        } else {
            holder = (CampaignViewHolder) convertView.getTag();
        }

        CampaignDataBean campaignData = getCampaign(position);

        // A null entry leaves a recycled row showing whatever it displayed before.
        if (campaignData != null) {
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(campaignData.getBanner_image(), 0.56f), holder.image, R.mipmap.homeat_default);
            holder.title.setText(campaignData.getTitle());
            holder.subtitle.setText(campaignData.getSubtitle());

            // Both branches set visibility because a recycled row may still carry the other state
            // from an earlier campaign.
            if (campaignData.getType() == 1) {//邀请
                holder.inviteButton.setVisibility(View.VISIBLE);
            } else {
                holder.inviteButton.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    class CampaignViewHolder {
        ImageView image;
        TextView title;
        TextView subtitle;
        TextView inviteButton;
    }
}
