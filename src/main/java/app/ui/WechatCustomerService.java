/*
 * Opens the customer service page through the web view activity's router. Any exception is printed
 * and shown to the user as a toast that includes the error message.
 */
package app.ui;

import android.content.Context;

import com.selbedex.crabapple.webview.WebViewActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WechatCustomerService {
    public static IWXAPI wxApi;

    public static void openCustomerService(final Context context) {
        try {
            WebViewActivity.Router.open();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show2(ToastUtils.INSTANCE, "打开微信客服失败: " + e.getMessage());
        }
    }
}
