/*
 * This test opens the mine tab for a signed-in phone, checks the version text, and taps the "关于我们"
 * menu entry. It then checks that the `AboutFragment` in `fragment_container` is visible, and that
 * its back arrow finishes the about activity.
 */
package com.selbedex.crabapple.mine

import com.selbedex.crabapple.R
import com.selbedex.crabapple.mine.activity.AboutActivity
import com.selbedex.crabapple.mine.fragment.AboutFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The mine tab shows the installed version; its "关于我们" opens the about page, whose back arrow
 * closes it.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun aboutOpensFromTheMenuAndClosesWithBack() {
        val mine = MineTab.open("13800000861")
        assertEquals("当前版本 V1.0.0", mine.binding.tvVersion.text.toString())

        MineTab.tapMenu(mine, "关于我们")
        val about = MineTab.opened(AboutActivity::class.java)
        // The page is looked up by container id, so the assertion fails if a different fragment
        // sits there.
        val page = about.supportFragmentManager.findFragmentById(R.id.fragment_container) as AboutFragment
        assertTrue(page.isVisible)

        MineTab.tap(page.binding.ivBack)
        // `isFinishing` is enough here: the back tap only has to call finish, not wait for the
        // activity's destruction.
        assertTrue(about.isFinishing)
    }
}
