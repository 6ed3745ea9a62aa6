/*
 * Checks the favourites lists in MyCollectionActivity: the logged-in user's chefs and dinners,
 * another user's list, a refresh after a like made on a chef page, and a token the server refuses.
 * The "isAlvorio" extra chooses what is listed. With true the screen is expected to show a chef
 * name, and with false a dinner name.
 */
package com.alvorio.com.alvorio.browse;

import android.content.Intent;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.MyCollectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void ownFavouriteChefsAndDinners() {
        MyApplication.getInstance().setToken("tok-user-4");
        assertTrue(Browse.waitText(Browse.open(MyCollectionActivity.class, new Intent().putExtra("isAlvorio", true)), "李家厨房"));
        assertTrue(Browse.waitText(Browse.open(MyCollectionActivity.class, new Intent().putExtra("isAlvorio", false)), "粤式早茶"));
    }

    @Test
    public void likingAChefRefreshesTheFavourites() {
        MyApplication.getInstance().setToken("tok-user-5");
        // The favourites screen is opened first and stays open. The later like must update this
        // same instance, not a reopened one.
        MyCollectionActivity favourites = Browse.open(MyCollectionActivity.class, new Intent().putExtra("index", 1));
        // Settling for 2000 ms lets the first load finish, so the chef name being absent means it
        // is not a favourite yet, not that the load is still running.
        AppDriver.settle(2000);
        assertFalse(AppDriver.texts(favourites.getWindow().getDecorView()).contains("Anna的餐桌"));
        ChefDetailActivity chef = Browse.open(ChefDetailActivity.class, new Intent().putExtra("cookId", "3"));
        assertTrue(Browse.waitText(chef, "Anna的餐桌"));
        chef.findViewById(R.id.tv_like).performClick();
        assertTrue(Browse.waitText(favourites, "Anna的餐桌"));
    }

    @Test
    public void anotherUsersFavourites() {
        // With an empty token, the favourites of user 4 must still load when they are requested as
        // another user's.
        MyApplication.getInstance().setToken("");
        Intent other = new Intent().putExtra("index", 1).putExtra("isOtherUser", true).putExtra("userId", "4");
        assertTrue(Browse.waitText(Browse.open(MyCollectionActivity.class, other), "李家厨房"));
    }

    @Test
    public void refusedFirstLoadShowsTheEmptyView() {
        // An expired token must make the first load show the no-collection string resource instead
        // of leaving the list blank.
        MyApplication.getInstance().setToken("tok-expired");
        MyCollectionActivity favourites = Browse.open(MyCollectionActivity.class, new Intent().putExtra("isAlvorio", true));
        assertTrue(Browse.waitText(favourites, favourites.getString(R.string.common_no_collection_msg)));
    }
}
