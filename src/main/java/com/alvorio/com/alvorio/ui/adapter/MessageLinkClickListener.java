/*
 * Opens a screen chosen by a received message's messageType attribute, read when the row's text is
 * tapped.
 */
package com.alvorio.com.alvorio.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.alvorio.com.alvorio.ui.activity.MyCostActivity;
import com.alvorio.com.alvorio.ui.activity.MyOrderActiity;
import com.alvorio.com.alvorio.ui.activity.MyPromoCodeActivity;

/**
 * 消息的点击事件
 */
 class MessageLinkClickListener implements View.OnClickListener {
    MessageLinkClickListener(MessageAdapter adapter, EMMessage message) {
        this.adapter=adapter;
        this.message = message;
    }

    @Override
    public void onClick(View view) {


        String type=adapter.getMessageType(message);
     // PromoCode opens MyPromoCodeActivity with customType 2, buyer and buyerCustomMade open the
     // order list, and buyerCharge opens MyCostActivity. Any other value, including the empty
     // string from a failed lookup, does nothing. Comparing from the literal side means a null
     // type also falls through.
     if("PromoCode".equals(type)){
         //跳转至我的优惠券页面
         adapter.activity.startActivity(new Intent(adapter.activity, MyPromoCodeActivity.class).putExtra("customType",2));

     }
     else if("buyer".equals(type)||"buyerCustomMade".equals(type)){
         //跳转至订单列表
         adapter.activity.startActivity(new Intent(adapter.activity,MyOrderActiity.class));

     } else  if("buyerCharge".equals(type)){
         //跳转至我的金额界面
         adapter.activity.startActivity(new Intent(adapter.activity,MyCostActivity.class));
     }

    }




    private final EMMessage message;
    private final MessageAdapter adapter;
}
