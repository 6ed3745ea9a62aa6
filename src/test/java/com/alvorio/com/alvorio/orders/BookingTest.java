/*
 * Covers viewing a dinner, saving it, opening it from an app link, and booking it through to
 * payment. The open, next, loginAs, post, status and dinnerOrder helpers come from OrdersTestBase.
 * dinner opens a detail screen by id and waits until it has loaded. The booking tests check
 * sold-out slots and the person limit, the login and own-dinner rules, and the price as persons
 * and a promo code change. The pay test reads the order's status back from the server after both
 * payment attempts.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.DinnerReservationActivity;
import com.alvorio.com.alvorio.ui.activity.DinnerReservationDetailActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MarkerActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** View a dinner, book it, fill the order, and try to pay; payment stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends OrdersTestBase {

    private Activity dinner(String id) {
        Activity a = open(DinnerDetailActivity.class, new Intent().putExtra("dinnerId", id));
        // The "开局时间" label appears only once the detail has loaded, so callers get a filled
        // screen.
        assertTrue(AppDriver.waitForText(a, "开局时间", 5000));
        return a;
    }

    @Test
    public void viewAndSaveDinner() throws Exception {
        loginAs("13900000005", "eat456");
        Activity a = dinner("203");
        assertTrue(AppDriver.texts(a.getWindow().getDecorView()).contains("粤式早茶"));
        a.findViewById(R.id.iv_save).performClick();
        AppDriver.settle(1000);
        // Reads the dinner back through the API as OTHER and expects isFavorite to be 1 after the
        // save tap.
        assertEquals(1, post("/mobile/apiv2/dinner/getDinner/203", OTHER).getJSONObject("data").getInt("isFavorite"));
        a.findViewById(R.id.tv_dinner_address).performClick();
        assertEquals(MarkerActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.lin_red_wx).isShown());
    }

    @Test
    public void appLinkOpensTheDinner() throws Exception {
        for (String[] dinner : new String[][]{{"203", "粤式早茶"}, {"204", "法式红酒晚餐"}}) {
            // The apphomeat link must resolve to DinnerDetailActivity, and the id in its path
            // picks the dinner, checked by title for 203 and for 204.
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("apphomeat://com.jiayan.alvorio/dinner/" + dinner[0]));
            assertEquals(DinnerDetailActivity.class.getName(), link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
            assertTrue(AppDriver.waitForText(open(DinnerDetailActivity.class, link), dinner[1], 5000));
        }
    }

    @Test
    public void soldOutSlotIsRefusedAndAnotherResetsTheLimit() throws Exception {
        // Places an order of 8 on 2011 first; after that the test expects dinner 201 to show "已售罄"
        // and its first time option to be refused.
        dinnerOrder(USER, "2011", 8);
        loginAs("13900000005", "eat456");
        Activity a = open(DinnerDetailActivity.class, new Intent().putExtra("dinnerId", "201"));
        assertTrue(AppDriver.waitForText(a, "已售罄", 5000));
        a.findViewById(R.id.tv_start_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("该饭局已售罄", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.tv_start_time).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
        a.findViewById(R.id.buy_bottom_lin).performClick();
        Activity order = open(DinnerReservationActivity.class, next(a));
        // Seven add taps, after which add must be disabled at the limit; choosing the second time
        // slot enables it again.
        for (int i = 1; i < 8; i++) {
            order.findViewById(R.id.btn_order_add).performClick();
        }
        assertFalse(order.findViewById(R.id.btn_order_add).isEnabled());
        order.findViewById(R.id.order_time_fl).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        assertEquals("该时间段已售罄", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.order_time_fl).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
        assertTrue(order.findViewById(R.id.btn_order_add).isEnabled());
    }

    @Test
    public void bookingChecksLoginAndOwnDinner() throws Exception {
        Activity a = dinner("201");
        a.findViewById(R.id.buy_bottom_lin).performClick();
        // Booking without a login opens LoginActivity instead of the order form.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
        // Logged in as the dinner's own chef, booking is refused with a toast.
        loginAs("13800000001", "chef123");
        a = dinner("201");
        a.findViewById(R.id.buy_bottom_lin).performClick();
        assertEquals("不能预订自己的饭局", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookAndPayStaysUnpaid() throws Exception {
        loginAs("13900000005", "eat456");
        Activity a = dinner("201");
        a.findViewById(R.id.buy_bottom_lin).performClick();
        Intent form = next(a);
        assertEquals(DinnerReservationActivity.class.getName(), form.getComponent().getClassName());
        Activity order = open(DinnerReservationActivity.class, form);
        order.findViewById(R.id.btn_order_add).performClick();
        // The inner class needs an outer PromoBeanData instance; posting the item on the default
        // EventBus hands the code to subscribers such as the open order screen.
        PromoBeanData.PromoItem promo = new PromoBeanData().new PromoItem();
        promo.code = "HALF50";
        EventBus.getDefault().post(promo);
        AppDriver.settle(1500);
        // Two persons with the code cost "128" and one costs "64", so each person is 64 after the
        // code.
        assertEquals("128", ((TextView) order.findViewById(R.id.tv_orderCountPrice)).getText().toString());
        order.findViewById(R.id.btn_order_cut).performClick();
        AppDriver.settle(1500);
        assertEquals("64", ((TextView) order.findViewById(R.id.tv_orderCountPrice)).getText().toString());
        order.findViewById(R.id.btn_order_add).performClick();
        AppDriver.settle(1500);
        order.findViewById(R.id.order_submit).performClick();
        AppDriver.settle(1500);
        Intent payIntent = next(order);
        // The pay intent carries the two-person total as the string "128.0".
        assertEquals("128.0", payIntent.getStringExtra("totalPrice"));
        Activity pay = open(DinnerReservationDetailActivity.class, payIntent);
        pay.findViewById(R.id.rel_yuepay).performClick();
        pay.findViewById(R.id.order_pay).performClick();
        // Paying from balance is refused with "余额不足", and the Alipay attempt that follows is made
        // as well.
        assertTrue(AppDriver.waitForText(pay, "余额不足", 5000));
        pay.findViewById(R.id.rl_alipay).performClick();
        pay.findViewById(R.id.order_pay).performClick();
        AppDriver.settle(1500);
        String orderId = ((com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v.DinnerCreateOrderBeanData)
                payIntent.getSerializableExtra("dinnerCreateOrderBean_v")).id;
        // The order id comes from the serialized create-order bean, and after both attempts the
        // order's status must read "-1".
        assertEquals("-1", status(OTHER, orderId));
    }
}
