/*
 * Lists plain facility names as selectable rows and keeps the selection as a list of the chosen
 * names themselves. The selection list is the caller's own, or a fresh one when that is null, and
 * getSelectedItems returns it, so the caller reads the live selection. Tapping a row runs
 * FacilitieNameSelectListener, which toggles the name in that list and calls notifyDataSetChanged;
 * getView then marks each button by whether its name is in the list.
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

import java.util.ArrayList;
import java.util.List;

public class FacilitieNameAdapter extends BaseAdapter{


    private List<String> items;
    /**
     * Package-private for FacilitieNameSelectListener. Matching is by string equality, so two rows
     * with the same name select and deselect together.
     */
    ArrayList<String>selectedItems;

    private Context context;

    private int limit;


    public FacilitieNameAdapter(Context context, List<String> items, ArrayList<String> selectedItems,int limit){
        this.context=context;
        this.items=items;
        this.selectedItems=selectedItems;
        this.limit=limit;
        // Only the selection list gets a null fallback; items is used as given.
        if(null==selectedItems){
            this.selectedItems=new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }
    public String getString(int position){
        return items.get(position);
    }
    @Override
    public Object getItem(int position) {
        return getString(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FacilitieNameViewHolder viewHolder=null;
        if(null==convertView){
            viewHolder=new FacilitieNameViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_create_dinner_facilitie,null);
            viewHolder.nameView= (TextView) convertView.findViewById(R.id.facilitie_name_tv);
            viewHolder.selectButton= (Button) convertView.findViewById(R.id.facilitie_select_btn);
            viewHolder.selectLayout= (LinearLayout) convertView.findViewById(R.id.create_facilitie_selctor_lin);

            convertView.setTag(viewHolder);
        }else{
            viewHolder= (FacilitieNameViewHolder) convertView.getTag();
        }
        String item=getString(position);
        viewHolder.nameView.setText(item);

        // Set both ways because recycled rows keep their previous selected state.
        if(selectedItems.contains(item)){
            viewHolder.selectButton.setSelected(true);
        }else{
            viewHolder.selectButton.setSelected(false);
        }

        // Rebound each time so that a recycled row toggles the name it now shows.
        viewHolder.selectLayout.setOnClickListener(new FacilitieNameSelectListener(this,item));
        return convertView;
    }

    public ArrayList<String>getSelectedItems(){
        return selectedItems;
    }
    class FacilitieNameViewHolder{
        TextView nameView;
        Button selectButton;

        LinearLayout selectLayout;
    }
}
