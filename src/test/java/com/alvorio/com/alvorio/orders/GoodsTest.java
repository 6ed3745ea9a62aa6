/*
 * Tests buying goods through the write-order screen. writeOrder logs in and opens that screen for
 * two units of an item that Gson builds from a JSON literal. Submitting shows a pay-type dialog
 * whose advance_btnadd_type button moves on. The wallet path funds the OTHER account first and
 * ends on the goods payment detail with server status 0. The Alipay path is refused without an
 * address, then finds the new order in the ongoing list and opens its detail.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_item;
import com.alvorio.com.alvorio.ui.activity.GoodsPaymentDetailActivity;
import com.alvorio.com.alvorio.ui.activity.GoodsWriteOrderActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying goods needs an address; the wallet pays, Alipay answers unpaid and the detail offers to pay. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest extends OrdersTestBase {

    private Activity writeOrder() throws Exception {
        loginAs("13900000005", "eat456");
        // Gson's fromJson parses leniently, so this literal's unquoted keys and single-quoted
        // values still fill the item number, title and price.
        GoodsDetailMobile_item item = new Gson().fromJson("{goods_item_no:'401-1',title:'200g',price:'38'}", GoodsDetailMobile_item.class);
        return open(GoodsWriteOrderActivity.class, new Intent().putExtra("goodsType", item)
                .putExtra("goodsNum", 2).putExtra("goodsName", "秘制辣椒酱"));
    }

    @Test
    public void walletPaysGoods() throws Exception {
        fundWallet(OTHER, "200");
        Activity a = writeOrder();
        ((EditText) a.findViewById(R.id.edt_goods_address)).setText("海淀区学院路1号");
        a.findViewById(R.id.order_submit).performClick();
        // The click on advance_btnadd_type leads to a second dialog, read as the latest one, whose
        // btn_yuepay button completes the payment.
        ShadowDialog.getLatestDialog().findViewById(R.id.advance_btnadd_type).performClick();
        AppDriver.settle(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yuepay).performClick();
        AppDriver.settle(1500);
        Intent detail = next(a);
        assertEquals(GoodsPaymentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The created order's status, read from the server with the OTHER token, must be 0.
        assertEquals(0, post("/mobile/apiv2/orders/goods/detail", OTHER, "orderId", detail.getStringExtra("orderId"))
                .getJSONObject("data").getInt("status"));
    }

    @Test
    public void buyGoodsThenDetailOffersPay() throws Exception {
        Activity a = writeOrder();
        ((EditText) a.findViewById(R.id.edt_goods_address)).setText("");
        a.findViewById(R.id.order_submit).performClick();
        Dialog payType = ShadowDialog.getLatestDialog();
        payType.findViewById(R.id.advance_btnadd_type).performClick();
        // The pay-type dialog is kept after the refusal and reused once the address is filled in.
        assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edt_goods_address)).setText("海淀区学院路1号");
        payType.findViewById(R.id.rl_alipay).performClick();
        payType.findViewById(R.id.advance_btnadd_type).performClick();
        AppDriver.settle(2500);
        // The Alipay attempt leaves the order on the server. Its id is read as the first entry of
        // page 1, size 10, of the ongoing list.
        String orderId = post("/mobile/apiv2/orders/user/onGoing/1/10", OTHER).getJSONObject("data")
                .getJSONArray("orderList").getJSONObject(0).getString("orderId");
        Activity detail = open(GoodsPaymentDetailActivity.class, new Intent().putExtra("orderId", orderId));
        assertTrue(AppDriver.waitForText(detail, "海淀区学院路1号", 5000));
        // isShown is true only when the view and every ancestor are visible, so the pay button
        // must really be on screen.
        assertTrue(detail.findViewById(R.id.goods_status_btn).isShown());
    }
}
