/*
 * Opens SearchActivity and drives its one SearchFragment through its binding, first searching by
 * keyword and then on a fresh screen from the hot search list. The rows helper lays each
 * RecyclerView out so its children exist and can be read or clicked, and every check waits through
 * AiTestServer.await because results come from the test server asynchronously. The hot search
 * check on the second screen depends on the server having recorded the keyword from the first
 * search.
 */
package com.selbedex.crabapple.shop

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.shop.activity.ProductDetailActivity
import com.selbedex.crabapple.shop.activity.SearchActivity
import com.selbedex.crabapple.shop.fragment.SearchFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The search screen: recommended products first; a keyword shows the matching products, which open
 * their detail; a searched word comes back as a hot search that searches again when tapped.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Before
    fun signIn() {
        AiTestServer.signIn("13800000902")
    }

    /**
     * Without a measure and layout pass the RecyclerView has no child views under Robolectric; a
     * tall 4000-pixel height lets every row be created at once.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun RecyclerView.texts(id: Int) = rows().map { it.findViewById<TextView>(id).text.toString() }

    private fun openSearch(): SearchFragment {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // single() fails the test unless the activity holds exactly one SearchFragment.
        return activity.supportFragmentManager.fragments.filterIsInstance<SearchFragment>().single()
    }

    @Test
    fun keywordFindsProductsAndComesBackAsHotSearch() {
        val search = openSearch()
        // Six recommended products must be shown before any search.
        AiTestServer.await { search.binding.rvRecommendedProducts.rows().size == 6 }

        search.binding.etSearch.setText("智能")
        search.binding.tvSearch.performClick()
        AiTestServer.await { search.binding.rvSearchResults.visibility == View.VISIBLE && search.binding.rvSearchResults.rows().isNotEmpty() }
        // The keyword 智能 matches two products, expected in this order.
        assertEquals(listOf("智能戒指", "智能手表"), search.binding.rvSearchResults.texts(R.id.tv_product_name))

        // The second result is 智能手表, whose code is G2.
        search.binding.rvSearchResults.rows()[1].findViewById<View>(R.id.ll_product_item).performClick()
        val detail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("G2", detail.getStringExtra("product_id"))

        // A new activity loads its hot searches from the server again, so the keyword searched
        // above should now be listed.
        val again = openSearch()
        AiTestServer.await { again.binding.rvHotSearches.rows().isNotEmpty() }
        val hot = again.binding.rvHotSearches.rows()
        assertEquals(listOf("智能"), hot.map { it.findViewById<TextView>(R.id.tv_search_keyword).text.toString() })
        // Tapping the hot search fills the box with its keyword and searches again, giving the
        // same two results.
        hot[0].performClick()
        AiTestServer.await { again.binding.rvSearchResults.rows().size == 2 }
        assertEquals("智能", again.binding.etSearch.text.toString())
    }
}
