/*
 * Fills each amenity row with a status icon and the amenity's name; bindView sets up one row from
 * one item.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitiesrelationBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.util.List;

//设施列表的adapter
class AmenitiesRelationAdapter extends CommonAdapter<AmenitiesrelationBean> {
    final DinnerDetailActivity activity;
    AmenitiesRelationAdapter(DinnerDetailActivity activity, Context context, int layoutId, List<AmenitiesrelationBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }
    @Override
    protected void bindView(ViewHolder holder, int position, AmenitiesrelationBean item) {
        // The isBool flag picks the xuanzhonh or the weixuanzhong drawable. Both branches set the
        // image, so a reused row never keeps an old icon.
        if (item.isBool()) {
            holder.setImageResource(R.id.status_img, R.drawable.xuanzhonh);
        } else {
            holder.setImageResource(R.id.status_img, R.drawable.weixuanzhong);
        }
        // Appending "" turns a null name into the text "null" instead of passing null to setText.
        holder.setText(R.id.status_txt, item.getName() + "");
    }
}
