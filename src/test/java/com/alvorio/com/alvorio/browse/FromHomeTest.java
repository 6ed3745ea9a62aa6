/*
 * Starts the app through AppDriver.start and switches the home ViewPager to page 1 and then page
 * 2, tapping a chef and then a goods item by their visible text. AppDriver.follow(home) yields the
 * activity started from home, which must then show that item's detail text.
 */
package com.alvorio.com.alvorio.browse;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** From the app's start, the home tabs lead to the chef and goods pages. */
@RunWith(RobolectricTestRunner.class)
public class FromHomeTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void homeTabsOpenAChefAndAGoodsItem() {
        Activity home = AppDriver.start();
        ViewPager pager = (ViewPager) home.findViewById(R.id.view_pager);
        // The page is switched directly. waitForText then gives the page up to 5000 ms to load
        // before the tap.
        pager.setCurrentItem(1);
        assertTrue(AppDriver.waitForText(home, "李家厨房", 5000));
        Browse.clickText(home.getWindow().getDecorView(), "李家厨房");
        assertTrue(Browse.waitText(AppDriver.follow(home), "精致粤式私房菜"));
        pager.setCurrentItem(2);
        assertTrue(AppDriver.waitForText(home, "法式红酒", 5000));
        Browse.clickText(home.getWindow().getDecorView(), "法式红酒");
        assertTrue(Browse.waitText(AppDriver.follow(home), "波尔多干红"));
    }
}
