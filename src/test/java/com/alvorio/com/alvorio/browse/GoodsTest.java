/*
 * Covers the goods list and the order flow from a goods detail: the spec dialog opened by the
 * confirm button, picking a spec and a count, and refusing to go on with no spec picked. The spec
 * and count are chosen inside the dialog. The order Intent must carry the chosen
 * GoodsDetailMobile_item and the count.
 */
package com.alvorio.com.alvorio.browse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.GoodsDetailMobile_item;
import com.alvorio.com.alvorio.ui.activity.GoodsDetailActivity;
import com.alvorio.com.alvorio.ui.activity.GoodsListActivity;
import com.alvorio.com.alvorio.ui.activity.GoodsWriteOrderActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.UserPrefs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void goodsListShowsTheGoods() {
        // The "goodsName" extra is expected to appear as text on the screen, next to the listed
        // goods.
        GoodsListActivity screen = Browse.open(GoodsListActivity.class, new Intent().putExtra("goodsName", "私厨好物"));
        assertTrue(Browse.waitText(screen, "手工月饼礼盒"));
        assertTrue(Browse.waitText(screen, "私厨好物"));
    }

    @Test
    public void aSpecAndCountGoToTheOrder() {
        MyApplication.getInstance().setToken("tok-user-4");
        // The user id is stored in UserPrefs as well as the token before the screen opens. The
        // no-spec test below sets only the token.
        UserPrefs.getInstance(MyApplication.getInstance()).setUserId("4");
        GoodsDetailActivity screen = Browse.open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "401"));
        assertTrue(Browse.waitText(screen, "王大厨手工熬制"));
        screen.findViewById(R.id.tv_advance_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Running pending main-thread work lets the dialog's GridView lay out its children.
        // Without it, getChildAt(1) could return null.
        ShadowLooper.idleMainLooper();
        GridView types = (GridView) dialog.findViewById(R.id.gv_goods_type);
        // Child 1 is the second spec, which must end up as item "401-2" in the order Intent.
        types.getChildAt(1).findViewById(R.id.pc_select_time_btn).performClick();
        // A single press of add must bring the count to 2, which means the count starts at 1 (1 +
        // 1 = 2).
        dialog.findViewById(R.id.btn_order_add).performClick();
        dialog.findViewById(R.id.advance_btnadd_type).performClick();
        Intent next = Browse.started(screen);
        assertEquals(GoodsWriteOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("401-2", ((GoodsDetailMobile_item) next.getSerializableExtra("goodsType")).getGoods_item_no());
        assertEquals(2, next.getIntExtra("goodsNum", 0));
    }

    @Test
    public void noSpecPickedStaysOnTheDialog() {
        MyApplication.getInstance().setToken("tok-user-4");
        GoodsDetailActivity screen = Browse.open(GoodsDetailActivity.class, new Intent().putExtra("goodsId", "402"));
        assertTrue(Browse.waitText(screen, "莲蓉蛋黄"));
        screen.findViewById(R.id.tv_advance_confirm).performClick();
        // Confirming with no spec picked must start nothing and leave the dialog showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.advance_btnadd_type).performClick();
        assertEquals(null, Browse.started(screen));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
