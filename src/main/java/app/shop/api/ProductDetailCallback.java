/*
 * Delivers a single Product from a network call to a ResultCallback. An empty result is treated as
 * an error rather than a success, so callers get either a product or onError.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.Product;

import app.login.network.ResultCallback;

public final class ProductDetailCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<Product> callback;

   public ProductDetailCallback(ResultCallback resultCallback) {
      this.callback = resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      // The message and code are passed on in (code, message) order.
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
      Product product = (Product) obj;
      if (product != null) {
         this.callback.onSuccess(product);
      } else {
         // The value -1 and this message mark the no-data case, which callers see on the same
         // onError path as network failures.
         this.callback.onError(-1, "Product not found");
      }
   }
}
