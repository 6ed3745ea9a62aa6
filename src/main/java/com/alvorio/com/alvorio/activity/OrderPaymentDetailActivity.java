/*
 * Shows one order's details and runs the actions its status allows. onCreate reads the order id
 * from the launching Intent, binds the views and wires listeners, then getOrderDetail posts the id
 * and token to the detail endpoint. The parsed result is kept in orderDetailDataBean; showData
 * renders it, and showButtonByType labels the two action buttons and tags each with an action
 * code. orderClick reads that tag and either opens another screen or posts the order to an operate
 * endpoint, then patches the screen on success. The row and icon handlers read
 * orderDetailDataBean, so most of them do nothing until the detail request has filled it.
 */
package com.alvorio.com.alvorio.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.OrderDetailBean;
import com.alvorio.com.alvorio.bean.OrderDetailDataBean;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ImageLoderUtil;
import com.alvorio.com.alvorio.utils.UIUtils;
import com.alvorio.com.alvorio.utils.UserInfoUtils;

import java.io.IOException;
import java.util.HashMap;

public class OrderPaymentDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Text views filled by showData from orderDetailDataBean; order_status is also rewritten
     * locally after a successful order action in orderClick.
     */
    private TextView order_status, dinner_name, tv_dinner_intro,tv_detail_order_count,
            tv_detail_order_max_min, tv_detail_order_time, tv_detail_order_address,
            tv_dinner_username, tv_order_id,tv_order_price,tv_order_count_num,
            tv_order_real_price,tv_order_time,tv_order_mark;
    private ImageView order_img,headImageurl;
    /**
     * The two action buttons. showButtonByType sets their text, visibility and an Integer tag, and
     * orderClick switches on that tag.
     */
    private Button dinner_other_detail_btn, dinner_detail_btn;
    private String orderId;
    /**
     * Detail from the last successful request. It stays null until then, and onClick returns early
     * for every view but the call icon while it is null.
     */
    private OrderDetailDataBean orderDetailDataBean;
    /**
     * Action codes stored as button tags. They are final ints set to constants, so they can serve
     * as case labels in orderClick. cancelNoAlipay equals -1, the same value as the unpaid status
     * whose branch assigns it.
     */
    public final int cancelAlreadyPay = 0;
    public final int cancelNoAlipay = -1;
    public final int completedOrder = 1;
    public final int drawbackOrder = 2;
    public final int commentOrder = 3;
    public final int goToPayOrder = 4;
    /**
     * Shared loader from the application object, used with options built from the homeat_default
     * drawable for both images in showData.
     */
    private ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    private RelativeLayout rl_order_detail,rl_dinner,rl_address;
    private ImageView iv_order_detail_msg,iv_order_detail_call;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_paymentdetail);
        mImageLoader = MyApplication.getInstance().getImageLoader();
        mOptions = ImageLoderUtil.getImageOptions(R.mipmap.homeat_default);
        // Order matters here: initView reads orderId and finds the views that initListener
        // attaches to, and getOrderDetail needs orderId already set.
        initView();
        initListener();
        getOrderDetail();
    }

    private void initView() {
        // The caller must pass the id under the "orderId" extra; without it getStringExtra returns
        // null, and that null goes into both request maps.
        orderId = getIntent().getStringExtra("orderId");
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("订单详情");
        order_status = (TextView) findViewById(R.id.order_status);
        dinner_name = (TextView) findViewById(R.id.dinner_name);
        tv_dinner_intro = (TextView) findViewById(R.id.tv_dinner_intro);
        tv_detail_order_count = (TextView) findViewById(R.id.tv_detail_order_count);
        tv_detail_order_max_min = (TextView) findViewById(R.id.tv_detail_order_max_min);
        tv_detail_order_time = (TextView) findViewById(R.id.tv_detail_order_time);
        tv_detail_order_address = (TextView) findViewById(R.id.tv_detail_order_address);
        tv_dinner_username = (TextView) findViewById(R.id.tv_dinner_username);
        tv_order_id = (TextView) findViewById(R.id.tv_order_id);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_order_count_num = (TextView) findViewById(R.id.tv_order_count_num);
        tv_order_real_price = (TextView) findViewById(R.id.tv_order_real_price);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_mark = (TextView) findViewById(R.id.tv_order_mark);
        order_img = (ImageView) findViewById(R.id.order_img);
        iv_order_detail_msg = (ImageView) findViewById(R.id.iv_order_detail_msg);
        iv_order_detail_call = (ImageView) findViewById(R.id.iv_order_detail_call);
        headImageurl = (ImageView) findViewById(R.id.headImageurl);
        dinner_detail_btn = (Button) findViewById(R.id.dinner_detail_btn);
        dinner_other_detail_btn = (Button) findViewById(R.id.dinner_other_detail_btn);
        rl_order_detail = (RelativeLayout) findViewById(R.id.rl_order_detail);
        rl_dinner = (RelativeLayout) findViewById(R.id.rl_dinner);
        rl_address = (RelativeLayout) findViewById(R.id.rl_address);
    }

    private void initListener() {
        // A View holds one click listener, so the setOnClickListener(this) call for rl_dinner
        // below replaces this one, and rl_dinner clicks are handled in onClick, which does the
        // same navigation once data has loaded.
        findViewById(R.id.rl_dinner).setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                startActivity(new Intent(getBaseContext(), DinnerDetailActivity.class)
                                                                        .putExtra("dinnerId", orderDetailDataBean.getDinnerId()));
                                                            }
                                                        }
        );
        rl_order_detail.setOnClickListener(this);
        rl_dinner.setOnClickListener(this);
        iv_order_detail_msg.setOnClickListener(this);
        iv_order_detail_call.setOnClickListener(this);
        rl_address.setOnClickListener(this);
    }

    /**
     * 请求订单详情
     */
    private void getOrderDetail() {
        // The progress dialog is dismissed on every callback path, success or failure, inside
        // runOnUiThread.
        showDialog("获取中...");
        // Builds the detail endpoint URL. The token here comes from the application object, while
        // orderClick reads it from UserInfoUtils.
        StringBuffer strBuffer = new StringBuffer("http://api.homedining.example/mobile/api")
                .append("/orders/detail");
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", MyApplication.getInstance().getToken());
        dataMap.put("orderId", orderId);
        // enqueue runs the request off the main thread, so both callbacks must switch to the UI
        // thread before touching views or the dialog.
        Call call = HttpUtils.getResponseCall(strBuffer.toString(), dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // Parsing happens on the callback thread before switching threads; only the
                // resulting bean is handed to the UI runnable.
                final OrderDetailBean orderDetailBean = (OrderDetailBean) HttpUtils.getHttpResult(response, OrderDetailBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // Outcomes: a non-2xx HTTP reply shows the network error toast, code 200
                        // with data renders it, and any other code shows the server's message. A
                        // null bean or null data only closes the dialog.
                        if (response.isSuccessful()) {
                            if (orderDetailBean != null) {
                                int code = orderDetailBean.getCode();
                                if (200 == code) {
                                    // Storing the data here is what lets the click handlers in
                                    // onClick and the button actions read the order.
                                    orderDetailDataBean = orderDetailBean.getData();
                                    if (orderDetailDataBean != null) {
                                        showData();
                                    }
                                } else {
                                    UIUtils.showToast(getBaseContext(), orderDetailBean.getMsg(), Toast.LENGTH_SHORT);
                                }
                            }
                        } else {
                            UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
    }

    private void showData() {
        // Prefixing "" turns each value into a String, so a null field shows as the text null
        // instead of throwing.
        order_status.setText("" + orderDetailDataBean.getStatusName());
        dinner_name.setText("" + orderDetailDataBean.getTitle());
        tv_dinner_intro.setText("" + orderDetailDataBean.getIntroduce());
        tv_detail_order_count.setText("已有" + orderDetailDataBean.getOrderNum() + "位预订");
        // With a minimum of 4 and a maximum of 8 this reads 4人成局，最多8人.
        tv_detail_order_max_min.setText(orderDetailDataBean.getMinCount() + "人成局，最多" + orderDetailDataBean.getMaxCount() + "人");
        tv_detail_order_time.setText("饭局时间：" + orderDetailDataBean.getDinnerTime());
        tv_detail_order_address.setText("饭局地址：" + orderDetailDataBean.getAddress());
        tv_dinner_username.setText("" + orderDetailDataBean.getShopName());
        tv_order_id.setText("订单编号：" + orderDetailDataBean.getAlipayOrderId());
        // Price per person, head count and total are shown as returned; nothing here recomputes
        // the total from price times count.
        tv_order_price.setText(orderDetailDataBean.getPerPrice() + "/位");
        tv_order_count_num.setText(orderDetailDataBean.getOrderCount() + "人");
        tv_order_real_price.setText(orderDetailDataBean.getPrice() + "元");
        tv_order_time.setText("" + orderDetailDataBean.getCreatetime());
        tv_order_mark.setText("" + orderDetailDataBean.getRemark());
        // The host avatar and the dinner image load asynchronously with the shared options.
        mImageLoader.displayImage(orderDetailDataBean.getImageurl(), headImageurl, mOptions);
        mImageLoader.displayImage(orderDetailDataBean.getDinnerImage(), order_img, mOptions);
        // Buttons are set last, from the same bean that filled the text.
        showButtonByType();
    }

    /**
     * 根据订单状态显示按钮
     */
    private void showButtonByType() {
        // Comparing this Integer with int literals unboxes it, so each == below compares values.
        Integer status = Integer.valueOf(orderDetailDataBean.getStatus());
        // Status 0 shows only the secondary button, tagged cancelAlreadyPay. This branch sets no
        // text, so the button keeps whatever label it already has.
        if (status == 0) {
            dinner_other_detail_btn.setVisibility(View.VISIBLE);
            dinner_detail_btn.setVisibility(View.GONE);
            dinner_other_detail_btn.setTag(0);
        } else if (status == 1) {
            dinner_detail_btn.setText("确认完成");
            dinner_other_detail_btn.setText("申请退款");
            dinner_detail_btn.setTag(1);
            dinner_other_detail_btn.setTag(2);
            dinner_detail_btn.setVisibility(View.VISIBLE);
            dinner_other_detail_btn.setVisibility(View.VISIBLE);
        } else if (status == -1) {
            dinner_detail_btn.setText("立即支付");
            dinner_detail_btn.setTag(4);
            dinner_other_detail_btn.setText("取消订单");
            dinner_other_detail_btn.setTag(-1);
            dinner_detail_btn.setVisibility(View.VISIBLE);
            dinner_other_detail_btn.setVisibility(View.VISIBLE);
        } else if (status == 5 || status == 6) {
            dinner_detail_btn.setText("立即评价");
            dinner_detail_btn.setTag(3);
            dinner_detail_btn.setVisibility(View.VISIBLE);
            dinner_other_detail_btn.setVisibility(View.GONE);
        } else {
            dinner_detail_btn.setVisibility(View.GONE);
            dinner_other_detail_btn.setVisibility(View.GONE);
        }

    }

    /**
     * 订单操作按钮点击事件
     */
    public void orderClick(View view) {
        // The tag is the Integer set by showButtonByType, and the cast unboxes it, so a button
        // must be tagged there before it is clicked.
        int tag = (int) view.getTag();
        String url = "";
        // The four server actions only pick a URL and fall through to the shared request below;
        // commentOrder and goToPayOrder open a screen and return.
        switch (tag) {
            case cancelAlreadyPay:
                url = "http://www.homedining.example/eatathome/mobile/api" + "/orders/" + "/operate/" + "cancelOrder";
                break;
            case cancelNoAlipay:
                url = "http://www.homedining.example/eatathome/mobile/api" + "/orders/" + "/operate/" + "cancelNoAlipayOrder";
                break;
            case completedOrder:
                url = "http://www.homedining.example/eatathome/mobile/api" + "/orders/" + "/operate/" + "completedOrder";
                break;
            case drawbackOrder:
                url = "http://www.homedining.example/eatathome/mobile/api" + "/orders/" + "/operate/" + "drawbackOrder";
                break;
            case commentOrder:
                // finish removes this screen, so going back from the comment screen does not
                // return here.
                startActivity(new Intent(OrderPaymentDetailActivity.this, OrderCommentActivity.class).putExtra("orderId", orderId));
                finish();
                return;
            case goToPayOrder:
                // Builds the payment screen's inputs from the already loaded order; no new order
                // is created here.
                Intent intent = new Intent(getBaseContext(),DinnerReservationDetailActivity.class);
                intent.putExtra("remark", orderDetailDataBean.getRemark());
                intent.putExtra("orderTime", orderDetailDataBean.getDinnerTime());
                // The DinnerDetailDataBean gets only name, address, price, title and date; the
                // price becomes a String through concatenation.
                DinnerDetailDataBean dinnerDetailDataBean = new DinnerDetailDataBean();
                dinnerDetailDataBean.setName(orderDetailDataBean.getName());
                dinnerDetailDataBean.setAddress(orderDetailDataBean.getAddress());
                dinnerDetailDataBean.setPrice(orderDetailDataBean.getPrice()+"");
                dinnerDetailDataBean.setTitle(orderDetailDataBean.getTitle());
                dinnerDetailDataBean.setDate(orderDetailDataBean.getDinnerTime());
                intent.putExtra("dinnerDetailDataBean",dinnerDetailDataBean);
                DinnerCreateOrderBean_v d_c = new DinnerCreateOrderBean_v();
                // DinnerCreateOrderBeanData is an inner class, so it must be created through the
                // outer instance d_c.
                DinnerCreateOrderBean_v.DinnerCreateOrderBeanData dinnerCreateOrderBeanData = d_c.new DinnerCreateOrderBeanData();
                // Carries the order id, the wx payment fields and the payment order id, all taken
                // from the detail response.
                dinnerCreateOrderBeanData.id = orderDetailDataBean.getId();
                dinnerCreateOrderBeanData.wxId = orderDetailDataBean.getWxid();
                dinnerCreateOrderBeanData.wxnoncestr = orderDetailDataBean.getWxnoncestr();
                dinnerCreateOrderBeanData.wxsign = orderDetailDataBean.getWxsign();
                dinnerCreateOrderBeanData.wxtimestamp = orderDetailDataBean.getWxtimestamp();
                dinnerCreateOrderBeanData.wxurl = orderDetailDataBean.getWxurl();
                dinnerCreateOrderBeanData.orderId = orderDetailDataBean.getAlipayOrderId();
                intent.putExtra("dinnerCreateOrderBean_v", dinnerCreateOrderBeanData);
                intent.putExtra("totalPrice",orderDetailDataBean.getPrice()+"");
                // Integer.valueOf makes personNum an Integer extra.
                intent.putExtra("personNum",Integer.valueOf(orderDetailDataBean.getOrderCount()));
                startActivity(intent);
                return;
        }
        // Only the cancel, complete and refund codes reach this point; each posts the token and
        // orderId to its operate URL.
        showDialog("加载中...");
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("token", UserInfoUtils.getInstance(getApplicationContext()).getToken());
        dataMap.put("orderId", orderId);
        Call call = HttpUtils.getResponseCall(url, dataMap);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UIUtils.showToast(getBaseContext(), "网络连接失败", Toast.LENGTH_SHORT);
                    }
                });
            }

            @Override
            public void onResponse(final Response response) throws IOException {
                // No isSuccessful check here: a parsed bean is judged by its code alone, and a
                // null bean only closes the dialog.
                final BaseBean baseBean = (BaseBean) HttpUtils.getHttpResult(response, BaseBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (baseBean != null) {
                            int code = baseBean.getCode();
                            if (200 == code) {
                                // tag is an effectively final local, which is why the inner
                                // runnable can read it.
                                switch (tag) {
                                    // On success the screen is updated locally instead of
                                    // reloading the detail: status text, a toast, and the button
                                    // state.
                                    case cancelAlreadyPay:
                                        order_status.setText("已取消");
                                        UIUtils.showToast(getBaseContext(), "取消成功,系统将在三个工作日内退还到您的支付账户!", Toast.LENGTH_SHORT);
                                        dinner_detail_btn.setVisibility(View.GONE);
                                        dinner_other_detail_btn.setVisibility(View.GONE);
                                        break;
                                    case cancelNoAlipay:
                                        order_status.setText("未支付取消");
                                        UIUtils.showToast(getBaseContext(), "取消成功!", Toast.LENGTH_SHORT);
                                        dinner_detail_btn.setVisibility(View.GONE);
                                        dinner_other_detail_btn.setVisibility(View.GONE);
                                        break;
                                    // After completion the primary button becomes the comment
                                    // action, and the bean's status is set to "5" so the stored
                                    // order matches the status showButtonByType maps to that
                                    // button.
                                    case completedOrder:
                                        order_status.setText("未评价");
                                        UIUtils.showToast(getBaseContext(), "订单完成成功,评价一下？", Toast.LENGTH_SHORT);
                                        dinner_detail_btn.setTag(3);
                                        dinner_detail_btn.setText("立即评价");
                                        orderDetailDataBean.setStatus("5");
                                        dinner_detail_btn.setTag(3);
                                        dinner_detail_btn.setVisibility(View.VISIBLE);
                                        dinner_other_detail_btn.setVisibility(View.GONE);
                                        break;
                                    case drawbackOrder:
                                        order_status.setText("退款中");
                                        UIUtils.showToast(getBaseContext(), "申请退款成功,等待主厨确认!", Toast.LENGTH_SHORT);
                                        dinner_detail_btn.setVisibility(View.GONE);
                                        dinner_other_detail_btn.setVisibility(View.GONE);
                                        break;
                                    case commentOrder:
                                        startActivity(new Intent(getBaseContext(), OrderCommentActivity.class));
                                        break;
                                    case goToPayOrder:
                                        Intent intent = new Intent(getBaseContext(),DinnerReservationDetailActivity.class);
                                        intent.putExtra("remark", orderDetailDataBean.getRemark());
                                        intent.putExtra("orderTime", orderDetailDataBean.getDinnerTime());
                                        intent.putExtra("dinnerDetailDataBean",orderDetailDataBean);
                                        DinnerCreateOrderBean_v d_c = new DinnerCreateOrderBean_v();
                                        DinnerCreateOrderBean_v.DinnerCreateOrderBeanData dinnerCreateOrderBeanData = d_c.new DinnerCreateOrderBeanData();
                                        dinnerCreateOrderBeanData.totalPrice = orderDetailDataBean.getPrice();
                                        dinnerCreateOrderBeanData.createtime = orderDetailDataBean.getCreatetime();
                                        dinnerCreateOrderBeanData.datetime = orderDetailDataBean.getDinnerTime();
                                        dinnerCreateOrderBeanData.id = orderDetailDataBean.getId();
                                        dinnerCreateOrderBeanData.orderCount = orderDetailDataBean.getOrderCount();
                                        dinnerCreateOrderBeanData.wxId = orderDetailDataBean.getWxid();
                                        dinnerCreateOrderBeanData.wxnoncestr = orderDetailDataBean.getWxnoncestr();
                                        dinnerCreateOrderBeanData.wxsign = orderDetailDataBean.getWxsign();
                                        dinnerCreateOrderBeanData.wxtimestamp = orderDetailDataBean.getWxtimestamp();
                                        dinnerCreateOrderBeanData.wxurl = orderDetailDataBean.getWxurl();
                                        dinnerCreateOrderBeanData.orderId = orderDetailDataBean.getAlipayOrderId();
                                        intent.putExtra("dinnerCreateOrderBean_v",dinnerCreateOrderBeanData);
                                        intent.putExtra("personNum",orderDetailDataBean.getOrderCount());
                                        intent.putExtra("totalPrice",orderDetailDataBean.getPrice()+"");

                                        startActivity(intent);
                                        break;
                                }
                            } else {
                                // Any code other than 200 shows the server's message and leaves
                                // the buttons unchanged.
                                UIUtils.showToast(getBaseContext(), baseBean.getMsg(), Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // While details are null only the call icon gets through; every other branch below reads
        // orderDetailDataBean.
        if (orderDetailDataBean == null && v.getId() != R.id.iv_order_detail_call) {
            return;
        }
        switch (v.getId()) {
            //进入饭局详情页
            case R.id.rl_dinner:
                // Opens the dinner this order belongs to, by its dinnerId.
                startActivity(new Intent(OrderPaymentDetailActivity.this, DinnerDetailActivity.class).putExtra("dinnerId", orderDetailDataBean.getDinnerId()));
                break;
            case R.id.rl_address:
                // Passes the venue coordinates under the keys "latitude" and "longtitude".
                Intent intent = new Intent(getBaseContext(),MarkerActivity.class);
                intent.putExtra("latitude",orderDetailDataBean.getLatitude());
                intent.putExtra("longtitude",orderDetailDataBean.getLongitude());
                startActivity(intent);
                break;
            case R.id.rl_order_detail:
                // Opens the chef's page with the shop name and the shop user id under the key
                // cookId.
                Intent intent1 = new Intent(OrderPaymentDetailActivity.this, FoodDinnerDetailActivity.class);
                intent1.putExtra("shopName",orderDetailDataBean.getShopName());
                intent1.putExtra("cookId",orderDetailDataBean.getShopUserId());
                startActivity(intent1);
                 break;
            case R.id.iv_order_detail_msg:
                // The message icon opens the same dinner detail screen as the dinner row.
                startActivity(new Intent(OrderPaymentDetailActivity.this, DinnerDetailActivity.class).putExtra("dinnerId", orderDetailDataBean.getDinnerId()));
                break;
            case R.id.iv_order_detail_call:
                selectCall();
                break;
            default:
                break;
        }
    }

    public void selectCall(){


        // Index 0 is customer service and index 1 is the chef; the click handler below relies on
        // this order.
        String[] items = {"悦食坊客服电话", "主厨电话"};
        new AlertDialog.Builder(UIUtils.getAlertDialogWrapper(this)).setTitle("拨打电话").setItems(items,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index: 1 dials the chef's mobile from the
                        // loaded order, and anything else dials the fixed service number.
                        if(which==1){
                             /* 调用拨号程序 */
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"+orderDetailDataBean.getMobile()));
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:"+"4000000000"));
                            startActivity(intent);
                        }
                    }
                }).setNegativeButton("取消", null).show();
    }
}
