package com.selbedex.crabapple.shop.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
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
            for (com.therouter.router.interceptor.AutowiredParser it : TheRouter.getParserList()) {
                try {
                    Boolean result = (Boolean) it.parse("boolean", target, new com.therouter.router.AutowiredItem("boolean", "paymentResult", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "paymentResult", false, "No desc."));
                    if (result != null) {
                        target.paymentResult = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "contactPhone", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "contactPhone", false, "No desc."));
                    if (result != null) {
                        target.contactPhone = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "createTime", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "createTime", false, "No desc."));
                    if (result != null) {
                        target.createTime = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "orderId", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "orderId", false, "No desc."));
                    if (result != null) {
                        target.orderId = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "paymentAmount", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "paymentAmount", false, "No desc."));
                    if (result != null) {
                        target.paymentAmount = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "paymentFailedReason", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "paymentFailedReason", false, "No desc."));
                    if (result != null) {
                        target.paymentFailedReason = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "paymentMethod", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "paymentMethod", false, "No desc."));
                    if (result != null) {
                        target.paymentMethod = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "productName", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "productName", false, "No desc."));
                    if (result != null) {
                        target.productName = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "productPrice", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "productPrice", false, "No desc."));
                    if (result != null) {
                        target.productPrice = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    Long result = (Long) it.parse("long", target, new com.therouter.router.AutowiredItem("long", "lostTime", 0, "", "com.selbedex.crabapple.shop.activity.PaymentResultActivity", "lostTime", false, "No desc."));
                    if (result != null) {
                        target.lostTime = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }

}
