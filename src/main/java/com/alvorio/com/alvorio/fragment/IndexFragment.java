/*
 * Builds a home screen with a banner pager, a two-column grid of dinner items and a horizontally
 * scrolling image strip shown under a second tab. On first creation it inflates the layout, finds
 * its views, attaches listeners and starts two network requests at once: one for the banner and
 * one for the grid. Only after the banner request succeeds does it start a third request, whose
 * images fill the strip; the strip's height is derived from the pager created by the banner step.
 * Network callbacks arrive off the UI thread and move back to it with runOnUiThread after checking
 * isAdded. Tab clicks set a flag that the scroll view's touch listener returns, which decides
 * whether the scroll view sees finger touches.
 */
package com.alvorio.com.alvorio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.activity.MyApplication;
import com.alvorio.com.alvorio.adapter.IndexBannerAdapter;
import com.alvorio.com.alvorio.adapter.IndexRecycler;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.bean.IndexBanner;
import com.alvorio.com.alvorio.bean.IndexHotDinner;
import com.alvorio.com.alvorio.bean.IndexImageUrlBean;
import com.alvorio.com.alvorio.listener.HotDinnerViewPagerDocListener;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click, grid item-click and scroll-view touch listener, so each handler works
 * out which view fired from its arguments or by view id.
 */
public class IndexFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, View.OnTouchListener {

    /**
     * Kept across onCreateView calls so the inflated hierarchy and the data already loaded into it
     * are reused instead of rebuilt and re-requested.
     */
    private View view;

    private LinearLayout view_index_gridview_tab;

    private LinearLayout view_index_private_tab;
    private LinearLayout doc_lin;
    private RelativeLayout rel_tab;

    private RecyclerView private_creative_item_recycler_view;
    private TextView fancl_tab_line;
    private TextView private_tab_line;

    private RelativeLayout view_index_private;

    private GridView gridView;

    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    private DisplayImageOptions mHeadOptions;
    private LinearLayout ll_white_bg;

    private ViewPager viewPager;

    /**
     * Set only when the grid request returns code 200, and is the same list handed to the grid
     * adapter, so a grid position indexes straight into it.
     */
    private List<HotDinnerData> tempDinnerDatas;

    private ScrollView scrollView;
    /**
     * Returned as-is by onTouch: true consumes every touch on the scroll view so finger scrolling
     * is blocked, and false (the default) lets the scroll view handle touches.
     */
    private boolean canScroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, wires listeners and loads data; later calls hand back the
        // cached view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_index_view, container, false);
            mImageLoader = MyApplication.getInstance().getImageLoader();
            // Two display option sets that differ only in the placeholder image; mOptions is the
            // one passed to the banner adapter and the grid images below.
            mHeadOptions = ImageLoderUtil.getImageOptions(R.mipmap.default_icon);
            mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
            initView();
            initListener();
            initListener();
            // The banner and grid requests run in parallel; the strip request is not started here
            // because it is chained from the banner's success path.
            loadIndexBanner();
            loadBottomView();
        } else {
            // A View can have only one parent, so the cached view must be detached from the
            // container it was attached to before; adding it to a new container while still
            // attached throws IllegalStateException.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
        return view;
    }

    /**
     * 初始化View
     */
    private void initView() {
        view_index_gridview_tab = (LinearLayout) view.findViewById(R.id.view_index_gridview_tab);
        view_index_private_tab = (LinearLayout) view.findViewById(R.id.view_index_private_tab);
        ll_white_bg = (LinearLayout) view.findViewById(R.id.ll_white_bg);

        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // The scroll view's touch handling is routed to onTouch, where canScroll decides whether
        // touches are consumed.
        scrollView.setOnTouchListener(this);
        private_creative_item_recycler_view = (RecyclerView) view.findViewById(R.id.private_creative_item_recycler_view);
        doc_lin = (LinearLayout) view.findViewById(R.id.doc_lin);
        rel_tab = (RelativeLayout) view.findViewById(R.id.rel_tab);

        view_index_private = (RelativeLayout) view.findViewById(R.id.view_index_private);

        fancl_tab_line = (TextView) view.findViewById(R.id.fancl_tab_line);
        private_tab_line = (TextView) view.findViewById(R.id.private_tab_line);
        gridView = (GridView) view.findViewById(R.id.index_bottom_gridview);
        // The second tab's underline starts hidden, so the first tab shows as the selected one on
        // entry.
        private_tab_line.setVisibility(View.GONE);


    }

    /**
     * 初始化监听
     */
    private void initListener() {
        view_index_gridview_tab.setOnClickListener(this);
        view_index_private_tab.setOnClickListener(this);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Opens the detail screen for the clicked grid item, passing its id as the "dinnerId" extra
     * with request code 0; it depends on tempDinnerDatas having been set by the grid request.
     */
    private void startDinnerDetailAct(int position) {
        Logger.e("selectId", "selectId" + position);
        HotDinnerData indexHotDinnerData = tempDinnerDatas.get(position);
        startActivityForResult(new Intent(getActivity(), DinnerDetailActivity.class)
                .putExtra("dinnerId", indexHotDinnerData.id), 0);
    }

    /**
     * 加載頂部banner
     */
    private void initTypeTab(List<IndexBanner.IndexBannerData> datas) {
        // The pager field is first assigned here, and initRecyclerView reads its height, which is
        // why the strip request only starts after this method has run.
        viewPager = (ViewPager) view.findViewById(R.id.vp_banner_image_pager);
        // Clears indicator views left in doc_lin by an earlier call before doc_lin is handed to
        // the page-change listener together with the new page count.
        doc_lin.removeAllViews();
        viewPager.setOnPageChangeListener(new HotDinnerViewPagerDocListener(datas.size(), doc_lin, getActivity()));
        IndexBannerAdapter mPagerAdapter = new IndexBannerAdapter(getActivity(), datas, mImageLoader, mOptions);
        viewPager.setAdapter(mPagerAdapter);
    }

    private void initRecyclerView(List<String> datas) {
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.private_creative_item_recycler_view);
        // The pager height used below comes from getHeight, the size from the last layout pass,
        // not from this measure call; a pager that has not been laid out yet reports 0.
        viewPager.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int viewPagerheight = viewPager.getHeight();
        int rel_tabheight = rel_tab.getHeight();
        Logger.e("viewPagerheight", "viewPagerheight" + viewPagerheight);
        Logger.e("rel_tabheight", "rel_tabheight" + rel_tabheight);
        // The display's full height, in pixels, is the starting point for sizing the strip.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        Logger.e("width", "width" + width);
        Logger.e("height", "height" + height);
        ViewGroup.LayoutParams mParams = mRecyclerView.getLayoutParams();
        // The strip fills what remains of the screen below the pager, less three and a half tab
        // heights; for example a 1920 px screen, a 600 px pager and a 100 px tab bar give 1920 -
        // 600 - 350 = 970 px.
        mParams.height = height - viewPagerheight - (int) (rel_tabheight * 3.5);
        mParams.width = width;
        mRecyclerView.setLayoutParams(mParams);
        // A single row that scrolls horizontally.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // The adapter gets a height one tab height smaller than the strip: with the numbers above,
        // 1920 - 600 - 450 = 870 px.
        IndexRecycler mAdapter = new IndexRecycler(datas, height - viewPagerheight - (int) (rel_tabheight * 4.5));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * 食加適配器
     */
    private CommonAdapter initFancyDinnerAdapter(List<HotDinnerData> foodDinnerDatas) {
        // Each grid cell is filled from one HotDinnerData: title, price with the "元/人" suffix,
        // area, time and a thumbnail.
        CommonAdapter<HotDinnerData> adapter = new CommonAdapter<HotDinnerData>(getActivity(), R.layout.item_index_bottom_fancy, foodDinnerDatas) {
            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, HotDinnerData item) {
                viewHolder.setTextForTextView(R.id.tv_index_item_introduce, item.dinnertitle);
                viewHolder.setTextForTextView(R.id.tv_item_price, item.price + "元/人");
                viewHolder.setTextForTextView(R.id.tv_index_area, "" + item.area);
                viewHolder.setTextForTextView(R.id.tv_time, "" + item.datetime);
                ImageView imgview = (ImageView) viewHolder.getContentView().findViewById(R.id.iv_banner_img);

                LinearLayout ll_fancy_item_bg = (LinearLayout) viewHolder.getContentView().findViewById(R.id.ll_fancy_item_bg);
                ViewGroup.LayoutParams mParams = ll_fancy_item_bg.getLayoutParams();
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int width = wm.getDefaultDisplay().getWidth();
                // Sizes each cell to half the screen width minus 40 px, so a 1080 px wide screen
                // gives 500 px cells for the two-column grid.
                mParams.width = width / 2 - 40;
                ll_fancy_item_bg.setLayoutParams(mParams);
                // The thumbnail URL is passed through Utils.getSizeByScale with a 0.8 scale before
                // loading, using the same display options as the banner.
                mImageLoader.displayImage(Utils.getSizeByScale(getActivity(), item.thumbnailurlfordinner, 0.8f), imgview, mOptions);


            }
        };
        return adapter;
    }


    @Override
    public void onClick(View v) {
        // The first tab hides the image-strip panel and the white background and clears canScroll;
        // the second tab shows them, sets canScroll, scrolls back to the top and slides the panel
        // in.
        switch (v.getId()) {
            case R.id.view_index_gridview_tab://食加
                view_index_private.setVisibility(View.INVISIBLE);
                private_tab_line.setVisibility(View.INVISIBLE);
                canScroll = false;
                fancl_tab_line.setVisibility(View.VISIBLE);
                ll_white_bg.setVisibility(View.INVISIBLE);
                break;
            case R.id.view_index_private_tab://私创
                fancl_tab_line.setVisibility(View.INVISIBLE);
                ll_white_bg.setVisibility(View.VISIBLE);
                canScroll = true;
                // The scroll to the top is posted to the UI thread's message queue, so it runs
                // after the current click has finished being handled rather than inside it.
                Handler mHandler = new Handler();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.smoothScrollTo(0, 0);
                        scrollView.setFocusable(true);
                    }
                });
                private_tab_line.setVisibility(View.VISIBLE);
                loadAnima();
                break;
        }
    }

    /**
     * Slides the panel in from the right: its x offset goes from one full parent width to 0 over
     * 500 ms, with visibility set to GONE when the animation starts and to VISIBLE when it ends.
     */
    public void loadAnima() {
        AnimationSet animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f);
        translateAnimation.setDuration(500);
        animationSet.addAnimation(translateAnimation);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view_index_private.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view_index_private.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view_index_private.startAnimation(animationSet);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's adapter was built from tempDinnerDatas, so the clicked position maps directly
        // to an entry in that list.
        startDinnerDetailAct(position);
    }

    /**
     * 獲取banner信息
     */
    private void loadIndexBanner() {
        // The request carries the token held by the application as its only parameter; the other
        // two requests build their URLs and parameters the same way.
        StringBuffer strBuffer = new StringBuffer("https://api.dinner-app.example/mobile/api").append("/index/list/1/999");

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // isAdded guards the callback, because getActivity returns null once the fragment
                // is detached and the toast would have no activity to show on.
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (isAdded()) {
                    // The response is parsed on the callback thread, and only the parsed result is
                    // handed to the UI thread.
                    final IndexBanner indexBanner = HttpUtils.getHttpResult(response, IndexBanner.class);
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // A null parse result is skipped without any message; a non-200 code
                            // shows the server's own message instead.
                            if (indexBanner != null) {
                                int code = indexBanner.getCode();
                                if (200 == code) {
                                    // This local list shadows the field of the same name, so the
                                    // banner data is passed on but never stored in the fragment.
                                    List<IndexBanner.IndexBannerData> tempDinnerDatas = indexBanner.getData();
                                    initTypeTab(tempDinnerDatas);
                                    // The strip request starts only here, after initTypeTab has
                                    // assigned the pager that initRecyclerView measures.
                                    loadPrivateData();
                                } else {
                                    UIUtils.showToast(getActivity(), indexBanner.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 獲取底部列表數據
     */
    private void loadBottomView() {
        StringBuffer strBuffer = new StringBuffer("https://api.dinner-app.example/mobile/api").append("/index/choice");

        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Unlike the banner callback, this one parses before checking isAdded, so the body
                // is read even if the fragment is already gone.
                final IndexHotDinner hotDinner = HttpUtils.getHttpResult(response, IndexHotDinner.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (hotDinner != null) {
                                int code = hotDinner.getCode();
                                if (200 == code) {
                                    List<HotDinnerData> tempDinnerDatas = hotDinner.getData();
                                    // Stored in the field so that grid item clicks can look up the
                                    // dinner at the clicked position.
                                    IndexFragment.this.tempDinnerDatas = tempDinnerDatas;
                                    gridView.setAdapter(initFancyDinnerAdapter(tempDinnerDatas));
                                } else {
                                    UIUtils.showToast(getActivity(), hotDinner.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * 加載私創
     */
    private void loadPrivateData() {
        // Sends the same token-only parameter map as the other requests.
        StringBuffer strBuffer = new StringBuffer("https://api.dinner-app.example/mobile/api").append("//index/custom-madeImage");
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UIUtils.showToast(getActivity(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    });
                }

            }

            @Override
            public void onResponse(Response response) throws IOException {
                final IndexImageUrlBean hotDinner = HttpUtils.getHttpResult(response, IndexImageUrlBean.class);
                if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (hotDinner != null) {
                                int code = hotDinner.getCode();
                                if (200 == code) {
                                    List<IndexImageUrlBean.ImageUrl> tempDinnerDatas = hotDinner.getData();
                                    ArrayList<String> list=new ArrayList<String>();
                                    // Only each entry's image URL is kept, in server order, and
                                    // that list of strings is all the strip adapter receives.
                                    for (IndexImageUrlBean.ImageUrl url:tempDinnerDatas){
                                        list.add(url.imageurl);
                                    }
                                    // This runs after the banner step, so the pager and tab bar
                                    // heights read inside initRecyclerView come from views already
                                    // set up.
                                    initRecyclerView(list);
                                } else {
                                    UIUtils.showToast(getActivity(), hotDinner.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        }
                    });
                }

            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event as consumed, so the scroll view never gets it and cannot
        // be dragged; returning false passes the touch on to the scroll view's normal handling.
        return canScroll;
    }
}
