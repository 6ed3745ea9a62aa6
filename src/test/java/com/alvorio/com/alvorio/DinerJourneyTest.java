package com.alvorio.com.alvorio;

import android.app.Activity;
import android.view.View;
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

    private static void logIn(Activity home, String phone, String pwd) {
        home.findViewById(R.id.tab_person).performClick();
        home.findViewById(R.id.login_status_tv).performClick();
        Activity login = AppDriver.follow(home);
        type(login, R.id.name_edt, phone);
        type(login, R.id.pwd_edt, pwd);
        login.findViewById(R.id.login_btn).performClick();
        AppDriver.settle(1500);
    }

    private static View choiceRow(Activity home, String text) {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) home.findViewById(R.id.rl_choice);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.rel_main);
            if (row != null && AppDriver.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void favourites() throws Exception {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        logIn(home, "13900000005", "eat456");
        choiceRow(home, "粤式早茶").performClick();
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(detail, "立即预订", 5000));
        detail.findViewById(R.id.iv_save).performClick();
        AppDriver.settle(1000);
        System.out.println("QA fav toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.avatar).performClick();
        Activity chef = AppDriver.follow(detail);
        AppDriver.settle(2000);
        System.out.println("QA chef " + chef.getClass() + AppDriver.texts(chef.getWindow().getDecorView()));
        chef.findViewById(R.id.tv_like).performClick();
        AppDriver.settle(1000);
        System.out.println("QA chef2 " + AppDriver.texts(chef.getWindow().getDecorView()));
        home.findViewById(R.id.tab_person).performClick();
        home.findViewById(R.id.ll_saved_dinner).performClick();
        Activity favD = AppDriver.follow(home);
        AppDriver.settle(1500);
        System.out.println("QA favD " + AppDriver.texts(favD.getWindow().getDecorView()));
        home.findViewById(R.id.ll_saved_alvorio).performClick();
        Activity favC = AppDriver.follow(home);
        AppDriver.settle(1500);
        System.out.println("QA favC " + AppDriver.texts(favC.getWindow().getDecorView()));
    }

    @Test
    public void goods() throws Exception {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        logIn(home, "13900000005", "eat456");
        android.support.v4.view.ViewPager banners = (android.support.v4.view.ViewPager) home.findViewById(R.id.image_pager);
        ((View) banners.getAdapter().instantiateItem(new android.support.v4.view.ViewPager(home), 4)).performClick();
        Activity list = AppDriver.follow(home);
        AppDriver.settle(2000);
        System.out.println("QA list " + list.getClass() + AppDriver.texts(list.getWindow().getDecorView()));
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.rcl_goods_list)).getChildAt(0).findViewById(R.id.lin_main).performClick();
        Activity goods = AppDriver.follow(list);
        AppDriver.settle(2000);
        System.out.println("QA goods " + goods.getClass() + AppDriver.texts(goods.getWindow().getDecorView()));
        goods.findViewById(R.id.tv_advance_confirm).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppDriver.settle(300);
        ((android.widget.GridView) dialog.findViewById(R.id.gv_goods_type)).getChildAt(0).findViewById(R.id.pc_select_time_btn).performClick();
        dialog.findViewById(R.id.advance_btnadd_type).performClick();
        Activity write = AppDriver.follow(goods);
        AppDriver.settle(1000);
        System.out.println("QA write " + write.getClass() + AppDriver.texts(write.getWindow().getDecorView()));
        type(write, R.id.edt_goods_address, "海淀区学院路1号");
        write.findViewById(R.id.order_submit).performClick();
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rl_alipay).performClick();
        dialog.findViewById(R.id.advance_btnadd_type).performClick();
        AppDriver.settle(2500);
        System.out.println("QA after " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " next " + org.robolectric.Shadows.shadowOf(write).getNextStartedActivity());
        home.findViewById(R.id.tab_order).performClick();
        AppDriver.settle(2000);
        System.out.println("QA orders " + AppDriver.texts(home.findViewById(R.id.home_container)));
        home.findViewById(R.id.no_going_fl).performClick();
        AppDriver.settle(2000);
        System.out.println("QA orders2 " + AppDriver.texts(home.findViewById(R.id.home_container)));
    }

    @Test
    public void custom() throws Exception {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        logIn(home, "13900000004", "eat123");
        home.findViewById(R.id.dingdan_rel).performClick();
        Activity orders = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(orders, "Anna的餐桌", 5000));
        orders.findViewById(R.id.rel_order_item).performClick();
        Activity detail = AppDriver.follow(orders);
        AppDriver.settle(1500);
        detail.findViewById(R.id.rl_order_detail).performClick();
        Activity chef = AppDriver.follow(detail);
        assertTrue(AppDriver.waitForText(chef, "点我定制", 5000));
        chef.findViewById(R.id.shop_detail_custom_btn).performClick();
        Activity wizard = AppDriver.follow(chef);
        pass(4);
        System.out.println("QA wiz " + wizard.getClass().getSimpleName() + AppDriver.texts(wizard.getWindow().getDecorView()));
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, 3);
        assertTrue(tapDay(wizard.getWindow().getDecorView(), com.prolificinteractive.materialcalendarview.CalendarDay.from(day)));
        android.widget.GridView grid = (android.widget.GridView) wizard.findViewById(R.id.pc_dinner_type_gv);
        org.robolectric.Shadows.shadowOf(grid).populateItems();
        grid.getChildAt(1).findViewById(R.id.pc_select_time_btn).performClick();
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(1);
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(1);
        wizard.findViewById(R.id.lin_pc_pre).performClick();
        pass(2);
        System.out.println("QA wiz2 " + AppDriver.texts(wizard.getWindow().getDecorView()));
        home.findViewById(R.id.tab_order).performClick();
        AppDriver.settle(2000);
        System.out.println("QA orders " + AppDriver.texts(home.findViewById(R.id.home_container)));
        home.findViewById(R.id.jingxing_order_lin).performClick();
        Activity on = AppDriver.follow(home);
        AppDriver.settle(2000);
        System.out.println("QA ongoing " + AppDriver.texts(on.getWindow().getDecorView()));
    }

    private static void pass(long seconds) {
        for (int i = 0; i < seconds * 4; i++) {
            AppDriver.settle(100);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static boolean tapDay(View view, Object day) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView")) {
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            if (day.equals(getDate.invoke(view)) && view.isEnabled()) {
                view.performClick();
                return true;
            }
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (tapDay(((android.view.ViewGroup) view).getChildAt(i), day)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void promo() throws Exception {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        logIn(home, "13900000004", "eat123");
        choiceRow(home, "粤式早茶").performClick();
        Activity detail = AppDriver.follow(home);
        assertTrue(AppDriver.waitForText(detail, "立即预订", 5000));
        detail.findViewById(R.id.buy_bottom_lin).performClick();
        Activity form = AppDriver.follow(detail);
        AppDriver.settle(500);
        System.out.println("QA form " + AppDriver.texts(form.getWindow().getDecorView()));
        form.findViewById(R.id.fl_order_code).performClick();
        Activity promo = AppDriver.follow(form);
        AppDriver.settle(1500);
        System.out.println("QA promo " + AppDriver.texts(promo.getWindow().getDecorView()));
        android.widget.ListView list = (android.widget.ListView) promo.findViewById(R.id.promo_listView);
        org.robolectric.Shadows.shadowOf(list).populateItems();
        org.robolectric.Shadows.shadowOf(list).performItemClick(0);
        AppDriver.settle(1500);
        System.out.println("QA promo fin " + promo.isFinishing() + " form " + AppDriver.texts(form.getWindow().getDecorView()));
        form.findViewById(R.id.order_submit).performClick();
        AppDriver.settle(1500);
        Activity pay = AppDriver.follow(form);
        AppDriver.settle(1500);
        System.out.println("QA pay " + AppDriver.texts(pay.getWindow().getDecorView()));
    }

    @Test
    public void rows() throws Exception {
        Activity home = AppDriver.start();
        assertTrue(AppDriver.waitForText(home, "粤式早茶", 5000));
        logIn(home, "13900000004", "eat123");
        for (int id : new int[]{R.id.my_cost_rel, R.id.prompro_rel, R.id.shezhi_rel, R.id.dingdan_rel, R.id.jingxing_order_lin, R.id.daipingjia_order_lin, R.id.tuikuan_order_lin, R.id.xiaoxi_rel, R.id.person_msg_rel}) {
            home.findViewById(id).performClick();
            try {
                Activity a = AppDriver.follow(home);
                AppDriver.settle(1500);
                System.out.println("QA row " + a.getClass().getSimpleName() + AppDriver.texts(a.getWindow().getDecorView()));
            } catch (Throwable t) {
                System.out.println("QA row fail " + home.getResources().getResourceEntryName(id) + " " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
