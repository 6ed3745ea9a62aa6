package com.alvorio.com.alvorio.utils;

/**
 * 支付宝订单: builds the order string for PayTask and signs it.
 */
public class PayOrderUtils {

    /**
     * 创建订单信息 in the order Alipay's mobile payment reads its fields.
     */
    public static String buildOrderInfo(String subject, String body, String price, String partner,
                                        String seller, String outTradeNo, String notifyUrl) {
        StringBuilder orderInfo = new StringBuilder();
        orderInfo.append("partner=\"").append(partner).append("\"");
        orderInfo.append("&seller_id=\"").append(seller).append("\"");
        orderInfo.append("&out_trade_no=\"").append(outTradeNo).append("\"");
        orderInfo.append("&subject=\"").append(subject).append("\"");
        orderInfo.append("&body=\"").append(body).append("\"");
        orderInfo.append("&total_fee=\"").append(price).append("\"");
        orderInfo.append("&notify_url=\"").append(notifyUrl).append("\"");
        orderInfo.append("&service=\"mobile.securitypay.pay\"");
        orderInfo.append("&payment_type=\"1\"");
        orderInfo.append("&_input_charset=\"utf-8\"");
        orderInfo.append("&it_b_pay=\"30m\"");
        orderInfo.append("&return_url=\"m.alipay.com\"");
        return orderInfo.toString();
    }

    /**
     * 对订单信息进行签名 with RsaSigner. The callers URL-encode the result, so a failed signing
     * gives "" rather than null.
     */
    public static String sign(String content) {
        String sign = RsaSigner.sign(content);
        return sign == null ? "" : sign;
    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
