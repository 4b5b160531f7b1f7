package com.selbedex.crabapple.mine

import android.view.View
import android.widget.TextView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.mine.activity.PointsRecordActivity
import com.selbedex.crabapple.mine.activity.SignInActivity
import com.selbedex.crabapple.mine.fragment.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The mine tab's sign-in button opens the sign-in page; signing in there earns the day's points on
 * the server and the page shows them; the points value opens the points record with the entry, shown with "+" under
 * earned.
 */
@RunWith(RobolectricTestRunner::class)
class SignInPointsTest {

    /** Taps the mine tab's sign-in button; the sign-in page it opens, once its week has loaded. */
    private fun openSignInPage(mine: MineFragment): SignInActivity {
        MineTab.tap(mine.binding.btnSignIn)
        val sign = MineTab.opened(SignInActivity::class.java)
        AiTestServer.await { sign.adapter.itemCount == 7 }
        return sign
    }

    @Test
    fun signingInEarnsPointsShownInTheRecord() {
        val mine = MineTab.open("13800000801")
        val sign = openSignInPage(mine)
        // The button says so once the user's sign-in state has loaded.
        AiTestServer.await { sign.binding.btnSignIn.text.toString() == "立即签到" }

        MineTab.tap(sign.binding.btnSignIn)
        AiTestServer.await { sign.binding.tvPointsValue.text.toString() == "10" }
        AiTestServer.await { sign.binding.btnSignIn.text.toString() == "已签到" }
        AiTestServer.await { sign.viewModel.continuousSignInDays.value == 1 }

        MineTab.tap(mine.binding.tvPointsValue)
        val record = MineTab.opened(PointsRecordActivity::class.java)
        AiTestServer.await { record.adapter.itemCount == 1 }
        assertEquals("签到", record.adapter.records[0].notes)
        assertEquals("10", record.binding.tvEarnedPoints.text.toString())

        // Under earned it shows with "+".
        MineTab.tap(record.binding.tabEarn)
        AiTestServer.await { record.adapter.itemCount == 1 }
        val list = record.binding.rvPointsRecord
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        assertEquals("+10", list.getChildAt(0).findViewById<TextView>(R.id.tv_points_value).text.toString())
    }

    /** A day of the week signed already says so, a past one is signed late, a later one is refused. */
    @Test
    fun weekDaysFollowTheirRules() {
        val sign = openSignInPage(MineTab.open("13800000802"))
        val week = sign.binding.rvWeekSignIn
        week.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        week.layout(0, 0, 1080, 400)
        val today = sign.adapter.items.indexOfFirst { it.weekDay == SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()) }

        if (today < 6) {
            MineTab.tap(week.getChildAt(6))
            assertEquals("未到签到时间", ShadowToast.getTextOfLatestToast())
        }
        if (today > 0) {
            val past = sign.adapter.items[0].weekDay
            MineTab.tap(week.getChildAt(0))
            AiTestServer.await { sign.adapter.items.isNotEmpty() && sign.adapter.items[0].isSigned }
            assertEquals(setOf(past), AiTestServer.server.user("13800000802").signDays)
            MineTab.tap(week.getChildAt(0))
            assertEquals("已签到", ShadowToast.getTextOfLatestToast())
        }
    }
}
