/*
 * Checks that two image pagers open at the requested page, and that the environment-photo pager
 * shows a current/total counter. The images arrive as Intent extras, so this class uses no server
 * rule.
 */
package com.alvorio.com.alvorio.browse;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.DinnerFeatureBean;
import com.alvorio.com.alvorio.ui.activity.ThemeDinnerEviBrowseActivity;
import com.alvorio.com.alvorio.ui.activity.TouchGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    @Test
    public void environmentPhotosPageWithTheirNumber() {
        ArrayList<DinnerFeatureBean> envs = new ArrayList<>(Arrays.asList(new DinnerFeatureBean("a.png"), new DinnerFeatureBean("b.png")));
        // currentSize is zero-based. With two photos, 1 opens the second one, so the counter reads
        // 2/2; moving to page 0 must change it to 1/2.
        ThemeDinnerEviBrowseActivity screen = Browse.open(ThemeDinnerEviBrowseActivity.class, new Intent().putExtra("envs", envs).putExtra("currentSize", 1));
        assertTrue(Browse.waitText(screen, "2/2"));
        ((ViewPager) screen.findViewById(R.id.image_vp)).setCurrentItem(0);
        assertTrue(Browse.waitText(screen, "1/2"));
    }

    @Test
    public void touchGalleryOpensAtThePosition() {
        TouchGalleryActivity screen = Browse.open(TouchGalleryActivity.class, new Intent()
                .putStringArrayListExtra("list", new ArrayList<>(Arrays.asList("a.png", "b.png", "c.png"))).putExtra("position", 2));
        // Position 2 in a three-entry list is the last page, and the pager must already be there
        // when the screen opens.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.mViewPager)).getCurrentItem());
    }
}
