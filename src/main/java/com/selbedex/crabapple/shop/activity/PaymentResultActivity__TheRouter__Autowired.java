package com.selbedex.crabapple.shop.activity;

import androidx.annotation.Keep;

import cc.d_2;

import java.util.LinkedList;

/**
 * DO NOT EDIT!
 */
@Keep
public class PaymentResultActivity__TheRouter__Autowired {

    public static final String TAG = "Created by jdoe, and APT Version is 1.3.0.";

    public static final String THEROUTER_APT_VERSION = "1.3.0";

    /**
     * Object 注入的实现
     */
    public static void autowiredInject(Object targetObj) {
        if (targetObj instanceof PaymentResultActivity) {
            PaymentResultActivity target = (PaymentResultActivity) targetObj;
            for (kc.a_2 it : d_2.a_5) {
                try {
                    Boolean result = (Boolean) it.a("boolean", target, new gc.a_2("boolean", "paymentResult", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "paymentResult"));
                    if (result != null) {
                        target.paymentResult = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "contactPhone", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "contactPhone"));
                    if (result != null) {
                        target.contactPhone = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "createTime", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "createTime"));
                    if (result != null) {
                        target.createTime = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "orderId", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "orderId"));
                    if (result != null) {
                        target.orderId = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "paymentAmount", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "paymentAmount"));
                    if (result != null) {
                        target.paymentAmount = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "paymentFailedReason", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "paymentFailedReason"));
                    if (result != null) {
                        target.paymentFailedReason = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "paymentMethod", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "paymentMethod"));
                    if (result != null) {
                        target.paymentMethod = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "productName", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "productName"));
                    if (result != null) {
                        target.productName = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    String result = (String) it.a("java.lang.String", target, new gc.a_2("java.lang.String", "productPrice", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "productPrice"));
                    if (result != null) {
                        target.productPrice = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
                try {
                    Long result = (Long) it.a("long", target, new gc.a_2("long", "lostTime", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "lostTime"));
                    if (result != null) {
                        target.lostTime = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<kc.a_2> parsers = d_2.a_5;
                }
            }
        }
    }

}
