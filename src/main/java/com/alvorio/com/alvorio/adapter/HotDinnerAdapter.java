/*
 * Backs a ListView of hot dinner cards from HotDinnerData items, binding title, start time, price,
 * area and two images into recycled rows. Each row's child views are cached in a ViewHolder kept
 * as its tag. The time text comes from parsing the item's datetime string into a Calendar and
 * rebuilding it from month, day, hour and minute. setData only replaces the list reference, so the
 * caller must trigger a refresh afterwards.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 发现适配器
 *
 */
public class HotDinnerAdapter extends BaseAdapter {

    private List<HotDinnerData> dinnerDatas;//返回数据用来填充数据
    private LayoutInflater mInflater;
    static final int TYPE_HEADER = 0;
    static final int TYPE_CELL = 1;

    private ImageLoader mImageLoader;
    private DisplayImageOptions mHeadOptions;
    private DisplayImageOptions mOptions;
    private Context ctx;


    public final class ViewHolder {
        ImageView mImagePager;
        LinearLayout docLin;
        TextView title;
        ImageView headImage;
        TextView iv_address;
        TextView time;
        TextView price;
        RelativeLayout card_view;
    }

    /**
     * 向列表里填充数据
     *
     * @param context
     */
    public HotDinnerAdapter(Context context, List<HotDinnerData> dinnerDatas) {
        mInflater = LayoutInflater.from(context);
        this.dinnerDatas = dinnerDatas;
        mImageLoader = MyApplication.getInstance().getImageLoader();
        mHeadOptions = ImageLoderUtil.getImageOptions(R.mipmap.default_icon);
        mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
        this.ctx = context;
    }

    public void setData(List<HotDinnerData> data) {
        this.dinnerDatas = data;
    }

    @Override
    public int getCount() {
        return dinnerDatas.size();
    }

    @Override
    public HotDinnerData getItem(int position) {
        return dinnerDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Children are inflated and looked up only for a fresh row; a recycled row gets its holder
        // back from the tag.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_hotlist, null);
            holder.mImagePager = (ImageView) convertView.findViewById(R.id.image_pager);
            holder.docLin = (LinearLayout) convertView.findViewById(R.id.doc_lin);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.iv_address = (TextView) convertView.findViewById(R.id.iv_address);
            holder.time = (TextView) convertView.findViewById(R.id.iv_time);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.headImage = (ImageView) convertView.findViewById(R.id.hot_list_avatar);
            holder.card_view = (RelativeLayout) convertView.findViewById(R.id.card_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HotDinnerData dinnerData = getItem(position);
        // A null item leaves the row's views as they were last bound.
        if (null != dinnerData) {
            holder.title.setText(dinnerData.dinnertitle);

            // A new Calendar and formatter are made on every bind. Both use the default time zone,
            // so the fields read back match what the string wrote.
            Calendar calendar = Calendar.getInstance();
            // Parsed as "yyyy-MM-dd HH:mm", and a string that does not match leaves date null.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = null;
            if (dinnerData.datetime != null) {
                try {
                    // A string that does not match is only logged; date stays null and the fields
                    // below keep their zero defaults.
                    date = sdf1.parse(dinnerData.datetime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Defaults used when no date was parsed.
            int month = 0;
            int day = 0;
            int hour = 0;
            String minuteStr = "";
            if (date != null) {
                calendar.setTime(date);
                // Calendar.MONTH is zero-based
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DATE);
                // Calendar.HOUR_OF_DAY is the 24-hour field, matching the HH in the pattern.
                hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                // Pads the minute to two digits: hour 18 with minute 5 prints as 18:05.
                if (minute < 10) {
                    minuteStr = "0" + minute;
                } else {
                    minuteStr = "" + minute;
                }
            }

            // The choice between a time and the fixed 已售罄 label depends only on the string being
            // non-null and non-empty, not on whether it parsed. A non-empty string that failed to
            // parse therefore prints the zero defaults with an empty minute.
            if (dinnerData.datetime != null && !dinnerData.datetime.equals("")) {
                holder.time.setText("" + month + "月" + day + "日  " + hour + ":" + minuteStr);
            } else {
                holder.time.setText("已售罄");
            }

            // The price is printed after a yen sign exactly as its string conversion gives, with
            // no number formatting.
            holder.price.setText("¥" + dinnerData.price);
            // A null area shows the fixed 未知地址 label; otherwise the area becomes text through
            // string concatenation.
            if (dinnerData.area == null) {
                holder.iv_address.setText("未知地址");
            } else {
                holder.iv_address.setText("" + dinnerData.area);
            }

            // Same URL scaling as the cards: 1.0 for the avatar and 0.56 for the cover, each with
            // its own default-image options.
            mImageLoader.displayImage(Utils.getSizeByScale(ctx, dinnerData.thumbnailurlforuser, 1.0f), holder.headImage, mHeadOptions);
            mImageLoader.displayImage(Utils.getSizeByScale(ctx, dinnerData.thumbnailurlfordinner, 0.56f), holder.mImagePager, mOptions);
        }
        return convertView;
    }

}
