/*
 * Hands a list of strings from a network call to a ResultCallback<List<String>>. Failures are
 * forwarded to onError, and a null list becomes an empty one on success.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

import app.login.network.ResultCallback;

import kotlin.collections.EmptyList;
public final class SearchKeywordsCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<String>> callback;

   public SearchKeywordsCallback(ResultCallback resultCallback) {
      // The raw callback is cast unchecked, and element types are not verified here or in
      // onSuccess.
      this.callback = (ResultCallback<List<String>>) (ResultCallback) resultCallback;
   }

   @Override
   public void onFailure(String errorMsg, int code, boolean specialError) {
      Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
      // A null errorMsg throws from this check before the callback is reached.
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
      // Any List passes this cast, whatever its elements are.
      List list = (List) obj;
      // A null list is replaced by kotlin.collections.CollectionsKt.emptyList() before delivery, so onSuccess runs even without data.
      if (list == null) {
         list = kotlin.collections.CollectionsKt.emptyList();
      }
      this.callback.onSuccess(list);
   }
}
