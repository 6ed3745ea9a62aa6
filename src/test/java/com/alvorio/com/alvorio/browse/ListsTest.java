/*
 * Checks list screens that open details: another user's dinners, the banner lists of dinners and
 * chefs chosen by indexID, and a chef list whose load fails. Each row tap is checked through the
 * started Intent's class and its id extra.
 */
package com.alvorio.com.alvorio.browse;

import android.content.Intent;
import android.widget.ListView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.activity.CookersActivity;
import com.alvorio.com.alvorio.ui.activity.DinnerDetailActivity;
import com.alvorio.com.alvorio.ui.activity.HotDinnerActivity;
import com.alvorio.com.alvorio.ui.activity.OtherUserDinnerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void anotherUsersDinnersOpenTheDinner() {
        OtherUserDinnerActivity screen = Browse.open(OtherUserDinnerActivity.class, new Intent().putExtra("userId", "4"));
        assertTrue(Browse.waitText(screen, "川味家宴"));
        // Row 1 of user 4's dinners must open dinner 201.
        Browse.clickRow((ListView) screen.findViewById(R.id.cooker_listView), 1);
        Intent next = Browse.started(screen);
        assertEquals(DinnerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("dinnerId"));
    }

    @Test
    public void bannerListsOfDinnersAndChefs() {
        HotDinnerActivity dinners = Browse.open(HotDinnerActivity.class, new Intent().putExtra("title", "热门饭局").putExtra("indexID", "723"));
        assertTrue(Browse.waitText(dinners, "川味家宴"));
        CookersActivity chefs = Browse.open(CookersActivity.class, new Intent().putExtra("title", "人气私厨").putExtra("indexID", "722"));
        assertTrue(Browse.waitText(chefs, "王家小馆"));
        // Row 1 of the chef list must open chef 2, passed as cookId.
        Browse.clickRow((ListView) chefs.findViewById(R.id.cooker_listView), 1);
        Intent next = Browse.started(chefs);
        assertEquals(ChefDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cookId"));
    }

    @Test
    public void chefListThatFailsToLoadClosesItsLoading() throws Exception {
        // The server is made unreachable before the screen opens, so the chef list load fails.
        AppDriver.unreachableServer();
        Browse.open(CookersActivity.class, new Intent().putExtra("title", "人气私厨").putExtra("indexID", "722"));
        // Polls at most 100 times at 50 ms each, about 5 s, and stops early once the failure toast
        // appears. The assertion after the loop repeats the check, so a timeout fails the test.
        // The loading dialog must be closed at that point.
        for (int i = 0; i < 100 && !"网络连接失败".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppDriver.settle(50);
        }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
