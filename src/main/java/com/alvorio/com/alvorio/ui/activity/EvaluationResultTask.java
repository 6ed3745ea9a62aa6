/*
 * Writes the evaluation summary into ChefEvaluationActivity on the UI thread. The environment,
 * general and food ranks go to their three rating bars, and the count goes into the evaluation
 * heading.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;

import com.alvorio.com.alvorio.bean.CommentMsgBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class EvaluationResultTask implements Runnable{
        /*从外部类中取出外部对象*/
        final EvaluationCallback callback;
        final CommentMsgBean bean;

        EvaluationResultTask(EvaluationCallback callback, CommentMsgBean bean) {
          this.callback = callback;
          this.bean = bean;
        }

        @Override
        public void run() {
            // A null bean changes nothing and shows no message. A non-200 code or missing data
            // shows the server's message instead.
            if (bean != null) {
                if (200 == bean.getCode() && bean.data != null) {
                    callback.activity.envRatingBar.setRating(bean.data.enviromentRank);
                    callback.activity.serviceRatingBar.setRating(bean.data.generalRank);
                    callback.activity.foodRatingBar.setRating(bean.data.foodRank);
                    // A count of 12 gives the heading "食客评价(12)".
                    callback.activity.foodEvaluationNum.setText("食客评价(" + bean.data.count + ")");
                }
                else {
                    ToastUtils.showToast(MyApplication.getInstance(), bean.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
