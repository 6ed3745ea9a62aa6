/*
 * Looks up each of the eight views in the share layout by id through the ButterKnife finder and
 * assigns it to the matching field of a PrivateCustomShareActivity, while unbind sets the same
 * eight fields back to null. bind has to run before the activity uses these fields, and it fails
 * if any id is missing from the source because every lookup goes through findRequiredView.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvorio.com.alvorio.R;

public class PrivateCustomShareActivity$$ViewBinder<T extends PrivateCustomShareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description appears only in the failure message when the view is absent;
        // castView then converts the found View to the field's declared type.
        view = finder.findRequiredView(source, R.id.share, "field 'shareBtn'");
        target.shareBtn = finder.castView(view, R.id.share, "field 'shareBtn'");
        view = finder.findRequiredView(source, R.id.img_share, "field 'shareImg'");
        target.shareImg = finder.castView(view, R.id.img_share, "field 'shareImg'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
        target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.tv_chef, "field 'tv_chef'");
        target.tv_chef = finder.castView(view, R.id.tv_chef, "field 'tv_chef'");
        view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
        target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references releases the views with the layout; the fields must not be read
        // again until bind runs.
        target.shareBtn = null;
        target.shareImg = null;
        target.title = null;
        target.tv_username = null;
        target.tv_title = null;
        target.tv_time = null;
        target.tv_chef = null;
        target.tv_address = null;
    }
}
