package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.SubmitOrder;

import app.login.network.ResultCallback;

/**
 * Delivers the created order, or an error when the server returned none.
 */
public final class SubmitOrderCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<SubmitOrder> callback;

   public SubmitOrderCallback(ResultCallback productDetailViewModel$a) {
      this.callback = productDetailViewModel$a;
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
      SubmitOrder submitOrder = (SubmitOrder) obj;
      // A null payload becomes onError with code -1, so callers never get a null order through
      // onSuccess.
      if (submitOrder != null) {
         this.callback.onSuccess(submitOrder);
      } else {
         this.callback.onError(-1, "Order not found");
      }
   }
}
