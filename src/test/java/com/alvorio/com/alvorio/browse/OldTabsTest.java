/*
 * Hosts each fragment in a bare FragmentActivity through host. Each test then waits for list text
 * or taps grid and list rows, reading the started Intents.
 */
package com.alvorio.com.alvorio.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.CampaignDataBean;
import com.alvorio.com.alvorio.ui.activity.LoginActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ThemeAlvorioDetailActivity;
import com.alvorio.com.alvorio.ui.fragment.CampaignFragment;
import com.alvorio.com.alvorio.ui.fragment.ChefFragment2;
import com.alvorio.com.alvorio.ui.fragment.IndexFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The old tabs nothing hosts, each put in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class OldTabsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /**
     * The activity is set up first so its content container exists. commitNow attaches the
     * fragment at once, so its views can be found as soon as host returns, whereas a plain commit
     * would defer that.
     */
    private static FragmentActivity host(Fragment tab) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return activity;
    }

    @Test
    public void indexCampaignAndChefTabsLoad() {
        assertTrue(Browse.waitText(host(new IndexFragment()), "粤式早茶"));
        assertTrue(Browse.waitText(host(new CampaignFragment()), "冬季暖心宴"));
        assertTrue(Browse.waitText(host(new ChefFragment2()), "王家小馆"));
    }

    @Test
    public void indexTabOpensAThemeChefsPage() {
        FragmentActivity tab = host(new IndexFragment());
        assertTrue(Browse.waitText(tab, "李家厨房"));
        GridView grid = (GridView) tab.findViewById(R.id.index_bottom_gridview);
        // The last two grid positions are counted from the adapter size, so the test holds however
        // many items come before them. The second-to-last must open chef 1, and the last must open
        // ThemeAlvorioDetailActivity for chef 2.
        int count = grid.getAdapter().getCount();
        Browse.clickRow(grid, count - 2);
        assertEquals("1", Browse.started(tab).getStringExtra("cookId"));
        Browse.clickRow(grid, count - 1);
        Intent next = Browse.started(tab);
        assertEquals(ThemeAlvorioDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cookId"));
    }

    @Test
    public void campaignTabOpensTheTappedCampaign() {
        // A null token means logged out. Rows 1 and 2 must still open campaigns 801 and 802, but
        // row 3 is expected to lead to LoginActivity.
        MyApplication.getInstance().setToken(null);
        FragmentActivity tab = host(new CampaignFragment());
        assertTrue(Browse.waitText(tab, "甜点季"));
        ListView list = (ListView) tab.findViewById(R.id.dinner_listView);
        Browse.clickRow(list, 1);
        assertEquals("801", ((CampaignDataBean) Browse.started(tab).getSerializableExtra("campaignDataBean")).getId());
        Browse.clickRow(list, 2);
        assertEquals("802", ((CampaignDataBean) Browse.started(tab).getSerializableExtra("campaignDataBean")).getId());
        Browse.clickRow(list, 3);
        assertEquals(LoginActivity.class.getName(), Browse.started(tab).getComponent().getClassName());
    }
}
