/*
 * Shows a list of name strings as rows with a select button. Each row is marked selected or
 * disabled by whether its name is found in the selected or disabled list. getView recycles rows
 * through FacilitieViewHolder, and for enabled rows it attaches a ToggleSelectionListener built
 * from this adapter and the row's name. getSelectedItems hands back the same list the adapter
 * checks.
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

public class FacilitieAdapter extends BaseAdapter {
    ArrayList<String> selectedItems;
    private Context context;
    private List<String> items;
    private ArrayList<String> disabledItems;


    public FacilitieAdapter(Context context, List<String> facilitieList,
                            ArrayList<String> selectedList,
                            ArrayList<String> disabledList) {
        this.context = context;
        this.items = facilitieList;
        this.selectedItems = selectedList;
        this.disabledItems=disabledList;
        // Null selected or disabled lists become empty lists, so getView can call contains without
        // null checks.
        if (selectedList == null) this.selectedItems = new ArrayList<>();
        if (disabledList == null) this.disabledItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public String getItemAt(int i) {
        return items.get(i);
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        FacilitieViewHolder holder ;
        if (convertView == null) {
            holder = new FacilitieViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_create_dinner_facilitie, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.facilitie_name_tv);
            holder.selectButton = (Button) convertView.findViewById(R.id.facilitie_select_btn);
            holder.selectorLayout=(LinearLayout)convertView.findViewById(R.id.create_facilitie_selctor_lin);
            convertView.setTag(holder);
        } else {
            holder = (FacilitieViewHolder) convertView.getTag();
        }

        String selectedItem  = getItemAt(i);
        holder.nameText.setText(selectedItem);

        // Lookups use contains, so matching is by string equality, and duplicate names in items
        // share one selected state and one disabled state.
        if (disabledItems.contains(selectedItem)) {
            holder.selectButton.setEnabled(false);
            holder.selectButton.setSelected(selectedItems.contains(selectedItem));
            // A disabled row still shows whether it is selected, but its layout loses both its
            // enabled state and its click listener.
            holder.selectorLayout.setEnabled(false);
            holder.selectorLayout.setOnClickListener(null);
        } else {
            // Both branches set every state and listener, because a recycled convertView may still
            // carry values from a row of the other kind.
            holder.selectButton.setEnabled(true);
            holder.selectorLayout.setEnabled(true);
            if (selectedItems.contains(selectedItem))
                holder.selectButton.setSelected(true);
            else
                holder.selectButton.setSelected(false);
            holder.selectorLayout.setOnClickListener(new ToggleSelectionListener(this, selectedItem));
        }
        return convertView;
    }

    public ArrayList<String> getSelectedItems() {
        // Returns the adapter's own list rather than a copy, so changes made through it show up at
        // the next getView.
        return selectedItems;
    }

    class FacilitieViewHolder {
        Button selectButton;
        LinearLayout selectorLayout;
        TextView nameText;
    }
}
