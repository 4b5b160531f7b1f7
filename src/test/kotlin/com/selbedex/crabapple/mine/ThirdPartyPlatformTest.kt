package com.selbedex.crabapple.mine

import android.widget.TextView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.mine.activity.ThirdPartyPlatformActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The mine menu's third-party platforms entry opens its page through the app's route; the
 * platform list is not served yet (the app's own repository says so), and the page tells the user.
 */
@RunWith(RobolectricTestRunner::class)
class ThirdPartyPlatformTest {

    @Test
    fun menuOpensPlatformPageWhichSaysListIsNotServed() {
        val mine = MineTab.open("13800001007")
        MineTab.tapMenu(mine, "三方平台")

        val page = MineTab.opened(ThirdPartyPlatformActivity::class.java)

        assertEquals("连接第三方平台", page.window.decorView.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("暂未实现", ShadowToast.getTextOfLatestToast())
    }
}
