/*
 * Turns a successful order commit into navigation to the "/checkout" route. It receives a Pair of
 * SubmitOrder and the ordered AvailableESimPackage. It copies the order id, package name, creation
 * time, the session user's phone, the price, the cash payment type and a countdown into the
 * navigator's extras, then navigates from the fragment.
 */
package com.selbedex.crabapple.iot.fragment;

import android.os.BaseBundle;

import com.therouter.TheRouter;
import com.therouter.router.Navigator;
import com.therouter.router.interceptor.AutowiredParser;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import com.selbedex.crabapple.iot.model.AvailableESimPackage;
import com.selbedex.crabapple.mine.model.UserInfo;
import com.selbedex.crabapple.shop.model.PaymentType;
import com.selbedex.crabapple.shop.model.SubmitOrder;




import user.session.UserSession;

import java.util.LinkedList;

public final class OrderCheckoutHandler extends Lambda implements Function1 {
    public final AvailableTrafficPackageFragment fragment;

    public OrderCheckoutHandler(AvailableTrafficPackageFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p1) {
        Pair pair = (Pair) p1;
        Intrinsics.checkNotNullParameter(pair, "it");
        LinkedList<AutowiredParser> linkedList = TheRouter.getParserList();
        Navigator builder = new Navigator("/checkout");
        // The pair's first element must be the order and its second the package; any other order
        // fails with ClassCastException.
        SubmitOrder order = (SubmitOrder) pair.getFirst();
        AvailableESimPackage pkg = (AvailableESimPackage) pair.getSecond();
        builder.getExtras().putString("orderId", order.getOrderId());
        builder.getExtras().putString("productName", pkg.getPackageName());
        builder.getExtras().putString("createTime", order.getCreateTime());
        UserSession.INSTANCE.getClass();
        UserInfo userInfo = UserSession.getUserInfo();
        BaseBundle bundle = builder.getExtras();
        // With no session user or no phone number, contactPhone is set to an empty string instead
        // of null.
        String phoneNumber = (userInfo != null) ? userInfo.getPhoneNumber() : null;
        bundle.putString("contactPhone", (phoneNumber != null) ? phoneNumber : "");
        // The price is passed as its String.valueOf text, not as a number.
        bundle.putString("productPrice", String.valueOf(pkg.getPrice()));
        bundle.putString("paymentMethod", PaymentType.CASH.getType());
        Long countdown = order.getCountdown();
        // A null countdown falls back to 900, so the checkout screen always receives a long.
        bundle.putLong("countdown", (countdown != null) ? countdown.longValue() : 900L);
        builder.navigation(this.fragment);
        return Unit.INSTANCE;
    }
}
