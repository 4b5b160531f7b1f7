package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.text.StringsKt;
/**
 * Reports an order action as a Boolean; failure code and message are forwarded unchanged.
 */
public final class OrderActionCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<Boolean> callback;

   public OrderActionCallback(ResultCallback orderListViewModel$b) {
      this.callback = orderListViewModel$b;
   }

   @Override
   public void onFailure(String str, int i, boolean z) {
      Intrinsics.checkNotNullParameter(str, "errorMsg");
      this.callback.onError(i, str);
   }

   @Override
   public void onFinish() {
      NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
   }

   @Override
   public void onSpecialError(int i, String str) {
      NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, i, str);
   }

   @Override
   public void onStart() {
      NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
   }

   @Override
   public void onSuccess(Object obj) {
      String str = (String) obj;
      // A null or blank body yields onSuccess(false), so callers must check the value, not just
      // which method fired.
      boolean b = (str == null || StringsKt.isBlank(str)) ^ true;
      this.callback.onSuccess(Boolean.valueOf(b));
   }
}
