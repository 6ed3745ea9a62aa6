/*
 * Runs on the UI thread after a send settles, showing a failure toast when the message failed and
 * redrawing the chat list.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.ToastUtils;

/**
 * 发送失败
 */
class SendFailureNotifier implements Runnable {


    SendFailureNotifier(MessageAdapter messageAdapter, EMMessage msg) {
        this.adapter=messageAdapter;
        this.message=msg;
    }

    @Override
    public void run() {
        if(message.status==EMMessage.Status.FAIL) {
            // Error -2001 gets its own second message resource, and every other failure uses the
            // connect_failuer_toast resource.
            if(message.getError()==-2001){
                ToastUtils.showToast(MyApplication.getInstance(),adapter.activity.getString(R.string.send_fail) + adapter.activity.getString(R.string.error_send_invalid_content),Toast.LENGTH_SHORT);
            }else{
                ToastUtils.showToast(MyApplication.getInstance(),adapter.activity.getString(R.string.send_fail) + adapter.activity.getString(R.string.connect_failuer_toast),Toast.LENGTH_SHORT);
            }

        }
        // The list is redrawn on success too, so the row's progress bar and status icon reflect
        // the new status.
        adapter.notifyDataSetChanged();
    }

    final EMMessage message;
    final MessageAdapter adapter;
}
