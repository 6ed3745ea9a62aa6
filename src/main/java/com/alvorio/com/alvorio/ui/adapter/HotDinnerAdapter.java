/*
 * Binds hot dinner entries to list rows showing a title, time, price, area, a host avatar and a
 * dinner image. Rows reuse a tag-stored view holder, and each bind reads the entry's public fields
 * directly and formats them for display. setDinners can swap in a new list.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;

import java.util.List;

public class HotDinnerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<HotDinnerData> dinners =  null;

    public HotDinnerAdapter(Context context, List<HotDinnerData> dinners) {
        this.inflater = LayoutInflater.from(context);
        this.dinners = dinners;
        this.context = context;
    }

    /**
     * No change is signalled here, so the caller has to call notifyDataSetChanged for the list to
     * show the new entries.
     */
    public void setDinners(List<HotDinnerData> dinners) {
        this.dinners = dinners;
    }

    @Override
    public int getCount() {
        return dinners.size();
    }

    public HotDinnerData getHotDinner(int p) {
        return dinners.get(p);
    }

    @Override
    public Object getItem(int position) {
        return getHotDinner(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HotDinnerViewHolder holder = null;
        if (view == null) {
            holder = new HotDinnerViewHolder();
            view = inflater.inflate(R.layout.item_hotlist, null);
            holder.image = (ImageView) view.findViewById(R.id.image_pager);
            holder.docLayout = (LinearLayout) view.findViewById(R.id.doc_lin);
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.address = (TextView) view.findViewById(R.id.iv_address);
            holder.time = (TextView) view.findViewById(R.id.iv_time);
            holder.price = (TextView) view.findViewById(R.id.tv_price);
            holder.avatar = (ImageView) view.findViewById(R.id.hot_list_avatar);
            view.setTag(holder);
        } else {
            holder = (HotDinnerViewHolder) view.getTag();
        }
        HotDinnerData d = getHotDinner(position);
        if (d != null) {
            holder.title.setText(d.dinnertitle);
            // A null or empty datetime shows a fixed label instead of a time. Otherwise a
            // "yyyy-MM-dd HH:mm" value is reformatted with the pattern "MM月dd日 HH:mm".
            if (d.datetime == null || d.datetime.equals("")) {
                holder.time.setText("已售罄");
            } else {
                holder.time.setText("" + AppUtils.convertDateFormat("yyyy-MM-dd HH:mm", d.datetime, "MM月dd日 HH:mm"));
            }
            // The price gets a yen sign in front; for example, 128 becomes ¥128.
            holder.price.setText("¥" + d.price);
            // A null area shows a fixed fallback text; any other value is shown through string
            // concatenation.
            if (d.area == null) {
                holder.address.setText("未知地址");
            } else {
                holder.address.setText(d.area + "");
            }
            // The avatar is requested as a square at the dinner_hot_head_img_height dimension in
            // pixels, and the dinner image at ratio 0.8 through AppUtils.buildImageUrlByRatio.
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(d.thumbnailurlforuser, context.getResources().getDimensionPixelSize(R.dimen.dinner_hot_head_img_height)), holder.avatar, R.mipmap.default_icon);//小饭局热销列表头像
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlByRatio(d.thumbnailurlfordinner, 0.8f), holder.image, R.mipmap.homeat_default);
        }
        return view;
    }

    public final class HotDinnerViewHolder {
        ImageView image;
        LinearLayout docLayout;
        TextView title;
        TextView time;
        TextView price;
        ImageView avatar;
        TextView address;
    }
}
