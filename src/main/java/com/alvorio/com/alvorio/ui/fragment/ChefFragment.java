/*
 * Shows a two-column grid of chef entries under a header holding an auto-scrolling banner and
 * hot/new sort tabs. The view is built once and cached, and loading starts through loadData only
 * when the view exists and the inherited visibleToUser flag is set. That first load creates the
 * presenter, which then calls back showChefBanners, showChefList or clearChefList. page, loadType
 * and sortType hold the query state: loadType 0 replaces the list and any other value appends to
 * it, and tab clicks reset to page 1 and reload through loadPage.
 */
package com.alvorio.com.alvorio.ui.fragment;

import android.widget.Toast;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.ChefFragmentApi;
import com.alvorio.com.alvorio.bean.IndexChefBannerBean;
import com.alvorio.com.alvorio.bean.IndexChefListBean;
import com.alvorio.com.alvorio.indicator.SmallDotIndicator;
import com.alvorio.com.alvorio.presenter.ChefFragmentPresenter;
import com.alvorio.com.alvorio.ui.activity.HomeActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.adapter.IndexChefAdapter;
import com.alvorio.com.alvorio.ui.adapter.IndexChefBannerAdapter;
import com.alvorio.com.alvorio.utils.DisplayUtil;
import com.alvorio.com.alvorio.utils.ScreenUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.IndexChefView;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.SpaceItemDecoration;
import com.alvorio.com.alvorio.widget.autoViewPager.AutoScrollViewPager;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderAndFooterAdapter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderSpanSizeLookup;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderViewHelper;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

import java.util.ArrayList;
import java.util.List;

public class ChefFragment extends LazyLoadFragment implements View.OnClickListener, IndexChefView {
    private View rootView;

    @Bind(R.id.rl_choice)
    RecyclerView choiceListView;
    private ArrayList<IndexChefListBean> dataList;
    private IndexChefAdapter adapter;
    private ArrayList<IndexChefBannerBean> bannerList;
    /**
     * Set in showChefList when a page comes back shorter than pageSize; package-private so other
     * classes in this package can read it.
     */
    boolean noMoreData;
    /**
     * Banner height, computed in setupViews as 9/16 of DisplayUtil.getScreenWidth().
     */
    private int bannerHeight;
    @Bind(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    /**
     * Guards requestData so the first load runs once per fragment instance, however often loadData
     * is called.
     */
    private boolean dataRequested;
    private TextView hotTab, newTab;
    private AutoScrollViewPager bannerPager;
    private LinearLayout indicatorLayout;
    private ChefFragmentApi api;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    ChefFragmentPresenter presenter;
    private boolean viewCreated;
    /**
     * Page number sent by loadPage; reset to 1 on a tab change, and package-private so other
     * classes in this package can change it.
     */
    int page = 1;
    private final int pageSize = 10;
    /**
     * 0 means the next result replaces the list; any other value appends and sends failures to the
     * footer instead of the full screen.
     */
    int loadType = 0;
    private HeaderAndFooterAdapter wrapperAdapter = null;
    /**
     * Sort key passed to loadMoreData, switched between "hot" and "new" by the header tabs.
     */
    private String sortType = "hot";
    /**
     * 0 for the hot tab, 1 for the new tab; clicking the tab that is already selected does
     * nothing.
     */
    private int tabIndex = 0;


    @Override
    public
    @android.support.annotation.Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same caching as BaseFragment: inflate and initialize once, then only detach the cached
        // view from any old parent on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chef, container, false);
            ButterKnife.bind(this, rootView);
            initComponents();
            // Set before loadData, which refuses to request anything until the view exists.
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
        // setupAdapter runs before setupHeaderView, so the list already holds the
        // HeaderAndFooterAdapter when the header is added.
        setupAdapter();
        setupListeners();
        setupHeaderView();
    }

    private void setupViews() {
        // Example: a width of 1080 gives 1080 * 9 / 16 = 607.5, truncated to 607.
        bannerHeight = (int) (DisplayUtil.getScreenWidth() * 9.0F / 16.0F);
        swipeRefreshLayout.setColorSchemeResources(R.color.main_color);
        choiceListView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelOffset(R.dimen.gap_10)));
        choiceListView.setHasFixedSize(true);
        // Full-screen loading stays up until showChefList hides it or clearChefList replaces it
        // with an error.
        mLoadingLayout.showLoading(true);
    }

    private void setupHeaderView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_chef_viewpager, null);
        bannerPager = (AutoScrollViewPager) headView.findViewById(R.id.image_pager);
        indicatorLayout = (LinearLayout) headView.findViewById(R.id.doc_lin);
        hotTab = (TextView) headView.findViewById(R.id.tv_head_hot);
        newTab = (TextView) headView.findViewById(R.id.tv_head_new);
        newTab.setOnClickListener(this);
        hotTab.setOnClickListener(this);
        hotTab.setSelected(true);
        HeaderViewHelper.addHeaderView(choiceListView, headView);
    }


    private void showBanner(ArrayList<IndexChefBannerBean> bannerList) {
        // Null or empty input leaves the old banner and bannerList unchanged.
        if (bannerList != null && bannerList.size() > 0) {
            this.bannerList = bannerList;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
            bannerPager.setLayoutParams(params);
            // Old indicator children are cleared before a new SmallDotIndicator is created for
            // this banner count.
            indicatorLayout.removeAllViews();
            bannerPager.setOnPageChangeListener(new SmallDotIndicator(bannerList.size(), indicatorLayout, getActivity()));
            IndexChefBannerAdapter adapter = new IndexChefBannerAdapter(getActivity(), bannerList, bannerHeight);
            bannerPager.setAdapter(adapter);
            bannerPager.setInterval(6000L);
            bannerPager.start();
        }
    }

    private void setupAdapter() {
        dataList = new ArrayList<>();
        adapter = new IndexChefAdapter(dataList, getActivity());
        wrapperAdapter = new HeaderAndFooterAdapter(adapter);
        choiceListView.setAdapter(wrapperAdapter);
        // Two columns; HeaderSpanSizeLookup receives the wrapper adapter and that span count of 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup((HeaderAndFooterAdapter) choiceListView.getAdapter(), layoutManager.getSpanCount()));
        choiceListView.setLayoutManager(layoutManager);
    }


    @Override
    protected void loadData() {
        //加载数据
        if (visibleToUser && viewCreated) {
            // The back-to-top state is refreshed every time the fragment is visible with a view,
            // even when data was already requested.
            updateBackToTop();
        }
        // Runs once, because later calls find dataRequested already true.
        if (viewCreated && visibleToUser && !dataRequested) {
            dataRequested = true;
            requestData();
        }


    }

    private void requestData() {
        // The api and presenter exist only after the first visible load, so loadPage does nothing
        // before that.
        api = (ChefFragmentApi) ApiFactory.create2(ChefFragmentApi.class, "");
        presenter = new ChefFragmentPresenter(api,this);
        presenter.load();
    }


    //设置监听
    private void setupListeners() {
        mLoadingLayout.setRetryListener(new ChefRetryListener(this));
        swipeRefreshLayout.setOnRefreshListener(new ChefRefreshListener(this));
        // scrollListener is already set here because field initializers run when the fragment is
        // constructed, before onCreateView.
        choiceListView.addOnScrollListener(scrollListener);
    }


    private EndlessRecyclerOnScrollListener scrollListener = new ChefEndlessScrollListener(this,true);

    final void loadPage() {
        // Tab clicks before the first request are dropped here, since presenter is still null.
        if (presenter != null) {
            presenter.loadMoreData(sortType, String.valueOf(page), String.valueOf(pageSize));
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops automatic paging while paused; bannerPager is null only before the header is
        // inflated.
        if (bannerPager != null) {
            bannerPager.stop();
        }
    }


    @Override
    public void clearChefList() {
        swipeRefreshLayout.setRefreshing(false);
        // With nothing on screen the failure takes over the whole view; the isAdded check matters
        // because getResources needs an attached fragment.
        if (dataList == null || dataList.size() == 0) {
            if (isAdded())
                mLoadingLayout.showError(getResources().getString(R.string.common_no_network_msg), R.drawable.no_network_img);
        } else {
            // When appending, the footer shows a network error wired to retryListener; otherwise
            // it goes back to its normal state.
            if (loadType != 0 && isAdded()) {
                LoadingFooterHelper.setFooterState(getActivity(), choiceListView, pageSize, LoadingFooter.State.NetWorkError, retryListener);
            } else {
                LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.Normal);
            }
            ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void showChefList(List<IndexChefListBean> chefDinners) {
        mLoadingLayout.showLoading(false);
        swipeRefreshLayout.setRefreshing(false);
        // Reset first so that a full page after an earlier short page allows loading more again.
        noMoreData = false;
        LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.Normal);
        if (loadType == 0) {
            dataList.clear();
        }
        // Insert position for appended rows, taken before adding; example: 10 shown plus 10
        // received gives notifyItemRangeInserted(10, 10).
        int start = dataList.size();
        if (chefDinners != null && chefDinners.size() > 0) {
            dataList.addAll(chefDinners);
        }
        // A short page ends paging: with pageSize 10, receiving 7 sets noMoreData and shows
        // TheEnd. A null list neither adds rows nor ends paging.
        if (chefDinners != null && chefDinners.size() < pageSize) {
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
    public void showChefBanners(ArrayList<IndexChefBannerBean> banners) {
        // Banners are applied only until one non-empty list has been shown; later calls are
        // ignored.
        if (bannerList == null || bannerList.size() == 0) {
            showBanner(banners);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_head_hot:
                // Switching tabs restarts from page 1 in replace mode, so the new sort's results
                // clear the old ones.
                if (tabIndex != 0) {
                    tabIndex = 0;
                    page = 1;
                    loadType = 0;
                    sortType = "hot";
                    hotTab.setSelected(true);
                    newTab.setSelected(false);
                    loadPage();
                }
                break;
            case R.id.tv_head_new:
                if (tabIndex != 1) {
                    tabIndex = 1;
                    page = 1;
                    loadType = 0;
                    sortType = "new";
                    hotTab.setSelected(false);
                    newTab.setSelected(true);
                    loadPage();
                }
                break;
            default:
                break;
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

    private View.OnClickListener retryListener = new ChefRetryClickListener(this);

    private void updateBackToTop() {
        // Scroll distance above which the back-to-top control is shown.
        int height = 500;
        int recyclerViewScrollY = ScreenUtils.getRecyclerViewScrollY(choiceListView, 1);
        if (recyclerViewScrollY > height) {
           setBackToTopVisible(true);
        } else {
            setBackToTopVisible(false);
        }

    }


    /**
     * The hosting activity must be HomeActivity or the cast fails; a new ChefScrollToTopListener
     * is created on each call.
     */
    public void setBackToTopVisible(boolean isShow) {
        ((HomeActivity) getActivity()).setTopClickListener(isShow, new ChefScrollToTopListener(this));
    }

}
