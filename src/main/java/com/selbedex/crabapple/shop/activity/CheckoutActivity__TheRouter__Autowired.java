package com.selbedex.crabapple.shop.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

/**
 * DO NOT EDIT!
 */
@Keep
public class CheckoutActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Object 注入的实现
     */
    public static void autowiredInject(Object targetObj) {
        if (targetObj instanceof CheckoutActivity) {
            CheckoutActivity target = (CheckoutActivity) targetObj;
            for (kc.a_2 it : d_2.a_5) {
                try {
                    Long result = (Long) it.a("java.lang.Long", target, new gc.a_2("java.lang.Long", "countdown", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "countdown"));
                    if (result != null) {
                        target.countdownSeconds = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "contactPhone", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "contactPhone"));
                    if (result != null) {
                        target.contactPhone = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "createTime", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "createTime"));
                    if (result != null) {
                        target.createTime = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "discountAmount", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "discountAmount"));
                    if (result != null) {
                        target.discountAmount = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "orderId", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "orderId"));
                    if (result != null) {
                        target.orderId = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "paymentMethod", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "paymentMethod"));
                    if (result != null) {
                        target.paymentTypeCode = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "productName", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "productName"));
                    if (result != null) {
                        target.productName = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "productPrice", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "productPrice"));
                    if (result != null) {
                        target.productPrice = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
            }
        }
    }

}
