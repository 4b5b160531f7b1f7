package app.shop.api;

import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.Category;
import com.selbedex.crabapple.shop.viewmodel.ContentViewModel$c;

import java.util.List;

import app.login.network.ResultCallback;
import intrinsics.n_2;
import qd.x_2;

/**
 * Delivers subscription categories; errors keep the server's code and message.
 */
public final class SubscriptionCategoryCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<Category>> callback;

   public SubscriptionCategoryCallback(ContentViewModel$c resultCallback) {
      // Unchecked cast through the raw type; element types are not checked at runtime.
      this.callback = (ResultCallback<List<Category>>) (ResultCallback) resultCallback;
   }

   @Override
   public void onFailure(String str, int i, boolean z) {
      n_2.g(str, "errorMsg");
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
      if (list == null) {
         // A missing list is replaced by x_2.b, so onSuccess still runs.
         list = x_2.b;
      }

      this.callback.onSuccess(list);
   }
}
