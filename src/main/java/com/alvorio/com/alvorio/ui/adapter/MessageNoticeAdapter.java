/*
 * Shows message notices as list rows with an image, the notice text, a timestamp and an unread
 * badge. Each new row builds a ViewHolder that ButterKnife binds to its views, and getView refills
 * it from the bean at that position.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.easeui.widget.EaseImageView;
import com.easemob.util.DateUtils;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.MessageNoticeBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Date;

public class MessageNoticeAdapter extends BaseAdapter {

    private ArrayList<MessageNoticeBean> beans;
    private LayoutInflater inflater;
    private int imageSize;

    public MessageNoticeAdapter(Context context, ArrayList<MessageNoticeBean> beans) {
        inflater = LayoutInflater.from(context);
        this.beans = beans;
        // Image side in pixels for square image requests; for example, 60 dp is 180 px on a 3x
        // screen.
        imageSize = DisplayUtil.dpToPx(60.0F);
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    public MessageNoticeBean getBean(int position) {
        return beans.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            // Inflating against the parent without attaching gives the row its layout params from
            // the list.
            view = inflater.inflate(R.layout.item_message_notice, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (MessageNoticeAdapter.ViewHolder) view.getTag();
        }
        MessageNoticeBean bean = getBean(position);
        if (bean != null) {
            ImageLoader.loadUrlWithPlaceholder(AppUtils.buildImageUrlSquare(bean.getImage(), imageSize), holder.imageView, R.drawable.app_icon);
            holder.noticeName.setText(bean.getContent());
            // The bean time is taken as milliseconds since the epoch, which is how new Date(long)
            // reads it.
            holder.noticeTime.setText(DateUtils.getTimestampString(new Date(bean.getTime())));
            // Any flag above zero shows the unread badge. Zero or less removes it with GONE, so it
            // takes no space. Only its visibility changes, not its text.
            if (bean.getFlag() > 0) {
                holder.unreadTv.setVisibility(View.VISIBLE);
            } else {
                holder.unreadTv.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Static and with package-visible fields so MessageNoticeAdapter$ViewHolder$$ViewBinder can
     * assign them.
     */
    static class ViewHolder {

        @Bind(R.id.img_notice)
        EaseImageView imageView;
        @Bind(R.id.name)
        TextView noticeName;
        @Bind(R.id.time)
        TextView noticeTime;
        @Bind(R.id.tv_unread_number)
        TextView unreadTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
