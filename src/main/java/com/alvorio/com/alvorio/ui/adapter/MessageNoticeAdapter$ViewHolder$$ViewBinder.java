/*
 * Binds the four views of a message notice row to the fields of MessageNoticeAdapter.ViewHolder by
 * id, and clears them again in unbind. ButterKnife.bind in the holder's constructor is served by
 * this class.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.easemob.easeui.widget.EaseImageView;
import com.alvorio.com.alvorio.R;

public class MessageNoticeAdapter$ViewHolder$$ViewBinder<T extends MessageNoticeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // row layout, and castView casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.img_notice, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.img_notice, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'noticeName'");
    target.noticeName = finder.castView(view, R.id.name, "field 'noticeName'");
    view = finder.findRequiredView(source, R.id.time, "field 'noticeTime'");
    target.noticeTime = finder.castView(view, R.id.time, "field 'noticeTime'");
    view = finder.findRequiredView(source, R.id.tv_unread_number, "field 'unreadTv'");
    target.unreadTv = finder.castView(view, R.id.tv_unread_number, "field 'unreadTv'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
    target.noticeName = null;
    target.noticeTime = null;
    target.unreadTv = null;
  }
}
