package com.selbedex.crabapple.shop.repository

import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.shop.model.Product
import com.google.gson.reflect.TypeToken

/**
 * 订阅产品列表的缓存类型
 */
class SubscriptionProductsRefreshCacheType : TypeToken<ApiResponse<List<Product>>>()
