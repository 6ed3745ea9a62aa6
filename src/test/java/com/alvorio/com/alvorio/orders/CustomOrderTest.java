/*
 * Exercises private-chef plan 6111 from its payment-detail screen. Each step clicks a button,
 * reads the started intent with next and opens that intent as the following screen, because
 * Robolectric records started activities rather than launching them. The tests follow the plan
 * through confirmation to a WeChat payment that leaves the server status at -1. They apply a promo
 * code by posting the event the promo list sends, cut the network while that code is checked, and
 * share an invite whose link is read back from the share service by reflection.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.ui.activity.CustomDinnerReservationActivity;
import com.alvorio.com.alvorio.ui.activity.CustomDinnerReservationDetailActivity;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;
import com.alvorio.com.alvorio.ui.activity.PrivateCustomShareActivity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A private-chef plan is confirmed from its detail and then left unpaid; its invite share. */
@RunWith(RobolectricTestRunner.class)
public class CustomOrderTest extends OrdersTestBase {

    @Test
    public void confirmPlanThenPayStaysUnpaid() throws Exception {
        loginAs("13900000004", "eat123");
        Activity a = open(CustomOrderPaymentDetailActivity.class, new Intent().putExtra("orderId", "6111").putExtra("orderType", 0));
        assertTrue(AppDriver.waitForText(a, "待支付", 5000));
        a.findViewById(R.id.dinner_detail_btn).performClick();
        Intent confirm = next(a);
        assertEquals(CustomDinnerReservationActivity.class.getName(), confirm.getComponent().getClassName());
        Activity c = open(CustomDinnerReservationActivity.class, confirm);
        c.findViewById(R.id.order_submit).performClick();
        // Submitting calls the server, so the test settles before it reads the next started
        // intent.
        AppDriver.settle(1500);
        Intent payIntent = next(c);
        assertEquals(CustomDinnerReservationDetailActivity.class.getName(), payIntent.getComponent().getClassName());
        Activity pay = open(CustomDinnerReservationDetailActivity.class, payIntent);
        // After the WeChat row is chosen and the pay button clicked, the plan's status on the
        // server must still be -1.
        pay.findViewById(R.id.rl_wx_pay).performClick();
        pay.findViewById(R.id.order_pay).performClick();
        AppDriver.settle(1000);
        assertEquals("-1", post("/mobile/apiv2/orders/customMade/detail", USER, "dinnerId", "6111").getJSONObject("data").getString("status"));
    }

    /** The user's unpaid plan 6111, opened from its detail for confirmation. */
    private Activity planConfirmation() throws Exception {
        loginAs("13900000004", "eat123");
        Activity a = open(CustomOrderPaymentDetailActivity.class, new Intent().putExtra("orderId", "6111").putExtra("orderType", 0));
        assertTrue(AppDriver.waitForText(a, "待支付", 5000));
        a.findViewById(R.id.dinner_detail_btn).performClick();
        // Opens the confirmation screen from the intent that the detail button started. Unlike the
        // first test, it does not check that intent's class.
        return open(CustomDinnerReservationActivity.class, next(a));
    }

    /** Picks the promo code as the promo list does, and lets the check run. */
    private static void pickPromo(String code) {
        // PromoItem is an inner class, so it can only be created through a PromoBeanData instance.
        PromoBeanData.PromoItem promo = new PromoBeanData().new PromoItem();
        promo.code = code;
        // The confirmation screen, still registered on the default EventBus, receives the item and
        // checks the code with the server. The 1.5-second settle waits for that round trip.
        EventBus.getDefault().post(promo);
        AppDriver.settle(1500);
    }

    @Test
    public void couponLowersThePlanTotalAndTheOrder() throws Exception {
        Activity c = planConfirmation();
        pickPromo("HALF50");
        // The label holds the whole number 2700. The submit below passes the same total as the
        // decimal string 2700.0 in the totalPrice extra.
        assertEquals("2700", ((TextView) c.findViewById(R.id.tv_orderCountPrice)).getText().toString());
        c.findViewById(R.id.order_submit).performClick();
        AppDriver.settle(1500);
        assertEquals("2700.0", next(c).getStringExtra("totalPrice"));
    }

    @Test
    public void couponThatCannotBeCheckedClosesItsLoading() throws Exception {
        planConfirmation();
        // Settling before the outage lets the screen's own start-up requests finish against the
        // working server, so only the promo check meets the unreachable one.
        AppDriver.settle(1000);
        AppDriver.unreachableServer();
        pickPromo("HALF50");
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        // Besides the failure toast, the loading dialog opened for the check must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void inviteLinkKeepsTheOrderAndTakesTheTemplate() throws Exception {
        loginAs("13900000004", "eat123");
        // Order 611 is paid through the test hook while the screen opens 6111. The link read below
        // must carry 611 as its order parameter.
        pay("611");
        Activity a = open(CustomOrderPaymentDetailActivity.class, new Intent().putExtra("orderId", "6111").putExtra("orderType", 0));
        assertTrue(AppDriver.waitForText(a, "邀请好友", 5000));
        a.findViewById(R.id.btn_send_invite).performClick();
        Activity share = open(PrivateCustomShareActivity.class, next(a));
        // img_jyt is clicked before sharing, and the link must then name template 2.
        share.findViewById(R.id.img_jyt).performClick();
        share.findViewById(R.id.share).performClick();
        // Uri.parse lets each query parameter be read by name, whatever its position in the link.
        Uri link = Uri.parse(sharedLink());
        assertEquals("611", link.getQueryParameter("order"));
        assertEquals("2", link.getQueryParameter("template"));
    }

    /** The link the share stand-in was last handed for WeChat. */
    private static String sharedLink() {
        // Reflection reads the private media map of the share service registered under the
        // com.umeng.share key. That map keys its content by class.
        java.util.Map<?, ?> media = ReflectionHelpers.getField(UMServiceFactory.getUMSocialService("com.umeng.share"), "media");
        // The targetUrl field of the WeChat entry holds the link that was last handed over for
        // sharing.
        return ReflectionHelpers.getField(media.get(WeiXinShareContent.class), "targetUrl");
    }
}
