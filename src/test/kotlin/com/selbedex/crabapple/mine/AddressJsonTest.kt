package com.selbedex.crabapple.mine

import com.google.gson.Gson
import com.selbedex.crabapple.mine.model.Address
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The address endpoints send recipientName/recipientPhone/district/detailedAddress; the address
 * list and the checkout dialog read them as name/phone/county/address.
 */
class AddressJsonTest {

    @Test
    fun serverKeysFillTheAddressShown() {
        val json = """{"id":3,"recipientName":"Li","recipientPhone":"13812345678","province":"广东省",
            "city":"深圳市","district":"南山区","detailedAddress":"科技园","isDefault":1,"addressTag":"家"}"""
        val address = Gson().fromJson(json, Address::class.java)

        assertEquals(3, address.id)
        assertEquals("Li", address.name)
        assertEquals("13812345678", address.phone)
        assertEquals(1, address.isDefault)
        assertEquals("广东省-深圳市-南山区-科技园", address.getFullAddress("-"))
    }
}
