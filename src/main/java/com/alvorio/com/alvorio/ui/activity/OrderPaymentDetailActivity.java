/*
 * Shows one order's details and lets the user act on it according to its status. onCreate binds
 * the views, wires the click listeners, then loadOrderDetail posts the token and the orderId extra
 * and hands the response to an OrderDetailCallback that receives this activity. showOrderDetail
 * needs the orderDetail field to be set first: it fills the text and images, then
 * updateActionButtons stores an action code as a tag on each of the two action buttons. orderClick
 * later reads that tag back to choose a server endpoint or a screen to open. The red-packet and
 * share dialogs route their button clicks through the same onClick as the page rows.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Call;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.DinnerCreateOrderBean_v;
import com.alvorio.com.alvorio.bean.DinnerDetailDataBean;
import com.alvorio.com.alvorio.bean.OrderDetailDataBean;
import com.alvorio.com.alvorio.bean.OrderShareBean;
import com.alvorio.com.alvorio.bean.RedBean;
import com.alvorio.com.alvorio.glide.image.ImageLoader;
import com.alvorio.com.alvorio.utils.AppUtils;
import com.alvorio.com.alvorio.utils.HttpUtils;
import com.alvorio.com.alvorio.utils.ShareUtils;
import com.alvorio.com.alvorio.utils.ToastUtils;
import com.alvorio.com.alvorio.utils.UserPrefs;
import com.alvorio.com.alvorio.widget.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class OrderPaymentDetailActivity extends BaseSwipeBackActivity implements View.OnClickListener{


    /**
     * Action codes stored as view tags on the two action buttons and read back in orderClick. They
     * are final fields with constant initializers, which is what lets orderClick use them as
     * switch case labels.
     */
    public final int cancelOrderCode = 0;
    public final int cancelNoAlipayCode = -1;
    public final int completeOrderCode = 1;
    public final int refundOrderCode = 2;
    public final int commentOrderCode = 3;
    public final int payOrderCode = 4;


    //定义views
    private ImageView shareButton;


    /**
     * Receives the status name text from the server.
     */
    TextView orderStatusText;	//状态

    private TextView dinnerNameText,			//title
            dinnerIntroText, 		//简介
            orderCountText, 		//已有xx人预定
            minMaxCountText, 		// 20人成局，最多50人
            dinnerTimeText, 		//时间
            addressText, 			//地址
            userNameText, 			//用户名
            orderIdText, 			//订单编号
            priceText, 				//单价+/人
            orderNumText, 			//份数
            realPriceText, 			//实际付款零钱
            createTimeText, 		//创建时间
            remarkText; 			//订单备注

    /**
     * Filled from the dinner image URL, with a placeholder drawable while it loads.
     */
    private ImageView dinnerImage;	//图片

    private ImageView  msgButton, 		//发信息
            callButton; 		//打电话

    /**
     * Clickable rows whose clicks are dispatched by view id in onClick.
     */
    private RelativeLayout orderDetailLayout, dinnerLayout, addressLayout;

    private CircleImageView headImage;

    /**
     * The two action buttons. updateActionButtons sets their visibility and tag from the order
     * status, and also their label for every status except 0.
     */
    Button dinnerDetailBtn;
    Button dinnerOtherDetailBtn;
    /**
     * Read from the "orderId" intent extra and sent with every order request on this screen, so it
     * is null if the extra was not supplied.
     */
    String orderId;
    /**
     * Stays null until an order has been loaded. onClick, orderClick and showOrderDetail all
     * dereference it, so they rely on a completed load.
     */
    OrderDetailDataBean orderDetail;

    /**
     * Shows the loading and error states. Its retry listener is given this activity so that a
     * retry can start the load again.
     */
    LoadingLayout loadingLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before setListeners because the listeners are attached to fields
        // assigned there. The load comes last, once the views exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_paymentdetail);
        initViews();
        setListeners();
        loadOrderDetail();
    }

    private void initViews() {
        orderId = getIntent().getStringExtra("orderId");

        shareButton = (ImageView) findViewById(R.id.share);
        // Starts hidden; updateActionButtons shows it only for status 1.
        shareButton.setVisibility(View.INVISIBLE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("订单详情");


        orderStatusText = (TextView) findViewById(R.id.order_status);
        dinnerNameText = (TextView) findViewById(R.id.dinner_name);
        dinnerIntroText = (TextView) findViewById(R.id.tv_dinner_intro);
        orderCountText = (TextView) findViewById(R.id.tv_detail_order_count);
        minMaxCountText = (TextView) findViewById(R.id.tv_detail_order_max_min);
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        dinnerTimeText = (TextView) findViewById(R.id.tv_detail_order_time);
        addressText = (TextView) findViewById(R.id.tv_detail_order_address);
        userNameText = (TextView) findViewById(R.id.tv_dinner_username);
        orderIdText = (TextView) findViewById(R.id.tv_order_id);
        priceText = (TextView) findViewById(R.id.tv_order_price);
        orderNumText = (TextView) findViewById(R.id.tv_order_count_num);
        realPriceText = (TextView) findViewById(R.id.tv_order_real_price);
        createTimeText = (TextView) findViewById(R.id.tv_order_time);
        remarkText = (TextView) findViewById(R.id.tv_order_mark);
        dinnerImage = (ImageView) findViewById(R.id.order_img);
        msgButton = (ImageView) findViewById(R.id.iv_order_detail_msg);
        callButton = (ImageView) findViewById(R.id.iv_order_detail_call);
        headImage = (CircleImageView) findViewById(R.id.headImageurl);
        dinnerDetailBtn = (Button) findViewById(R.id.dinner_detail_btn);
        dinnerOtherDetailBtn = (Button) findViewById(R.id.dinner_other_detail_btn);

        orderDetailLayout = (RelativeLayout) findViewById(R.id.rl_order_detail);
        dinnerLayout = (RelativeLayout) findViewById(R.id.rl_dinner);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_address);

    }

    private void setListeners() {
        findViewById(R.id.rl_dinner).setOnClickListener(new DinnerDetailClickListener(this));
        orderDetailLayout.setOnClickListener(this);
        dinnerLayout.setOnClickListener(this);
        msgButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // The retry listener receives this activity, which gives it access to loadOrderDetail.
        loadingLayout.setRetryListener(new LoadingRetryListener2(this));
    }


    /**
     * 得到订单详情
     */
    final void loadOrderDetail(){

        // When the login check fails, the params_fail message is shown with the no-network image
        // and no request is sent.
        if (!AppUtils.checkLoginOrPrompt(this)) {
            loadingLayout.showError(getResources().getString(R.string.params_fail), R.drawable.no_network_img);
            return;
        }


        // The loading indicator goes up before the asynchronous request. showOrderDetail clears it
        // again through setLoading(false).
        showLoading("获取中...");
        // The request is a form-encoded POST carrying the token from MyApplication and the
        // orderId.
        StringBuffer buf = new StringBuffer("http://api.dinnerhost.example/mobile/api");
        buf.append("/orders/detail");

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", MyApplication.getInstance().getToken());
        params.put("orderId", orderId);

        Call call = HttpUtils.postEncodedMap(buf.toString(), params);
        // enqueue returns at once, and the result arrives later in OrderDetailCallback.
        call.enqueue(new OrderDetailCallback(this));
    }


    /** 显示详细信息*/
    final void showOrderDetail(){

        // Ends the loading state before the fields are filled.
        loadingLayout.setLoading(false);

        // Type 1 is priced per person and any other type per table. For example, type 1 with
        // perPrice 88 and orderCount 3 shows "88/位" and "3人", while type 2 shows "88/桌" and "3桌"
        // and gives only a maximum count.
        if(1 == orderDetail.getType()){
            priceText.setText(orderDetail.getPerPrice()+"/位");
            orderNumText.setText(orderDetail.getOrderCount()+"人");
            orderCountText.setText("已有"+orderDetail.getOrderNum()+"位预订");
            minMaxCountText.setText("("+orderDetail.getMinCount()+"人成局，最多"+orderDetail.getMaxCount()+"人)");
        }else{
            priceText.setText(orderDetail.getPerPrice()+"/桌");
            orderNumText.setText(orderDetail.getOrderCount()+"桌");
            orderCountText.setText("已有"+orderDetail.getOrderNum()+"桌预订");
            minMaxCountText.setText("(最多可订"+orderDetail.getMaxCount()+"桌)");
        }

        // Concatenating with "" turns each getter result into text for setText, whatever its type.
        orderStatusText.setText(""+orderDetail.getStatusName());
        dinnerNameText.setText(""+orderDetail.getTitle());
        dinnerIntroText.setText(""+orderDetail.getIntroduce());
        dinnerTimeText.setText("饭局时间："+orderDetail.getDinnerTime());
        addressText.setText("饭局地址："+orderDetail.getAddress());
        userNameText.setText(""+orderDetail.getName());
        // The number shown to the user is the alipayOrderId, not the orderId used in requests.
        orderIdText.setText("订单编号："+orderDetail.getAlipayOrderId());
        // Shows the order total from getPrice followed by "元".
        realPriceText.setText(orderDetail.getPrice()+"元");
        createTimeText.setText(""+orderDetail.getCreatetime());
        remarkText.setText(""+orderDetail.getRemark());


        //图片

        ImageLoader.loadUrlWithPlaceholder(orderDetail.getImageurl(),
                headImage,R.mipmap.default_icon);

        ImageLoader.loadUrlWithPlaceholder(orderDetail.getDinnerImage(),
                dinnerImage,R.mipmap.homeat_default);
        // Transport info is considered only for statuses "1", "5", "6" and "7". For those statuses
        // an empty crmtransportation string also hides the block.
        if("1".equals(orderDetail.getStatus()) || "5".equals(orderDetail.getStatus()) || "6".equals(orderDetail.getStatus()) || "7".equals(orderDetail.getStatus())){
            String crmtransportation = orderDetail.getCrmtransportation();
            if(TextUtils.isEmpty(crmtransportation)){
                findViewById(R.id.dinner_transpotion_lin).setVisibility(View.GONE);
            }else{
                WebView wb = (WebView) findViewById(R.id.dinner_transportion_tv);
                // Renders the HTML string itself as UTF-8 text/html. Because the base URL is null,
                // no page is fetched.
                wb.loadDataWithBaseURL(null,crmtransportation, "text/html", "utf-8",null);
                WebSettings webSettings = wb.getSettings();

                //支持javascript
                webSettings.setJavaScriptEnabled(true);
                // A WebChromeClient is attached so the WebView can handle browser-chrome events
                // such as JavaScript dialogs.
                wb.setWebChromeClient(new WebChromeClient());
            }

        }else{
            findViewById(R.id.dinner_transpotion_lin).setVisibility(View.GONE);
        }

        // Runs last so that the button tags match the order just shown.
        updateActionButtons();

    }

    /**根据订单状态，更新按钮*/
    private void updateActionButtons() {
        // The status must be a numeric string. Integer.valueOf throws NumberFormatException for
        // anything else, including null.
        Integer statusInt = Integer.valueOf(orderDetail.getStatus());

        // Status 0 shows only the secondary button, tagged as a plain cancel. Its label is left as
        // it is, because no setText happens here.
        if(statusInt == 0){
            dinnerOtherDetailBtn.setVisibility(View.VISIBLE);
            dinnerDetailBtn.setVisibility(View.GONE);
            dinnerOtherDetailBtn.setTag(cancelOrderCode);
        }
        // 已支付，待食用
        else if(statusInt == 1){
            // Status 1 offers confirm-complete on the main button and refund on the other.
            dinnerDetailBtn.setText("确认完成");
            dinnerOtherDetailBtn.setText("申请退款");
            dinnerDetailBtn.setTag(completeOrderCode);
            dinnerOtherDetailBtn.setTag(refundOrderCode);
            dinnerDetailBtn.setVisibility(View.VISIBLE);
            dinnerOtherDetailBtn.setVisibility(View.VISIBLE);
        }
        else if(statusInt == -1){
            // Status -1 offers pay and cancel-unpaid, using cancelNoAlipayCode (-1) rather than
            // cancelOrderCode (0).
            dinnerDetailBtn.setText("立即支付");
            dinnerDetailBtn.setTag(payOrderCode);
            dinnerOtherDetailBtn.setText("取消订单");
            dinnerOtherDetailBtn.setTag(cancelNoAlipayCode);
            dinnerDetailBtn.setVisibility(View.VISIBLE);
            dinnerOtherDetailBtn.setVisibility(View.VISIBLE);

        }
        // 食用完成，待评论
        else if (statusInt == 5 || statusInt == 6) {
            // Statuses 5 and 6 offer only the comment action.
            dinnerDetailBtn.setText("立即评价");
            dinnerDetailBtn.setTag(commentOrderCode);
            dinnerDetailBtn.setVisibility(View.VISIBLE);
            dinnerOtherDetailBtn.setVisibility(View.GONE);
        } else {
            // Any other status hides both action buttons.
            dinnerDetailBtn.setVisibility(View.GONE);
            dinnerOtherDetailBtn.setVisibility(View.GONE);
        }

        // Sharing is offered only for status 1. Every other status keeps the button invisible but
        // still laid out.
        if(statusInt == 1)
            shareButton.setVisibility(View.VISIBLE);
        else
            shareButton.setVisibility(View.INVISIBLE);
    }




    /**
     * The sender must carry an Integer tag, normally set by updateActionButtons. A view without a
     * tag fails when the null tag is unboxed to int.
     */
    public void orderClick(View sender) {

        String path = "";
        int clickCode =(Integer) sender.getTag();

        // The four cancel, complete and refund codes only pick an endpoint and fall through to the
        // common POST below. The comment and pay codes return early and send no request.
        switch (clickCode) {
            case cancelOrderCode:
                //取消订单
                path = "http://www.dinnerhost.example/eatathome/mobile/api/orders//operate/cancelOrder";
                break;
            case cancelNoAlipayCode:
                //取消未付款订单
                path = "http://www.dinnerhost.example/eatathome/mobile/api/orders//operate/cancelNoAlipayOrder";
                break;
            case completeOrderCode:
                // 确认完成
                path = "http://www.dinnerhost.example/eatathome/mobile/api/orders//operate/completedOrder";
                break;
            case refundOrderCode:
                // 申请退款
                path = "http://www.dinnerhost.example/eatathome/mobile/api/orders//operate/drawbackOrder";
                break;
            case commentOrderCode:
                // 立即评价
                startActivityForResult(new Intent(this, OrderCommentActivity.class)
                                .putExtra("orderId", orderId),
                        0);
                finish();
                return;
            case payOrderCode: //支付订单
                // The pay action makes no server call here. It rebuilds the payment inputs from
                // the loaded orderDetail and hands them to DinnerReservationDetailActivity as
                // extras.
                Intent intent = new Intent(getBaseContext(), DinnerReservationDetailActivity.class);
                intent.putExtra("remark", orderDetail.getRemark());
                intent.putExtra("orderTime", orderDetail.getDinnerTime());

                DinnerDetailDataBean dinnerDetailDataBean = new DinnerDetailDataBean();
                dinnerDetailDataBean.setName(orderDetail.getName());
                dinnerDetailDataBean.setAddress(orderDetail.getAddress());
                // The price goes into the bean as a String, built by concatenation.
                dinnerDetailDataBean.setPrice(orderDetail.getPrice() + "");
                dinnerDetailDataBean.setTitle(orderDetail.getTitle());
                dinnerDetailDataBean.setDate(orderDetail.getDinnerTime());
                dinnerDetailDataBean.setType(orderDetail.getType());
                intent.putExtra("dinnerDetailDataBean", dinnerDetailDataBean);

                DinnerCreateOrderBean_v orderBean_v = new DinnerCreateOrderBean_v();

                // DinnerCreateOrderBeanData is an inner class, so it needs an enclosing
                // DinnerCreateOrderBean_v instance, which is why it is created through
                // orderBean_v.new.
                DinnerCreateOrderBean_v.DinnerCreateOrderBeanData data = orderBean_v.new DinnerCreateOrderBeanData();

                // data.id carries the app's orderId, while data.orderId below carries the alipay
                // order id.
                data.id = orderId;
                data.wxId = orderDetail.getWxid();
                data.wxnoncestr = orderDetail.getWxnoncestr();
                data.wxsign = orderDetail.getWxsign();
                data.wxtimestamp = orderDetail.getWxtimestamp();
                data.wxurl = orderDetail.getWxurl();
                data.orderId = orderDetail.getAlipayOrderId();
                intent.putExtra("promoPrice", orderDetail.getPromoPrice());

                intent.putExtra("dinnerCreateOrderBean_v", data);

                intent.putExtra("totalPrice", orderDetail.getPrice() + "");
                // The person count is converted with Integer.valueOf, so the order count must
                // convert to an int.
                intent.putExtra("personNum", Integer.valueOf(orderDetail.getOrderCount()));
                startActivity(intent);
                return;
        }

        // Reached only by cancel, cancel-unpaid, complete and refund. All four send the same token
        // and orderId fields to their own endpoint.
        showLoading("加载中...");

        HashMap<String ,String> params = new HashMap<>();
        // The token here comes from UserPrefs, not from MyApplication as in loadOrderDetail.
        params.put("token", UserPrefs.getInstance(getApplicationContext()).getToken());
        params.put("orderId", orderId);

        Call call = HttpUtils.postEncodedMap(path, params);
        // The clickCode is passed on so that the callback can tell which action was performed.
        call.enqueue(new OrderStatusCallback2(this, clickCode));

    }

    @Override
    public void onClick(View v) {
        // Handles both the rows on the page and the buttons inside the share and red-packet
        // dialogs, distinguished only by view id.
        switch (v.getId()) {

            // Opens the dinner detail screen for the order's dinnerId.
            case R.id.rl_dinner:
                /*饭局详情*/
                startActivity(new Intent(this,DinnerDetailActivity.class)
                        .putExtra("dinnerId", orderDetail.getDinnerId()));
                break;
            case R.id.rl_address:
                // Opens the map screen with the order's coordinates, title and address. The extra
                // keys are spelled exactly as the receiving screen reads them.
                Intent intent = new Intent(getBaseContext(), MarkerActivity.class);
                intent.putExtra("latitude", orderDetail.getLatitude());
                intent.putExtra("longtitude", orderDetail.getLongitude());
                intent.putExtra("title", orderDetail.getTitle());
                intent.putExtra("address", orderDetail.getAddress());

                startActivity(intent);
                break;
            case R.id.share:
                // 分享
                startActivity(new Intent(getBaseContext(), PrivateCustomShareActivity.class)
                        .putExtra("shareDetail", new OrderShareBean(
                                orderDetail.getTitle(), orderDetail.getDinnerTime(),
                                AppUtils.getFirstSegment(orderDetail.getDinnerImage()),
                                orderDetail.getAddress(), orderDetail.getName(),
                                0,orderDetail.getShareUrl()
                        )));
                break;
            case R.id.rl_order_detail:
                // 厨师档案
                Intent intent1 = new Intent(this, ChefDetailActivity.class);
                intent1.putExtra("shopName", orderDetail.getShopName());
                intent1.putExtra("cookId", orderDetail.getShopUserId());
                startActivity(intent1);
                break;
            case R.id.iv_order_detail_msg:
                Intent intent2 = new Intent(getBaseContext(), ChatActivity.class);
                // The chat peer id is "heuser" followed by the shop user id, so shopUserId 42
                // becomes "heuser42".
                intent2.putExtra("userId", "heuser"+orderDetail.getShopUserId());
                intent2.putExtra("nickName", orderDetail.getShopName());
                startActivity(intent2);
                break;
            case R.id.iv_order_detail_call:
                showCallDialog();
                break;
            // These three ids exist only in shareDialog, so these cases can only fire after
            // showRedShareDialog has built that dialog.
            case R.id.lin_red_wx:
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN,this);
                break;
            case R.id.lin_red_wx_friend:
                shareDialog.dismiss();
                ShareUtils.shareToMedia(SHARE_MEDIA.WEIXIN_CIRCLE,this);
                break;
            case R.id.btn_share_cancel:
                shareDialog.dismiss();
                break;
            // These two ids belong to redPacketDialog, built in showRedPacketDialog.
            case R.id.img_delete:
                redPacketDialog.dismiss();
                break;
            case R.id.btn_confirm:
                redPacketDialog.dismiss();
                // Shares shareUrl, which showRedPacketDialog stored, with the title's "%1$"
                // placeholder replaced by the user name. It then opens the share sheet.
                ShareUtils.shareToWeChat(shareUrl,getResources().getString(R.string.red_share_title).replace("%1$",orderDetail.getName()),getResources().getString(R.string.red_share_content),null,R.drawable.red_share_img);
                showRedShareDialog();
                break;
        }
    }


    /**得到红包相关dialog*/
    private Dialog redPacketDialog;
    /**
     * Both dialogs are rebuilt on every show and the fields keep the latest one, so onClick
     * dismisses whichever was built last.
     */
    private Dialog shareDialog;
    /**
     * Set by showRedPacketDialog and read when its confirm button is pressed.
     */
    private String shareUrl;

    private void showRedShareDialog(){
        // Builds a full-width sheet anchored to the bottom of the screen with its own slide
        // animation.
        shareDialog = new Dialog(this, R.style.Theme_dialog);
        shareDialog.setContentView(R.layout.red_share);
        Window window= shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.address_anim_style);
        WindowManager.LayoutParams wl =window.getAttributes();
        wl.width= WindowManager.LayoutParams.MATCH_PARENT;
        wl.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        shareDialog.findViewById(R.id.btn_share_cancel).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx).setOnClickListener(this);
        shareDialog.findViewById(R.id.lin_red_wx_friend).setOnClickListener(this);
        shareDialog.show();
        // Once the sheet is shown, only its cancel button or back can close it, because touches
        // outside are ignored.
        shareDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Stores the share URL first, so the confirm click can use it, then shows a centered
     * full-width dialog.
     */
    final void showRedPacketDialog(RedBean.RedDataBean bean){
        shareUrl = bean.getShareLuckyPackageUrl();
        redPacketDialog = new Dialog(this, R.style.Theme_dialog);
        redPacketDialog.setContentView(R.layout.view_dialog_red);
        Window window = redPacketDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.red_anim_style);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        redPacketDialog.findViewById(R.id.img_delete).setOnClickListener(this);
        redPacketDialog.findViewById(R.id.btn_confirm).setOnClickListener(this);
        ((TextView) redPacketDialog.findViewById(R.id.tv_red_promt)).setText(getResources().getString(R.string.red_promt).replace("%1$",""+bean.getGift_money_amount()));
        ((TextView) redPacketDialog.findViewById(R.id.tv_red_share)).setText(getResources().getString(R.string.red_description).replace("%1$",""+bean.getShare_friend_amount()));
        redPacketDialog.show();
    }

    /**
     * 弹出拨打电话的dialog
     */
    public void showCallDialog() {
        // The dialog offers two fixed entries, and the listener receives this activity so it can
        // handle whichever entry is picked.
        String[] items = {"饭友汇客服电话","主厨电话"};
        AlertDialog.Builder dialog = new AlertDialog.Builder(
                ToastUtils.getDialogTheme(OrderPaymentDetailActivity.this));
        dialog.setTitle("拨打电话")
                .setItems(items, new CallPhoneDialogListener(this))
                .setNegativeButton("取消", null);
        // The dialog is created and then handed to tintDialog with the main color.
        AppUtils.tintDialog(dialog.create(), this.getResources()
                .getColor(R.color.main_color));
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used for the comment screen. A RESULT_OK from it hides both
        // action buttons.
        if (RESULT_OK == resultCode && requestCode == 0) {
            dinnerDetailBtn.setVisibility(View.GONE);
            dinnerOtherDetailBtn.setVisibility(View.GONE);
        }
    }


    /** 生成领取地红包页面*/
    private Call pendingCall;
    /**
     * POSTs the token and orderId to the apiv2 path and keeps the Call in pendingCall. The
     * response goes to LuckPackageCallback2, which receives this activity.
     */
    final void createLuckPackage(){
        StringBuffer buf = new StringBuffer("http://api.dinnerhost.example/mobile/apiv2");
        buf.append("/luckPackege/createPackege");

        HashMap<String,String> params = new HashMap<>();
        params.put("token",MyApplication.getInstance().getToken());
        params.put("orderId",orderId);

        pendingCall = HttpUtils.postEncodedMap(buf.toString(),params);
        pendingCall.enqueue(new LuckPackageCallback2(this));
    }
}
