/*
 * Opens HomeActivity, switches to the shop tab and browses its two category levels under
 * Robolectric. The horizontal list holds top categories and the vertical list holds the
 * sub-categories of the selected top category, and the product list follows the selected
 * sub-category. Each change reaches the views asynchronously, so checks wait on exact, ordered
 * name lists, and rows() lays each list out first so its children exist. Clicks on a product and
 * on the search bar are checked through the intents they start.
 */
package com.selbedex.crabapple.shop

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.HomeActivity
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.databinding.ActivityHomeBinding
import com.selbedex.crabapple.shop.activity.ProductDetailActivity
import com.selbedex.crabapple.shop.activity.SearchActivity
import com.selbedex.crabapple.shop.fragment.ContentFragment
import com.selbedex.crabapple.shop.fragment.ShopFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Home's shop tab: the server's top categories, the first one's sub-categories and their products;
 * tapping a top category or a sub-category shows its own; a product opens its detail by its code and
 * the search bar opens the search screen.
 */
@RunWith(RobolectricTestRunner::class)
class ShopHomeTest {

    @Before
    fun signIn() {
        AiTestServer.signIn("13800000901")
    }

    /**
     * Without a measure and layout pass the RecyclerView has no child views under Robolectric.
     */
    private fun RecyclerView.rows(): List<android.view.View> {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.texts(id: Int) = rows().map { it.findViewById<TextView>(id).text.toString() }

    /**
     * Waits until the product names equal the given names exactly and in order.
     */
    private fun showsProducts(shop: ContentFragment, vararg names: String) =
        AiTestServer.await { shop.binding.rvProducts.texts(R.id.tv_product_name) == names.toList() }

    @Test
    fun shopTabBrowsesCategoriesAndOpensDetailAndSearch() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        (home.getBinding() as ActivityHomeBinding).contentMain.tabContent.performClick()
        // Idling the main looper runs the pending fragment transaction, so the shop fragment
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found by the tag ShopFragment's simple name but used as a
        // ContentFragment, whose binding the test reads.
        val shop = home.supportFragmentManager.findFragmentByTag(ShopFragment::class.java.simpleName) as ContentFragment
        val binding = shop.binding

        // On opening, the first top category, 智能设备, is selected, and its sub-categories fill the
        // vertical list.
        AiTestServer.await { binding.rvVerticalCategories.texts(R.id.tv_category_name) == listOf("智能穿戴", "配件") }
        assertEquals(listOf("智能设备", "增值服务"), binding.rvHorizontalCategories.texts(R.id.tv_category_name))
        showsProducts(shop, "智能戒指", "智能手表")

        // Selecting the second sub-category, 配件, swaps in its products.
        binding.rvVerticalCategories.rows()[1].performClick()
        showsProducts(shop, "磁吸充电座", "硅胶表带")

        // Selecting the second top category, 增值服务, replaces the sub-categories with its own single
        // one, 流量套餐, and its products.
        binding.rvHorizontalCategories.rows()[1].performClick()
        AiTestServer.await { binding.rvVerticalCategories.texts(R.id.tv_category_name) == listOf("流量套餐") }
        showsProducts(shop, "eSIM 月流量 5GB", "会员周卡")

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The second product row is 会员周卡, which opens its detail with code G6.
        binding.rvProducts.rows()[1].performClick()
        val detail = app.nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("G6", detail.getStringExtra("product_id"))

        binding.llSearch.performClick()
        assertEquals(SearchActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
