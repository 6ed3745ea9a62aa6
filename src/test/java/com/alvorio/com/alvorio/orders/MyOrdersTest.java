/*
 * Exercises the diner's order lists: the MyOrderActiity recycler list, the home orders tab, the
 * per-state OrderActivity lists and the custom-order screen. Each test logs in, adds orders by
 * server calls where needed and waits for loaded text. Two tests check paging. In one, an adapter
 * observer records where the second page of the recycler list is inserted. In the other,
 * refreshing an XListView after new orders are added must bring back the footer's normal hint.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.DinnerReservationDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MyCustomActivity;
import com.alvorio.com.alvorio.ui.activity.MyOrderActiity;
import com.alvorio.com.alvorio.ui.activity.OrderActivity;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The user's orders by state; an unpaid one is paid from the list, a cancelled one moves tab. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends OrdersTestBase {

    @Test
    public void myOrdersPayAndTabs() throws Exception {
        loginAs("13900000004", "eat123");
        dinnerOrder(USER, "2011", 2);
        Activity a = open(MyOrderActiity.class, new Intent());
        assertTrue(AppDriver.waitForText(a, "川味家宴", 5000));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.dinner_listView);
        // Clicks the pay button in row 0. findViewHolderForAdapterPosition returns a holder only
        // for a row that has been laid out, so the wait above must have drawn it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.custom_pay_btn).performClick();
        AppDriver.settle(1500);
        assertEquals(DinnerReservationDetailActivity.class.getName(), next(a).getComponent().getClassName());
        // complete_fl switches to another tab, whose list must show the reviewed label.
        a.findViewById(R.id.complete_fl).performClick();
        assertTrue(AppDriver.waitForText(a, "已评价", 5000));
    }

    @Test
    public void ordersTabFromTheAppStart() throws Exception {
        loginAs("13900000004", "eat123");
        // The start screen is finished by hand because the base class closes only the screens
        // opened through open.
        Activity home = AppDriver.start();
        home.findViewById(R.id.tab_order).performClick();
        assertTrue(AppDriver.waitForText(home, "法式红酒晚餐", 5000));
        home.finish();
    }

    @Test
    public void ordersByStateAndCustomCancel() throws Exception {
        loginAs("13900000004", "eat123");
        Activity a = open(OrderActivity.class, new Intent().putExtra("orderStatus", "onGoing"));
        assertTrue(AppDriver.waitForText(a, "法式红酒晚餐", 5000));
        // After this cancel call, the cancelled list must show its other entry and must not show
        // the wine dinner seen in the ongoing list.
        post("/eatathome/mobile/api/orders/customMadeOperate/cancelNoAlipayOrder", USER, "orderId", "611");
        // A new OrderActivity is opened rather than switching state on the old one, so the list
        // loads fresh after the cancel.
        a = open(OrderActivity.class, new Intent().putExtra("orderStatus", "cancel"));
        assertTrue(AppDriver.waitForText(a, "王家小馆", 5000));
        assertFalse(AppDriver.texts(a.getWindow().getDecorView()).contains("法式红酒晚餐"));
        // The custom-order screen for 611 must still load its details after the cancel.
        a = open(MyCustomActivity.class, new Intent().putExtra("customOrderId", "611"));
        assertTrue(AppDriver.waitForText(a, "朝阳区", 5000));
    }

    @Test
    public void secondPageOfOrdersIsInsertedAfterTheFirst() throws Exception {
        loginAs("13900000004", "eat123");
        for (int i = 0; i < 12; i++) {
            // Six orders on slot 2011 and six on slot 2031 add twelve to the user's list.
            dinnerOrder(USER, i < 6 ? "2011" : "2031", 1);
        }
        Activity a = open(MyOrderActiity.class, new Intent());
        assertTrue(AppDriver.waitForText(a, "川味家宴", 5000));
        RecyclerView list = (RecyclerView) a.findViewById(R.id.dinner_listView);
        // Array elements let the anonymous observer store results that the test reads after the
        // scroll.
        final int[] inserted = new int[2];
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        // Scrolling to the last adapter position prompts the list to fetch the next page. The
        // observer then sees where that page is inserted.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        AppDriver.settle(3000);
        // the user's 14 orders: a first page of 10, then the other 4 right after it
        assertEquals(10, inserted[0]);
        assertEquals(4, inserted[1]);
    }

    @Test
    public void refreshAfterAShortPageCanLoadMoreAgain() throws Exception {
        loginAs("13900000004", "eat123");
        Activity a = open(OrderActivity.class, new Intent().putExtra("orderStatus", "onGoing"));
        assertTrue(AppDriver.waitForText(a, "法式红酒晚餐", 5000));
        for (int i = 0; i < 12; i++) {
            dinnerOrder(USER, i < 6 ? "2011" : "2031", 1);
        }
        XListView list = (XListView) a.findViewById(R.id.dinner_listView);
        // The first load ran before the twelve orders existed, so it came back with fewer rows.
        // autoRefresh(0) reloads from the first page now that there are more.
        list.autoRefresh(0);
        AppDriver.settle(1500);
        // The footer is the adapter's last row. getView builds it fresh, so its text can be read
        // without scrolling.
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        assertTrue(AppDriver.texts(footer).contains(a.getString(R.string.xlistview_footer_hint_normal)));
    }
}
