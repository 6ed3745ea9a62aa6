/*
 * Reports the verification-code result on the UI thread, hiding loading first. A non-successful
 * HTTP status toasts a network failure. A code-200 bean either reveals the voice-code panel or
 * toasts success, then starts the countdown. Other codes toast the server message.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class VertifyCodeRunnable implements Runnable {
    final Response response;
    final VertifyBean vb;
    final VertifyCodeCallback vertifyCodeCallback;

    VertifyCodeRunnable(VertifyCodeCallback vertifyCodeCallback, Response response, VertifyBean vb) {
        this.vertifyCodeCallback = vertifyCodeCallback;
        this.response = response;
        this.vb = vb;
    }

    @Override
    public void run() {
        vertifyCodeCallback.activity.dismissLoading();
        if(response.isSuccessful()) {
            // A null bean after a successful status ends silently, with no toast and no countdown.
            if(vb!=null) {
                if(200==vb.getCode()) {
                    if(vertifyCodeCallback.voiceMode) {
                        // 语音验证码
                        TextView tx = (TextView) vertifyCodeCallback.activity.findViewById(R.id.phone_txt);
                        // In voice mode, the bean's data string is displayed in phone_txt before
                        // the voice_lin panel is revealed.
                        tx.setText(vb.getData());
                        vertifyCodeCallback.activity.findViewById(R.id.voice_lin).setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showToast(MyApplication.getInstance(),"验证码获取成功",Toast.LENGTH_SHORT);
                    }
                    // 倒计时 免重复读取
                    vertifyCodeCallback.activity.isSending = true;
                    // isSending is set just before start, so the flag is true for the whole
                    // countdown; RegisterCountdownFinishListener sets it back to false when the
                    // countdown ends.
                    vertifyCodeCallback.activity.codeTimer.start();
                }else {
                    ToastUtils.showToast(MyApplication.getInstance(),vb.getMsg(),Toast.LENGTH_SHORT);
                }
            }
        } else {
            ToastUtils.showToast(MyApplication.getInstance(),"网络连接失败",Toast.LENGTH_SHORT);
        }

    }
}
