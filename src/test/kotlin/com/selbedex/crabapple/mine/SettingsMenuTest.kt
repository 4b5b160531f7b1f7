/*
 * Drives each entry of the settings popup from the mine tab. choose opens the popup, taps one item
 * and requires the popup to close. For the two account actions, confirm then accepts the
 * CommonDialog with the expected title. awaitLogin waits for the login screen and checks that the
 * local session is gone. The server is queried last, to prove the token or the user no longer
 * exists.
 */
package com.selbedex.crabapple.mine

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import app.ui2.CommonDialog
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.login.activity.ForgetPasswordActivity
import com.selbedex.crabapple.login.activity.OneKeyLoginActivity
import com.selbedex.crabapple.mine.activity.UserProtocolActivity
import com.selbedex.crabapple.mine.fragment.MineFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import user.session.UserSession

/**
 * The mine tab's settings icon opens a menu: change password opens the forget-password page, the
 * privacy policy opens the protocol page on the privacy text, and log out / unregister each ask for
 * confirmation, end the session or the account on the server and go back to one-key login.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsMenuTest {

    /**
     * The item is given as a view id inside the popup's content view; the popup must be dismissed
     * by the tap.
     */
    private fun choose(mine: MineFragment, item: Int) {
        MineTab.tap(mine.binding.ivSetting)
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(popup.isShowing)
        MineTab.tap(popup.contentView.findViewById(item))
        assertFalse(popup.isShowing)
    }

    private fun confirm(title: String) {
        // The cast fails if the latest dialog is any other kind.
        val dialog = ShadowDialog.getLatestDialog() as CommonDialog
        assertEquals(title, dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // The right button is the confirming one; the tap goes through MineTab.tap for the
        // debounce wait.
        MineTab.tap(dialog.findViewById(R.id.btn_right))
    }

    /**
     * Returns the login intent once the session has ended.
     */
    private fun awaitLogin(): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var next: Intent? = null
        // Each poll removes the intent it reads, so the first activity started after confirming
        // must be the login screen.
        AiTestServer.await { next = app.nextStartedActivity; next != null }
        assertEquals(OneKeyLoginActivity::class.java.name, next!!.component!!.className)
        // The local session must be cleared as well as the screen changed.
        assertFalse(UserSession.isLoggedIn())
        return next!!
    }

    @Test
    fun changePasswordOpensForgetPassword() {
        val mine = MineTab.open("13800000821")
        choose(mine, R.id.layout_change_password)
        MineTab.opened(ForgetPasswordActivity::class.java)
    }

    @Test
    fun privacyPolicyOpensThePrivacyText() {
        val mine = MineTab.open("13800000822")
        choose(mine, R.id.layout_privacy_policy)
        val page = MineTab.opened(UserProtocolActivity::class.java)
        // The page is told which text to show through htmlType.
        assertEquals("privacy", page.htmlType)
        val web = page.findViewById<WebView>(R.id.web_view)
        // Robolectric's WebView shadow records the last URL loaded, which must be the privacy
        // policy address.
        assertEquals("https://app.example/privacy-policy/", Shadow.extract<ShadowWebView>(web).lastLoadedUrl)
    }

    @Test
    fun logoutEndsTheSessionOnTheServer() {
        val mine = MineTab.open("13800000823")
        // The token is read before logout clears the session, so it can be replayed afterwards.
        val token = UserSession.getToken()
        choose(mine, R.id.layout_logout)
        confirm("退出登录")
        awaitLogin()
        // The old token is sent to the user-info endpoint; a 401 shows the server ended the
        // session, not just the app.
        val reply = OkHttpClient().newCall(Request.Builder().url(AiTestServer.server.baseUrl() + "marketing-aiot/api/v1/shopping/user/info/find")
            .header("Authorization", "Bearer $token").build()).execute()
        assertEquals(401, reply.code)
    }

    @Test
    fun unregisterRemovesTheAccount() {
        val mine = MineTab.open("13800000824")
        choose(mine, R.id.layout_unregister_account)
        confirm("注销账号")
        awaitLogin()
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast())
        // After unregistering, the server has no user for this phone.
        assertNull(AiTestServer.server.user("13800000824"))
    }
}
