/*
 * Forwards the outcome of an SDK message send to MessageAdapter.notifySendResult. Success and
 * error take the same path, because SendFailureNotifier reads the message status itself to tell
 * them apart.
 */
package com.alvorio.com.alvorio.ui.adapter;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;

 class SendCallback implements EMCallBack {
    SendCallback(MessageAdapter adapter, EMMessage emMessage, MessageAdapter.MessageViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
        this.message=emMessage;
    }

    @Override
    public void onSuccess() {
        adapter.notifySendResult(message,holder);
    }

    @Override
    public void onError(int i, String s) {
        adapter.notifySendResult(message,holder);
    }

    @Override
    public void onProgress(int i, String s) {

    }


    final EMMessage message;
    final MessageAdapter.MessageViewHolder holder;
    final MessageAdapter adapter;
}
