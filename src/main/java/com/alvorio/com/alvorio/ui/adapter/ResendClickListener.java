/*
 * Asks for confirmation before resending a sent message by opening the AlertDialog activity for a
 * result.
 */
package com.alvorio.com.alvorio.ui.adapter;

import com.alvorio.com.alvorio.ui.activity.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * 重发图标监听
 */
class ResendClickListener implements View.OnClickListener {


    ResendClickListener(MessageAdapter messageAdapter, int id) {
        adapter = messageAdapter;
        position = id;
    }

    @Override
    public void onClick(View view) {
        //跳转至确认弹出框
        Intent intent = new Intent(adapter.activity, AlertDialog.class);
        intent.putExtra("msg", "确认重发该信息？");
        intent.putExtra("title", "重发");
        intent.putExtra("cancel", true);
        // The row position goes to the dialog as an extra, alongside the prompt, the title and a
        // cancel flag of true.
        intent.putExtra("position", position);
        adapter.activity.startActivityForResult(intent, 5);
    }

    final MessageAdapter adapter;
    final int position;

}
