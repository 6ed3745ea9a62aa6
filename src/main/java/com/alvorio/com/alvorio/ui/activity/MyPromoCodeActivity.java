/*
 * Shows a list of promo codes fetched through PromoCodePresenter. When opened for selection, it
 * hands a chosen code back to whoever listens on EventBus. onCreate binds the views, reads the
 * intent options, clears unread chat messages for an optional user and starts the load. The
 * presenter answers through showData or showDataError. showData may drop the codes of one custom
 * type before filling the adapter, and item clicks index that same kept list.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.api.ApiFactory;
import com.alvorio.com.alvorio.api.MyPromoCodeActivityApi;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.presenter.PromoCodePresenter;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.view.DataView;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

/**
 * 我的优惠券
 */
public class MyPromoCodeActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener,
        DataView<PromoBeanData> {
    @Bind(R.id.promo_listView)
    ListView promo_listView;
    @Bind(R.id.title)
    TextView title;

    /**
     * True when the screen is opened to pick a code; only then does a click return an item.
     */
    private boolean isUserPromo;
    private List<PromoBeanData.PromoItem> promoItems;
    private PromoCodePresenter promoPresenter;
    private MyPromoCodeActivityApi api;
    /**
     * Custom type read from the intent, default 2; any other value removes the codes of that same
     * type from the list.
     */
    private int customType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_promo);
        ButterKnife.bind(this);
        // The intent values must be read first, because loadPromoCodes passes isUserPromo to the
        // presenter.
        initViews();
        markConversationRead();
        loadPromoCodes();
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        customType = getIntent().getIntExtra("customType", 2);
        isUserPromo = getIntent().getBooleanExtra("isUserPromo", false);
        title.setText("");
        promo_listView.setOnItemClickListener(this);
    }

    /**
     * 清除指定对话的所有未读消息
     */
    private void markConversationRead() {
        String userId = getIntent().getStringExtra("userId");
        // Skipped when no "userId" extra is given; otherwise every message in that one-to-one chat
        // conversation is marked read.
        if (!TextUtils.isEmpty(userId)) {
            EMConversation newConversation = EMChatManager.getInstance().getConversationByType(userId,
                    EMConversation.EMConversationType.Chat);
            newConversation.markAllMessagesAsRead();
        }
    }

    /**
     * 填充Adapter
     */
    private void setupAdapter() {
        // Built from promoItems, so list positions match the indices that onItemClick uses.
        PromoCodeAdapter mAdapter = new PromoCodeAdapter(this, this, R.layout.item_promo,
                promoItems);
        promo_listView.setAdapter(mAdapter);
    }

    /**
     * 获取优惠券列表
     */
    protected void loadPromoCodes() {
        //获取Api
        showLoading("");
        api = ApiFactory.create(MyPromoCodeActivityApi.class, "");
        promoPresenter = new PromoCodePresenter(api, this);
        promoPresenter.loadPromoCodes(isUserPromo);
    }

    /**
     * 移除customtype与当前类型相同的优惠券
     */
    private List<PromoBeanData.PromoItem> filterByCustomType(List<PromoBeanData.PromoItem> list) {
        // Removes matching items through the iterator, so the given list itself changes; a null or
        // empty list is returned untouched. Example: with customType 1, items of types 0, 1 and 3
        // leave 0 and 3.
        if (list != null && list.size() > 0)
            for (Iterator<PromoBeanData.PromoItem> it = list.iterator(); it.hasNext(); ) {
                PromoBeanData.PromoItem item = it.next();
                if (item.customtype == customType)
                    it.remove();
            }
        return list;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isUserPromo) {
            PromoBeanData.PromoItem item = promoItems.get(position);
            // A used or expired code can't be picked; the tap is ignored and the screen stays
            // open.
            if (item.isuesed || item.isOutTime) return;
            // Posts the chosen item on the default EventBus, then closes this screen.
            EventBus.getDefault().post(item);
            finish();
        }
    }

    @Override
    public void showDataError(String msg) {
        dismissLoading();
        // A null or empty server message falls back to the empty text.
        ToastUtils.showToast(getApplicationContext(), TextUtils.isEmpty(msg) ? "" : msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showData(PromoBeanData obj) {
        dismissLoading();
        List<PromoBeanData.PromoItem> items = obj.data;
        // 类型为2时不过滤
        promoItems = customType != 2 ? filterByCustomType(items) : items;
        // A null data list from the server also lands here and shows the no-codes toast instead of
        // an adapter.
        if (promoItems != null && promoItems.size() > 0) {
            setupAdapter();
        } else {
            ToastUtils.showToast(getApplicationContext(), "没有相关优惠券", Toast.LENGTH_SHORT);
        }
    }
}
