package com.selbedex.crabapple.shop.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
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
            for (com.therouter.router.interceptor.AutowiredParser it : TheRouter.getParserList()) {
                try {
                    Long result = (Long) it.parse("java.lang.Long", target, new com.therouter.router.AutowiredItem("java.lang.Long", "countdown", 0, "", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "countdown", false, "No desc."));
                    if (result != null) {
                        target.countdownSeconds = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "contactPhone", 0, "", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "contactPhone", false, "No desc."));
                    if (result != null) {
                        target.contactPhone = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "createTime", 0, "", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "createTime", false, "No desc."));
                    if (result != null) {
                        target.createTime = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "discountAmount", 0, "", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "discountAmount", false, "No desc."));
                    if (result != null) {
                        target.discountAmount = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "orderId", 0, "", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "orderId", false, "No desc."));
                    if (result != null) {
                        target.orderId = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "paymentMethod", 0, "", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "paymentMethod", false, "No desc."));
                    if (result != null) {
                        target.paymentTypeCode = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "productName", 0, "", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "productName", false, "No desc."));
                    if (result != null) {
                        target.productName = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "productPrice", 0, "", "com.selbedex.crabapple.shop.activity.CheckoutActivity", "productPrice", false, "No desc."));
                    if (result != null) {
                        target.productPrice = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }

}
