package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.NetworkHelper;

import java.util.List;

import app.login.network.ResultCallback;

import kotlin.collections.EmptyList;
/**
 * Delivers search keywords; failures keep the server's code and message.
 */
public final class SearchKeywordsCallback implements NetworkHelper.NetworkCallback {
   public final ResultCallback<List<String>> callback;

   public SearchKeywordsCallback(ResultCallback searchViewModel$a) {
      // Unchecked cast through the raw type; list elements are never checked as Strings here.
      this.callback = (ResultCallback<List<String>>) (ResultCallback) searchViewModel$a;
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
      // A null list is replaced by kotlin.collections.CollectionsKt.emptyList() before delivery, so onSuccess runs even without data.
      if (list == null) {
         list = kotlin.collections.CollectionsKt.emptyList();
      }
      this.callback.onSuccess(list);
   }
}
