/*
 * Shows the user's coupons in a list: onCreate wires the views, then getPromoList loads data
 * through a PromoBean whose success callback stores the items in list and builds an adapter over
 * them. Each row's label, validity text and background are chosen from the item's type, used flag
 * and end time. When the activity was opened with the isUserPromo extra set to true, tapping a row
 * posts that item on the default EventBus and closes the screen, so a subscriber to that event
 * receives the chosen coupon.
 */
package com.alvorio.com.alvorio.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.BaseControllerBean;
import com.alvorio.com.alvorio.bean.PromoBean;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.CommonViewHolder;
import com.alvorio.com.alvorio.widget.xlistview.XListView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyPromoCodeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Set only when a load returns code 200; both the adapter and onItemClick index into it.
     */
    private List<PromoBean.PromoBeanData.PromoItem> list;
    private XListView promo_listView;
    /**
     * Read from the launching intent with a default of false; only when true does a row tap hand
     * the coupon back.
     */
    private boolean isUserPromo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitiy_promo);
        initView();
        getPromoList();
    }

    private void initView() {
        findViewById(R.id.share).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title)).setText("我的优惠券");
        isUserPromo = getIntent().getBooleanExtra("isUserPromo", false);
        promo_listView = (XListView) findViewById(R.id.promo_listView);
        promo_listView.setOnItemClickListener(this);
    }

    /**
     * 根据数据来动态显示优惠列表
     */
    private void showPromoList() {
        CommonAdapter<PromoBean.PromoBeanData.PromoItem> promoAdapter = new CommonAdapter<PromoBean.PromoBeanData.PromoItem>(this, R.layout.item_promo, list) {

            @Override
            protected void fillItemData(CommonViewHolder viewHolder, int position, PromoBean.PromoBeanData.PromoItem item) {
                // tv_pro_type first gets the title; the switch below overwrites it for types 1 to
                // 3, so any other type keeps showing the title.
                viewHolder.setTextForTextView(R.id.tv_pro_type, item.title);
                viewHolder.setTextForTextView(R.id.tv_promo_title, item.title);
                viewHolder.setTextForTextView(R.id.tv_pro_description, item.description);
                viewHolder.setTextForTextView(R.id.tv_promo_time, "请在" + item.begintime + "至" + item.outtime + "之间使用");
                switch (Integer.valueOf(item.type)) {
                    case 1:
                        viewHolder.setTextForTextView(R.id.tv_pro_type, item.price + "");
                        break;
                    case 2:
                        viewHolder.setTextForTextView(R.id.tv_pro_type, "体验券");
                        break;
                    case 3:
                        Logger.e("", item.discount + "");
                        Logger.e("", "Float " + BigDecimal.valueOf(Double.valueOf(item.discount) * 10));
                        // The discount is scaled by ten and trailing zeros are stripped, so 0.85
                        // shows as 8.5折 and 0.8 shows as 8折; toPlainString keeps a whole value
                        // such as 10 from printing as 1E+1.
                        viewHolder.setTextForTextView(R.id.tv_pro_type, BigDecimal.valueOf(Double.valueOf(item.discount)).multiply(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折");
                        break;
                    default:
                        break;
                }

                LinearLayout ll_code = (LinearLayout) viewHolder.getContentView().findViewById(R.id.ll_code);
                //根据isused决定背景
                if (item.isuesed) {
                    ll_code.setBackgroundResource(R.drawable.used_coupon_bg);
                } else {
                    ll_code.setBackgroundResource(R.drawable.coupon_bg);
                }
                // An unused coupon with a null or empty end time counts as still valid.
                if (!item.isuesed && (item.outtime == null || "".equals(item.outtime))) {
                    ll_code.setBackgroundResource(R.drawable.coupon_bg);
                } else if (!item.isuesed) {
                    Date d;
                    Date nowdate = new Date();
                    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    d = null;
                    try {
                        // If outtime does not match yyyy-MM-dd HH:mm:ss, the exception is printed,
                        // d stays null and the coupon is shown as valid.
                        d = df.parse(item.outtime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Only an end time strictly earlier than the current moment switches the row
                    // to the expired background.
                    boolean flag = d != null && d.before(nowdate);
                    if (flag) {
                        ll_code.setBackgroundResource(R.drawable.outdate_coupon);
                    } else {
                        ll_code.setBackgroundResource(R.drawable.coupon_bg);
                    }
                }

            }
        };
        // A new adapter is built on every successful load rather than refreshing an existing one.
        promo_listView.setAdapter(promoAdapter);

    }

    protected void getPromoList() {
        PromoBean promoBean = new PromoBean(this);
        promoBean.setOnLoadData(new BaseControllerBean<PromoBean.PromoBeanData>(MyPromoCodeActivity.this) {
            @Override
            public void onLoadSuccess(PromoBean.PromoBeanData t) {
                dismissDialog();
                // Any code other than 200 goes to onLoadError with the server message, and list
                // keeps its previous contents.
                if (t.getCode() == 200) {
                    List<PromoBean.PromoBeanData.PromoItem> promoItemList = t.data;
                    list = promoItemList;
                    showPromoList();
                } else {
                    onLoadError(t.getMsg());
                }
            }
        });
        // Starts the request; results arrive in the onLoadSuccess callback registered above.
        promoBean.loadData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (isUserPromo) {
            // The click position is shifted down by one before indexing list, so the first data
            // row is expected at position 1.
            PromoBean.PromoBeanData.PromoItem item = list.get(position - 1);
            EventBus.getDefault().post(item);
            finish();
        }

    }
}
