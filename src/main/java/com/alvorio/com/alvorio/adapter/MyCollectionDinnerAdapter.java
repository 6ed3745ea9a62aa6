/*
 * ListView adapter over a list of dinners that reuses recycled rows through a ViewHolder kept in
 * each row's tag. Row views are inflated from a dinner item layout and looked up once per new row.
 * getCount, getItem and getItemId follow the list's size and order, with the position used as the
 * id.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import java.util.List;

public class MyCollectionDinnerAdapter extends BaseAdapter{
	private List<HotDinnerData> dinnerDatas;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private Context ctx;

	/**
	 * The list is kept by reference; after changing it, notifyDataSetChanged makes the ListView
	 * ask for the new count.
	 */
	public MyCollectionDinnerAdapter(Context context,
									 List<HotDinnerData> dinnerDatas) {
		super();
		mInflater =LayoutInflater.from(context);
		this.dinnerDatas=dinnerDatas;
		mImageLoader= MyApplication.getInstance().getImageLoader();
		mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
		this.ctx=context;
	}

	@Override
	public int getCount() {
		return dinnerDatas.size();
	}

	@Override
	public HotDinnerData getItem(int position) {
		return dinnerDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position as the id, so an id names a slot in the list, not a particular
		// dinner.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a null convertView triggers inflation and view lookups; a recycled row already
		// carries its holder in the tag.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=mInflater.inflate(R.layout.layout_fooddetail_item_dinner, null);
			holder.titleTv=(TextView)convertView.findViewById(R.id.dinner_title);
			holder.introductTv=(TextView)convertView.findViewById(R.id.dinner_introduce);
			holder.timeTv=(TextView)convertView.findViewById(R.id.dinner_time);
			holder.priceTv=(TextView)convertView.findViewById(R.id.dinner_price);
			holder.img=(ImageView)convertView.findViewById(R.id.dinner_img);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();

		}

		getItem(position);
		return convertView;
	}

	public final class ViewHolder{
		TextView titleTv;
		TextView introductTv;
		TextView timeTv;
		TextView priceTv;
		ImageView img;
	}

}
