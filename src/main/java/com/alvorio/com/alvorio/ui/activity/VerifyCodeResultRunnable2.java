/*
 * Applies a verification-code reply, dismissing loading first. A non-2xx status shows the
 * network-failure toast, and a null bean ends quietly. A code of 200 shows the result and starts
 * the resend countdown; any other code shows the server message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.widget.Toast;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class VerifyCodeResultRunnable2 implements Runnable {
    final VerifyCodeCallback callback;
    final VertifyBean bean;
    final Response response;

    VerifyCodeResultRunnable2(VerifyCodeCallback verifyCodeCallback, Response response, VertifyBean vertifyBean) {
        this.callback = verifyCodeCallback;
        this.response = response;
        this.bean = vertifyBean;
    }

    @Override
    public void run() {
        this.callback.activity.dismissLoading();
        if (this.response.isSuccessful()) {
            if (this.bean == null) {
                return;
            }
            if (200 == this.bean.getCode()) {
                // For a voice code, the bean's data goes into phone_txt and voice_lin is shown. A
                // text code gets only a success toast.
                if (this.callback.isVoiceCode) {
                    ((TextView) this.callback.activity.findViewById(R.id.phone_txt)).setText(this.bean.getData());
                    this.callback.activity.findViewById(R.id.voice_lin).setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(MyApplication.getInstance(), "验证码获取成功", Toast.LENGTH_SHORT);
                }
                // isSending stays true until the countdown's finish listener,
                // WxBindPhoneFlagResetListener, clears it. A failed request never sets it.
                this.callback.activity.isSending = true;
                this.callback.activity.countDownTimer.start();
                return;
            }
            ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
            return;
        }
        ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
    }
}
