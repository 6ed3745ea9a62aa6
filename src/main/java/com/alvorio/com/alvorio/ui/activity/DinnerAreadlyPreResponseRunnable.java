/*
 * Refills the activity's eaterList from a 200 response and updates the eater section. When the
 * dinner is sold out and nobody has booked, the section's text, list and divider are hidden.
 * Otherwise they are shown, the adapter is refreshed, and the header states the total number
 * booked. A non-200 code toasts the server message. A null bean or a null list changes nothing
 * after the loader closes.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.alvorio.com.alvorio.bean.DinnerAreadlyPreBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

import java.util.List;

class DinnerAreadlyPreResponseRunnable implements Runnable{
    final DinnerAreadlyPreCallback callback;
    final DinnerAreadlyPreBean preBean;

    DinnerAreadlyPreResponseRunnable(DinnerAreadlyPreCallback callback, DinnerAreadlyPreBean preBean) {
        this.callback = callback;
        this.preBean = preBean;
    }

    @Override
    public void run() {
        // type is the running sum of orderCount over all eaters, not a category.
        int type = 0;
        callback.activity.dismissLoading();
        if (preBean != null) {
            if (200 == preBean.getCode()) {
                List<DinnerAreadlyPreBean.DinnerAreadlyPreData> preList = preBean.getData().eaterList;
                if (preList != null) {
                    // The list is refilled in place rather than replaced, so the same list object
                    // stays on the activity.
                    callback.activity.eaterList.clear();
                    callback.activity.eaterList.addAll(preList);

                    if (callback.activity.soldOut && callback.activity.eaterList.size() == 0) {
                        callback.activity.eaterCountText2.setVisibility(View.GONE);
                        callback.activity.eaterRecyclerView.setVisibility(View.GONE);
                        callback.activity.eaterLineView.setVisibility(View.GONE);
                    } else {
                        callback.activity.eaterCountText2.setVisibility(View.VISIBLE);
                        callback.activity.eaterRecyclerView.setVisibility(View.VISIBLE);
                        callback.activity.eaterLineView.setVisibility(View.VISIBLE);

                        // The adapter's add button is hidden exactly when soldOut is true.
                        callback.activity.eaterAdapter.setShowAddButton(!callback.activity.soldOut);
                        callback.activity.eaterAdapter.notifyDataSetChanged();
                        // 累加已预订的人数
                        for (DinnerAreadlyPreBean.DinnerAreadlyPreData eater :
                                callback.activity.eaterList) {
                            // Example: eaters with orderCount values of 2 and 3 give type 5, so
                            // the header starts with "已有5位食客预订".
                            type += Integer.valueOf(eater.orderCount);
                        }
                        // Dinner type 1 also shows the minimum and maximum party size; for
                        // example, min 4 and max 8 append "(4人成局,最多8人)".
                        if (1 == callback.activity.dinnerDetail.getType()) {
                            callback.activity.eaterCountText2.setText("已有" + type + "位食客预订(" + callback.activity.dinnerDetail
                                    .getMinCount() + "人成局,最多" + callback.activity.dinnerDetail
                                    .getMaxCount() + "人)");
                        } else {
                            callback.activity.eaterCountText2.setText("已有" + type + "位食客预订");
                        }
                    }
                }
            } else {
                ToastUtils.showToast(MyApplication.getContext(), preBean.getMsg(), Toast.LENGTH_SHORT);
            }
        }
    }
}
