package com.selbedex.crabapple.shop.repository

import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.shop.model.OrderDTO
import com.google.gson.reflect.TypeToken

/**
 * 订单列表的缓存类型
 */
class OrderListCacheType : TypeToken<ApiResponse<List<OrderDTO>>>()
