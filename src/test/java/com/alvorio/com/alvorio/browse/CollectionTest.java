package com.alvorio.com.alvorio.browse;

import android.content.Intent;

import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.MyCollectionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void anotherUsersFavourites() {
        MyApplication.getInstance().setToken("");
        Intent other = new Intent().putExtra("index", 1).putExtra("isOtherUser", true).putExtra("userId", "4");
        assertTrue(Browse.waitText(Browse.open(MyCollectionActivity.class, other), "李家厨房"));
    }
}
