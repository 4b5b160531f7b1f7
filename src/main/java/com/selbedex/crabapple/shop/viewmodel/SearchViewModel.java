/*
 * Feeds a search screen with hot searches, recommended products and keyword results, each fetched
 * from ShopApi and published through its own LiveData. All three loaders set the single isLoading
 * flag and clear errorMessage to an empty string first, so with two requests in flight the first
 * reply turns loading off. Errors only post the message and stop loading. The data LiveData keep
 * their previous values, except for search, which empties its results before the request.
 */
package com.selbedex.crabapple.shop.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.login.network.ResultCallback;

import app.shop.api.ShopApi;

import com.selbedex.crabapple.shop.model.Product;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * SearchViewModel - 搜索视图模型
 * 基本属性：
 * contentRepository - 搜索仓库实例，用于数据获取
 * _isLoading - 加载状态的内部可变LiveData
 * isLoading - 加载状态的外部不可变LiveData
 * _errorMessage - 错误信息的内部可变LiveData
 * errorMessage - 错误信息的外部不可变LiveData
 * _searchResults - 搜索结果的内部可变LiveData
 * searchResults - 搜索结果的外部不可变LiveData
 * _recommendedProducts - 推荐商品的内部可变LiveData
 * recommendedProducts - 推荐商品的外部不可变LiveData
 * _hotSearches - 热门搜索的内部可变LiveData
 * hotSearches - 热门搜索的外部不可变LiveData
 * 核心方法：
 * search(keyword) - 执行关键词搜索
 * loadRecommendedProducts() - 加载推荐商品列表
 * loadHotSearches() - 加载热门搜索关键词
 */
public final class SearchViewModel extends ViewModel {
    private final ShopApi contentRepository;
    private final MutableLiveData<Boolean> _isLoading = new MutableLiveData();
    private final LiveData<Boolean> isLoading = this._isLoading;
    private final MutableLiveData<String> _errorMessage = new MutableLiveData();
    private final LiveData<String> errorMessage = this._errorMessage;
    private final MutableLiveData<List<Product>> _searchResults = new MutableLiveData();
    private final LiveData<List<Product>> searchResults = this._searchResults;
    private final MutableLiveData<List<Product>> _recommendedProducts = new MutableLiveData();
    private final LiveData<List<Product>> recommendedProducts = this._recommendedProducts;
    private final MutableLiveData<List<String>> _hotSearches = new MutableLiveData();
    private final LiveData<List<String>> hotSearches = this._hotSearches;

    /**
     * Only the repository is injected; every LiveData starts with no value until its first load
     * completes.
     */
    public SearchViewModel(ShopApi shopApi) {
        Intrinsics.checkNotNullParameter(shopApi, "contentRepository");
        this.contentRepository = shopApi;
    }

    public final LiveData<String> getErrorMessage() {
        return this.errorMessage;
    }

    public final LiveData<List<String>> getHotSearches() {
        return this.hotSearches;
    }

    public final LiveData<List<Product>> getRecommendedProducts() {
        return this.recommendedProducts;
    }

    public final LiveData<List<Product>> getSearchResults() {
        return this.searchResults;
    }

    public final LiveData<Boolean> isLoading() {
        return this.isLoading;
    }

    public final void loadHotSearches() {
        // Each call starts a new request; if two calls overlap, the reply that arrives last
        // decides hotSearches.
        this._isLoading.setValue(true);
        this._errorMessage.setValue("");
        // Hot searches come from loadSearchHistory, so the list shown is whatever that call
        // returns.
        this.contentRepository.loadSearchHistory(new ResultCallback<List<String>>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                SearchViewModel.this._errorMessage.setValue(errorMsg);
                SearchViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(List<String> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                SearchViewModel.this._hotSearches.setValue(list);
                SearchViewModel.this._isLoading.setValue(false);
            }
        });
    }

    public final void loadRecommendedProducts() {
        this._isLoading.setValue(true);
        this._errorMessage.setValue("");
        // Recommended products come from searchProducts, called with no keyword.
        this.contentRepository.searchProducts(new ResultCallback<List<Product>>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                SearchViewModel.this._errorMessage.setValue(errorMsg);
                SearchViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(List<Product> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                SearchViewModel.this._recommendedProducts.setValue(list);
                SearchViewModel.this._isLoading.setValue(false);
            }
        });
    }

    public final void search(String keyword) {
        Intrinsics.checkNotNullParameter(keyword, "keyword");
        this._isLoading.setValue(true);
        this._errorMessage.setValue("");
        // Results are emptied before the request so stale matches disappear at once; on error they
        // stay empty.
        this._searchResults.setValue((List) EmptyList.INSTANCE);
        // The keyword is passed to checkAvailability after the callback.
        this.contentRepository.checkAvailability(new ResultCallback<List<Product>>(){

            @Override
            public void onError(int errorCode, String errorMsg) {
                Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
                SearchViewModel.this._errorMessage.setValue(errorMsg);
                SearchViewModel.this._isLoading.setValue(false);
            }

            @Override
            public void onSuccess(List<Product> list) {
                Intrinsics.checkNotNullParameter(list, "data");
                // Loading is lowered before the results are set, the reverse of the other two
                // success paths, so an observer of isLoading may briefly see loading off while the
                // empty list is still shown.
                SearchViewModel.this._isLoading.setValue(false);
                SearchViewModel.this._searchResults.setValue(list);
            }
        }, keyword);
    }
}
