/*
 * Supplies pages to a ViewPager whose page count equals the size of the dinner list, although the
 * list's contents are used only on the first page. Page 0 inflates a grid layout and binds a
 * CommonAdapter over the whole list. Every later position inflates a second layout with nothing
 * bound to it. Pages are attached in instantiateItem and removed in destroyItem, and the returned
 * view doubles as the key that isViewFromObject compares by identity.
 */
package com.alvorio.com.alvorio.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.interfaces.AdapterItemClick;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;

import java.util.List;

public class IndexBottomPagerAdapter extends PagerAdapter{
    private List<HotDinnerData> foodDinnerDatas;
    private Context context;
    private AdapterItemClick adapterItemClick;
    private ImageLoader imageLoader;
    private DisplayImageOptions mOptions;
    private ImageLoader mImageLoader;

    public IndexBottomPagerAdapter(Context context, List<HotDinnerData> foodDinnerDatas, ImageLoader imageLoader, DisplayImageOptions mOptions) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.mOptions = mOptions;
        this.foodDinnerDatas = foodDinnerDatas;
    }

    @Override
    public int getCount() {
        // With an empty list this returns 0, so no page is built, not even the grid page.
        return foodDinnerDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view=null;
        // Example: a list of three entries yields three pages, the grid at position 0 and two
        // private-layout pages at positions 1 and 2.
        if (position==0){
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_index_gridview,null);
            GridView  gridView=(GridView)view.findViewById(R.id.index_bottom_gridview);
            gridView.setAdapter(initFancyDinnerAdapter());
        }else {
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_index_private_recycler,null);
        }
        ((ViewPager) container).addView(view);
        return view;
    }

    private CommonAdapter initFancyDinnerAdapter() {
        // The CommonAdapter gets the same list reference, so the grid rows and the page count both
        // follow that list.
        CommonAdapter adapter = new CommonAdapter<HotDinnerData>(context, R.layout.item_alvorio, foodDinnerDatas) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, HotDinnerData item) {
            }
        };
        return adapter;
    }


    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    public void setAdapterItemClick(AdapterItemClick adapterItemClick) {
        this.adapterItemClick = adapterItemClick;
    }
}
