/*
 * Reports the outcome of an order action to a ResultCallback<Boolean>. A non-blank String body
 * means true, a null or whitespace-only body means false, and failures go to onError.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.text.StringsKt;
public final class OrderActionCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<Boolean> callback;

   public OrderActionCallback(ResultCallback resultCallback) {
      this.callback = resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      // The parameters are reordered to (code, message) for ResultCallback.onError.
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
      String body = (String) obj;
      // XOR with true negates the blank test: "done" yields true, "" or " " yields false, and
      // false is delivered through onSuccess.
      boolean b = (body == null || StringsKt.isBlank(body)) ^ true;
      this.callback.onSuccess(Boolean.valueOf(b));
   }
}
