package com.alvorio.com.alvorio.utils;

import com.alvorio.com.alvorio.bean.OrderDateTime;

import java.util.List;

/**
 * 订单: the labels of a dinner's time slots, in the order of the list.
 */
public class OrderUtils {
    public static String[] generaterStringArrByOrderDateTime(List<OrderDateTime> orderDateTimes) {
        String[] labels = new String[orderDateTimes.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = orderDateTimes.get(i).getDt();
        }
        return labels;
    }
}
