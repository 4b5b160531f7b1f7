package com.selbedex.crabapple.shop.repository

import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.shop.model.Category
import com.google.gson.reflect.TypeToken

/**
 * 订阅类目列表的缓存类型
 */
class SubscriptionCategoriesCacheType : TypeToken<ApiResponse<List<Category>>>()
