/*
 * Handles the verification-code reply for phone binding on the UI thread, checking the HTTP status
 * first, then the parsed bean, then its code.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.VertifyBean;
import com.alvorio.com.alvorio.utils.ToastUtils;

class VerifyCodeResultRunnable implements Runnable {
	final BindPhoneCallback host;
	/**
	 * Kept so run() can test isSuccessful before looking at the bean.
	 */
	final Response response;
	final VertifyBean bean;

	VerifyCodeResultRunnable(BindPhoneCallback parent, Response response, VertifyBean bean) {
		this.host = parent;
		this.response = response;
		this.bean = bean;
	}

	@Override
	public void run() {
		this.host.activity.dismissLoading();
		if(this.response.isSuccessful()) {
			if(this.bean != null) {
				if(200 == this.bean.getCode()) {
					// With verifyFlag set, the returned data goes into phone_txt and voice_lin is
					// shown; otherwise only a success toast appears.
					if(this.host.verifyFlag) {
						((TextView) this.host.activity.findViewById(R.id.phone_txt)).setText(this.bean.getData());
						this.host.activity.findViewById(R.id.voice_lin).setVisibility(View.VISIBLE);
					} else {
                        ToastUtils.showToast(MyApplication.getInstance(), "验证码获取成功", Toast.LENGTH_SHORT);
					}
					// Any 200 code marks the code as sent and starts the countdown; other codes
					// leave both untouched.
					this.host.activity.codeSent = true;
					this.host.activity.countdown.start();
				} else {
                    ToastUtils.showToast(MyApplication.getInstance(), this.bean.getMsg(), Toast.LENGTH_SHORT);
				}
			}
		} else {
            ToastUtils.showToast(MyApplication.getInstance(), "网络连接失败", Toast.LENGTH_SHORT);
		}
	}
}
