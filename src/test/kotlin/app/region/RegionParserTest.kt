/*
 * Tests that RegionParser.parseData turns nested region JSON into provinces, cities and counties,
 * in the JSON's order.
 */
package app.region

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegionParserTest {

    @Test
    fun regionJsonBecomesProvincesCitiesAndCounties() {
        val json = """[{"code":"44","name":"Guangdong","cityList":[
            {"code":"4403","name":"Shenzhen","areaList":[{"code":"440305","name":"Nanshan"},{"code":"440304","name":"Futian"}]},
            {"code":"4401","name":"Guangzhou"}]}]"""

        val provinces = RegionParser().parseData(json)

        val province = provinces.single()
        assertEquals("44" to "Guangdong", province.code to province.name)
        assertEquals(listOf("Shenzhen", "Guangzhou"), province.cityList.map { it.name })
        assertEquals(listOf("440305", "440304"), province.cityList[0].countyList.map { it.code })
        // A city with no areaList gets an empty county list rather than null; a city's areaList
        // becomes its countyList.
        assertEquals(0, province.cityList[1].countyList.size)
    }
}
