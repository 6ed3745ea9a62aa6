/*
 * Wraps an inflated empty-state layout and shows its panel for either a no-data code or a
 * network-error code. Clicks are forwarded to a refresh callback that the caller supplies.
 */
package com.alvorio.com.alvorio.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alvorio.com.alvorio.R;

/**
 * Description: 空白页面的view 如果有缺省页面使用这个
 */

public class NoDataOrErrorNetWorkView implements View.OnClickListener {
    public static final int NoData = 1;
    public static final int NetWorkError = 2;
    private Context context;
    private View view;
    private LinearLayout linear_nodata;
    private ImageView iv_no_data;
    private RefreshData refreshData;

    public NoDataOrErrorNetWorkView(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout params of the XML root are not applied until
        // the view is attached to a container.
        view = (LayoutInflater.from(context)).inflate(R.layout.view_nodata, null);
        linear_nodata = (LinearLayout) view.findViewById(R.id.linear_nodata);
        iv_no_data = (ImageView) view.findViewById(R.id.iv_no_data);

    }

    /**
     * Any code other than NoData (1) or NetWorkError (2) falls through the switch and changes
     * nothing. Both known codes make the same panel visible.
     */
    public void showView(int i) {
        switch (i) {
            case NoData:
                showNodataView();
                break;
            case NetWorkError:
                showErrorNetWorkView();
                break;
        }
    }

    private void showNodataView() {
        linear_nodata.setVisibility(View.VISIBLE);
    }

    private void dissmissView() {
        linear_nodata.setVisibility(View.GONE);
    }

    private void showErrorNetWorkView() {
        linear_nodata.setVisibility(View.VISIBLE);
    }

    public void setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
    }

    @Override
    public void onClick(View v) {
        // Throws NullPointerException if setRefreshData has not been called first.
        refreshData.refresh();
    }

    public interface RefreshData {
        void refresh();
    }
}
