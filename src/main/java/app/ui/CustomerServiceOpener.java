package app.ui;

import android.content.Context;

import app.device2.RouteBuilder;
import route.Listener;

public final class CustomerServiceOpener extends Listener {
    @Override // route.Listener
    public final void handle(Context context, RouteBuilder queryParams) {
        WechatCustomerService.openCustomerService(context);
    }
}
