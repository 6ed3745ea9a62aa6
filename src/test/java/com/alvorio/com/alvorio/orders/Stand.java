package com.alvorio.com.alvorio.orders;

import com.alvorio.com.alvorio.StandInServerRule;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Direct calls to the stand-in server: what other users (a chef, the payment test hook) do meanwhile. */
class Stand {

    static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(StandInServerRule.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        out.close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            body.write(buf, 0, n);
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** A new unpaid dinner order of the user for the slot; returns its id. */
    static String dinnerOrder(String token, String dinnerTimeId, int count) throws Exception {
        return post("/eatathome/mobile/api/orders/create", "token=" + token + "&dinnerTimeId=" + dinnerTimeId
                + "&orderCount=" + count + "&remark=&code=").getJSONObject("data").getString("id");
    }

    static void pay(String orderId) throws Exception {
        post("/__test__/pay/" + orderId, "");
    }

    static String detailStatus(String token, String orderId) throws Exception {
        return post("/mobile/api/orders/detail", "token=" + token + "&orderId=" + orderId).getJSONObject("data").getString("status");
    }
}
