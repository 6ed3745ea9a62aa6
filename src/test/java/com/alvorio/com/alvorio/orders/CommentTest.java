/*
 * Walks one dinner order through to a review. The order is created and paid, confirmed with the
 * CHEF token and completed with the USER token, all by direct server calls. Then the review screen
 * is driven: a two-character text must be refused with the length toast, a temporary photo comes
 * back as the picker result, and a longer text is sent. The finished screen, the server status and
 * the stored review image name are then checked.
 */
package com.alvorio.com.alvorio.orders;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.OrderCommentActivity;
import com.alvorio.com.alvorio.widget.NoScrollGridView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A completed dinner order is reviewed with a photo; a too short text is refused first. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends OrdersTestBase {

    @Test
    public void reviewCompletedOrder() throws Exception {
        loginAs("13900000004", "eat123");
        String orderId = dinnerOrder(USER, "2012", 1);
        pay(orderId);
        // Confirming and then completing, in this order, are server calls made as the chef and
        // then the diner, so the review screen opens on a completed order.
        post("/eatathome/mobile/api/orders/operate/confirmOrder", CHEF, "orderId", orderId);
        post("/eatathome/mobile/api/orders/operate/completedOrder", USER, "orderId", orderId);
        Activity a = open(OrderCommentActivity.class, new Intent().putExtra("orderId", orderId));
        ((EditText) a.findViewById(R.id.editText)).setText("好吃");
        ((OrderCommentActivity) a).sendComment(null);
        assertEquals("长度在10-200个字之间~", ShadowToast.getTextOfLatestToast());
        ((NoScrollGridView) a.findViewById(R.id.comment_img_gv)).performItemClick(null, 0, 0);
        File photo = File.createTempFile("dish", ".jpg");
        // The three bytes only give the file some content. The assertion at the end checks the
        // file's name, not its bytes.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectImgs", picked));
        ((EditText) a.findViewById(R.id.editText)).setText("菜很地道，环境也安静，下次还来");
        ((OrderCommentActivity) a).sendComment(null);
        AppDriver.settle(1500);
        assertTrue(a.isFinishing());
        assertEquals("7", status(USER, orderId));
        String images = post("/mobile/api/comment/dinner/201/1/10", USER).getJSONArray("data").getJSONObject(0).getString("commentImage");
        assertTrue(images.endsWith(photo.getName()));
    }
}
