/*
 * Shows a list of orders as ListView rows and routes row taps and the confirm button to separate
 * handlers. getView reuses a recycled row through the ViewHolder stored in its tag and fills text
 * and image from the OrderDataBean at that position. It shows the button only for status 0.
 * Tapping the row opens the order detail screen with the order id. The button forwards to the
 * AdapterItemClick set through setAdapterItemClick, when one is set.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.ChefOrderDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.bean.OrderDataBean;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;

import java.util.List;

public class MyChefOrderAdapter extends BaseAdapter{
	private List<OrderDataBean> orderDataBeans;
	private LayoutInflater mInflater;
	private ImageLoader mImageLoader;
	private DisplayImageOptions mOptions;
	private Context ctx;
	private AdapterItemClick adapterItemClick;

	/**
	 * The image loader comes from the application singleton, and the default-image options are
	 * built once here and shared by all rows.
	 */
	public MyChefOrderAdapter(Context context, List<OrderDataBean> orderDataBeans) {
		super();
		mInflater =LayoutInflater.from(context);
		this.orderDataBeans=orderDataBeans;
		mImageLoader= MyApplication.getInstance().getImageLoader();
		mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
		this.ctx=context;
	}

	@Override
	public int getCount() {
		return orderDataBeans.size();
	}

	@Override
	public OrderDataBean getItem(int position) {
		return orderDataBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id stays tied to an order only while the list
		// order stays the same.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated and its views looked up once. Later calls with a recycled row take
		// the holder from the tag instead.
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(ctx).inflate(R.layout.item_my_chef_order, null);

			holder.rel_order_item=(RelativeLayout)convertView.findViewById(R.id.rel_order_item);
			holder.orderImg=(ImageView)convertView.findViewById(R.id.order_img);
			holder.order_user_name=(TextView)convertView.findViewById(R.id.order_user_name);
			holder.order_dinner_name=(TextView)convertView.findViewById(R.id.order_dinner_name);
			holder.order_count=(TextView)convertView.findViewById(R.id.order_count);
			holder.shopPrice=(TextView)convertView.findViewById(R.id.order_price);
			holder.statusTv=(TextView)convertView.findViewById(R.id.order_status);
			holder.tv_opentime=(TextView)convertView.findViewById(R.id.tv_opentime);
			holder.orderBtn=(Button)convertView.findViewById(R.id.commit_order_btn);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();

		}

		OrderDataBean order = getItem(position);
		if(order!=null){
			holder.order_user_name.setText(""+order.getName());
			holder.order_dinner_name.setText("饭局名称："+order.getTitle());
			// getType must not be null, or equals throws. Type "1" picks the people suffix and any
			// other value picks the table suffix, so a count of 4 with type "1" shows 4 followed
			// by the people suffix.
			holder.order_count.setText("预定人数："+order.getOrderCount()+(order.getType().equals("1")?"人":"桌"));
			holder.shopPrice.setText("¥"+order.getTotalPrice());
			holder.statusTv.setText(order.getStatusName());
			holder.tv_opentime.setText("开局时间："+order.getDatetime());
			mImageLoader.displayImage(order.getImageurl(),holder.orderImg, mOptions);

			// Visibility is set in both branches because a recycled row may still carry the button
			// state of the order it showed before.
			if (order.getStatus() == 0){
				holder.orderBtn.setVisibility(View.VISIBLE);
			} else {
				holder.orderBtn.setVisibility(View.GONE);
			}

			// Listeners are replaced on every bind, so a recycled row never keeps the handler for
			// the position it showed earlier.
			holder.rel_order_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The order is read again at tap time, so the id sent is whatever entry the
					// list holds at this index when tapped.
					OrderDataBean orderDataBean = orderDataBeans.get(position);
					Intent intent = new Intent(ctx, ChefOrderDetailActivity.class);
					intent.putExtra("orderId", orderDataBean.getId());
					ctx.startActivity(intent);
				}
			});

			holder.orderBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (adapterItemClick != null) {
						// The second argument 0 is the action code for this button, which lets the
						// receiver tell this action apart from others.
						adapterItemClick.onItemClick(position, 0);//确认订单
					}
				}
			});
		}
		return convertView;
	}

	public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
		this.adapterItemClick = adapterItemClick;
	}

	public final class ViewHolder{
		RelativeLayout rel_order_item;
		ImageView orderImg;
		TextView order_user_name;
		TextView order_dinner_name;
		TextView order_count;
		TextView shopPrice;
		TextView statusTv;
		TextView tv_opentime;
		Button orderBtn;
	}

}
