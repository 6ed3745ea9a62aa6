package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.MessageFragmentApi;
import com.alvorio.com.alvorio.bean.GourmetRecordBean;
import com.alvorio.com.alvorio.bean.GourmetRecordDataBean;
import com.alvorio.com.alvorio.bean.MessageNoticeBean;
import com.alvorio.com.alvorio.database.MessageNoticeDao;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.mvp.Loadable;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.hxController.ChatHelper;
import com.alvorio.com.alvorio.view.GourmetRecordView;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The message hub: unread counts (chef chats, customer service, notices) and the paged gourmet records.
 */
public class MessageCountPresenter extends BasePresenter<GourmetRecordView> implements Loadable {

    private MessageFragmentApi api;

    public MessageCountPresenter(MessageFragmentApi aApi, GourmetRecordView aView) {
        super(aView);
        api = aApi;
    }

    /**
     * Unread counts: the customer-service conversation, all other conversations, and the unread notices.
     */
    @Override
    public void load() {
        MessageNoticeBean counts = countUnread();
        GourmetRecordView view = getView();
        if (view != null) {
            view.showGourmetRecordCounts(counts.getMsgCount(), counts.getCustomCount(), counts.getNoticeCount());
        }
    }

    /**
     * The unread counts as load() shows them, in the event the message hub takes: alterCount 1 says they changed.
     */
    public static MessageNoticeBean countUnread() {
        int messageCount = 0;
        int customCount = 0;
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            if (ChatHelper.CUSTOMER_SERVICE_USER.equals(conversation.getUserName())) {
                customCount += conversation.getUnreadMsgCount();
            } else {
                messageCount += conversation.getUnreadMsgCount();
            }
        }
        MessageNoticeBean counts = new MessageNoticeBean();
        counts.setAlterCount(1);
        counts.setMsgCount(messageCount);
        counts.setCustomCount(customCount);
        counts.setNoticeCount(MessageNoticeDao.getInstance(MyApplication.getInstance()).countUnread());
        return counts;
    }

    public void loadPage(String pageNum, String pageCount) {
        if (api != null) {
            api.getGourmets(MyApplication.getInstance().getCityCode(), pageNum, pageCount,
                    MyApplication.getInstance().getClientInfo())
                    .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<GourmetRecordBean>() {
                        @Override
                        public void call(GourmetRecordBean bean) {
                            if (bean != null && bean.getData() != null) {
                                showGourmetRecords(bean.getData());
                            } else {
                                showError(bean == null ? null : bean.getMsg());
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            showError(throwable.getMessage());
                        }
                    });
        }
    }

    void showGourmetRecords(ArrayList<GourmetRecordDataBean> records) {
        GourmetRecordView view = getView();
        if (view != null) {
            view.showGourmetRecords(records);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String aErrorMsg) {
        GourmetRecordView view = getView();
        if (view != null) {
            view.showError(aErrorMsg);
        }
    }
}
