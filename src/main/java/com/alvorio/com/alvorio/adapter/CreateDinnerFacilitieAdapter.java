/*
 * Lists amenities, each with a selection toggle, and keeps the ids of selected amenities in a list
 * of strings. getView marks a row selected when its amenity's id is in that list. Tapping the row
 * adds or removes the id, then refreshes every row. getAmenitiesId returns that same list to read
 * the selection. Null constructor arguments are replaced with new empty lists.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.AmenitieBean;

import java.util.ArrayList;

public class CreateDinnerFacilitieAdapter extends BaseAdapter {

    private Context ctx;

    /**
     * Mutated in place by the click handler, so a caller-supplied list tracks the selection as it
     * changes; when null was passed, the new list is reachable only through getAmenitiesId.
     */
    private ArrayList<String> amenitiesId; // 设施id
    private ArrayList<AmenitieBean> amenitieBeans;

    public CreateDinnerFacilitieAdapter(Context ctx, ArrayList<AmenitieBean> amenitieBeans, ArrayList<String> amenitiesId) {
        this.ctx = ctx;
        this.amenitiesId = amenitiesId;
        this.amenitieBeans = amenitieBeans;
        if (amenitieBeans == null) {
            this.amenitieBeans = new ArrayList<AmenitieBean>();
        }
        if (amenitiesId == null) {
            this.amenitiesId = new ArrayList<String>();
        }
    }

    @Override
    public int getCount() {
        return amenitieBeans.size();
    }

    @Override
    public AmenitieBean getItem(int position) {
        return amenitieBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.item_create_dinner_facilitie, null);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.facilitie_name_tv);
            viewHolder.selectBtn = (Button) convertView.findViewById(R.id.facilitie_select_btn);
            viewHolder.selectLin = (LinearLayout) convertView.findViewById(R.id.create_facilitie_selctor_lin);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final AmenitieBean amenitieBean = getItem(position);
        if (amenitieBean != null) {
            viewHolder.nameTv.setText(amenitieBean.getName());
            // Membership uses String equality, so ids must match exactly; the selected state is
            // set in both branches because a recycled row may carry the previous entry's state.
            if (amenitiesId.contains(amenitieBean.getId())) {
                viewHolder.selectBtn.setSelected(true);
            } else {
                viewHolder.selectBtn.setSelected(false);
            }

            viewHolder.selectLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the id: if present, its first occurrence is removed, otherwise it is
                    // appended; notifyDataSetChanged then rebinds the rows so each button's
                    // selected state follows the list.
                    String facilitieId = amenitieBean.getId();
                    if (amenitiesId.contains(facilitieId)) {
                        amenitiesId.remove(facilitieId);
                    } else {
                        amenitiesId.add(facilitieId);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
        Button selectBtn;
        LinearLayout selectLin;
    }

    /**
     * Returns the live list, not a copy, so later taps keep changing what the caller holds.
     */
    public ArrayList<String> getAmenitiesId() {
        return amenitiesId;
    }
}
