/*
 * Sends a successful subscription-category ApiResponse through RxCache under a per-user key and
 * extracts its data; a failed response is re-emitted as it is. The shared instance holds no state.
 * The key depends only on the current user id, so all subscription-category responses for one user
 * share one cache entry.
 */
package app.shop.api;


import kotlin.jvm.internal.Intrinsics;
import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.cache.RxCacheExtensionsKt;
import com.selbedex.crabapple.shop.repository.SubscriptionCategoriesCacheType;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.stategy.CacheStrategy;
import com.zchu.rxcache.stategy.IStrategy;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;


import user.session.UserSession;

public final class SubscriptionCategoriesMapper<T, R> implements Function {
   public static final SubscriptionCategoriesMapper instance = new SubscriptionCategoriesMapper<>();

   @Override
   public final Object apply(Object obj) {
      ApiResponse response = (ApiResponse) obj;
      Intrinsics.checkNotNullParameter(response, "it");
      Observable result;
      if (response.isSuccess()) {
         Observable source = Observable.just(response);
         Intrinsics.checkNotNullExpressionValue(source, "just(...)");
         IStrategy strategy = CacheStrategy.cacheAndRemote();
         Intrinsics.checkNotNullExpressionValue(strategy, "cacheAndRemote(...)");
         // Unlike the other mappers, this key is joined with + and String.valueOf. For a user id
         // that prints as 42, it becomes "42_getSubscriptionCategories_" followed by the fixed
         // numeric suffix.
         String cacheKey = String.valueOf(UserSession.getUserId());
         StringBuilder builder = new StringBuilder();
         builder.append("_getSubscriptionCategories_");
         builder.append("1777630965270384640");
         cacheKey = cacheKey + builder.toString();
         RxCache cache = RxCache.getDefault();
         Intrinsics.checkNotNullExpressionValue(cache, "RxCache.getDefault()");
         // SubscriptionCategoriesCacheType supplies the Type that is passed to transformObservable
         // along with the key and strategy.
         Observable cached = source.compose(cache.transformObservable(cacheKey, new SubscriptionCategoriesCacheType().getType(), strategy));
         Intrinsics.checkNotNullExpressionValue(cached, "this.compose<CacheResult\u2026<T>() {}.type, strategy))");
         result = RxCacheExtensionsKt.extractData(cached);
      } else {
         // Nothing is written to the cache on failure.
         result = Observable.just(response);
         Intrinsics.checkNotNull(result);
      }

      return result;
   }
}
