/*
 * Shows image paths in a list widget and keeps track of which paths are selected. Each bind loads
 * the thumbnail, sets the check button's selected state from selectedPaths, and attaches a fresh
 * SelectClickListener. That listener adds or removes the path within the maxSelect limit and then
 * calls updateConfirmButton, which shows the confirm button only while at least one path is
 * selected. The selection fields are package-visible so the listener can read them directly.
 */
package com.alvorio.com.alvorio.widget.chooseimage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.widget.chooseimage.widget.MyImageView;

import java.util.ArrayList;

public class ImageListAdapter extends BaseAdapter {

	private Context context = null;
	private ArrayList<String> paths = new ArrayList<String>();
	/**
	 * Shared with SelectClickListener and returned as the same list by getSelectedPaths; it holds
	 * no duplicates because addSelected checks before adding.
	 */
	ArrayList<String> selectedPaths = new ArrayList<String>();
	/**
	 * Stays 0 until setMaxSelect is called, and with 0 the click listener refuses every new
	 * selection.
	 */
	int maxSelect;
	private Button confirmButton;
	
	public ImageListAdapter(Context context, ArrayList<String> paths, Button confirmButton) {
		this.paths = paths;
		this.context = context;
		this.confirmButton = confirmButton;
	}
	
	@Override
	public int getCount() {
		return paths.size();
	}

	public String getPath(int position) {
		return position>=0&&position<paths.size()?paths.get(position):null;
	}

	@Override
	public Object getItem(int position) {
		return getPath(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ImageViewHolder {
		public MyImageView thumbnail;
	    public View clickArea;
		public Button checkBox;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.image_list_item, null);
			
			holder.thumbnail = (MyImageView) convertView.findViewById(R.id.list_item_iv);
			holder.clickArea = convertView.findViewById(R.id.list_item_cb_click_area);
			holder.checkBox = (Button) convertView.findViewById(R.id.list_item_cb);
			
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}
		
		String path = getPath(position);
		ImageLoader.loadUrlWithPlaceholder(path, holder.thumbnail, R.mipmap.homeat_default);
		// The state is set in both branches because a recycled row may still show the previous
		// path's selection.
		if (selectedPaths.contains(path)) {
			holder.checkBox.setSelected(true);
		} else {
			holder.checkBox.setSelected(false);
		}
		
		// A new listener on each bind captures this row's current path, so a recycled row never
		// toggles the path it showed before.
		holder.clickArea.setOnClickListener(new SelectClickListener(this,holder,path));
		return convertView;
	}

	public void updateConfirmButton(){
		if(selectedPaths!=null&&selectedPaths.size()>0){
			confirmButton.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the button's space in the layout.
			confirmButton.setVisibility(View.INVISIBLE);
		}
	}
	
	void addSelected(String path) {
		if (!selectedPaths.contains(path)) {
			selectedPaths.add(path);
		}
	}

	void removeSelected(String path) {
		selectedPaths.remove(path);
	}
	
	public ArrayList<String> getSelectedPaths(){
		return selectedPaths;
	}
	
	public int getMaxSelect() {
		return maxSelect;
	}

	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}
	
	
}
