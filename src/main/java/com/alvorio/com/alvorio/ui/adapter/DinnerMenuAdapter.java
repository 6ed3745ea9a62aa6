/*
 * Lists dinner menu entries, each with a delete button, and draws the list's last element as an
 * empty placeholder row instead of a menu entry. A delete tap runs DinnerMenuDeleteListener, which
 * removes that index from the package-private menus list and calls notifyDataSetChanged, so every
 * row is rebound with fresh positions. When the caller's list is not null, menus is that same
 * object, so removals show up there as well.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerMenuBean;

import java.util.ArrayList;

/**
 *
 * 用于删除菜单的adapter
 */
public class DinnerMenuAdapter extends BaseAdapter{


    ArrayList<DinnerMenuBean>menus;

    private Context context;

    public DinnerMenuAdapter(Context context, ArrayList<DinnerMenuBean>menus){
        this.context=context;
        this.menus=menus;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        if(null==menus){
            this.menus=new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return menus.size();
    }
    public DinnerMenuBean getMenu(int position){
        return menus.get(position);
    }
    @Override
    public Object getItem(int position) {
        return getMenu(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DinnerMenuViewHolder viewHolder=null;

        if(null==convertView){
            viewHolder=new DinnerMenuViewHolder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_create_dinner_add_menu,null);
            viewHolder.titleView= (TextView) convertView.findViewById(R.id.menu_title_tv);
            viewHolder.contentView= (TextView) convertView.findViewById(R.id.menu_content_tv);
            viewHolder.addMenuLayout= (RelativeLayout) convertView.findViewById(R.id.add_menu_rel);
            viewHolder.emptyLayout= (LinearLayout) convertView.findViewById(R.id.add_menu_empty_lin);
            viewHolder.deleteButton= (Button) convertView.findViewById(R.id.right_delete_btn);
            convertView.setTag(viewHolder);
        }else{
            viewHolder= (DinnerMenuViewHolder) convertView.getTag();
        }
        DinnerMenuBean menuBean=getMenu(position);
        // With three elements, positions 0 and 1 show the menu layout and position 2 shows the
        // empty layout; both visibilities are set each time because views are recycled.
        if(getCount()-1!=position){
            viewHolder.emptyLayout.setVisibility(View.GONE);
            viewHolder.addMenuLayout.setVisibility(View.VISIBLE);
        }else{
            viewHolder.emptyLayout.setVisibility(View.VISIBLE);
            viewHolder.addMenuLayout.setVisibility(View.GONE);
        }
        // Title, content and the delete listener are still bound for the last element, although
        // its menu layout is hidden.
        if(null!=menuBean){
            viewHolder.titleView.setText(menuBean.getTitle());
            viewHolder.contentView.setText(menuBean.getContent());
            // The captured position stays correct because each removal triggers a full rebind.
            viewHolder.deleteButton.setOnClickListener(new DinnerMenuDeleteListener(this,position));
        }
        return convertView;
    }
    class DinnerMenuViewHolder{

        TextView titleView, contentView;

        RelativeLayout addMenuLayout ;
        LinearLayout emptyLayout;

        Button deleteButton;
    }
}
