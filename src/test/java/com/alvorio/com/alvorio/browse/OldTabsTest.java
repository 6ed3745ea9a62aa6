package com.alvorio.com.alvorio.browse;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.fragment.CampaignFragment;
import com.alvorio.com.alvorio.ui.fragment.ChefFragment2;
import com.alvorio.com.alvorio.ui.fragment.IndexFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** The old tabs nothing hosts, each put in a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class OldTabsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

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
}
