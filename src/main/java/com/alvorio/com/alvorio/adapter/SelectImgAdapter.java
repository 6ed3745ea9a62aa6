/*
 * Shows selectable images, each sized to about half the screen width, with a toggle view that
 * marks its position. Tapping the toggle calls addImg, which adds the position to addImgs or
 * removes it and then refreshes the list, so getView redraws each toggle's selected state.
 * getAddImgs hands that list to callers.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.SelectImgDataBean;
import com.alvorio.com.alvorio.utils.DensityUtil;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import java.util.ArrayList;

/**
 *功能：选择图片Adapter
 */
public class SelectImgAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private ArrayList<SelectImgDataBean> imgs;
	/**
	 * Positions, not beans, that are toggled on; a position stays here until it is toggled again.
	 */
	private ArrayList<Integer> addImgs;
	private DisplayImageOptions mOptions;
	private int width = 0;
	private int height = 0;
	
	public SelectImgAdapter(ArrayList<SelectImgDataBean> imgs, Context ctx) {
		this.imgs = imgs;
		this.inflater = LayoutInflater.from(ctx);
		imageLoader = ImageLoader.getInstance();
		mOptions = ImageLoderUtil.getImageOptions(R.color.tran);
		// Half of the screen width after 30dp is taken off; on a 1080px screen where 30dp is 90px
		// this gives (1080 - 90) / 2 = 495.
		width = (int) ((DensityUtil.getWidthInPx(ctx) - DensityUtil.dip2px(30.0F)) / 2.0F);
		// Height is 100px less than width, so 395 for a width of 495.
		height = width-100;
		addImgs = new ArrayList<Integer>();
	}
	
	@Override
	public int getCount() {
		return imgs.size();
	}

	@Override
	public SelectImgDataBean getItem(int position) {
		return imgs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.item_create_chelf_select_envirimg, null);
			holder.img=(ImageView) convertView.findViewById(R.id.convert_img);
			holder.deleteImg=(ImageView) convertView.findViewById(R.id.delete_img);
			// The size is set once at inflation, and recycled views keep it.
			holder.img.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final SelectImgDataBean envirImgDataBean=getItem(position);
		if(envirImgDataBean!=null){
			String imageUrl=envirImgDataBean.getImageurl();
			// the image view's tag remembers the url it currently shows
			String tag=(String) holder.img.getTag();
			// Loading is skipped when the view already shows this url, so the rebind of every row
			// after a toggle does not start a fresh load.
			if(TextUtils.isEmpty(tag)||!TextUtils.equals(imageUrl, tag)){
				imageLoader.displayImage(imageUrl, holder.img, mOptions);
				holder.img.setTag(imageUrl);
			}
			// The selected state is set in both branches, because a recycled view may carry the
			// state of another position.
			if(addImgs.contains(position)){
				holder.deleteImg.setSelected(true);
			}else{
				holder.deleteImg.setSelected(false);
			}
			holder.deleteImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					addImg(position);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * The parameter is an Integer rather than an int, so remove(Object) is chosen and removes by
	 * value: with addImgs holding [5], addImg(5) empties the list instead of throwing for index 5.
	 */
	public void addImg(Integer position){
		if(addImgs.contains(position)){
			addImgs.remove(position);
		}else{
			addImgs.add(position);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list, so any change the caller makes also changes the selection shown.
	 */
	public ArrayList<Integer>getAddImgs(){
		return addImgs;
	}

	class ViewHolder {
		ImageView img;
		ImageView deleteImg;
	}

}
