/*
 * Adapts a network callback to a ResultCallback<Boolean>. Failures go to onError with their code
 * and message. A String response body becomes true or false depending on whether it holds any
 * non-whitespace text.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.text.StringsKt;
public final class BooleanCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<Boolean> callback;

   public BooleanCallback(ResultCallback<Boolean> resultCallback) {
      this.callback = resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      // The arguments are passed on in (code, message) order, the reverse of this method's
      // parameters.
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
      // A non-blank response body counts as success
      boolean b = (body == null || StringsKt.isBlank(body)) ^ true;
      // For example, "ok" gives true, while null, "" or "  " give false, and false still goes
      // through onSuccess, not onError.
      this.callback.onSuccess(Boolean.valueOf(b));
   }
}
