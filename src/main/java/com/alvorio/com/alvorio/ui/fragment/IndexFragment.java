/*
 * Home screen with an auto-scrolling full-width banner, a title taken from server settings, and a
 * grid of dinners, all filled from one request. onCreateView builds the view once and calls
 * initViews, initAdapter, initListeners and loadData in that order, because the adapter needs the
 * grid and the list that initViews creates. loadData's IndexCallback posts IndexResponseRunnable,
 * which calls showBanner and showSettings and appends to dinners. Errors show the loading layout's
 * retry screen, whose IndexRetryListener calls loadData again. Tapping a cell opens a theme detail
 * page or a dinner detail page.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.HotDinnerData;
import com.alvorio.com.alvorio.bean.IndexHotDinnerBean;
import com.alvorio.com.alvorio.indicator.SmallDotIndicator;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ThemeAlvorioDetailActivity;
import com.alvorio.com.alvorio.ui.adapter.HotDinnerBannerAdapter;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.autoViewPager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexFragment extends BaseFragment2 implements AdapterView.OnItemClickListener {

    private View rootView;
    private GridView gridView;
    private LinearLayout dotsLayout;
    /**
     * Package-visible so that IndexResponseRunnable can refresh it after adding to dinners, which
     * is the list the adapter was built on.
     */
    CommonAdapter adapter;
    List<HotDinnerData> dinners;
    LoadingLayout loadingLayout;
    private AutoScrollViewPager bannerPager;
    private TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and the first load happen once per fragment instance; later calls only detach
        // the cached view from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_index_view, container, false);
            initViews();
            initAdapter();
            initListeners();
            loadData();
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    private void initViews() {
        loadingLayout = (LoadingLayout) rootView.findViewById(R.id.loading_layout);
        loadingLayout.setLoading(true);

        dotsLayout = (LinearLayout) rootView.findViewById(R.id.doc_lin);
        gridView = (GridView) rootView.findViewById(R.id.index_bottom_gridview);
        titleText = (TextView) rootView.findViewById(R.id.textView1);

        dinners = new ArrayList<>();
    }

    private void initAdapter() {
        // The cell width is half the screen minus 45 pixels; for example, a 1080-pixel screen
        // gives 540 - 45 = 495.
        int width = (int) ((DisplayUtil.getScreenWidth() / 2f) - 45);

        adapter = new IndexDinnerAdapter(this, getActivity(), R.layout.item_index_bottom_fancy,
                dinners, width);

        gridView.setAdapter(adapter);
    }

    private void initListeners() {
        loadingLayout.setRetryListener(new IndexRetryListener(this));
        gridView.setOnItemClickListener(this);
    }

    private void openDetail(int position) {
        // The analytics event name carries the position; for example, position 3 logs
        // homepagedinnerloaction3.
        MobclickAgent.onEvent(getActivity(), "homepagedinnerloaction" + position);

        HotDinnerData data = dinners.get(position);

        // Because the comparison starts from the literal, a null indexType falls through to the
        // dinner detail page.
        if ("type4".equals(data.indexType)) {
            startActivity(new Intent(getActivity(), ThemeAlvorioDetailActivity.class)
                    .putExtra("cookId", data.id));
        } else {
            // The dinner detail page is started for a result with request code 0.
            startActivityForResult(new Intent(getActivity(), DinnerDetailActivity.class)
                    .putExtra("dinnerId", data.id), 0);
        }
    }

    /**
     * 显示大banner图
     *
     * @param banners
     */
    void showBanner(List<IndexHotDinnerBean.IndexBannerData> banners) {
        // A null or empty list leaves bannerPager null, which onResume and onStop check for.
        if (banners != null && banners.size() > 0) {
            bannerPager = (AutoScrollViewPager) rootView.findViewById(R.id.vp_banner_image_pager);
            // The height keeps a 16:9 ratio to the screen width; for example, 1080 * 9 / 16 =
            // 607.5, truncated to 607.
            int bannerHeight = (int) (DisplayUtil.getScreenWidth() * 9.0f / 16.0f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    bannerHeight
            );
            bannerPager.setLayoutParams(layoutParams);
            // Old dots are removed first, so a second call does not leave the earlier dots next to
            // the new indicator's.
            dotsLayout.removeAllViews();
            bannerPager.setOnPageChangeListener(
                    new SmallDotIndicator(banners.size(), dotsLayout, getActivity())
            );
            HotDinnerBannerAdapter adapter = new HotDinnerBannerAdapter(
                    getActivity(),
                    banners,
                    bannerHeight
            );
            bannerPager.setAdapter(adapter);
            // Auto-scroll is set up and started here; onResume starts it again and onStop stops
            // it.
            bannerPager.setInterval(3000);
            bannerPager.start();
        }
    }

    final void showSettings(List<IndexHotDinnerBean.IndexSetting> settings) {
        // Only the first setting is used, and its value becomes the title text.
        if (settings != null && settings.size() > 0) {
            titleText.setText(settings.get(0).value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (bannerPager != null) {
            bannerPager.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (bannerPager != null) {
            bannerPager.stop();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        openDetail(i);
    }

    /**
     * Posts the token and showThemeChef=1 to /index/page; IndexResponseRunnable applies the result
     * on the UI thread.
     */
    final void loadData() {

        StringBuffer buffer = new StringBuffer("")
                .append("/index/page");

        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("showThemeChef", "1");

        HttpUtils.postEncodedMap(buffer.toString(), params).enqueue(new IndexCallback(this));
    }
}
