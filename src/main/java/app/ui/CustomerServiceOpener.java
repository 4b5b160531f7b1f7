/*
 * Router action interceptor that opens customer service through WechatCustomerService each time
 * its action is handled, then returns false.
 */
package app.ui;

import android.content.Context;

import com.therouter.router.Navigator;
import com.therouter.router.action.interceptor.ActionInterceptor;

public final class CustomerServiceOpener extends ActionInterceptor {
    @Override // route.Listener
    public final boolean handle(Context context, Navigator queryParams) {
        WechatCustomerService.openCustomerService(context);
        return false;
    }
}
