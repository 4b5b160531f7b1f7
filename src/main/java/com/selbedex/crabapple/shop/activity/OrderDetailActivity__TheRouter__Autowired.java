package com.selbedex.crabapple.shop.activity;

import androidx.annotation.Keep;

import com.therouter.TheRouter;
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
            for (com.therouter.router.interceptor.AutowiredParser it : TheRouter.getParserList()) {
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "createTime", 0, "", "com.selbedex.crabapple.shop.activity.OrderDetailActivity", "createTime", false, "No desc."));
                    if (result != null) {
                        target.orderNo = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
                try {
                    String result = (String) it.parse("java.lang.String", target, new com.therouter.router.AutowiredItem("java.lang.String", "orderId", 0, "", "com.selbedex.crabapple.shop.activity.OrderDetailActivity", "orderId", false, "No desc."));
                    if (result != null) {
                        target.orderId = result;
                    }
                } catch (Exception e) {
                    // 可能抛NPE或ClassCast异常，直接忽略即可，这种情况就是类型不匹配走不下去了
                    LinkedList<com.therouter.router.interceptor.AutowiredParser> parsers = TheRouter.getParserList();
                }
            }
        }
    }

}
