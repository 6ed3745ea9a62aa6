/*
 * Connects the chef detail screen's layout to ChefDetailActivity's view fields and disconnects
 * them again. bind looks up each view by its resource id in the given source and stores it, cast
 * to the field's type, on the target activity. unbind sets those same fields back to null.
 * ButterKnife.bind in the activity's onCreate reaches bind, so bind must run after setContentView,
 * or the lookups find nothing. The string passed with each lookup names the field, and ButterKnife
 * puts it in the error when a view is missing or has the wrong type.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.widget.FlowLayout;
import com.alvorio.com.alvorio.widget.LoadingLayout;
import com.alvorio.com.alvorio.widget.NoScrollListView;

/**
 * The generic bound lets one binder serve ChefDetailActivity or any subclass, since it only
 * touches fields declared there.
 */
public class ChefDetailActivity$$ViewBinder<T extends ChefDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is a required lookup, so the layout must contain all 30 ids, and no field is
     * left null after a successful bind. Fields are filled in declaration order, and the first
     * missing or mistyped view stops the bind with an exception.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source; castView then converts
        // the found View to the field's declared type and throws, naming the field, if the types
        // do not match.
        view = finder.findRequiredView(source, R.id.share, "field 'shareBtn'");
        target.shareBtn = finder.castView(view, R.id.share, "field 'shareBtn'");
        view = finder.findRequiredView(source, R.id.tv_shop_introduce, "field 'tv_shop_introduce'");
        target.tv_shop_introduce = finder.castView(view, R.id.tv_shop_introduce, "field 'tv_shop_introduce'");
        // The field tv_shopname receives the view whose id is tv_dinner_time; the id in the
        // field's @Bind annotation and this lookup agree, so the name change is only on the Java
        // side.
        view = finder.findRequiredView(source, R.id.tv_dinner_time, "field 'tv_shopname'");
        target.tv_shopname = finder.castView(view, R.id.tv_dinner_time, "field 'tv_shopname'");
        view = finder.findRequiredView(source, R.id.iv_cover_img, "field 'iv_cover_img'");
        target.iv_cover_img = finder.castView(view, R.id.iv_cover_img, "field 'iv_cover_img'");
        view = finder.findRequiredView(source, R.id.iv_usericon, "field 'headImg'");
        target.headImg = finder.castView(view, R.id.iv_usericon, "field 'headImg'");
        view = finder.findRequiredView(source, R.id.ll_tags, "field 'll_tags'");
        target.ll_tags = finder.castView(view, R.id.ll_tags, "field 'll_tags'");
        view = finder.findRequiredView(source, R.id.lv_feature_list, "field 'feature_lv'");
        target.feature_lv = finder.castView(view, R.id.lv_feature_list, "field 'feature_lv'");
        view = finder.findRequiredView(source, R.id.lv_dinner_comment_list, "field 'comment_lv'");
        target.comment_lv = finder.castView(view, R.id.lv_dinner_comment_list, "field 'comment_lv'");
        view = finder.findRequiredView(source, R.id.lv_chef_goods_list, "field 'goods_lv'");
        target.goods_lv = finder.castView(view, R.id.lv_chef_goods_list, "field 'goods_lv'");
        view = finder.findRequiredView(source, R.id.lv_theme_dinner, "field 'dinner_lv'");
        target.dinner_lv = finder.castView(view, R.id.lv_theme_dinner, "field 'dinner_lv'");
        view = finder.findRequiredView(source, R.id.environment_vp, "field 'environment_vp'");
        target.environment_vp = finder.castView(view, R.id.environment_vp, "field 'environment_vp'");
        view = finder.findRequiredView(source, R.id.dinner_history_rv, "field 'history_lv'");
        target.history_lv = finder.castView(view, R.id.dinner_history_rv, "field 'history_lv'");
        view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
        target.tv_like = finder.castView(view, R.id.tv_like, "field 'tv_like'");
        view = finder.findRequiredView(source, R.id.vp_hint_content_tv, "field 'vp_hind_tv'");
        target.vp_hind_tv = finder.castView(view, R.id.vp_hint_content_tv, "field 'vp_hind_tv'");
        view = finder.findRequiredView(source, R.id.tv_order_count, "field 'orderCountTv'");
        target.orderCountTv = finder.castView(view, R.id.tv_order_count, "field 'orderCountTv'");
        view = finder.findRequiredView(source, R.id.tv_like_count, "field 'likeCountTv'");
        target.likeCountTv = finder.castView(view, R.id.tv_like_count, "field 'likeCountTv'");
        view = finder.findRequiredView(source, R.id.tv_comment_count, "field 'commentCountTv'");
        target.commentCountTv = finder.castView(view, R.id.tv_comment_count, "field 'commentCountTv'");
        view = finder.findRequiredView(source, R.id.environment_num, "field 'enviromentCountTv'");
        target.enviromentCountTv = finder.castView(view, R.id.environment_num, "field 'enviromentCountTv'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.evaluation_txt, "field 'evaluation_txt'");
        target.evaluation_txt = finder.castView(view, R.id.evaluation_txt, "field 'evaluation_txt'");
        view = finder.findRequiredView(source, R.id.tv_chef_goods, "field 'tv_chef_goods'");
        target.tv_chef_goods = finder.castView(view, R.id.tv_chef_goods, "field 'tv_chef_goods'");
        view = finder.findRequiredView(source, R.id.tv_theme_dinner, "field 'tv_theme_dinner'");
        target.tv_theme_dinner = finder.castView(view, R.id.tv_theme_dinner, "field 'tv_theme_dinner'");
        view = finder.findRequiredView(source, R.id.img_address_map, "field 'img_address_map'");
        target.img_address_map = finder.castView(view, R.id.img_address_map, "field 'img_address_map'");
        view = finder.findRequiredView(source, R.id.tv_dinner_address, "field 'tv_dinner_address'");
        target.tv_dinner_address = finder.castView(view, R.id.tv_dinner_address, "field 'tv_dinner_address'");
        view = finder.findRequiredView(source, R.id.rel_address, "field 'rel_address'");
        target.rel_address = finder.castView(view, R.id.rel_address, "field 'rel_address'");
        view = finder.findRequiredView(source, R.id.address_line_bottom, "field 'address_line_bottom'");
        // This field is declared as a plain View, so the found view is stored directly without a
        // castView call.
        target.address_line_bottom = view;
        view = finder.findRequiredView(source, R.id.adress_txt, "field 'adress_txt'");
        target.adress_txt = finder.castView(view, R.id.adress_txt, "field 'adress_txt'");
        view = finder.findRequiredView(source, R.id.chef_goods_list_line, "field 'chef_goods_list_line'");
        target.chef_goods_list_line = view;
        view = finder.findRequiredView(source, R.id.chef_theme_dinner_line, "field 'chef_theme_dinner_line'");
        target.chef_theme_dinner_line = view;
        // mLoadingLayout is initialised to null in the activity, and this assignment replaces that
        // value before any code in init reads it.
        view = finder.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
        target.mLoadingLayout = finder.castView(view, R.id.loading_layout, "field 'mLoadingLayout'");
    }

    /**
     * Clears every field that bind filled, the same 30, so the activity no longer keeps references
     * to the views; any use of these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.shareBtn = null;
        target.tv_shop_introduce = null;
        target.tv_shopname = null;
        target.iv_cover_img = null;
        target.headImg = null;
        target.ll_tags = null;
        target.feature_lv = null;
        target.comment_lv = null;
        target.goods_lv = null;
        target.dinner_lv = null;
        target.environment_vp = null;
        target.history_lv = null;
        target.tv_like = null;
        target.vp_hind_tv = null;
        target.orderCountTv = null;
        target.likeCountTv = null;
        target.commentCountTv = null;
        target.enviromentCountTv = null;
        target.title = null;
        target.evaluation_txt = null;
        target.tv_chef_goods = null;
        target.tv_theme_dinner = null;
        target.img_address_map = null;
        target.tv_dinner_address = null;
        target.rel_address = null;
        target.address_line_bottom = null;
        target.adress_txt = null;
        target.chef_goods_list_line = null;
        target.chef_theme_dinner_line = null;
        target.mLoadingLayout = null;
    }
}
