/*
 * Passes the order created by a submit request to a ResultCallback<SubmitOrder>, routing both
 * network failures and an empty response to onError.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.SubmitOrder;

import app.login.network.ResultCallback;

public final class SubmitOrderCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<SubmitOrder> callback;

   public SubmitOrderCallback(ResultCallback resultCallback) {
      this.callback = resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      // The code and message are forwarded with the code first.
      this.callback.onError(code, errorMsg);
   }

   @Override
   public void onFinish() {
      NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
   }

   @Override
   public void onSpecialError(int code, String errorMsg) {
      NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, errorMsg);
   }

   @Override
   public void onStart() {
      NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
   }

   @Override
   public void onSuccess(Object obj) {
      SubmitOrder submitOrder = (SubmitOrder) obj;
      if (submitOrder != null) {
         // A non-null SubmitOrder is the only case that reaches onSuccess.
         this.callback.onSuccess(submitOrder);
      } else {
         // The value -1 with this message marks the no-data case, so callers can tell it from a
         // server error only by the code, not by the path it takes.
         this.callback.onError(-1, "Order not found");
      }
   }
}
