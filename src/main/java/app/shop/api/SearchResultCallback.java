/*
 * Bridges a product search result from the network layer to a ResultCallback<List<Product>>.
 * Failures call onError with the code and message, and a success always delivers a non-null list.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.Product;

import java.util.List;

import app.login.network.ResultCallback;

import kotlin.collections.EmptyList;
public final class SearchResultCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<Product>> callback;

   public SearchResultCallback(ResultCallback resultCallback) {
      // The raw callback is cast unchecked to the product-list type.
      this.callback = (ResultCallback<List<Product>>) (ResultCallback) resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      // errorMsg must be non-null or the check throws, and onError then receives the code first.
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
      // onStart, onFinish and onSpecialError add no behaviour here and fall back to the
      // interface's DefaultImpls.
      NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
   }

   @Override
   public void onSuccess(Object obj) {
      List list = (List) obj;
      // A null list is swapped for kotlin.collections.CollectionsKt.emptyList() so the search still completes through onSuccess.
      if (list == null) {
         list = kotlin.collections.CollectionsKt.emptyList();
      }

      this.callback.onSuccess(list);
   }
}
