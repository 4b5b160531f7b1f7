/*
 * Forwards a list of subscription categories from the network layer to a
 * ResultCallback<List<Category>>. Errors go to onError with the code and message, and a success
 * without a list is reported as an empty one.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.Category;

import java.util.List;

import app.login.network.ResultCallback;

import kotlin.collections.EmptyList;
public final class SubscriptionCategoryCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<Category>> callback;

   public SubscriptionCategoryCallback(ResultCallback resultCallback) {
      // The raw callback is cast without checking that it expects Category elements.
      this.callback = (ResultCallback<List<Category>>) (ResultCallback) resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      // A null errorMsg fails the non-null check, and onError is not called.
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
      // This cast accepts any List.
      List list = (List) obj;
      if (list == null) {
         // A missing list is replaced by kotlin.collections.CollectionsKt.emptyList(), so onSuccess still runs.
         list = kotlin.collections.CollectionsKt.emptyList();
      }

      this.callback.onSuccess(list);
   }
}
