/*
 * Wires the views of ThemeWriteOrderActivity's layout into that activity's fields and clears them
 * again. bind looks up each of fourteen views by resource id in the given source, casts it to its
 * field's widget type and stores it on the target. unbind sets the same fields back to null. The
 * ids and field types here must stay in step with the @Bind fields declared in the activity.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

/**
 * Typed on T so the same binder works for the activity or any subclass of it.
 */
public class ThemeWriteOrderActivity$$ViewBinder<T extends ThemeWriteOrderActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes binding fail
     * at once rather than leaving a field null. The quoted "field '...'" text names the field in
     * that failure. castView then checks that the found view matches the field's widget type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.orderAddBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_order_add, "field 'orderAddBtn'"), R.id.btn_order_add, "field 'orderAddBtn'");
        target.ordercutBtn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_order_cut, "field 'ordercutBtn'"), R.id.btn_order_cut, "field 'ordercutBtn'");
        target.orderTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_time, "field 'orderTimeTv'"), R.id.order_time, "field 'orderTimeTv'");
        target.orderPersonNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_person_num, "field 'orderPersonNum'"), R.id.order_person_num, "field 'orderPersonNum'");
        target.orderRemarksEdt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.order_remarks, "field 'orderRemarksEdt'"), R.id.order_remarks, "field 'orderRemarksEdt'");
        target.tv_orderDinnerName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orderDinnerName, "field 'tv_orderDinnerName'"), R.id.tv_orderDinnerName, "field 'tv_orderDinnerName'");
        target.tv_orderDinnerAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orderDinnerAddress, "field 'tv_orderDinnerAddress'"), R.id.tv_orderDinnerAddress, "field 'tv_orderDinnerAddress'");
        target.tv_orderDinnerPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orderDinnerPrice, "field 'tv_orderDinnerPrice'"), R.id.tv_orderDinnerPrice, "field 'tv_orderDinnerPrice'");
        target.tv_orderCountPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orderCountPrice, "field 'tv_orderCountPrice'"), R.id.tv_orderCountPrice, "field 'tv_orderCountPrice'");
        target.tv_orderPromoCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_orderPromoCode, "field 'tv_orderPromoCode'"), R.id.tv_orderPromoCode, "field 'tv_orderPromoCode'");
        target.perNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_per_num, "field 'perNumTv'"), R.id.tv_per_num, "field 'perNumTv'");
        // The only container view bound here; the activity also handles clicks on this same id to
        // open the promo code screen.
        target.fl_order_code = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_order_code, "field 'fl_order_code'"), R.id.fl_order_code, "field 'fl_order_code'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.share = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.share, "field 'share'"), R.id.share, "field 'share'");
    }

    /**
     * Nulls exactly the fields that bind set, so the target stops holding its views. bind must run
     * again before any of these fields is used.
     */
    @Override
    public void unbind(T target) {
        target.orderAddBtn = null;
        target.ordercutBtn = null;
        target.orderTimeTv = null;
        target.orderPersonNum = null;
        target.orderRemarksEdt = null;
        target.tv_orderDinnerName = null;
        target.tv_orderDinnerAddress = null;
        target.tv_orderDinnerPrice = null;
        target.tv_orderCountPrice = null;
        target.tv_orderPromoCode = null;
        target.perNumTv = null;
        target.fl_order_code = null;
        target.title = null;
        target.share = null;
    }
}
