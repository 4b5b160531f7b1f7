package app.shop.api;

import com.selbedex.crabapple.network.NetworkHelper;
import com.selbedex.crabapple.shop.model.Product;
import com.selbedex.crabapple.shop.viewmodel.SearchViewModel$b;

import java.util.List;

import app.login.network.ResultCallback;
import intrinsics.n_2;
import qd.x_2;

/**
 * Delivers product search results; failures keep the server's code and message.
 */
public final class SearchResultCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<Product>> callback;

   public SearchResultCallback(SearchViewModel$b resultCallback) {
      // Unchecked cast through the raw type, so list elements are never checked as Products.
      this.callback = (ResultCallback<List<Product>>) (ResultCallback) resultCallback;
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
      // A null list is swapped for x_2.b so the search still completes through onSuccess.
      if (list == null) {
         list = x_2.b;
      }

      this.callback.onSuccess(list);
   }
}
