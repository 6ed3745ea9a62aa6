/*
 * Binds each device row's name, image and selected state for the PrivateCustomActivity, and sends
 * clicks back to it. Selection is held in the activity, so this adapter keeps no state beyond that
 * reference.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PrivateCustomBaseInfoDataBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

/**
 * Multi-select grid: rows whose position is in activity.selectedDeviceIds show the selected image
 * and selected text state; a click hands the position to toggleDevice.
 */
class DeviceAdapter extends CommonAdapter<PrivateCustomBaseInfoDataBean> {
    final PrivateCustomActivity activity;

    DeviceAdapter(PrivateCustomActivity privateCustomActivity, Context context, int layoutId, List<PrivateCustomBaseInfoDataBean> datas) {
        super(context, layoutId, datas);
        activity=privateCustomActivity;
    }

    @Override
    protected void bindView(ViewHolder holder, int position, PrivateCustomBaseInfoDataBean privateCustomBaseInfoDataBean) {
        TextView textView=(TextView)holder.getRootView().findViewById(R.id.pc_device_name);
        textView.setText(privateCustomBaseInfoDataBean.getName());
        LinearLayout linearLayout=(LinearLayout)holder.getRootView().findViewById(R.id.pc_device_fl);
        ImageView img=(ImageView)holder.getRootView().findViewById(R.id.pc_device_img);
        // The lookup uses the row position, not a bean id, so the highlight stays with the
        // position if the data is reordered. Both branches set the image and the selection, so a
        // recycled row never keeps the previous item's look.
        if (activity.selectedDeviceIds.contains(position)){
            // Selected rows load the selected image URL and other rows the normal one; both show
            // homeat_default while loading.
            ImageLoader.loadUrlWithPlaceholder(privateCustomBaseInfoDataBean.getSelectedImageurl(),img,R.mipmap.homeat_default);
            textView.setSelected(true);
        }else{
            ImageLoader.loadUrlWithPlaceholder(privateCustomBaseInfoDataBean.getImageurl(),img,R.mipmap.homeat_default);
            textView.setSelected(false);
        }
        // A new listener on each bind captures the current position, so a reused row never reports
        // its old index.
        linearLayout.setOnClickListener(new DeviceClickListener(this,position));
    }
}
