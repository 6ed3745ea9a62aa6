/*
 * Covers the theme dinner detail and the theme chef detail: booking with the price and open times,
 * the comment preview and its link to all comments, the menu tab, past dinners, and the custom
 * order link. Bookings are read back from the Intent the screen starts. Tests that need a login
 * set a token first.
 */
package com.alvorio.com.alvorio.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.ChefThemeDinner;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ShopEvaluationActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeAlvorioDetailActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.ThemePrivateCustomActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeWriteOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void themeDinnerIsBookedWithItsPriceAndOpenTimes() {
        MyApplication.getInstance().setToken("tok-user-4");
        ThemeDinnerDetailActivity screen = Browse.open(ThemeDinnerDetailActivity.class, new Intent().putExtra("cookId", "301"));
        assertTrue(AppDriver.waitForText(screen, "川味私房定制宴", 5000));
        // The booking Intent must carry a ChefThemeDinner with minimum price 150 and theme id 301,
        // plus a non-empty openTimes list.
        screen.findViewById(R.id.theme_go_pc).performClick();
        Intent next = Browse.started(screen);
        assertEquals(ThemeWriteOrderActivity.class.getName(), next.getComponent().getClassName());
        ChefThemeDinner dinner = (ChefThemeDinner) next.getSerializableExtra("chefThemeDinner");
        assertEquals(150, dinner.getMinPrice());
        assertEquals("301", dinner.getThemeId());
        assertTrue(next.getStringArrayListExtra("openTimes").size() > 0);
    }

    @Test
    public void themePagesShowAllCommentsTheMenuAndPastDinners() {
        ThemeDinnerDetailActivity screen = Browse.open(ThemeDinnerDetailActivity.class, new Intent().putExtra("cookId", "301"));
        assertTrue(AppDriver.waitForText(screen, "川味私房定制宴", 5000));
        // The detail is expected to preview 3 comments while the full list holds 5, which is why
        // more_comment_btn must be shown.
        assertEquals(3, ((ListView) screen.findViewById(R.id.lv_dinner_comment_list)).getAdapter().getCount());
        screen.findViewById(R.id.tv_menu_item).performClick();
        assertTrue(AppDriver.texts(screen.findViewById(R.id.dinnerdetail_menu_lin))
                .containsAll(Arrays.asList("冷盘", "四道冷盘", "热菜", "六道热菜")));
        assertTrue(screen.findViewById(R.id.more_comment_btn).isShown());
        screen.findViewById(R.id.more_comment_btn).performClick();
        // The started Intent is reopened as a real ShopEvaluationActivity to check the full
        // comment list.
        ShopEvaluationActivity all = Browse.open(ShopEvaluationActivity.class, Browse.started(screen));
        assertTrue(Browse.waitText(all, "主厨上门很准时"));
        ListView list = (ListView) all.findViewById(R.id.lv_dinner_comment_list);
        // The list has header views, so its adapter is a HeaderViewListAdapter. Counting through
        // the wrapped adapter leaves the headers out.
        assertEquals(5, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());

        // The theme chef page for 1 must show the comment, and a visible history RecyclerView
        // holding exactly one past dinner.
        ThemeAlvorioDetailActivity chef = Browse.open(ThemeAlvorioDetailActivity.class, new Intent().putExtra("cookId", "1"));
        assertTrue(AppDriver.waitForText(chef, "主厨上门很准时", 5000));
        assertTrue(chef.findViewById(R.id.dinner_history_rv).isShown());
        assertEquals(1, ((RecyclerView) chef.findViewById(R.id.dinner_history_rv)).getAdapter().getItemCount());
    }

    @Test
    public void themeChefOpensTheCustomOrder() {
        MyApplication.getInstance().setToken("tok-user-4");
        // Theme 302's button must open ThemePrivateCustomActivity with the chef id "2" under the
        // key "cookerId", which differs from the "cookId" used elsewhere.
        ThemeAlvorioDetailActivity screen = Browse.open(ThemeAlvorioDetailActivity.class, new Intent().putExtra("cookId", "302"));
        assertTrue(AppDriver.waitForText(screen, "粤式家庭生日宴", 5000));
        screen.findViewById(R.id.theme_go_pc).performClick();
        Intent next = Browse.started(screen);
        assertEquals(ThemePrivateCustomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cookerId"));
    }
}
