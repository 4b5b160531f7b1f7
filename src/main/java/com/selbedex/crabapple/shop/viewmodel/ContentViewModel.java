/*
 * Backs the shop's content screens with two flows. A home load fetches categories and a product
 * list in parallel. A subscription flow loads top-level categories, derives sub-categories
 * locally, and loads products either as a full list or as a paged Flow. Every loader shares one
 * isLoading flag and one errorMessage, so overlapping requests can turn loading off while another
 * is still running. loadData tracks its two responses with pendingLoads, and the subscription
 * loaders show loading only when their cache key has no entry.
 */
package com.selbedex.crabapple.shop.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.login.network.ResultCallback;

import app.shop.api.ShopApi;

import com.selbedex.crabapple.network.cache.RxCacheExtensionsKt;
import com.selbedex.crabapple.shop.model.Banner;
import com.selbedex.crabapple.shop.model.Category;
import com.selbedex.crabapple.shop.model.Product;

import androidx.paging.Pager;
import androidx.paging.PagingData;
import androidx.paging.SuspendingPagingSourceFactory;
import androidx.paging.PagingConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlinx.coroutines.flow.Flow;
import renvavo.SubscriptionProductPagingSource;

public final class ContentViewModel extends ViewModel {
    private final ShopApi repository;
    private final MutableLiveData<List<Banner>> _bannerList = new MutableLiveData();
    private final LiveData<List<Banner>> bannerList = this._bannerList;
    private final MutableLiveData<List<Category>> _categoryList = new MutableLiveData();
    private final LiveData<List<Category>> categoryList = this._categoryList;
    private final MutableLiveData<List<Product>> _hotProductList = new MutableLiveData();
    private final LiveData<List<Product>> hotProductList = this._hotProductList;
    private final MutableLiveData<Boolean> _isLoading = new MutableLiveData();
    private final LiveData<Boolean> isLoading = this._isLoading;
    private final MutableLiveData<String> _errorMessage = new MutableLiveData();
    private final LiveData<String> errorMessage = this._errorMessage;
    private final MutableLiveData<List<Category>> _subscriptionCategoryList = new MutableLiveData();
    private final LiveData<List<Category>> subscriptionCategoryList = this._subscriptionCategoryList;
    private final MutableLiveData<List<Category>> _subscriptionSubCategoryList = new MutableLiveData();
    private final LiveData<List<Category>> subscriptionSubCategoryList = this._subscriptionSubCategoryList;
    private final MutableLiveData<List<Product>> _subscriptionProductList = new MutableLiveData();
    private final LiveData<List<Product>> subscriptionProductList = this._subscriptionProductList;
    private Flow<PagingData<Product>> _subscriptionProductFlow;
    /**
     * Responses still outstanding from the latest loadData call; set to 2 there and lowered only
     * by the success callbacks.
     */
    private int pendingLoads;

    public ContentViewModel(ShopApi shopApi){
        Intrinsics.checkNotNullParameter(shopApi, "repository");
        repository = shopApi;
    }

    /**
     * Passes false only once both of loadData's responses have arrived.
     */
    private final void checkIfAllDataLoaded() {
        // Using <= 0 rather than == 0 keeps loading off when extra successes arrive, e.g. two
        // quick loadData calls give 2, 1, 0, -1, -2 and every step at or below zero still sets
        // false.
        if (--this.pendingLoads <= 0) {
            this._isLoading.setValue(false);
        }
    }

    public final LiveData<List<Banner>> getBannerList() {
        return this.bannerList;
    }

    public final LiveData<List<Category>> getCategoryList() {
        return this.categoryList;
    }

    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final LiveData<List<Product>> getHotProductList() {
        return this.hotProductList;
    }

    public final LiveData<List<Category>> getSubscriptionCategoryList() {
        return this.subscriptionCategoryList;
    }

    public final Flow<PagingData<Product>> getSubscriptionProductFlow() {
        return this._subscriptionProductFlow;
    }

    public final LiveData<List<Product>> getSubscriptionProductList() {
        return this.subscriptionProductList;
    }

    public final LiveData<List<Category>> getSubscriptionSubCategoryList() {
        return this.subscriptionSubCategoryList;
    }

    public final LiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final void loadData() {
        this._isLoading.setValue(true);
        // Set before either request starts, so a callback that runs immediately still decrements
        // the fresh count.
        this.pendingLoads = 2;
        this._errorMessage.setValue("");
        this.repository.loadCategories(new ResultCallback<List<Category>>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                ContentViewModel.this._errorMessage.setValue(errorMsg);
                // An error ends loading at once without touching pendingLoads, so the other
                // request's later success only lowers the counter to 1 and loading stays false.
                ContentViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(List<Category> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                ContentViewModel.this._categoryList.setValue(list);
                ContentViewModel.this.checkIfAllDataLoaded();
            }
        });
        // This request yields products, and its result is published on hotProductList; bannerList
        // is not written here.
        this.repository.loadBanners(new ResultCallback<List<Product>>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                ContentViewModel.this._errorMessage.setValue(errorMsg);
                ContentViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(List<Product> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                ContentViewModel.this._hotProductList.setValue(list);
                ContentViewModel.this.checkIfAllDataLoaded();
            }
        });
    }

    public final void loadSubscriptionCategories() {
        MutableLiveData<Boolean> loading = this._isLoading;
        // Loading is shown only when the cache has no entry for this key, so a cached answer does
        // not flash a spinner.
        boolean noCache = !RxCacheExtensionsKt.hasCache("getSubscriptionCategories_1777630965270384640");
        loading.setValue(noCache);
        this._errorMessage.setValue("");
        this.repository.loadSubscriptionCategories(new ResultCallback<List<Category>>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                ContentViewModel.this._errorMessage.setValue(errorMsg);
                ContentViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(List<Category> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                // The category list must be stored before loadSubscriptionSubCategories runs,
                // because that method looks the id up in this LiveData's current value.
                ContentViewModel.this._subscriptionCategoryList.setValue(list);
                ContentViewModel.this._isLoading.setValue(false);
                // When categories are present, the first one is selected automatically and its
                // children are published; an empty list leaves the sub-category list unchanged.
                if (!list.isEmpty()) {
                    ContentViewModel.this.loadSubscriptionSubCategories(((Category)list.get(0)).getId());
                }
            }
        });
    }

    public final void loadSubscriptionProducts(int systemSubId) {
        // The key ends with the sub-category id, so id 42 gives a key ending in _42 and each
        // sub-category is checked in the cache separately.
        String cacheKey = "getSubscriptionProducts_1777630965270384640_1_Int.MAX_VALUE_" + systemSubId;
        MutableLiveData<Boolean> loading = this._isLoading;
        boolean noCache = !RxCacheExtensionsKt.hasCache(cacheKey);
        loading.setValue(noCache);
        this._errorMessage.setValue("");
        this.repository.loadCategoryProducts(systemSubId, new ResultCallback<List<Product>>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                ContentViewModel.this._errorMessage.setValue(errorMsg);
                ContentViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(List<Product> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                ContentViewModel.this._subscriptionProductList.setValue(list);
                ContentViewModel.this._isLoading.setValue(false);
            }
        });
    }

    public final Flow<PagingData<Product>> loadSubscriptionProductsPaging(int systemSubId) {
        // Page size 10, prefetch distance 5, placeholders enabled, first load of 10 items.
        PagingConfig config = new PagingConfig(10, 5, true, 10);
        // Pager calls this factory for each new generation, so every invalidation gets a fresh
        // SubscriptionProductPagingSource bound to the same systemSubId.
        Function0<SubscriptionProductPagingSource> factory = new Function0<SubscriptionProductPagingSource>(){

            @Override
            public SubscriptionProductPagingSource invoke() {
                return new SubscriptionProductPagingSource(ContentViewModel.this.repository, systemSubId);
            }
        };
        // No initial key is given, and each call builds a new Pager and Flow; the result is
        // returned to the caller rather than stored in _subscriptionProductFlow.
        return new Pager<>(config, null, factory).getFlow();
    }

    public final void loadSubscriptionSubCategories(int categoryId) {
        // Reads the last published category list; before any categories arrive it is null and the
        // method does nothing.
        List<Category> list = this._subscriptionCategoryList.getValue();
        if (list != null) {
            Category category = null;
            // Takes the first category whose id matches; with categories 3, 7, 9 and categoryId 7,
            // the second entry is chosen.
            for (Category item : list) {
                if (item.getId() == categoryId) {
                    category = item;
                    break;
                }
            }
            List<Category> children;
            // A missing id or null children leaves subscriptionSubCategoryList at its previous
            // value rather than clearing it.
            if (category != null && (children = category.getChildren()) != null) {
                this._subscriptionSubCategoryList.setValue(children);
            }
        }
    }

}
