package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alvorio.com.alvorio.bean.NewPrivateCustomBaseInfoBaseBean;
import com.alvorio.com.alvorio.ui.fragment.PrivateCustomStartFragment;

/**
 * The custom wizard's start page: hosts PrivateCustomStartFragment (start image, base-info load, retry), which
 * hands the loaded base info to its activity once the start page has shown.
 */
public class CustomerView extends FrameLayout {

    public interface OnCustomerSelectListener {
        void onCustomerSelected(NewPrivateCustomBaseInfoBaseBean.NewPrivateCustomBaseInfoBean info);
    }

    private FragmentActivity activity;
    private OnCustomerSelectListener listener;
    private PrivateCustomStartFragment startFragment;

    public CustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCustomSuccessInterface(OnCustomerSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the start page, which requests the base info. */
    public void getPrivateCustomBaseInfo() {
        startFragment = PrivateCustomStartFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(getId(), startFragment).commit();
    }

    /** Hands on the base info if it has arrived, else shows loading or the error. */
    public void refresh() {
        startFragment.scheduleDataCheck();
    }
}
