/*
 * Exercises ChefDetailActivity and the links that lead out of it: liking, goods and theme-dinner
 * rows, sharing, the address map, the custom order, resolving an app link, an unknown chef, and
 * the share button on detail screens whose load failed. Login state comes from handing
 * MyApplication a token before the activity is built. Each step checks the Intent the screen
 * started for its target and extras. Waits go through AppDriver.waitForText with a 5000 ms limit,
 * or through Browse.waitText.
 */
package com.alvorio.com.alvorio.browse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.GoodsDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MarkerActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ThemeAlvorioDetailActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeWriteOrderActivity;
import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChefDetailTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();


    @Test
    public void showsTheChefAndLikesHim() {
        // The token is set before the activity is built, so the screen starts logged in and the
        // like below is sent for that user.
        MyApplication.getInstance().setToken("tok-user-5");
        Activity chef = Robolectric.buildActivity(ChefDetailActivity.class, new Intent().putExtra("cookId", "1")).setup().get();
        assertTrue(AppDriver.waitForText(chef, "王家小馆", 5000));
        assertTrue(AppDriver.texts(chef.getWindow().getDecorView()).contains("秘制辣椒酱"));
        // Tapping like must change the text to "已喜欢" and leave the latest dialog closed rather
        // than stuck showing.
        chef.findViewById(R.id.tv_like).performClick();
        assertTrue(AppDriver.waitForText(chef, "已喜欢", 5000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Each assertion reads the Intent started by the click just before it. Row 0 of the goods
        // list must carry goodsId 401, and row 0 of the theme dinners must carry cookId 301.
        Browse.clickRow((ListView) chef.findViewById(R.id.lv_chef_goods_list), 0);
        assertEquals("401", Browse.started(chef).getStringExtra("goodsId"));
        Browse.clickRow((ListView) chef.findViewById(R.id.lv_theme_dinner), 0);
        assertEquals("301", Browse.started(chef).getStringExtra("cookId"));
        chef.findViewById(R.id.share).performClick();
        // Tapping an item inside the share dialog must close that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.lin_red_wx).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        chef.findViewById(R.id.rel_address).performClick();
        Intent map = Browse.started(chef);
        assertEquals(MarkerActivity.class.getName(), map.getComponent().getClassName());
        // The map Intent that was started is reopened as a real MarkerActivity, to check that the
        // address it carries is shown.
        assertTrue(Browse.waitText(Browse.open(MarkerActivity.class, map), "朝阳区幸福路1号"));
    }

    @Test
    public void customOrderPicksAThemeDinner() {
        MyApplication.getInstance().setToken("tok-user-4");
        Activity chef = Robolectric.buildActivity(ChefDetailActivity.class, new Intent().putExtra("cookId", "1")).setup().get();
        assertTrue(AppDriver.waitForText(chef, "王家小馆", 5000));
        // The custom button opens a dialog. Confirming it must close the dialog and start
        // ThemeWriteOrderActivity with theme dinner 301 as a serializable extra.
        chef.findViewById(R.id.shop_detail_custom_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_advance_confirm).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = Browse.started(chef);
        assertEquals(ThemeWriteOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", ((ChefThemeDinner) next.getSerializableExtra("chefThemeDinner")).getThemeId());
    }

    @Test
    public void appLinkOpensTheChef() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("apphomeat://com.jiayan.alvorio/profile/2"));
        // resolveActivity checks that the manifest routes the profile deep link to
        // ChefDetailActivity. The same Intent then opens the screen, which must show chef 2's
        // name.
        assertEquals(ChefDetailActivity.class.getName(), link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        assertTrue(Browse.waitText(Browse.open(ChefDetailActivity.class, link), "李家厨房"));
    }

    @Test
    public void anUnknownChefShowsTheError() {
        // cookId 999 is expected to end in the network-failure message rather than an empty page.
        Activity chef = Robolectric.buildActivity(ChefDetailActivity.class, new Intent().putExtra("cookId", "999")).setup().get();
        assertTrue(AppDriver.waitForText(chef, "网络连接失败，请重试", 5000));
    }

    @Test
    public void shareOnADetailThatFailedToLoadDoesNothing() throws Exception {
        // With the server unreachable, each detail screen is opened with an empty Intent so its
        // load fails. After settling for 1000 ms the share button must still be shown, and
        // clicking it must not throw, because any exception fails the test.
        AppDriver.unreachableServer();
        Class<?>[] screens = {ChefDetailActivity.class, DinnerDetailActivity.class, GoodsDetailActivity.class,
                ThemeDinnerDetailActivity.class, ThemeAlvorioDetailActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass turns the Class<?> entries into Activity subclasses, which Browse.open
            // requires.
            Activity detail = Browse.open(screen.asSubclass(Activity.class), new Intent());
            AppDriver.settle(1000);
            assertTrue(detail.findViewById(R.id.share).isShown());
            detail.findViewById(R.id.share).performClick();
        }
    }
}
