/*
 * Binds one promo code row. It fills the title, description and validity window, relabels the type
 * field by coupon type, and picks the background from used and expiry state. The computed expiry
 * flag is also written back onto the item during the bind.
 */
package com.alvorio.com.alvorio.ui.activity;

import android.content.Context;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.alvorio.com.alvorio.R;
import com.alvorio.com.alvorio.bean.PromoBeanData;
import com.alvorio.com.alvorio.utils.CommonAdapter;
import com.alvorio.com.alvorio.utils.ViewHolder;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class PromoCodeAdapter extends CommonAdapter<PromoBeanData.PromoItem> {
    final MyPromoCodeActivity activity;

    PromoCodeAdapter(MyPromoCodeActivity activity, Context context, int layoutId, List<PromoBeanData.PromoItem> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, int
            position,
                           PromoBeanData.PromoItem item) {

        // The type label starts as the title, and only types 1 to 3 replace it below; any other
        // type keeps the title.
        holder.setText(R.id.tv_pro_type, item.title);
        holder.setText(R.id.tv_promo_title, item.title);
        holder.setText(R.id.tv_pro_description, item.description);
        holder.setText(R.id.tv_promo_time, "请在" + item.begintime + "至" + item.outtime + "之间使用");

        // 优惠券类型
        Integer type = Integer.valueOf(item.type);
        switch (type) {
            case 1: {
                holder.setText(R.id.tv_pro_type, "" + item.price);
                break;
            }
            case 2: {
                //体验
                holder.setText(R.id.tv_pro_type, "体验券");
                break;
            }
            case 3: {
                //折扣券
                Logger.e("", "" + item.discount + "");
                Logger.e("", "Float " + BigDecimal.valueOf(Double.valueOf(item.discount) * 10) + "");

                // The discount is scaled by 10 for display, so 0.8 shows as "8.0折".
                // BigDecimal.valueOf prints the double's shortest decimal form.
                holder.setText(R.id.tv_pro_type, BigDecimal.valueOf(Double.valueOf(item.discount) * 10) + "折");
                break;
            }
        }

        LinearLayout background =
                (LinearLayout) holder.getRootView().
                        findViewById(R.id.ll_code);


        //先判断是否使用  再判断是否过期
        if (item.isuesed) {
            // Used state wins over expiry, so a used coupon gets the used background even when
            // expired, and isOutTime is left unchanged.
            background.setBackgroundResource(R.drawable.used_coupon_bg);

        } else if ((null != item.outtime) && !"".equals(item.outtime)) {
            //判断过期时间
            Date nowDate = new Date();//当前系统时间
            DateFormat
                    format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//将字符串解析成日期类型

            Date deadLine = null;

            try {

                // outtime must match yyyy-MM-dd HH:mm:ss in the device's default time zone. An
                // unparsable value leaves deadLine null, and the coupon is then treated as not
                // expired.
                deadLine = format.parse(item.outtime);

            } catch (ParseException e) {

                e.printStackTrace();

            }

            // An expiry equal to the current instant is not before it, so it still counts as
            // valid. The flag is recomputed on every bind, so it reflects the time of the last
            // bind.
            if (deadLine != null && deadLine.before(nowDate)) {

                item.isOutTime = true;

                //过期

                background.setBackgroundResource(R.drawable.outdate_coupon);


            } else {

                item.isOutTime = false;


                background.setBackgroundResource(R.drawable.coupon_bg);

            }

        } else {

            // A missing or empty expiry counts as valid, and isOutTime keeps whatever value it had
            // before.
            background.setBackgroundResource(R.drawable.coupon_bg);

        }

    }
}
