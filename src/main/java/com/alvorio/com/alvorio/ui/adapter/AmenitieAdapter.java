/*
 * Lists amenity beans as selectable rows and keeps the selection as a list of amenity ids, not as
 * flags on each row. The id list is the one the caller passes in, or a fresh list when that is
 * null, and getSelectedIds hands back that same list, so the caller and the adapter share one
 * selection. A tap on a row's layout runs an AmenitieSelectListener, which toggles the bean's id
 * in that list and calls notifyDataSetChanged, so getView redraws every visible button from the
 * list.
 */
package com.alvorio.com.alvorio.ui.adapter;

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

public class AmenitieAdapter extends BaseAdapter{


    private ArrayList<AmenitieBean>amenities;
    /**
     * Package-private so AmenitieSelectListener can toggle ids directly; membership is tested with
     * equals, so each id should appear at most once.
     */
    ArrayList<String> selectedIds;
    private Context context;


    public AmenitieAdapter(Context context, ArrayList<AmenitieBean> amenities,ArrayList<String> selectedIds){
        this.context=context;
        this.selectedIds=selectedIds;
        this.amenities=amenities;
        // Null lists are replaced with empty ones, so getCount and contains never see null.
        if(null==amenities){
            this.amenities=new ArrayList<>();
        }
        if(null==selectedIds){
            this.selectedIds=new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return amenities.size();
    }
    public AmenitieBean getAmenity(int position){
        return amenities.get(position);
    }
    @Override
    public Object getItem(int position) {
        return getAmenity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AmenitieViewHolder viewHolder=null;
        // Views are inflated only when there is none to recycle; the holder stored as the tag
        // saves the three lookups on reuse.
        if(null==convertView){
            viewHolder=new AmenitieViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_create_dinner_facilitie,null);
            viewHolder.nameView= (TextView) convertView.findViewById(R.id.facilitie_name_tv);
            viewHolder.selectButton= (Button) convertView.findViewById(R.id.facilitie_select_btn);
            viewHolder.selectLayout= (LinearLayout) convertView.findViewById(R.id.create_facilitie_selctor_lin);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (AmenitieViewHolder) convertView.getTag();
        }
        AmenitieBean amenitieBean=getAmenity(position);
        if(null!=amenitieBean){
            viewHolder.nameView.setText(amenitieBean.getName());
            // Both branches are needed because a recycled row still carries the selected state of
            // the bean it showed before.
            if(selectedIds.contains(amenitieBean.getId())){
                viewHolder.selectButton.setSelected(true);
            }else{
                viewHolder.selectButton.setSelected(false);
            }

            // A new listener is bound on every call so that a recycled row toggles the bean it now
            // shows, not the earlier one.
            viewHolder.selectLayout.setOnClickListener(new AmenitieSelectListener(this,amenitieBean));
        }
        return convertView;
    }

    public ArrayList<String>getSelectedIds(){
        return selectedIds;
    }
    class AmenitieViewHolder{
        TextView nameView;
        Button selectButton;

        LinearLayout selectLayout;
    }
}
