package com.alvorio.com.alvorio.presenter;

import com.alvorio.com.alvorio.api.MyOrderFragmentApi;
import com.alvorio.com.alvorio.api.OrderApi;
import com.alvorio.com.alvorio.bean.BaseBean;
import com.alvorio.com.alvorio.bean.MyOrderBean;
import com.alvorio.com.alvorio.bean.OrderDetailBean;
import com.alvorio.com.alvorio.mvp.BasePresenter;
import com.alvorio.com.alvorio.ui.activity.MyApplication;
import com.alvorio.com.alvorio.utils.JsonUtils;
import com.alvorio.com.alvorio.view.MyOrderView;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * My orders: loads a page of the user's orders by status, cancels a custom order and loads an
 * order's detail for paying it.
 */
public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    private MyOrderFragmentApi myOrderApi;
    private OrderApi orderApi;

    public MyOrderPresenter(MyOrderFragmentApi myOrderApi, OrderApi orderApi, MyOrderView view) {
        super(view);
        this.myOrderApi = myOrderApi;
        this.orderApi = orderApi;
    }

    private HashMap<String, String> tokenParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", MyApplication.getInstance().getToken());
        return params;
    }

    public void loadOrderList(String status, String page, String size) {
        myOrderApi.getOrderList(status, page, size, JsonUtils.toJson(tokenParams()), MyApplication.getInstance().getClientInfo())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyOrderBean>() {
                    @Override
                    public void call(MyOrderBean bean) {
                        MyOrderView view = getView();
                        if (view == null) {
                            return;
                        }
                        view.hideLoading();
                        if (bean != null && 200 == bean.getCode() && bean.getData() != null) {
                            view.showOrderBase(bean.getData());
                        } else {
                            view.showOrderError(bean == null ? "" : bean.getMsg());
                        }
                    }
                }, new ErrorAction());
    }

    public void cancelOrder(String orderId, final int position) {
        MyOrderView view = getView();
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, String> params = tokenParams();
        params.put("orderId", orderId);
        orderApi.cancelCustom(JsonUtils.toJson(params), MyApplication.getInstance().getClientInfo())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseBean>() {
                    @Override
                    public void call(BaseBean bean) {
                        MyOrderView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (bean != null && 200 == bean.getCode()) {
                            view.showOrderCount(position);
                        } else {
                            view.hideLoading();
                            view.showToast(bean == null ? "" : bean.getMsg());
                        }
                    }
                }, new ErrorAction());
    }

    public void confirmOrder(final String orderId) {
        MyOrderView view = getView();
        if (view != null) {
            view.showLoading();
        }
        HashMap<String, String> params = tokenParams();
        params.put("orderId", orderId);
        myOrderApi.getOrderDetail(JsonUtils.toJson(params), MyApplication.getInstance().getClientInfo())
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<OrderDetailBean>() {
                    @Override
                    public void call(OrderDetailBean bean) {
                        MyOrderView view = getView();
                        if (view == null) {
                            return;
                        }
                        if (bean != null && 200 == bean.getCode() && bean.getData() != null) {
                            view.showOrderDetail(bean.getData(), orderId);
                        } else {
                            view.hideLoading();
                            view.showToast(bean == null ? "" : bean.getMsg());
                        }
                    }
                }, new ErrorAction());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showError(String message) {
    }

    private class ErrorAction implements Action1<Throwable> {
        @Override
        public void call(Throwable throwable) {
            MyOrderView view = getView();
            if (view != null) {
                view.hideLoading();
                view.showOrderError(throwable.getMessage());
            }
        }
    }
}
