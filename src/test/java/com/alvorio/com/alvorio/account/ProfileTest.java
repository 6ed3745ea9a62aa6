/*
 * Covers the first profile form, profile editing and phone rebinding for a logged-in user.
 * cropResult feeds in an avatar by calling onActivityResult, as the crop step would. The upload
 * that follows is awaited through UserPrefs or a toast. Dialog answers are made with pick, which
 * clicks an item in the most recent AlertDialog, so each pick must come right after the call that
 * opens its dialog.
 */
package com.alvorio.com.alvorio.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.TextView;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.BindPhoneActivity;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.ui.activity.PersonMsgActivity;
import com.alvorio.com.alvorio.ui.activity.RegisterPersonMsgActivity;
import com.alvorio.com.alvorio.ui.activity.TastePreferenceActivity;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.widget.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountTestBase {

    private static UserPrefs prefs() {
        return UserPrefs.getInstance(MyApplication.getInstance());
    }

    /** A cropped 320x320 picture handed back to the screen, as the crop step does (request 2). */
    private static void cropResult(Activity a) throws Exception {
        // A blank 320x320 ARGB_8888 bitmap under the "data" extra is what the screens read as the
        // cropped picture.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888));
        // onActivityResult is protected, so it is found on Activity and made accessible. invoke
        // still dispatches to the screen's override.
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(a, 2, Activity.RESULT_OK, data);
    }

    @Test
    public void firstProfileWithAvatarThenTastes() throws Exception {
        loginAs("13900000005", "eat456");
        final RegisterPersonMsgActivity form = open(RegisterPersonMsgActivity.class);
        cropResult(form);
        // An image URL ending in ".jpg" shows the upload answer was stored; the form is filled
        // only after that.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return prefs().getImageUrl().endsWith(".jpg");
            }
        });
        type(form, R.id.username_edt, "林小姐");
        type(form, R.id.job_edt, "教师");
        click(form, R.id.reg_btn);
        waitForStart(form, TastePreferenceActivity.class);
        assertEquals("林小姐", prefs().getName());
        assertEquals("教师", prefs().getJobTitle());

        final TastePreferenceActivity taste = open(TastePreferenceActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // All five taste items must be laid out before the third one, index 2, is clicked;
                // a click is expected to toggle isSelected.
                return ((FlowLayout) taste.findViewById(R.id.choosable_items)).getChildCount() == 5;
            }
        });
        Button vegetarian = (Button) ((FlowLayout) taste.findViewById(R.id.choosable_items)).getChildAt(2);
        vegetarian.performClick();
        assertTrue(vegetarian.isSelected());
        // onClick(null) acts as the submit step. On success, both the taste screen and the earlier
        // profile form are expected to finish.
        taste.onClick(null);
        waitForToast("成功");
        assertTrue(taste.isFinishing());
        assertTrue(form.isFinishing());
    }

    @Test
    public void profileEditSavesAndAvatarDoesNotSignOut() throws Exception {
        loginAs("13900000004", "eat123");
        final PersonMsgActivity msg = open(PersonMsgActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "设计师".equals(((TextView) msg.findViewById(R.id.job_edt)).getText().toString());
            }
        });
        // Changing the avatar must leave the session token in place, which is why token() is
        // checked right after the toast.
        cropResult(msg);
        waitForToast("修改成功");
        assertEquals("tok-user-4", token());
        // A lone space is expected to count as an empty name.
        type(msg, R.id.username_edt, " ");
        click(msg, R.id.alter_msg_tv);
        waitForToast("用户名不能为空");
        type(msg, R.id.username_edt, "张先生");
        // Sex item 1 is expected to be saved as "0". Zodiac item 4 is expected as sign 5, one
        // above its list index. Age item 3 is expected as the age text asserted below.
        click(msg, R.id.alter_sex_rel);
        pick(1);
        msg.seletHaroScope(null);
        pick(4);
        msg.selectAge(null);
        pick(3);
        click(msg, R.id.alter_msg_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return msg.isFinishing();
            }
        });
        assertEquals("张先生", prefs().getName());
        assertEquals("0", prefs().getSex());
        assertEquals(5, prefs().getZodiacSign());
        assertEquals("80后", prefs().getAge());
    }

    private static void pick(int item) {
        // The view is null; position and id are both the item index.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, item, item);
    }

    @Test
    public void bindPhoneChangesTheNumber() throws Exception {
        loginAs("13900000004", "eat123");
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        // The SMS code is requested for the new number. Success shows as that number becoming the
        // mobile saved in UserPrefs.
        type(bind, R.id.name_edt, "13600000009");
        click(bind, R.id.vertify_tv);
        waitForToast("验证码获取成功");
        type(bind, R.id.pwd_edt, codeSentTo("13600000009"));
        click(bind, R.id.reg_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "13600000009".equals(prefs().getMobile());
            }
        });
        assertTrue(bind.isFinishing());
    }
}
