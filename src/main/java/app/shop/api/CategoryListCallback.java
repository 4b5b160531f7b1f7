/*
 * Relays a network result holding a list of Category objects to a ResultCallback. Failures become
 * onError calls, and a success always delivers a non-null list.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.Category;

import java.util.List;

import app.login.network.ResultCallback;

import kotlin.collections.EmptyList;
public final class CategoryListCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<Category>> callback;

   public CategoryListCallback(ResultCallback resultCallback) {
      // The raw callback is cast unchecked, and nothing here verifies that it expects
      // List<Category>.
      this.callback = (ResultCallback<List<Category>>) (ResultCallback) resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      // errorMsg is checked for null first, so a null message throws before onError is reached,
      // and the code is forwarded as given.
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
      // This cast accepts any List, and its elements are not checked to be Category here.
      List list = (List) obj;
      // A missing list is swapped for kotlin.collections.CollectionsKt.emptyList(), so a body without a list still ends in onSuccess, not
      // onError.
      if (list == null) {
         list = kotlin.collections.CollectionsKt.emptyList();
      }
      this.callback.onSuccess(list);
   }
}
