/*
 * Pays a theme-dinner order from the wallet. The OTHER token's wallet is topped up with 200.3, and
 * an order for theme dinner 301 is created by server call. The pay screen then opens with a
 * ChefThemeDinner built here and the create response parsed into ThemeDinnerCreateOrderBean.
 * Choosing the wallet row and paying must show the sufficient-balance text and a surplus of 50.30.
 * The wallet pay button must then lead to the custom-order detail, and the server status must be
 * 1.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import com.alvorio.com.alvorio.bean.ThemeDinnerCreateOrderBean;
import com.alvorio.com.alvorio.ui.activity.CustomOrderPaymentDetailActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerPayActivity;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A theme dinner order paid from the wallet the test topped up; the server records it paid. */
@RunWith(RobolectricTestRunner.class)
public class ThemePayTest extends OrdersTestBase {

    @Test
    public void walletPaysThemeOrder() throws Exception {
        loginAs("13900000005", "eat456");
        // The surplus asserted below, 50.30, is shown with two decimals after this top-up of
        // 200.3.
        fundWallet(OTHER, "200.3");
        JSONObject made = post("/eatathome/mobile/api/orders/createCustomMadeOrderByThemeDinner", OTHER, "themeDinnerId", "301",
                "orderCount", "1", "dinnerTime", "2026-12-30 18:00:00", "promoCode", "", "remark", "").getJSONObject("data");
        ChefThemeDinner dinner = new ChefThemeDinner("川味私房定制宴", "朝阳区幸福路1号", 150, 1, 12, "301", "人");
        dinner.setOrderCount("1");
        Activity a = open(ThemeDinnerPayActivity.class, new Intent().putExtra("chefThemeDinner", dinner)
                .putExtra("themeDinnerCreateOrderBean", new Gson().fromJson(made.toString(), ThemeDinnerCreateOrderBean.class)));
        a.findViewById(R.id.rel_yuepay).performClick();
        a.findViewById(R.id.order_pay).performClick();
        assertTrue(AppDriver.waitForText(a, "余额充足", 5000));
        assertEquals("50.30", ((TextView) a.findViewById(R.id.tv_surplus)).getText().toString());
        a.findViewById(R.id.btn_yuepay).performClick();
        AppDriver.settle(2000);
        // Paying must start CustomOrderPaymentDetailActivity. The plan is then looked up by the
        // customMadeOrderDinnerId from the create response.
        assertEquals(CustomOrderPaymentDetailActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("1", post("/mobile/apiv2/orders/customMade/detail", OTHER, "dinnerId",
                made.getString("customMadeOrderDinnerId")).getJSONObject("data").getString("status"));
    }
}
