package com.alvorio.com.alvorio.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alvorio.com.alvorio.AppDriver;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.StandInServerRule;
import com.alvorio.com.alvorio.activity.CreateChelfIntroduceActivity;
import com.alvorio.com.alvorio.bean.ChelfDinnerData;
import com.alvorio.com.alvorio.ui.activity.*;
import com.alvorio.com.alvorio.utils.UserPrefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import static com.alvorio.com.alvorio.create.CreateTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Becoming a chef: the three set-up steps, their pickers and editors, and the chef's home. */
@RunWith(RobolectricTestRunner.class)
public class ChefSetupTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    /** The prefs object outlives a test, so what a test stored is cleared. */
    @After
    public void clearPrefs() {
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
    }

    @Test
    public void fromTheStartTheMeDrawerLeadsToStepOne() throws Exception {
        // The token must be set before AppDriver.start(), so the app opens already signed in.
        signIn("tok-user-5");
        Activity home = AppDriver.start();
        click(home, R.id.tab_person);
        // The "me" tab must be shown before its become-a-chef button is clicked; AppDriver.follow
        // then returns the activity that button started.
        click(home, R.id.go_chelf_btn);
        CreateChelfMainActivity a = (CreateChelfMainActivity) AppDriver.follow(home);
        // createChelf is called directly with a null view, and only the intent it starts is
        // checked.
        a.createChelf(null);
        // next() takes the next started intent off Robolectric's queue, so each call returns a
        // later launch than the one before.
        assertEquals(CreateChelfPersonMsgActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void stepOneLoadsAndSavesTheUser() throws Exception {
        signIn("tok-user-5");
        CreateChelfPersonMsgActivity a = start(CreateChelfPersonMsgActivity.class, new Intent());
        // The user's name appears only after the profile request returns, so this waits up to 5000
        // ms for it.
        assertTrue(AppDriver.waitForText(a, "小林", 5000));
        ((EditText) a.findViewById(R.id.username_edt)).setText("林师傅");
        click(a, R.id.alter_haroscope_rel);
        // This picks the fifth entry of the horoscope list; nothing here checks which value that
        // entry holds.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        click(a, R.id.next_btn);
        settle();
        assertEquals(CreateChelfDataActivity.class.getName(), next(a).getComponent().getClassName());
        // The saved name is read back from the server to prove it was sent, not just shown on
        // screen.
        assertEquals("林师傅", post("/mobile/api/user/own", "token=tok-user-5").getJSONObject("data").getString("name"));
    }

    @Test
    public void stepOneUploadsANewAvatar() throws Exception {
        signIn("tok-user-5");
        CreateChelfPersonMsgActivity a = start(CreateChelfPersonMsgActivity.class, new Intent());
        settle();
        click(a, R.id.avatar_rel);
        // Item 0 of the avatar dialog launches a picker. The two results below must come in this
        // order: the first answers the picker with an image URI, and the second answers the crop
        // screen that was started after it, with the cropped bitmap in the "data" extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Bitmap cropped = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        settle();
        assertEquals("修改成功", toast());
        // The server stores the uploaded avatar under a name ending in ".jpg".
        assertTrue(post("/mobile/api/user/own", "token=tok-user-5").getJSONObject("data").getString("imageurl").endsWith(".jpg"));
    }

    @Test
    public void stepTwoOpensTheShopOrSaysWhatIsMissing() throws Exception {
        signIn("tok-user-5");
        CreateChelfDataActivity a = start(CreateChelfDataActivity.class, new Intent());
        // With nothing filled in, the cover is the first field checked, so its error is the toast.
        click(a, R.id.next_btn);
        assertEquals("封面图片不能为空", toast());
        click(a, R.id.add_menu_btn);
        // The cover screen's answer carries the chosen picture URL in the "img" extra.
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().putExtra("img", "http://img.example/c.png"));
        ((EditText) a.findViewById(R.id.add_menu_name_edt)).setText("林家菜");
        click(a, R.id.add_menu_label_rel);
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("labels", new ArrayList<>(Arrays.asList("家常", "粤菜"))));
        GridView env = (GridView) a.findViewById(R.id.chef_data_gv);
        // Clicking the first environment cell opens the photo picker, which answers with an "imgs"
        // list.
        env.performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("http://img.example/e.png"))));
        ((EditText) a.findViewById(R.id.add_menu_intro_edt)).setText("小林的家宴");
        click(a, R.id.next_btn);
        settle();
        assertEquals(CreateChelfSuccessActivity.class.getName(), next(a).getComponent().getClassName());
        JSONObject shop = post("/mobile/api/shop/info", "token=tok-user-5").getJSONObject("data");
        assertEquals("林家菜", shop.getString("shopName"));
        // One environment photo was supplied, so the stored shop lists exactly one.
        assertEquals(1, shop.getJSONArray("environment").length());
        // Creating the shop stores the flag "1" in the preferences, which clearPrefs removes after
        // the test.
        assertEquals("1", UserPrefs.getInstance(a).getShopFlag());
    }

    @Test
    public void stepTwoInEditModeShowsTheShop() throws Exception {
        signIn("tok-chef-1");
        // An intent "type" of 1 opens the editor over an existing shop, so tok-chef-1's seeded
        // shop is loaded instead of an empty form.
        CreateChelfDataActivity a = start(CreateChelfDataActivity.class, new Intent().putExtra("type", 1));
        settle();
        assertEquals("王家小馆", ((EditText) a.findViewById(R.id.add_menu_name_edt)).getText().toString());
        // The seeded shop fills the environment grid's adapter with three cells.
        assertEquals(3, ((GridView) a.findViewById(R.id.chef_data_gv)).getAdapter().getCount());
        ((EditText) a.findViewById(R.id.add_menu_name_edt)).setText("王家新馆");
        click(a, R.id.next_btn);
        settle();
        assertEquals("修改成功", toast());
        assertEquals("王家新馆", post("/mobile/api/shop/info", "token=tok-chef-1").getJSONObject("data").getString("shopName"));
    }

    @Test
    public void presetCoverIsReturned() throws Exception {
        signIn("tok-user-5");
        CreateChelfSelectCoverImgActivity a = start(CreateChelfSelectCoverImgActivity.class, new Intent());
        GridView grid = (GridView) a.findViewById(R.id.select_converimg_gv);
        // Clicking a preset cover opens a preview first, and the choice is returned only after the
        // preview answers.
        grid.performItemClick(null, 2, 2);
        Intent preview = next(a);
        assertEquals(SelectCoverImgActivity.class.getName(), preview.getComponent().getClassName());
        // A RESULT_OK with no data confirms the preview, and the screen then returns the third
        // entry of converimg_arr, matching grid position 2.
        shadowOf(a).receiveResult(preview, Activity.RESULT_OK, null);
        assertEquals(a.getResources().getStringArray(R.array.converimg_arr)[2], result(a).getStringExtra("img"));
    }

    @Test
    public void albumCoverIsUploaded() throws Exception {
        signIn("tok-user-5");
        CreateChelfSelectCoverImgActivity a = start(CreateChelfSelectCoverImgActivity.class, new Intent());
        click(a, R.id.select_top_from_album_rel);
        File photo = File.createTempFile("cover", ".jpg");
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = next(a);
        // The crop screen writes to the file named in EXTRA_OUTPUT, so the test creates that file
        // before it answers.
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        new FileOutputStream(out.getPath()).close();
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        settle();
        // The returned "img" is the uploaded crop output, so it ends with that file's name.
        assertTrue(result(a).getStringExtra("img").endsWith(new File(out.getPath()).getName()));
    }

    @Test
    public void shopIntroductionIsCountedAndReturned() throws Exception {
        // There is no sign-in here: the test reads only the screen and the result intent.
        CreateChelfIntroduceActivity a = start(CreateChelfIntroduceActivity.class, new Intent().putExtra("intro", "地道川味"));
        assertEquals("地道川味", ((EditText) a.findViewById(R.id.introduce_edt)).getText().toString());
        // The counter shows the character count plus "字": "地道川味" has 4 characters, so it reads
        // "4字", and the seven-character text below gives "7字".
        assertEquals("4字", ((android.widget.TextView) a.findViewById(R.id.introduce_tv)).getText().toString());
        ((EditText) a.findViewById(R.id.introduce_edt)).setText("地道川味家常菜");
        assertEquals("7字", ((android.widget.TextView) a.findViewById(R.id.introduce_tv)).getText().toString());
        // The save control is found by its text "保存", not by an id.
        AppDriver.findText(a.getWindow().getDecorView(), "保存").performClick();
        assertTrue(a.isFinishing());
        assertEquals("地道川味家常菜", result(a).getStringExtra("introduce"));
    }

    @Test
    public void labelsAreAddedAndRemoved() throws Exception {
        CreateChelfAddLabelActivity a = start(CreateChelfAddLabelActivity.class,
                new Intent().putStringArrayListExtra("labels", new ArrayList<>(Arrays.asList("川菜"))));
        // Clicking add with an empty field gives a toast, and the list stays unchanged.
        click(a, R.id.add_label_btn);
        assertEquals("标签不能为空", toast());
        ((EditText) a.findViewById(R.id.add_label_edt)).setText("麻辣");
        click(a, R.id.add_label_btn);
        ListView list = (ListView) a.findViewById(R.id.label_lv);
        // The list starts as ["川菜"] and becomes ["川菜", "麻辣"] after the add. Deleting row 0 removes
        // "川菜", so ["麻辣"] is returned.
        list.getAdapter().getView(0, null, list).findViewById(R.id.add_label_delete_img).performClick();
        click(a, R.id.next_btn);
        assertEquals(Arrays.asList("麻辣"), result(a).getStringArrayListExtra("labels"));
    }

    @Test
    public void featureDishAndEnvironmentPhotoAreEdited() throws Exception {
        CreateChefAddFeatureMenuActivity a = start(CreateChefAddFeatureMenuActivity.class, new Intent());
        click(a, R.id.next_btn);
        // The dish picture is checked before anything else, so its error is shown with every field
        // empty.
        assertEquals("图片不能为空", toast());
        click(a, R.id.feature_img);
        shadowOf(a).receiveResult(next(a), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("http://img.example/d.png"))));
        ((EditText) a.findViewById(R.id.feature_title_edt)).setText("红烧肉");
        click(a, R.id.next_btn);
        // The edited dish comes back as a serialized DinnerFeatureBean whose title and image are
        // the ones just set.
        DinnerFeatureBean dish = (DinnerFeatureBean) result(a).getSerializableExtra("featureMenu");
        assertEquals("红烧肉", dish.title);
        assertEquals("http://img.example/d.png", dish.image);

        CreateChefAddFeatureMenuActivity env = start(CreateChefAddFeatureMenuActivity.class, new Intent()
                .putExtra("featureMenu", new DinnerFeatureBean("http://img.example/e.png")).putExtra("isEnvironment", true));
        click(env, R.id.delete_btn);
        assertTrue(result(env).getBooleanExtra("isDelete", false));
    }

    @Test
    public void libraryPhotoIsPicked() throws Exception {
        signIn("tok-chef-1");
        // A "type" of "2" loads tok-chef-1's library of environment photos, and two of them are
        // seeded.
        SelectImgActivity a = start(SelectImgActivity.class, new Intent().putExtra("type", "2"));
        settle();
        GridView grid = (GridView) a.findViewById(R.id.select_converimg_gv);
        assertEquals(2, grid.getAdapter().getCount());
        // The delete_img control of the second cell is clicked before the commit; the first path
        // returned must then end with "libenv1.png".
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.delete_img).performClick();
        click(a, R.id.commit_btn);
        assertTrue(result(a).getStringArrayListExtra("imgs").get(0).endsWith("libenv1.png"));
    }

    @Test
    public void stepThreeOpensTheChefHome() throws Exception {
        signIn("tok-chef-1");
        CreateChelfSuccessActivity a = start(CreateChelfSuccessActivity.class, new Intent());
        click(a, R.id.create_dinner_btn);
        Intent home = next(a);
        assertEquals(ChelfMainActivity.class.getName(), home.getComponent().getClassName());
        // Step three opens the chef home with the flag 2 and writes 1 as the current version in
        // the preferences.
        assertEquals(2, home.getIntExtra("flag", 0));
        assertEquals(1, UserPrefs.getInstance(a).getCurrentVersion());
    }

    @Test
    public void chefHomeListsTheChefsDinners() throws Exception {
        signIn("tok-chef-1");
        ChelfMainActivity a = start(ChelfMainActivity.class, new Intent());
        // The first title appears only after the dinner list loads, so the test waits up to 5000
        // ms for it.
        assertTrue(AppDriver.waitForText(a, "周末火锅局", 5000));
        ListView list = (ListView) a.findViewById(R.id.dinner_lv);
        // The adapter holds ChelfDinnerData items, and the seeded list puts "川味家宴" at position 3.
        assertEquals("川味家宴", ((ChelfDinnerData) list.getAdapter().getItem(3)).getTitle());
        click(a, R.id.chelf_order_tv);
        assertEquals(ChefOrderActivity.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.chelf_eater_tv);
        assertEquals(HomeActivity.class.getName(), next(a).getComponent().getClassName());
        // Switching to the eater side writes version 0, the reverse of the 1 that step three
        // stores.
        assertEquals(0, UserPrefs.getInstance(a).getCurrentVersion());
    }
}
