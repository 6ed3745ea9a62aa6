/*
 * Drives three campaign screens under Robolectric with the StandInServerRule in place: the
 * campaign list for id 801, the campaign detail built from a Gson-parsed CampaignDataBean, and
 * link handling in H5Activity's WebView. Each test opens a screen through Browse.open and waits
 * for text it should show. It then reads the Intent that the screen started, through
 * Browse.started, so the assertions check which activity and extras a tap or link produced rather
 * than the next screen itself.
 */
package com.alvorio.com.alvorio.browse;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.bean.CampaignDataBean;
import com.alvorio.com.alvorio.ui.activity.ChefDetailActivity;
import com.alvorio.com.alvorio.ui.activity.H5Activity;
import com.alvorio.com.alvorio.ui.activity.ThemeActivityActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeActivityDetailActivity;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerDetailActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CampaignTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void campaignListsItsDinnersAndOpensATheme() {
        // The extra key is spelled "campignId", so the screen has to read that exact key for the
        // campaign title to appear in the wait below.
        ThemeActivityActivity screen = Browse.open(ThemeActivityActivity.class, new Intent().putExtra("campignId", "801"));
        assertTrue(Browse.waitText(screen, "冬天一起吃顿好的"));
        // Row 2 of this ListView is expected to lead to theme dinner 301, which is checked through
        // the started Intent's class and its cookId extra.
        Browse.clickRow((ListView) screen.findViewById(R.id.index_bottom_gridview), 2);
        Intent next = Browse.started(screen);
        assertEquals(ThemeDinnerDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("301", next.getStringExtra("cookId"));
    }

    @Test
    public void campaignDetailShowsItsItemsAndShare() {
        // Gson builds the bean from inline JSON, so only the fields named there (id, type, title,
        // subtitle, description) are set. The bean is passed as an extra rather than loaded by id.
        CampaignDataBean campaign = new Gson().fromJson("{\"id\":\"802\",\"type\":0,\"title\":\"甜点季\",\"subtitle\":\"甜蜜时光\",\"description\":\"粤式点心\"}", CampaignDataBean.class);
        ThemeActivityDetailActivity screen = Browse.open(ThemeActivityDetailActivity.class,
                new Intent().putExtra("campaignDataBean", campaign).putExtra("y", 0f));
        assertTrue(Browse.waitText(screen, "粤式早茶"));
        assertTrue(screen.findViewById(R.id.share).isShown());
    }

    @Test
    public void appLinksOpenScreensAndListLinksStay() {
        H5Activity screen = Browse.open(H5Activity.class, new Intent().putExtra("title", "活动").putExtra("htUrl", "http://127.0.0.1/h5"));
        WebView web = (WebView) screen.findViewById(R.id.webView);
        // The WebViewClient is called directly with an app-scheme URL. A profile link ending in 2
        // must start ChefDetailActivity with cookId "2".
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "apphomeat://com.jiayan.alvorio/profile/2");
        Intent next = Browse.started(screen);
        assertEquals(ChefDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cookId"));
        // A chefList link must start no activity, so Browse.started returns null, and it must not
        // be loaded into the WebView either. The last loaded URL therefore can't contain it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "apphomeat://com.jiayan.alvorio/chefList");
        assertNull(Browse.started(screen));
        assertFalse(shadowOf(web).getLastLoadedUrl().contains("chefList"));
    }
}
