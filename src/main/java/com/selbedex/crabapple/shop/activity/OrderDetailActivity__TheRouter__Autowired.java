package com.selbedex.crabapple.shop.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

/**
 * DO NOT EDIT!
 */
@Keep
public class OrderDetailActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Object 注入的实现
     */
    public static void autowiredInject(Object targetObj) {
        if (targetObj instanceof OrderDetailActivity) {
            OrderDetailActivity target = (OrderDetailActivity) targetObj;
            for (kc.a_2 it : d_2.a_5) {
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "createTime", "com.selbedex.crabapple.shop.activity.OrderDetailActivity", "createTime"));
                    if (result != null) {
                        target.orderNo = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "orderId", "com.selbedex.crabapple.shop.activity.OrderDetailActivity", "orderId"));
                    if (result != null) {
                        target.orderId = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
            }
        }
    }

}
