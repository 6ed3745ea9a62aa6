package com.alvorio.com.alvorio.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.MessageFragmentApi;
import com.alvorio.com.alvorio.bean.GourmetRecordDataBean;
import com.alvorio.com.alvorio.bean.MessageNoticeBean;
import com.alvorio.com.alvorio.database.MessageNoticeDao;
import com.alvorio.com.alvorio.presenter.MessageCountPresenter;
import com.alvorio.com.alvorio.ui.activity.ChefMessageHistoryActivity;
import com.alvorio.com.alvorio.ui.activity.CustomerActivity;
import com.alvorio.com.alvorio.ui.activity.MessageNoticeActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.adapter.MessageImpliciteAdapter;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.hxController.ChatState;
import com.alvorio.com.alvorio.view.GourmetRecordView;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.EndlessRecyclerOnScrollListener;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderAndFooterAdapter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.HeaderViewHelper;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooter;
import com.alvorio.com.alvorio.widget.headAndFooterRecyclerView.LoadingFooterHelper;

import java.util.ArrayList;

public class MessageFragment extends BaseFragment implements View.OnClickListener, GourmetRecordView
{
    private View rootView;
    @Bind(R.id.rl_choice)
    RecyclerView choiceListView;

    TextView noticeUnreadView;

    TextView messageUnreadView;

    TextView customUnreadView;

    private MessageImpliciteAdapter adapter;

    private ArrayList<GourmetRecordDataBean> dataList;

    private HeaderAndFooterAdapter headerFooterAdapter;

    private MessageFragmentApi api;

    int pageIndex = 1;

    private final int pageSize = 10;

    int loadType = 0;

    boolean isTheEnd;

    MessageCountPresenter presenter;

    @Override
    public void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {

        if (rootView == null) {
            // fragment布局
            rootView = inflater.inflate(R.layout.fragment_message_main, container, false);
            ButterKnife.bind(this, rootView);
            initAdapter();
            initList();
        } else {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * 初始化选择列表
     */
    private void initList() {
        // 创建布局管理
        choiceListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        choiceListView.setHasFixedSize(true);
        choiceListView.setHasFixedSize(true);
        // 初始化头部试图
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_message_head, null);
        // 初始化未读控件
        noticeUnreadView = (TextView) view.findViewById(R.id.tv_notice_unread_number);

        messageUnreadView = (TextView) view.findViewById(R.id.tv_message_unread_number);

        customUnreadView = (TextView) view.findViewById(R.id.tv_custom_unread_number);

        view.findViewById(R.id.rel_custom).setOnClickListener(this);

        view.findViewById(R.id.rel_message).setOnClickListener(this);

        view.findViewById(R.id.rel_notice).setOnClickListener(this);

        HeaderViewHelper.addHeaderView(choiceListView, view);

        choiceListView.addOnScrollListener(scrollListener);
        api = (MessageFragmentApi) ApiFactory.create2(MessageFragmentApi.class, "");
        presenter = new MessageCountPresenter(api, this);
        presenter.load();
        // 获取美食记录
        presenter.loadPage(String.valueOf(pageIndex), String.valueOf(pageSize));
    }

    private EndlessRecyclerOnScrollListener scrollListener = new MessageScrollListener(this, true);

    /**
     * 初始化apater
     */
    private void initAdapter() {
        dataList = new ArrayList<>();
        adapter = new MessageImpliciteAdapter(dataList, getActivity());
        // 包装一下Adapter添加HeaderView\FooterView
        HeaderAndFooterAdapter headerAdapter = new HeaderAndFooterAdapter(adapter);
        headerFooterAdapter = headerAdapter;
        choiceListView.setAdapter(headerAdapter);
    }

    /**
     * 功能描述：接收未读消息数目事件
     *
     * @param messageNoticeBean 未读消息数目
     */
    public void onEventMainThread(MessageNoticeBean messageNoticeBean) {

        if (messageNoticeBean.getAlterCount() > 0) {
            setUnreadCounts(messageNoticeBean.getCustomCount(), messageNoticeBean.getMsgCount(),
                    messageNoticeBean.getNoticeCount());
        } else {
            // 刷新通知未读消息数
            refreshNoticeUnread();
        }

    }

    public void setUnreadCounts(int customCount, int messageCount, int noticeCount) {
        if (customCount > 0) {
            customUnreadView.setVisibility(View.VISIBLE);
            customUnreadView.setText(String.valueOf(customCount));
        } else {
            customUnreadView.setVisibility(View.INVISIBLE);
        }
        if (messageCount > 0) {
            messageUnreadView.setVisibility(View.VISIBLE);
            messageUnreadView.setText(String.valueOf(messageCount));
        } else {
            messageUnreadView.setVisibility(View.INVISIBLE);
        }
        if (noticeCount > 0) {
            noticeUnreadView.setVisibility(View.VISIBLE);
            noticeUnreadView.setText(String.valueOf(noticeCount));
        } else {
            noticeUnreadView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 刷新通知未读消息数目
     */
    public void refreshNoticeUnread() {
        int unreadCount = MessageNoticeDao.getInstance(MyApplication.getInstance()).countUnread();
        if (unreadCount > 0) {
            noticeUnreadView.setVisibility(View.VISIBLE);
            noticeUnreadView.setText(String.valueOf(unreadCount));
        } else {
            noticeUnreadView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public void showGourmetRecordCounts(int messageCount, int customCount, int noticeCount) {
        setUnreadCounts(customCount, messageCount, noticeCount);
    }

    @Override
    public void showGourmetRecords(ArrayList<GourmetRecordDataBean> data) {
        // 更换footer的状态，初始状态
        isTheEnd = false;
        LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.Normal);
        // 判断是否首次加载
        if (loadType == 0) {
            // 清空原有数据
            this.dataList.clear();
        }
        int start = this.dataList.size();
        // 判断是否有数据
        if (data != null && data.size() > 0) {
            // 添加数据
            this.dataList.addAll(data);
        }
        // 判断获取的数据条数是否小于每页加载的条数
        if (data != null && data.size() < pageSize) {
            // 暂无更多数据的标识
            isTheEnd = true;
            // 更新footer的状态
            LoadingFooterHelper.setFooterState(choiceListView, LoadingFooter.State.TheEnd);
        }
        // 判断是否首次加载
        if (loadType == 0) {
            // 通知整体发生改变
            adapter.notifyDataSetChanged();
        } else {
            // 通知更新添加的位置
            adapter.notifyItemRangeInserted(start, this.dataList.size() - start);
        }
    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 通知消息
            case R.id.rel_notice:
                startActivity(new Intent(getActivity(), MessageNoticeActivity.class));
                break;
            // 厨师消息
            case R.id.rel_message:
                startActivity(new Intent(getActivity(), ChefMessageHistoryActivity.class));
                break;
            // 客服
            case R.id.rel_custom:
                if (!ChatState.getInstance().isConnected()) {
                    ToastUtils.showToast(MyApplication.getInstance(), "", Toast.LENGTH_SHORT);
                    return;
                }
                Intent intent = new Intent(getActivity(), CustomerActivity.class);
                startActivity(intent);
                break;
        }

    }
}
