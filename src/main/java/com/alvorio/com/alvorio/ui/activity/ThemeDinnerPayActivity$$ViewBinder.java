/*
 * Connects the pay screen's layout views to the fields of ThemeDinnerPayActivity and later
 * releases them. ButterKnife.bind(activity) reaches bind with the activity as both target and
 * source. Each of the twenty-three fields is then looked up by resource id and cast to its
 * declared widget type, one after another. unbind sets the same fields back to null so the
 * activity no longer holds the views. bind must run after the layout is set, because every lookup
 * goes through the view tree already in place.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound T lets this binder serve ThemeDinnerPayActivity or a subclass, writing its
 * package-visible fields directly.
 */
public class ThemeDinnerPayActivity$$ViewBinder<T extends ThemeDinnerPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines first finds the view, failing
        // with a message that quotes the field description if the id is absent from the layout. It
        // then casts the view, failing if the widget has a different type.
        View view;
        view = (View) finder.findRequiredView(source, R.id.dinner_msg_tv, "field 'dinnerMsgTv'");
        target.dinnerMsgTv = (TextView) finder.castView(view, R.id.dinner_msg_tv, "field 'dinnerMsgTv'");
        view = (View) finder.findRequiredView(source, R.id.dinner_time_tv, "field 'dinnerTimeTv'");
        target.dinnerTimeTv = (TextView) finder.castView(view, R.id.dinner_time_tv, "field 'dinnerTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.dinner_address_tv, "field 'dinnerAddressTv'");
        target.dinnerAddressTv = (TextView) finder.castView(view, R.id.dinner_address_tv, "field 'dinnerAddressTv'");
        view = (View) finder.findRequiredView(source, R.id.dinner_price_tv, "field 'dinnerPriceTv'");
        target.dinnerPriceTv = (TextView) finder.castView(view, R.id.dinner_price_tv, "field 'dinnerPriceTv'");
        view = (View) finder.findRequiredView(source, R.id.dinner_num_tv, "field 'dinnerNumTv'");
        target.dinnerNumTv = (TextView) finder.castView(view, R.id.dinner_num_tv, "field 'dinnerNumTv'");
        // Field names need not match ids: dinner_total_tv fills dinnerTotal. The quoted
        // description follows the field, so an error message names the Java field rather than the
        // id.
        view = (View) finder.findRequiredView(source, R.id.dinner_total_tv, "field 'dinnerTotal'");
        target.dinnerTotal = (TextView) finder.castView(view, R.id.dinner_total_tv, "field 'dinnerTotal'");
        view = (View) finder.findRequiredView(source, R.id.yue_checkbox, "field 'ye_checkbox'");
        target.ye_checkbox = (CheckBox) finder.castView(view, R.id.yue_checkbox, "field 'ye_checkbox'");
        view = (View) finder.findRequiredView(source, R.id.wx_checkbox, "field 'wx_checkbox'");
        target.wx_checkbox = (CheckBox) finder.castView(view, R.id.wx_checkbox, "field 'wx_checkbox'");
        // The id is spelled zfb_ckeck while the field is zfb_checkbox. The activity's
        // onCheckedChanged switches on the same id, so both places must change together.
        view = (View) finder.findRequiredView(source, R.id.zfb_ckeck, "field 'zfb_checkbox'");
        target.zfb_checkbox = (CheckBox) finder.castView(view, R.id.zfb_ckeck, "field 'zfb_checkbox'");
        view = (View) finder.findRequiredView(source, R.id.rl_wx_pay, "field 'rl_wx_pay'");
        target.rl_wx_pay = (RelativeLayout) finder.castView(view, R.id.rl_wx_pay, "field 'rl_wx_pay'");
        view = (View) finder.findRequiredView(source, R.id.rl_alipay, "field 'rl_alipay'");
        target.rl_alipay = (RelativeLayout) finder.castView(view, R.id.rl_alipay, "field 'rl_alipay'");
        view = (View) finder.findRequiredView(source, R.id.rel_yuepay, "field 'rel_yuepay'");
        target.rel_yuepay = (RelativeLayout) finder.castView(view, R.id.rel_yuepay, "field 'rel_yuepay'");
        view = (View) finder.findRequiredView(source, R.id.view_dialog_yuepay, "field 'view_dialog_yuepay'");
        target.view_dialog_yuepay = (RelativeLayout) finder.castView(view, R.id.view_dialog_yuepay, "field 'view_dialog_yuepay'");
        view = (View) finder.findRequiredView(source, R.id.ll_yuepay_bottom, "field 'll_yuepay_bottom'");
        target.ll_yuepay_bottom = (LinearLayout) finder.castView(view, R.id.ll_yuepay_bottom, "field 'll_yuepay_bottom'");
        view = (View) finder.findRequiredView(source, R.id.btn_yuepay, "field 'btn_yuepay'");
        target.btn_yuepay = (Button) finder.castView(view, R.id.btn_yuepay, "field 'btn_yuepay'");
        view = (View) finder.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar'");
        target.iv_user_avatar = (CircleImageView) finder.castView(view, R.id.iv_user_avatar, "field 'iv_user_avatar'");
        // cost_discrepiton is spelled the same in the id and the field, so renaming only one side
        // breaks this lookup.
        view = (View) finder.findRequiredView(source, R.id.cost_discrepiton, "field 'cost_discrepiton'");
        target.cost_discrepiton = (TextView) finder.castView(view, R.id.cost_discrepiton, "field 'cost_discrepiton'");
        view = (View) finder.findRequiredView(source, R.id.tv_surplus, "field 'tv_surplus'");
        target.tv_surplus = (TextView) finder.castView(view, R.id.tv_surplus, "field 'tv_surplus'");
        view = (View) finder.findRequiredView(source, R.id.tv_need_pay, "field 'tv_need_pay'");
        target.tv_need_pay = (TextView) finder.castView(view, R.id.tv_need_pay, "field 'tv_need_pay'");
        view = (View) finder.findRequiredView(source, R.id.tv_real_use, "field 'tv_real_use'");
        target.tv_real_use = (TextView) finder.castView(view, R.id.tv_real_use, "field 'tv_real_use'");
        view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
        target.tv_username = (TextView) finder.castView(view, R.id.tv_username, "field 'tv_username'");
        // dinner_discount_tv is bound to tv_promoprice, which the activity fills with the order's
        // promotion price.
        view = (View) finder.findRequiredView(source, R.id.dinner_discount_tv, "field 'tv_promoprice'");
        target.tv_promoprice = (TextView) finder.castView(view, R.id.dinner_discount_tv, "field 'tv_promoprice'");
        view = (View) finder.findRequiredView(source, R.id.cost_click_lin, "field 'cost_click_lin'");
        target.cost_click_lin = (LinearLayout) finder.castView(view, R.id.cost_click_lin, "field 'cost_click_lin'");
    }

    @Override
    public void unbind(T target) {
        // Clears the fields in the order they were set. After this the activity must not touch
        // these views, since every one of these field reads would give null.
        target.dinnerMsgTv = null;
        target.dinnerTimeTv = null;
        target.dinnerAddressTv = null;
        target.dinnerPriceTv = null;
        target.dinnerNumTv = null;
        target.dinnerTotal = null;
        target.ye_checkbox = null;
        target.wx_checkbox = null;
        target.zfb_checkbox = null;
        target.rl_wx_pay = null;
        target.rl_alipay = null;
        target.rel_yuepay = null;
        target.view_dialog_yuepay = null;
        target.ll_yuepay_bottom = null;
        target.btn_yuepay = null;
        target.iv_user_avatar = null;
        target.cost_discrepiton = null;
        target.tv_surplus = null;
        target.tv_need_pay = null;
        target.tv_real_use = null;
        target.tv_username = null;
        target.tv_promoprice = null;
        target.cost_click_lin = null;
    }
}
