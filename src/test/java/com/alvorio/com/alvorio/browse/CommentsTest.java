/*
 * Opens the comment lists for a goods item, a shop and a dinner by id, the chef's own store
 * comments under a chef token, and a shop with no comments. Each case passes if a known comment
 * text or the empty message appears.
 */
package com.alvorio.com.alvorio.browse;

import android.content.Intent;

import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.ui.activity.ChefEvaluationActivity;
import com.alvorio.com.alvorio.ui.activity.EaterCommentListActivity;
import com.alvorio.com.alvorio.ui.activity.GoodsCommentActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.ShopEvaluationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Test
    public void goodsShopAndDinnerCommentsAreListed() {
        // Each screen reads a different extra key: goodsId, shopId, and dinnerID with a capital
        // ID. A wrong key leaves the screen without an id.
        assertTrue(Browse.waitText(Browse.open(GoodsCommentActivity.class, new Intent().putExtra("goodsId", "401")), "辣椒酱很香"));
        assertTrue(Browse.waitText(Browse.open(ShopEvaluationActivity.class, new Intent().putExtra("shopId", "1")), "麻婆豆腐一绝"));
        assertTrue(Browse.waitText(Browse.open(EaterCommentListActivity.class, new Intent().putExtra("dinnerID", "203")), "虾饺很鲜"));
    }

    @Test
    public void aChefSeesHisStoreComments() {
        MyApplication.getInstance().setToken("tok-chef-1");
        // No id extra is passed, so the chef token alone has to decide whose store comments load.
        assertTrue(Browse.waitText(Browse.open(ChefEvaluationActivity.class, new Intent()), "生日宴很用心"));
    }

    @Test
    public void aShopWithoutCommentsSaysSo() {
        // Shop 3 is expected to have no comments. The check compares against the string resource,
        // so it follows whatever text that resource holds.
        ShopEvaluationActivity screen = Browse.open(ShopEvaluationActivity.class, new Intent().putExtra("shopId", "3"));
        assertTrue(Browse.waitText(screen, screen.getString(com.alvorio.com.alvorio.R.string.common_no_comment_msg)));
    }
}
