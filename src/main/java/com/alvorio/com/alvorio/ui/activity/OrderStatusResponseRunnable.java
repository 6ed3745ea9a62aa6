/*
 * Updates the payment detail screen on the UI thread after the server accepts an order status
 * change, choosing what to do by the status the callback was built with. Values -1, 0 and 2 set
 * the status text, show a toast and hide both action buttons. Value 1 turns the main button into a
 * review button, 3 opens the comment screen, and 4 opens the reservation detail screen with order
 * and payment fields copied from orderDetail. A non-200 code shows the server's message, and a
 * null bean does nothing beyond closing the loading dialog.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Intent;
import android.view.View;

import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.utils.AppConstants;
import com.alvorio.com.alvorio.utils.ToastUtils;

class OrderStatusResponseRunnable implements Runnable{
   final OrderStatusCallback2 parent;
   final BaseBean bean;

   OrderStatusResponseRunnable(OrderStatusCallback2 _parent, BaseBean _bean){
       parent = _parent;
       bean = _bean;
   }

    @Override
    public void run() {
        parent.activity.dismissLoading();
        if(bean != null){
            if(200 == bean.getCode()){
                // Set to 1 after every accepted change, before the switch, so it is set even for a
                // status value that no case handles.
                AppConstants.unreadCount = 1;
                switch (parent.status){
                    case -1:
                        //取消
                        parent.activity.orderStatusText.setText("未支付取消");
                        ToastUtils.showToast(
                                MyApplication.getInstance(),
                                "取消成功!", 0);
                        // Hiding both buttons leaves the cancelled order with no further action on
                        // this screen.
                        parent.activity.dinnerDetailBtn.setVisibility(View.GONE);
                        parent.activity.dinnerOtherDetailBtn.setVisibility(View.GONE);
                        break;
                    case 0://退款
                        parent.activity.orderStatusText.setText("已取消");
                        ToastUtils.showToast(
                                MyApplication.getInstance(),
                                "取消成功,系统将在三个工作日内退还到您的支付账户!", 0);
                        parent.activity.dinnerDetailBtn.setVisibility(View.GONE);
                        parent.activity.dinnerOtherDetailBtn.setVisibility(View.GONE);
                        break;
                    case 1://未评价
                        parent.activity.orderStatusText.setText("未评价");
                        ToastUtils.showToast(
                                MyApplication.getInstance(),
                                "订单完成成功,评价一下？", 0);
                        // The button's tag becomes 3, the same value that case 3 handles. The
                        // local orderDetail status is set to "5" without reloading from the
                        // server.
                        parent.activity.dinnerDetailBtn.setTag(3);
                        parent.activity.dinnerDetailBtn.setText("立即评价");
                        parent.activity.orderDetail.setStatus("5");
                        parent.activity.dinnerDetailBtn.setTag(3);
                        parent.activity.dinnerDetailBtn.setVisibility(View.VISIBLE);
                        parent.activity.dinnerOtherDetailBtn.setVisibility(View.GONE);
                        break;
                    case 2://申请退款
                        parent.activity.orderStatusText.setText("退款中");
                        ToastUtils.showToast(
                                MyApplication.getInstance(),
                                "申请退款成功,等待主厨确认!", 0);
                        parent.activity.dinnerDetailBtn.setVisibility(View.GONE);
                        parent.activity.dinnerOtherDetailBtn.setVisibility(View.GONE);
                        break;
                    case 3:
                        // Opens the comment screen with no extras; the status text and buttons are
                        // not changed in this case.
                        parent.activity.startActivity(new Intent(parent.activity.getBaseContext(),
                                OrderCommentActivity.class));
                        break;
                    case 4:
                        // Every extra below is read from orderDetail, so this case needs a loaded
                        // order.
                        Intent intent = new Intent(
                                parent.activity.getBaseContext(),
                                DinnerReservationDetailActivity.class);
                        intent.putExtra("remark",  parent.activity.orderDetail.getRemark());
                        intent.putExtra("orderTime",  parent.activity.orderDetail.getDinnerTime());
                        intent.putExtra("dinnerDetailDataBean",  parent.activity.orderDetail);

                        //需要的一些参数
                        DinnerCreateOrderBean_v.DinnerCreateOrderBeanData beanData = (new DinnerCreateOrderBean_v()).new DinnerCreateOrderBeanData() ;
                        // beanData is an inner-class instance, so it is built on a throwaway
                        // DinnerCreateOrderBean_v; its fields are then copied one by one from
                        // orderDetail.
                        beanData.totalPrice =  parent.activity.orderDetail.getPrice();
                        beanData.createtime =  parent.activity.orderDetail.getCreatetime();
                        beanData.datetime =  parent.activity.orderDetail.getDinnerTime();
                        // The id is taken from the activity's orderId field rather than from
                        // orderDetail, while the bean's orderId field takes the Alipay order id.
                        beanData.id =  parent.activity.orderId;
                        beanData.orderCount =  parent.activity.orderDetail.getOrderCount();
                        beanData.wxId = parent.activity.orderDetail.getWxid();
                        beanData.wxnoncestr =  parent.activity.orderDetail.getWxnoncestr();
                        beanData.wxsign = parent.activity.orderDetail.getWxsign();
                        beanData.wxtimestamp =  parent.activity.orderDetail.getWxtimestamp();
                        beanData.wxurl =  parent.activity.orderDetail.getWxurl();
                        beanData.orderId = parent.activity.orderDetail.getAlipayOrderId();

                        intent.putExtra("promoPrice", parent.activity.orderDetail.getPromoPrice());
                        intent.putExtra("dinnerCreateOrderBean_v", beanData);
                        intent.putExtra("personNum", parent.activity.orderDetail.getOrderCount());
                        // totalPrice is sent as a String by concatenating the price with "", while
                        // the other extras keep the types their getters return.
                        intent.putExtra("totalPrice", (parent.activity.orderDetail.getPrice()) + "");

                        parent.activity.startActivity(intent);
                        break;
                }
            }else{
                // For a non-200 code the screen is left unchanged and only the server's message is
                // shown.
                ToastUtils.showToast(
                        MyApplication.getInstance(),
                        bean.getMsg(), 0);
            }
        }
    }
}
