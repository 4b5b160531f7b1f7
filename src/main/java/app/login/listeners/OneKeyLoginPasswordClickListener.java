package app.login.listeners;

import android.view.View;

import com.selbedex.crabapple.login.fragment.OneKeyLoginFragment;

import app.device2.RouteBuilder;
import app.interceptor.RouteInterceptor;
import app.routing.RouteRegistry;

import java.util.LinkedList;

public final class OneKeyLoginPasswordClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = OneKeyLoginFragment.DEFAULT_CODE;
        LinkedList<RouteInterceptor> linkedList = RouteRegistry.interceptors;
        RouteBuilder.start$default(new RouteBuilder("/login"), null, 3);
    }
}
