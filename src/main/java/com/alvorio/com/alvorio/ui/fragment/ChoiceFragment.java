/*
 * Shows a vertical list of dinner entries under a header with an auto-scrolling banner and a
 * horizontal category strip. Like ChefFragment, the view is built once and cached, and the first
 * request runs from loadData only once both the view exists and visibleToUser is set. The
 * presenter then calls showChoiceBannersAndCategories, showChoiceDinners or clearChoice. loadType
 * 0 replaces the list and other values append, and banner paging stops in onPause and restarts in
 * onResume.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.ChoiceFragmentApi;
import com.alvorio.com.alvorio.bean.IndexChoiceBannerBean;
import com.alvorio.com.alvorio.bean.IndexChoiceDinnerBean;
import com.alvorio.com.alvorio.bean.IndexChoiceDinnerCategoryBean;
import com.alvorio.com.alvorio.indicator.SmallDotIndicator;
import com.alvorio.com.alvorio.presenter.ChoiceFragmentPresenter;
import com.alvorio.com.alvorio.ui.activity.HomeActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.adapter.BannerPagerAdapter;
import com.alvorio.com.alvorio.ui.adapter.IndexChoiceAdapter;
import com.alvorio.com.alvorio.ui.adapter.IndexChoiceCategoryAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.ScreenUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.IndexChoiceView;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.autoViewPager.AutoScrollViewPager;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderAndFooterAdapter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFragment extends LazyLoadFragment implements IndexChoiceView {
    private View rootView;

    @Bind(R.id.rl_choice)
    RecyclerView choiceListView;
    /**
     * Backing list shared with IndexChoiceAdapter; it is changed in place and the adapter is
     * notified, never replaced.
     */
    private ArrayList<IndexChoiceDinnerBean> dataList;
    private IndexChoiceAdapter adapter;
    private ArrayList<IndexChoiceBannerBean> bannerList;
    private HeaderAndFooterAdapter wrapperAdapter;
    /**
     * Set by a short page in showChoiceDinners; package-private so other classes in this package
     * can read it.
     */
    boolean noMoreData;
    private ChoiceFragmentApi api;
    ChoiceFragmentPresenter presenter;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    private AutoScrollViewPager bannerPager;
    private RecyclerView categoryList;
    private LinearLayout indicatorLayout;
    private boolean viewCreated;
    /**
     * Ensures presenter.load runs only for the first visible load of this instance.
     */
    private boolean dataRequested;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    int page = 1;
    private final int pageSize = 10;
    /**
     * 0 means replace and other values mean append; it also decides whether a failure goes to the
     * footer.
     */
    int loadType = 0;
    /**
     * Zero until setupViews computes 9/16 of the screen width; showBanner relies on that having
     * run.
     */
    private int bannerHeight = 0;


    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates and initializes; later calls only detach the cached view from
        // its old parent, since a View can sit in one parent at a time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_choice, container, false);
            ButterKnife.bind(this, rootView);
            initComponents();
            // Must be true before loadData, which otherwise skips both the back-to-top update and
            // the request.
            viewCreated = true;
            loadData();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void initComponents() {
        setupViews();
        setupListeners();
    }

    private void setupViews() {
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        bannerHeight = (int) (DisplayUtil.getScreenWidth() * 9.0F / 16.0F);
        choiceListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        choiceListView.setHasFixedSize(true);
        mLoadingLayout.showLoading(true);
        // The wrapper adapter is set before the header is added to the list.
        setupAdapter();
        // The banner pager, indicator and category list all live in this header, so they are found
        // in headView rather than in the fragment's root.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_viewpager, null);
        bannerPager = (AutoScrollViewPager) headView.findViewById(R.id.image_pager);
        indicatorLayout = (LinearLayout) headView.findViewById(R.id.doc_lin);
        categoryList = (RecyclerView) headView.findViewById(R.id.rv_choice_category);
        HeaderViewHelper.addHeaderView(choiceListView, headView);
    }

    private void setupAdapter() {
        dataList = new ArrayList<>();
        adapter = new IndexChoiceAdapter(dataList, getActivity());
        wrapperAdapter = new HeaderAndFooterAdapter(adapter);
        choiceListView.setAdapter(wrapperAdapter);
    }

    private void showBanner(ArrayList<IndexChoiceBannerBean> bannerList) {
        // Ignored on null or empty input, leaving bannerList null so a later call can still apply
        // banners.
        if (bannerList != null && bannerList.size() > 0) {
            this.bannerList = bannerList;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
            bannerPager.setLayoutParams(params);
            // Clears any earlier dots before SmallDotIndicator is created for the new banner
            // count.
            indicatorLayout.removeAllViews();
            bannerPager.setOnPageChangeListener(new SmallDotIndicator(bannerList.size(), indicatorLayout, getActivity()));
            BannerPagerAdapter adapter = new BannerPagerAdapter(getActivity(), bannerList, bannerHeight);
            bannerPager.setAdapter(adapter);
            bannerPager.setInterval(6000L);
            bannerPager.start();
        }
    }

    private void showCategories(ArrayList<IndexChoiceDinnerCategoryBean> categoryList) {
        // The category strip scrolls horizontally; null or empty input leaves it without an
        // adapter.
        if (categoryList != null && categoryList.size() > 0) {
            this.categoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            this.categoryList.setHasFixedSize(true);
            IndexChoiceCategoryAdapter adapter = new IndexChoiceCategoryAdapter(categoryList, getActivity());
            this.categoryList.setAdapter(adapter);
        }
    }


    @Override
    protected void loadData() {
        //加载数据
        if (visibleToUser && viewCreated) {
            updateBackToTop();
        }
        // Builds api and presenter and starts the first load; dataRequested stops repeats on later
        // visibility changes.
        if (viewCreated && visibleToUser && !dataRequested) {
            dataRequested = true;
            api = (ChoiceFragmentApi) ApiFactory.create2(ChoiceFragmentApi.class, "");
            presenter = new ChoiceFragmentPresenter(api, this);
            presenter.load();
        }
    }


    //设置监听
    private void setupListeners() {
        mLoadingLayout.setRetryListener(new ChoiceReloadListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ChoiceRefreshListener(this));
        // scrollListener is non-null here because it is a field initializer, run when the fragment
        // is constructed.
        choiceListView.addOnScrollListener(scrollListener);
    }


    private EndlessRecyclerOnScrollListener scrollListener = new ChoiceScrollListener(this, true);


    @Override
    public void onPause() {
        super.onPause();
        if (bannerPager != null) {
            bannerPager.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the automatic paging stopped in onPause; bannerPager exists once the header has
        // been inflated.
        if (bannerPager != null) {
            bannerPager.start();
        }
    }

    @Override
    public void clearChoice() {
        swipeRefreshLayout.setRefreshing(false);
        // A failure with an empty list shows the full-screen no-network error, only while
        // attached, because getResources needs a host.
        if (dataList == null || dataList.size() == 0) {
            if (isAdded())
                mLoadingLayout.showError(getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        } else {
            // The footer shows an error with retry only when appending; in replace mode the footer
            // is left as it was.
            if (loadType != 0 && isAdded()) {
                LoadingFooterHelper.setFooterState(getActivity(), choiceListView, pageSize, LoadingFooter.State.NetWorkError, retryListener);
            }
            ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showChoiceDinners(List<IndexChoiceDinnerBean> choiceDinners) {
        mLoadingLayout.showLoading(false);
        swipeRefreshLayout.setRefreshing(false);
        noMoreData = false;
        // The footer goes back to normal before the result is inspected; a short page then
        // switches it to TheEnd.
        LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.Normal);
        if (loadType == 0) {
            dataList.clear();
        }
        // Example: 10 rows on screen and 10 received gives notifyItemRangeInserted(10, 10); in
        // replace mode start is 0 and the whole set is refreshed.
        int start = dataList.size();
        if (choiceDinners != null && choiceDinners.size() > 0) {
            dataList.addAll(choiceDinners);
        }
        // With pageSize 10, a page of 4 sets noMoreData; a null result leaves paging open.
        if (choiceDinners != null && choiceDinners.size() < pageSize) {
            noMoreData = true;
            LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.TheEnd);
        }
        if (loadType == 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemRangeInserted(start, dataList.size() - start);
        }
    }

    @Override
    public void showChoiceBannersAndCategories(ArrayList<IndexChoiceBannerBean> banners, ArrayList<IndexChoiceDinnerCategoryBean> categoryList) {
        // Banners and categories are applied together, and only while no non-empty banner list has
        // been kept; once banners show, later category lists are ignored too.
        if (bannerList == null || bannerList.size() == 0) {
            showBanner(banners);
            showCategories(categoryList);
        }

    }


    @Override
    public void showToast(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Handed to the footer when an appended page fails; created with this fragment at
     * construction.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);

    private void updateBackToTop() {
        int recyclerViewScrollY = ScreenUtils.getRecyclerViewScrollY(choiceListView, 1);
        // The back-to-top control shows once the list is scrolled past 500.
        if (recyclerViewScrollY > 500) {
            setBackToTopVisible(true);
        } else {
            setBackToTopVisible(false);
        }

    }

    /**
     * The host must be HomeActivity or the cast throws ClassCastException; each call passes a new
     * ScrollTopListener.
     */
    public void setBackToTopVisible(boolean isShow) {
        ((HomeActivity) getActivity()).setTopClickListener(isShow, new ScrollTopListener(this));
    }


}
