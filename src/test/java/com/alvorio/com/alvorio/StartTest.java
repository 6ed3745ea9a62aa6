/*
 * Checks that launching through the splash screen lands on HomeActivity and that its TabLayout
 * holds exactly three tabs, with the app pointed at the local server by the rule.
 */
package com.alvorio.com.alvorio;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.alvorio.com.alvorio.ui.activity.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void splashLeadsToHomeWithThreeTabs() {
        Activity reached = AppDriver.start();
        assertTrue(reached instanceof HomeActivity);
        TabLayout tabs = (TabLayout) reached.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
    }
}
