package com.alvorio.com.alvorio.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.HomeActivityEvent;
import com.alvorio.com.alvorio.callback.ReloadListener;
import com.alvorio.com.alvorio.presenter.MessageCountPresenter;
import com.alvorio.com.alvorio.ui.fragment.HomeFragment;
import com.alvorio.com.alvorio.ui.fragment.MessageFragment;
import com.alvorio.com.alvorio.ui.fragment.OrderMainFragment;
import com.alvorio.com.alvorio.ui.fragment.PersonFragment;
import com.easemob.chat.EMChatManager;

import de.greenrobot.event.EventBus;

/**
 * The home: bottom tabs (home, orders, messages), the right drawer with the Me page, the
 * unread badge and the back-to-top button that the home tabs drive.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    /** A tab to show when the home is next resumed (1 is the orders), or -1. */
    public static int pendingTabIndex = -1;

    DrawerLayout mDrawerLayout;

    private final Fragment[] fragments = new Fragment[]{new HomeFragment(), new OrderMainFragment(), new MessageFragment()};

    private final int[] tabIds = new int[]{R.id.tab_home, R.id.tab_order, R.id.tab_message};

    private View backTopView;

    private TextView unreadBadge;

    private ReloadListener topClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(new HomeDrawerToggle(this, this, mDrawerLayout,
                R.drawable.main_color_full_drawable, R.string.home_drawer_open, R.string.home_drawer_close));
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
        backTopView = findViewById(R.id.iv_back_top);
        backTopView.setOnClickListener(this);
        unreadBadge = (TextView) findViewById(R.id.tv_unread_badge);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.tab_person).setOnClickListener(this);
        getSupportFragmentManager().beginTransaction().replace(R.id.right_drawer, new PersonFragment()).commit();
        selectTab(0);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingTabIndex >= 0 && pendingTabIndex < fragments.length) {
            selectTab(pendingTabIndex);
        }
        pendingTabIndex = -1;
        updateUnreadBadge();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Shows the tab's fragment and hides the others (added once, kept with their views and child fragments). */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index && !fragments[i].isAdded()) {
                transaction.add(R.id.home_container, fragments[i]);
            } else if (i == index) {
                transaction.show(fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
        setTopClickListener(false, null);
        mDrawerLayout.post(new HomeCloseDrawerTask(this));
    }

    /** Shows the unread chat messages on the messages tab. */
    public void updateUnreadBadge() {
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        unreadBadge.setText(String.valueOf(count));
        unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        EventBus.getDefault().post(MessageCountPresenter.countUnread());
    }

    /** Shows or hides the back-to-top button; a tap hands on to the listener. */
    public void setTopClickListener(boolean show, ReloadListener listener) {
        topClickListener = listener;
        backTopView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The footer slid away or back: the back-to-top button goes with it. */
    public void onEventMainThread(HomeActivityEvent event) {
        backTopView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back_top) {
            if (topClickListener != null) {
                topClickListener.onReload();
            }
            return;
        }
        if (v.getId() == R.id.tab_person) {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
            return;
        }
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                selectTab(i);
            }
        }
    }
}
