package com.selbedex.crabapple.shop

import com.google.gson.JsonParser
import com.selbedex.crabapple.ai.AiTestServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import user.session.UserSession

/** Orders made on the server for the signed-in user, with the detail, token + commit calls the product detail screen makes. */
object ShopOrders {
    /** An order for one piece of the product at its price, in cash (payMethod 0) or points (1); returns its order id. */
    fun order(goodsCode: String, payMethod: Int = 0): String {
        val http = OkHttpClient()
        val base = AiTestServer.server.baseUrl() + "marketing-aiot/api/v1/shopping/order/"
        fun call(r: Request.Builder) = JsonParser.parseString(
            http.newCall(r.header("Authorization", "Bearer " + UserSession.getToken()).build()).execute().body!!.string()
        ).asJsonObject["data"]
        val token = call(Request.Builder().url(base + "token?shoppingMallId=1")).asString
        val product = call(Request.Builder().url(base + "../product/detail?productId=$goodsCode&shoppingMallId=1")).asJsonObject
        val total = if (payMethod == 0) """"totalAmount":${product["shopPrice"]}""" else """"totalPoints":${product["points"]}"""
        val body = """{"orderToken":"$token",$total,"orderDetails":[{"goodsCode":"$goodsCode","number":1,"payMethod":$payMethod}]}"""
        return call(Request.Builder().url(base + "commit").post(body.toRequestBody("application/json".toMediaType())))
            .asJsonObject["orderId"].asString
    }
}
