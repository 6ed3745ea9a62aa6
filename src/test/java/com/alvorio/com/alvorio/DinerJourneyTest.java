package com.alvorio.com.alvorio;

import android.app.Activity;
import android.widget.EditText;

import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A new diner's journeys from the app's start, following what the screens open. */
@RunWith(RobolectricTestRunner.class)
public class DinerJourneyTest {

    @Rule
    public StandInServerRule server = new StandInServerRule();

    @Before
    public void loggedOut() throws Exception {
        HttpUtils.postEncodedMap(StandInServerRule.url() + "/__test__/reset", new java.util.HashMap<String, String>()).execute();
        UserPrefs.getInstance(MyApplication.getInstance()).clearAll();
        MyApplication.getInstance().setToken(null);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void signUpFromTheDrawer() throws Exception {
        Activity home = AppDriver.start();
        home.findViewById(R.id.tab_person).performClick();
        home.findViewById(R.id.login_status_tv).performClick();
        Activity login = AppDriver.follow(home);
        login.findViewById(R.id.tv_reg).performClick();
        Activity reg = AppDriver.follow(login);
        type(reg, R.id.name_edt, "13700000009");
        reg.findViewById(R.id.vertify_tv).performClick();
        AppDriver.settle(1000);
        String code = HttpUtils.parseResponse(HttpUtils.getWithVersion("/__test__/code/13700000009").execute(), VertifyBean.class).getData();
        type(reg, R.id.pwd_edt, code);
        reg.findViewById(R.id.reg_btn).performClick();
        AppDriver.settle(1000);
        Activity detail = AppDriver.follow(reg);
        type(detail, R.id.name_edt, "新食客");
        type(detail, R.id.pwd_edt, "secret1");
        type(detail, R.id.reply_pwd_edt, "secret1");
        AppDriver.findText(detail.getWindow().getDecorView(), "完成").performClick();
        AppDriver.settle(1500);
        Activity msg = AppDriver.follow(detail);
        System.out.println("QA msg " + msg.getClass() + " login finishing " + login.isFinishing() + " reg " + reg.isFinishing());
        System.out.println("QA msg texts " + AppDriver.texts(msg.getWindow().getDecorView()));
        type(msg, R.id.job_edt, "老师");
        msg.findViewById(R.id.reg_btn).performClick();
        AppDriver.settle(1500);
        Activity taste = AppDriver.follow(msg);
        AppDriver.settle(1000);
        System.out.println("QA taste " + taste.getClass() + AppDriver.texts(taste.getWindow().getDecorView()));
        ((com.alvorio.com.alvorio.ui.activity.TastePreferenceActivity) taste).onClick(null);
        AppDriver.settle(1000);
        System.out.println("QA taste fin " + taste.isFinishing() + " msg " + msg.isFinishing() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("QA drawer " + AppDriver.texts(home.findViewById(R.id.right_drawer)));
        home.findViewById(R.id.tab_person).performClick();
        AppDriver.settle(1000);
        System.out.println("QA drawer2 " + home.findViewById(R.id.right_drawer).getVisibility() + " btn " + home.findViewById(R.id.login_status_tv).getVisibility()
            + " name " + ((android.widget.TextView) home.findViewById(R.id.name_tv)).getText() + " status " + home.findViewById(R.id.login_status).getVisibility()
            + " c " + ((android.widget.TextView) home.findViewById(R.id.tv_saved_dinner_count)).getText());
    }
}
