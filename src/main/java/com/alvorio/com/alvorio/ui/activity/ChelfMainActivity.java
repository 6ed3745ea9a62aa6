/*
 * Hosts the chef's three tab fragments in one container and switches between them by show and
 * hide, so an added fragment stays in memory. tabIds and fragments share indexes, so the button at
 * tabIds[i] selects fragments[i]. The other buttons open separate screens. onResume refreshes the
 * unread chat badge and posts a count through EventBus.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.presenter.MessageCountPresenter;
import com.alvorio.com.alvorio.ui.fragment.DinnerListFragment;
import com.alvorio.com.alvorio.ui.fragment.MyOrderTabFragment;
import com.alvorio.com.alvorio.ui.fragment.ShelfMessageFragment;
import com.alvorio.com.alvorio.utils.UserPrefs;

import de.greenrobot.event.EventBus;

/**
 * The chef's home: the chef's own dinners, messages and store orders as tabs, the completed orders and the
 * evaluations, and the way back to the eater's home. A "flag" of 2 starts creating a dinner.
 */
public class ChelfMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept apart from the array so the flag-2 path can call createEmptyDinner on it.
     */
    private DinnerListFragment dinnerListFragment;

    /**
     * Index-aligned with tabIds: 0 is dinners, 1 is messages and 2 is orders.
     */
    private final Fragment[] fragments = new Fragment[3];

    private final int[] tabIds = new int[]{R.id.tab_chelf_dinner, R.id.tab_chelf_message, R.id.tab_chelf_order};

    private TextView unreadBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chelf_main);
        dinnerListFragment = new DinnerListFragment();
        fragments[0] = dinnerListFragment;
        fragments[1] = new ShelfMessageFragment();
        fragments[2] = new MyOrderTabFragment();
        // Given an empty Bundle so the fragment's arguments are not null.
        fragments[2].setArguments(new Bundle());
        unreadBadge = (TextView) findViewById(R.id.tv_unread_badge);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(R.id.chelf_order_tv).setOnClickListener(this);
        findViewById(R.id.chelf_evaluation_tv).setOnClickListener(this);
        findViewById(R.id.chelf_eater_tv).setOnClickListener(this);
        selectTab(0);
        // 2: the chef chose to create a dinner right after opening the shop
        if (2 == getIntent().getIntExtra("flag", 0)) {
            // commit() is asynchronous. Executing the pending transactions here attaches the
            // dinner fragment before createEmptyDinner is called on it.
            getSupportFragmentManager().executePendingTransactions();
            dinnerListFragment.createEmptyDinner();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadBadge();
    }

    /**
     * Adds a fragment the first time it is selected and shows it on later selections; every other
     * added fragment is hidden. For example, selecting 1 after startup adds fragment 1 and hides
     * fragment 0, while fragment 2, never added, is skipped.
     */
    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                // add and show return the same transaction, so the reassignment only keeps the
                // chain.
                transaction = fragments[i].isAdded() ? transaction.show(fragments[i]) : transaction.add(R.id.chelf_container, fragments[i]);
            } else if (fragments[i].isAdded()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
        // Marks exactly the chosen tab as selected so its selector state shows it.
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }

    /** Shows the unread count on the messages tab. */
    void updateUnreadBadge() {
        int count = EMChatManager.getInstance().getUnreadMsgsCount();
        unreadBadge.setText(String.valueOf(count));
        // A count of 0 hides the badge; a count of 3 shows "3".
        unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Posts the value from MessageCountPresenter.countUnread() so subscribers can refresh
        // their own counts.
        EventBus.getDefault().post(MessageCountPresenter.countUnread());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chelf_order_tv:
                startActivity(new Intent(getBaseContext(), ChefOrderActivity.class));
                // return, not break, so these clicks skip the tab loop below.
                return;
            case R.id.chelf_evaluation_tv:
                startActivity(new Intent(getBaseContext(), ChefEvaluationActivity.class));
                return;
            case R.id.chelf_eater_tv:
                // back to the eater's home; the splash opens it from now on
                UserPrefs.getInstance(MyApplication.getInstance()).setCurrentVersion(0);
                startActivity(new Intent(getBaseContext(), HomeActivity.class));
                // Finishing removes the chef home from the back stack.
                finish();
                return;
        }
        // Only tab buttons reach this loop, and the matching index is selected.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                selectTab(i);
            }
        }
    }
}
