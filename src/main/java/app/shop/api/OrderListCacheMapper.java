/*
 * Routes each order-list ApiResponse in an RxJava chain. A successful response goes through
 * RxCache under a key built from the user, the order status and a caller-supplied key, and the
 * data is extracted from the cached stream. An unsuccessful response is re-emitted unchanged and
 * the cache is not touched. Both branches return an Observable, so the caller must flatten the
 * result.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.cache.RxCacheExtensionsKt;
import com.selbedex.crabapple.shop.model.OrderStatus;
import com.selbedex.crabapple.shop.repository.OrderListCacheType;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.stategy.CacheStrategy;
import com.zchu.rxcache.stategy.IStrategy;

import app.ai.StringConcat;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import user.session.UserSession;

public final class OrderListCacheMapper<T, R> implements Function {
   public final OrderStatus status;
   public final String key;

   /**
    * status and key are fixed per instance, so one mapper always writes to the same cache name for
    * a given user.
    */
   public OrderListCacheMapper(OrderStatus status, String key) {
      this.status = status;
      this.key = key;
   }

   @Override
   public final Object apply(Object obj) {
      ApiResponse response = (ApiResponse) obj;
      Intrinsics.checkNotNullParameter(response, "it");
      Observable result;
      if (response.isSuccess()) {
         Observable source = Observable.just(response);
         Intrinsics.checkNotNullExpressionValue(source, "just(...)");
         // With a status whose toString is X and key "abc", cacheName becomes
         // "getOrderList_X_abc_" followed by the fixed numeric suffix. A null status or key is
         // appended as "null".
         StringBuilder builder = new StringBuilder();
         builder.append("getOrderList_");
         builder.append(this.status);
         builder.append("_");
         builder.append(this.key);
         builder.append("_");
         builder.append("1777630965270384640");
         String cacheName = builder.toString();
         IStrategy strategy = CacheStrategy.cacheAndRemote();
         Intrinsics.checkNotNullExpressionValue(strategy, "cacheAndRemote(...)");
         // Cache entries are kept apart per user
         String cacheKey = StringConcat.concat(UserSession.getUserId(), "_", cacheName);
         RxCache cache = RxCache.getDefault();
         Intrinsics.checkNotNullExpressionValue(cache, "RxCache.getDefault()");
         Observable cached = source.compose(cache.transformObservable(cacheKey, new OrderListCacheType().getType(), strategy));
         Intrinsics.checkNotNullExpressionValue(cached, "this.compose<CacheResult\u2026<T>() {}.type, strategy))");
         result = RxCacheExtensionsKt.extractData(cached);
      } else {
         // Failed responses skip the cache, so this mapper never stores an error under the key.
         result = Observable.just(response);
         Intrinsics.checkNotNull(result);
      }

      return result;
   }
}
