package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;

import app.login.network.ResultCallback;

import kotlin.text.StringsKt;
/**
 * Adapts a network callback to ResultCallback<Boolean>; error code and message pass through
 * unchanged.
 */
public final class BooleanCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<Boolean> callback;

   public BooleanCallback(ResultCallback<Boolean> resultCallback) {
      this.callback = resultCallback;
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
      // A non-blank response body counts as success
      boolean b = (str == null || StringsKt.isBlank(str)) ^ true;
      // An empty body still arrives through onSuccess, as false, never through onError.
      this.callback.onSuccess(Boolean.valueOf(b));
   }
}
