package app.shop.api;

import com.selbedex.crabapple.network.ApiResponse;
import com.selbedex.crabapple.network.cache.RxCacheExtensionsKt;
import com.selbedex.crabapple.shop.repository.ShopRepository$getSubscriptionCategories$1$apply$$inlined$withCache$default$1;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.stategy.CacheStrategy;
import com.zchu.rxcache.stategy.IStrategy;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import intrinsics.n_2;
import user.session.UserSession;

/**
 * Caches subscription categories per user under one key with no request parameters in it.
 */
public final class SubscriptionCategoriesMapper<T, R> implements Function {
   public static final SubscriptionCategoriesMapper instance = new SubscriptionCategoriesMapper<>();

   @Override
   public final Object apply(Object obj) {
      ApiResponse response = (ApiResponse) obj;
      n_2.g(response, "it");
      Observable result;
      // Failed responses skip the cache, so an error never overwrites or fills a cached entry.
      if (response.isSuccess()) {
         Observable source = Observable.just(response);
         n_2.f(source, "just(...)");
         IStrategy strategy = CacheStrategy.cacheAndRemote();
         n_2.f(strategy, "cacheAndRemote(...)");
         // The key is the user id with the suffix appended directly, e.g. user "42" gives
         // "42_getSubscriptionCategories_1777630965270384640".
         String cacheKey = UserSession.getUserId();
         StringBuilder builder = new StringBuilder();
         builder.append("_getSubscriptionCategories_");
         builder.append("1777630965270384640");
         // Changing this suffix orphans every user's existing entry.
         cacheKey = cacheKey + builder.toString();
         RxCache cache = RxCache.getDefault();
         n_2.c(cache, "RxCache.getDefault()");
         Observable cached = source.compose(cache.transformObservable(cacheKey, new ShopRepository$getSubscriptionCategories$1$apply$$inlined$withCache$default$1().getType(), strategy));
         n_2.c(cached, "this.compose<CacheResult\u2026<T>() {}.type, strategy))");
         result = RxCacheExtensionsKt.extractData(cached);
      } else {
         result = Observable.just(response);
         n_2.d(result);
      }

      return result;
   }
}
