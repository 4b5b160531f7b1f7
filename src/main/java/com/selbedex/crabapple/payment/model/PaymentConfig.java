/*
 * Static payment settings: app ids for WeChat Pay and Alipay, plus a log switch. The private
 * constructor leaves INSTANCE as the only instance.
 */
package com.selbedex.crabapple.payment.model;

public final class PaymentConfig {
    // 支付配置
    public static final String WECHAT_APP_ID = "your_wechat_app_id";
    public static final String ALIPAY_APP_ID = "your_alipay_app_id";

    // 调试模式
    public static final boolean ENABLE_LOG = true;

    public static final PaymentConfig INSTANCE = new PaymentConfig();

    private PaymentConfig() {
    }

}
