package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.Category;

import java.util.List;

import app.login.network.ResultCallback;

import kotlin.collections.EmptyList;
/**
 * Delivers the category list; failures keep the server's code and message.
 */
public final class CategoryListCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<Category>> callback;

   public CategoryListCallback(ResultCallback contentViewModel$a) {
      // The cast goes through the raw type, so the element type is never checked at runtime.
      this.callback = (ResultCallback<List<Category>>) (ResultCallback) contentViewModel$a;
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
      List list = (List) obj;
      // A missing list is swapped for kotlin.collections.CollectionsKt.emptyList(), so a body without a list still ends in onSuccess, not
      // onError.
      if (list == null) {
         list = kotlin.collections.CollectionsKt.emptyList();
      }
      this.callback.onSuccess(list);
   }
}
