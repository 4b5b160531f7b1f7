/*
 * Puts each successful subscription-product ApiResponse through RxCache with the cacheAndRemote
 * strategy and returns the extracted data stream. Unsuccessful responses come back as a one-item
 * Observable and are not cached. The cache key comes from the current user id and "_", passed to
 * StringConcat.concat together with a name built from fixed text and the instance's categoryId.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.cache.RxCacheExtensionsKt;
import com.selbedex.crabapple.shop.repository.SubscriptionProductsCacheType;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.stategy.CacheStrategy;
import com.zchu.rxcache.stategy.IStrategy;

import app.ai.StringConcat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;


import user.session.UserSession;

/**
 * Caches subscription products per user and category; the category id is the only varying part of the name.
 */
public final class SubscriptionProductsMapper<T, R> implements Function {
   public final int categoryId;

   public SubscriptionProductsMapper(int categoryId) {
      // categoryId is set once and is the last value appended to the cache name.
      this.categoryId = categoryId;
   }

   @Override
   public final Object apply(Object obj) {
      ApiResponse response = (ApiResponse) obj;
      Intrinsics.checkNotNullParameter(response, "it");
      Observable result;
      if (response.isSuccess()) {
         Observable source = Observable.just(response);
         Intrinsics.checkNotNullExpressionValue(source, "just(...)");
         StringBuilder builder = new StringBuilder();
         builder.append("getSubscriptionProducts_");
         builder.append("1777630965270384640");
         builder.append("_");
         // The int 1 is appended as the text "1".
         builder.append(1);
         builder.append("_");
         // This is the literal text "Int.MAX_VALUE", not a number; category 3 gives
         // "getSubscriptionProducts_1777630965270384640_1_Int.MAX_VALUE_3".
         builder.append("Int.MAX_VALUE");
         builder.append("_");
         builder.append(this.categoryId);
         // Requests for the same category share one entry whatever other values they used.
         String cacheName = builder.toString();
         IStrategy strategy = CacheStrategy.cacheAndRemote();
         Intrinsics.checkNotNullExpressionValue(strategy, "cacheAndRemote(...)");
         // For a user id that prints as 7 and category 3, the parts passed are 7, "_" and the name
         // from the example above.
         String cacheKey = StringConcat.concat(UserSession.getUserId(), "_", cacheName);
         RxCache cache = RxCache.getDefault();
         Intrinsics.checkNotNullExpressionValue(cache, "RxCache.getDefault()");
         Observable cached = source.compose(cache.transformObservable(cacheKey, new SubscriptionProductsCacheType().getType(), strategy));
         Intrinsics.checkNotNullExpressionValue(cached, "this.compose<CacheResult\u2026<T>() {}.type, strategy))");
         result = RxCacheExtensionsKt.extractData(cached);
      } else {
         // A failed response is emitted as it is, so downstream code sees the original error code
         // and message.
         result = Observable.just(response);
         Intrinsics.checkNotNull(result);
      }

      return result;
   }
}
