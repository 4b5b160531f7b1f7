/*
 * This test checks two links between the app and the server for addresses. First, Gson maps a
 * server address JSON onto `Address`, whose `name`, `phone` and `getFullAddress` read the server's
 * recipientName, recipientPhone and district/detailedAddress keys. Second,
 * `PostJsonParamsInterceptor` is run on a form POST, and the body it passes on is captured by a
 * terminal interceptor that answers 200 without any network call. The captured body must still
 * list every field in the order it was added.
 */
package com.selbedex.crabapple.mine

import com.google.gson.Gson
import com.selbedex.crabapple.mine.model.Address
import com.selbedex.crabapple.network.PostJsonParamsInterceptor
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The address endpoints send recipientName/recipientPhone/district/detailedAddress; the address
 * list and the checkout dialog read them as name/phone/county/address. A form request (the address
 * find's form mode) is sent with each of its fields, in order.
 */
class AddressJsonTest {

    @Test
    fun serverKeysFillTheAddressShown() {
        // The JSON uses the server's key names and an integer `isDefault`.
        val json = """{"id":3,"recipientName":"Li","recipientPhone":"13812345678","province":"广东省",
            "city":"深圳市","district":"南山区","detailedAddress":"科技园","isDefault":1,"addressTag":"家"}"""
        val address = Gson().fromJson(json, Address::class.java)

        assertEquals(3, address.id)
        assertEquals("Li", address.name)
        assertEquals("13812345678", address.phone)
        assertEquals(1, address.isDefault)
        // The full address joins province, city, district and detailed address with the given
        // separator.
        assertEquals("广东省-深圳市-南山区-科技园", address.getFullAddress("-"))
    }

    @Test
    fun aFormRequestKeepsEveryValueOfARepeatedName() {
        var sent: Request? = null
        // Interceptors run in the order added, so the second one sees the request exactly as
        // `PostJsonParamsInterceptor` left it. It then ends the chain with a canned response.
        val client = OkHttpClient.Builder().addInterceptor(PostJsonParamsInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("{}".toResponseBody()).build()
        }.build()
        // "ids" appears twice with another field between them. This catches both a lost duplicate
        // and any reordering, since a key-to-value map would keep only one "ids".
        val form = FormBody.Builder().add("ids", "3").add("tag", "home").add("ids", "5").build()
        // The header "headerFormKey" with the form content type marks the request as form mode.
        // `execute().close()` releases the canned response.
        client.newCall(Request.Builder().url("http://127.0.0.1/marketing-aiot/api/v1/shopping/user/address/find")
            .header("headerFormKey", "application/x-www-form-urlencoded").post(form).build()).execute().close()

        // The body is written into an okio `Buffer` and read back as UTF-8. Expected pairs: ids=3,
        // tag=home, ids=5, in insertion order.
        assertEquals("ids=3&tag=home&ids=5", Buffer().also { sent!!.body!!.writeTo(it) }.readUtf8())
    }
}
