/*
 * Tests the gift card, coupon list and balance screens. The test object itself registers on the
 * default EventBus, so onEvent collects the PromoItem posted when a coupon is picked. try/finally
 * unregisters it even when an assert fails. listOf polls until the coupon list has the expected
 * number of rows. The top-up test pauses and resumes MyCostActivity around a payment marked on the
 * server.
 */
package com.alvorio.com.alvorio.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.ui.activity.GiftCardActivity;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyCostActivity;
import com.alvorio.com.alvorio.ui.activity.MyPromoCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AccountTestBase {

    /**
     * Holds the PromoItem events received, in order of arrival.
     */
    public final List<PromoBeanData.PromoItem> picked = new ArrayList<>();

    /**
     * EventBus finds this handler by the name onEvent and its parameter type.
     */
    public void onEvent(PromoBeanData.PromoItem item) {
        picked.add(item);
    }

    private static ListView listOf(final MyPromoCodeActivity promo, final int count) throws Exception {
        final ListView list = (ListView) promo.findViewById(R.id.promo_listView);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        return list;
    }

    @Test
    public void giftCardAddsACouponThatCanBePicked() throws Exception {
        GiftCardActivity gift = open(GiftCardActivity.class);
        type(gift, R.id.gift_edt, "OLD10");
        // The first try is made while logged out. Confirming the dialog must open LoginActivity
        // with loginFlag 1, and loginAs then logs in under the same gift screen.
        gift.onClick(null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, waitForStart(gift, LoginActivity.class).getIntExtra("loginFlag", 0));
        loginAs("13900000004", "eat123");
        type(gift, R.id.gift_edt, "NOSUCH");
        gift.onClick(null);
        waitForToast("礼品卡无效");
        type(gift, R.id.gift_edt, "OLD10");
        gift.onClick(null);
        waitForToast("兑换成功");

        // With isUserPromo and customType 2, two coupons are expected. Row 1 must neither post an
        // event nor close the screen; row 0 must post WELCOME20 and finish it.
        MyPromoCodeActivity promo = open(MyPromoCodeActivity.class,
                new Intent().putExtra("isUserPromo", true).putExtra("customType", 2));
        ListView list = listOf(promo, 2);
        EventBus.getDefault().register(this);
        try {
            // getView builds the row outside layout, only so there is a view to pass with the
            // click.
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            assertTrue(picked.isEmpty());
            assertFalse(promo.isFinishing());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            assertEquals("WELCOME20", picked.get(0).code);
            assertTrue(promo.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void halfPriceCouponShowsFiveZhe() throws Exception {
        loginAs("13900000004", "eat123");
        GiftCardActivity gift = open(GiftCardActivity.class);
        type(gift, R.id.gift_edt, "HALF50");
        gift.onClick(null);
        waitForToast("兑换成功");
        MyPromoCodeActivity promo = open(MyPromoCodeActivity.class, new Intent().putExtra("customType", 2));
        ListView list = listOf(promo, 2);
        // Row 1 is the coupon redeemed from HALF50; its type label must read "5.0折".
        TextView label = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_pro_type);
        assertEquals("5.0折", label.getText().toString());
    }

    @Test
    public void walletShowsBalanceAndAPaidTopUp() throws Exception {
        loginAs("13900000004", "eat123");
        // The controller is kept so the activity can be paused and resumed later in the test.
        ActivityController<MyCostActivity> controller = Robolectric.buildActivity(MyCostActivity.class).setup();
        MyCostActivity cost = controller.get();
        final TextView surplus = (TextView) cost.findViewById(R.id.tv_surplus);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "200.00".equals(surplus.getText().toString());
            }
        });
        ListView offers = (ListView) cost.findViewById(R.id.charge_listView);
        offers.performItemClick(offers.getAdapter().getView(0, null, offers), 0, 0);
        // The sleep gives the top-up started by the row click time to run before pausing. After
        // the server path marks the payment paid, resume is expected to reload the balance from
        // 200.00 to 420.00.
        Thread.sleep(500);
        controller.pause();
        assertTrue(post("/__test__/pay/10001").contains("paid"));
        controller.resume();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "420.00".equals(surplus.getText().toString());
            }
        });
    }
}
