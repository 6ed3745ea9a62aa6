/*
 * Lists the stored notices from MessageNoticeDao in a ListView, twenty rows per query. onCreate
 * wires up the list and loads the first page. onScroll loads the next page once the last row is
 * visible, but only while hasMore is set. The notices list is the same object the adapter renders,
 * so every change to it is followed by notifyDataSetChanged. Marking a notice read or deleting one
 * writes to the DAO first, then posts an empty MessageNoticeBean on EventBus as a signal to
 * subscribers.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.MessageNoticeBean;
import com.alvorio.com.alvorio.database.MessageNoticeDao;
import com.alvorio.com.alvorio.ui.adapter.MessageNoticeAdapter;
import com.alvorio.com.alvorio.widget.LoadingLayout;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 通知: the notices kept in the app's message_notice table, newest first, a page at a time. Tapping an unread
 * notice marks it read; a long press deletes it.
 */
public class MessageNoticeActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener {

    /**
     * Serves as both the query limit and the test for whether another page may exist.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Handed to the adapter by reference, so the adapter always shows this list. Its size is the
     * offset of the next query, and it grows by page and shrinks by one on each delete.
     */
    private ArrayList<MessageNoticeBean> notices = new ArrayList<>();
    private MessageNoticeAdapter adapter;
    private LoadingLayout loadingLayout;
    private MessageNoticeDao dao;
    /**
     * Starts true so the first scroll to the end can load. It turns false once a query returns
     * fewer than PAGE_SIZE rows.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notice);
        ((TextView) findViewById(R.id.title)).setText(R.string.msg_notice_title);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        ListView listView = (ListView) findViewById(R.id.list);
        dao = MessageNoticeDao.getInstance(MyApplication.getInstance());
        adapter = new MessageNoticeAdapter(this, notices);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollListener(this);
        loadPage();
    }

    private void loadPage() {
        // The offset is the number of rows already held: after one full page this asks for limit
        // "20", offset "20". Both values go to the DAO as strings.
        ArrayList<MessageNoticeBean> page = dao.queryPage(String.valueOf(PAGE_SIZE), String.valueOf(notices.size()));
        // With 45 notices the pages hold 20, 20 and 5 rows, so the third query clears the flag.
        // With exactly 40 notices it takes a third query returning 0 rows to clear it.
        hasMore = page.size() == PAGE_SIZE;
        notices.addAll(page);
        adapter.notifyDataSetChanged();
        updateEmptyView();
    }

    /**
     * Runs after every load and delete, so the empty message appears as soon as the last notice is
     * removed.
     */
    private void updateEmptyView() {
        if (notices.size() > 0) {
            loadingLayout.setLoading(false);
        } else {
            loadingLayout.showEmpty(getResources().getString(R.string.common_no_msg), R.drawable.no_msg_img);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MessageNoticeBean bean = adapter.getBean(position);
        // Only a flag of 1 triggers the update, so tapping a notice that is already read writes
        // nothing and posts nothing.
        if (bean.getFlag() == 1) {
            dao.updateFlag(String.valueOf(bean.getId()), "0");
            // Changing the in-memory bean as well lets the row redraw as read without querying the
            // table again.
            bean.setFlag(0);
            adapter.notifyDataSetChanged();
            // the hub recounts the unread notices
            EventBus.getDefault().post(new MessageNoticeBean());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is removed from the shared list by position before the DAO delete, so the
        // adapter drops it on the next notify. Returning true consumes the long press, so no item
        // click follows it.
        MessageNoticeBean bean = notices.remove(position);
        dao.delete(String.valueOf(bean.getId()));
        adapter.notifyDataSetChanged();
        updateEmptyView();
        // Sends the same empty-bean signal as a read change, since a deleted notice may have been
        // unread.
        EventBus.getDefault().post(new MessageNoticeBean());
        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row reaches the end of the list. totalItemCount > 0 skips
        // the callbacks that arrive while the list is empty. loadPage runs synchronously, so the
        // count has already grown before onScroll is called again.
        if (hasMore && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }
}
