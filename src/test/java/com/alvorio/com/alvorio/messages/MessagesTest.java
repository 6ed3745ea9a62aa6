/*
 * Covers the messaging screens: the message hub on the home tab, stored notices, chef chat and its
 * history list, the resend dialog, the customer-service robot menu and system messages. Before
 * each test it sets the user token, logs the chat client in as hx4 and deletes every stored
 * notice, so all counts start from zero. chefWrites logs in as hx1 to send and then back in as
 * hx4, so its texts reach the test as incoming messages. host places a single fragment in a bare
 * FragmentActivity so that fragment can be checked on its own. notice inserts rows straight into
 * the DAO.
 */
package com.alvorio.com.alvorio.messages;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.MessageNoticeBean;
import com.alvorio.com.alvorio.database.MessageNoticeDao;
import com.alvorio.com.alvorio.ui.activity.AlertDialog;
import com.alvorio.com.alvorio.ui.activity.ChatActivity;
import com.alvorio.com.alvorio.ui.activity.ChefMessageHistoryActivity;
import com.alvorio.com.alvorio.ui.activity.CustomerActivity;
import com.alvorio.com.alvorio.ui.activity.HomeActivity;
import com.alvorio.com.alvorio.ui.activity.MessageNoticeActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.fragment.MessageFragment;
import com.alvorio.com.alvorio.ui.fragment.SystemMessageFragment;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void logIn() {
        // The token is set directly, not through the login screen.
        MyApplication.getInstance().setToken("tok-user-4");
        chatLogin("hx4");
        MessageNoticeDao dao = MessageNoticeDao.getInstance(MyApplication.getInstance());
        // Removes every notice left in the database, so the unread counts asserted later depend
        // only on what each test inserts.
        for (MessageNoticeBean bean : dao.queryAll()) {
            dao.delete(String.valueOf(bean.getId()));
        }
    }

    private static void chatLogin(String user) {
        // The callbacks are empty, so the test never waits for the login to finish and goes on at
        // once.
        EMChatManager.getInstance().login(user, "hxp", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /** The chef hx1 writes to hx4 from the chat screen; hx4 is logged in again after. */
    private static void chefWrites(String... texts) {
        chatLogin("hx1");
        // Sends through the real chat screen: each text is put into the edit box and the send
        // button is clicked.
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "hx4")).setup().get();
        for (String text : texts) {
            ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
            chat.findViewById(R.id.btn_send).performClick();
        }
        // Logs back in as hx4, so callers see the messages from the receiving side.
        chatLogin("hx4");
    }

    private static FragmentActivity host(android.support.v4.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist as soon as this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static void notice(String content, int flag) {
        MessageNoticeBean bean = new MessageNoticeBean();
        bean.setContent(content);
        bean.setTime(System.currentTimeMillis());
        // Flag 1 marks a notice unread here: in noticesListAndTapMarksRead, two such notices give
        // an unread count of 1 after one tap.
        bean.setFlag(flag);
        MessageNoticeDao.getInstance(MyApplication.getInstance()).insert(bean);
    }

    @Test
    public void hubShowsGourmetRecordsAndUnreadNotices() {
        notice("notice one", 1);
        notice("notice two", 1);
        Activity home = AppDriver.start();
        home.findViewById(R.id.tab_message).performClick();
        // Waits for this record title as the sign that the hub's data has loaded.
        assertTrue(AppDriver.waitForText(home, "冬日火锅指南", 5000));
        // the header row and the four records of the city
        android.view.ViewGroup tabs = (android.view.ViewGroup) home.findViewById(R.id.home_container);
        // Takes the container's last child as the message page that was just shown and counts the
        // rows in its list adapter.
        assertEquals(5, ((android.support.v7.widget.RecyclerView) tabs.getChildAt(tabs.getChildCount() - 1).findViewById(R.id.rl_choice)).getAdapter().getItemCount());
        // Both notices inserted above are unread, so the badge reads "2".
        assertEquals("2", ((android.widget.TextView) home.findViewById(R.id.tv_notice_unread_number)).getText().toString());
        home.findViewById(R.id.rel_notice).performClick();
        assertEquals(MessageNoticeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hubChatBadgeFollowsTheUnreadChefMessages() {
        // Marks every existing conversation read first, so the badge counts only the two messages
        // sent next.
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            conversation.markAllMessagesAsRead();
        }
        chefWrites("周六还有位子", "欢迎来吃");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.tab_message).performClick();
        assertTrue(AppDriver.waitForText(home.get(), "冬日火锅指南", 5000));
        TextView badge = (TextView) home.get().findViewById(R.id.tv_message_unread_number);
        assertEquals("2", badge.getText().toString());
        assertTrue(badge.isShown());

        // Opens the chat with hx1 between pause and resume; after resume the test expects the
        // badge to be hidden.
        home.pause();
        Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "hx1")).setup();
        home.resume();
        assertFalse(badge.isShown());

        home.pause();
        // One new message after that reading gives "1" rather than "3", so the badge counts only
        // unread messages.
        chefWrites("还有一位");
        home.resume();
        assertEquals("1", badge.getText().toString());
        assertTrue(badge.isShown());
    }

    @Test
    public void noticesListAndTapMarksRead() {
        notice("first notice", 1);
        notice("second notice", 1);
        Activity activity = Robolectric.buildActivity(MessageNoticeActivity.class).setup().get();
        assertTrue(AppDriver.waitForText(activity, "second notice", 2000));
        ListView list = (ListView) activity.findViewById(R.id.list);
        // Tapping the first row marks that notice read, leaving 1 of the 2 unread.
        shadowOf(list).performItemClick(0);
        assertEquals(1, MessageNoticeDao.getInstance(MyApplication.getInstance()).countUnread());
        // Calls the long-click listener directly with a null view; afterwards one of the two
        // notices is left, so the long click on row 0 removes it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(1, MessageNoticeDao.getInstance(MyApplication.getInstance()).queryAll().size());
    }

    @Test
    public void chatSendsAndListsConversation() {
        Activity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent().putExtra("userId", "hx1").putExtra("nickName", "王大厨")).setup().get();
        ((android.widget.EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好，想订周末的饭局");
        chat.findViewById(R.id.btn_send).performClick();
        assertTrue(AppDriver.waitForText(chat, "你好，想订周末的饭局", 2000));
        Activity history = Robolectric.buildActivity(ChefMessageHistoryActivity.class).setup().get();
        assertTrue(AppDriver.waitForText(history, "你好，想订周末的饭局", 2000));
        assertTrue(AppDriver.texts(history.getWindow().getDecorView()).contains("王大厨"));
        ((ListView) history.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals("hx1", next.getStringExtra("userId"));
    }

    @Test
    public void emptyMessageFailsAndResendAsksFirst() {
        Activity chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "hx2")).setup().get();
        // With the input empty the send button starts disabled. The forced click below still sends
        // nothing, so the conversation stays at 0 messages.
        assertFalse(chat.findViewById(R.id.btn_send).isEnabled());
        chat.findViewById(R.id.btn_send).performClick();
        AppDriver.settle(300);
        assertEquals(0, EMChatManager.getInstance().getConversation("hx2").getMsgCount());
        // Launches the dialog activity directly with the resend prompt. OK must return RESULT_OK
        // and echo back the position, 3 here.
        Activity dialog = Robolectric.buildActivity(AlertDialog.class,
                new Intent().putExtra("msg", "确认重发该信息？").putExtra("cancel", true).putExtra("position", 3)).setup().get();
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(3, shadowOf(dialog).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void customerServiceSendsRobotChoice() {
        Activity activity = Robolectric.buildActivity(CustomerActivity.class).setup().get();
        AppDriver.settle(200);
        android.view.ViewGroup menu = (android.view.ViewGroup) activity.findViewById(R.id.robot_menu);
        // Tapping the second robot-menu entry must show its text in the chat and leave exactly one
        // message in the kf01 conversation.
        menu.getChildAt(1).performClick();
        assertTrue(AppDriver.waitForText(activity, "私人定制", 2000));
        assertEquals(1, EMChatManager.getInstance().getConversation("kf01").getMsgCount());
    }

    @Test
    public void systemMessagesLoadForUser() {
        // The system message fragment runs alone in host; both expected texts come from the server
        // rule.
        FragmentActivity activity = host(new SystemMessageFragment());
        assertTrue(AppDriver.waitForText(activity, "您的订单已完成，快去评价吧", 5000));
        assertTrue(AppDriver.texts(activity.getWindow().getDecorView()).contains("欢迎使用，新用户首单立减20元"));
    }
}
