package com.selbedex.crabapple.mine

import android.Manifest
import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.selbedex.crabapple.R
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.update.network.UpgradeInfo
import com.selbedex.crabapple.update.service.DownloadIntentService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.work.WorkInfo
import androidx.work.WorkManager

/**
 * The mine tab's "检查更新" asks the server for the latest version: with none newer it says so; with a
 * newer one the entry shows a red dot, the tap offers the release, and "立即更新" downloads it and offers to install;
 * at 100% the progress dialog hands the package to the installer.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {

    /** Leaves the server with the installed version (1) as its latest, so other tests see no update. */
    @After
    fun noNewerVersion() {
        AiTestServer.server.publishVersion(1, "1.0.0", "", ByteArray(1))
    }

    @Test
    fun noNewerVersionIsReported() {
        val mine = MineTab.open("13800000851")
        MineTab.tapMenu(mine, "检查更新")
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "已是最新版本" }
    }

    @Test
    fun newerVersionIsOfferedAndDownloaded() {
        AiTestServer.server.publishVersion(2, "1.1.0", "修复已知问题", ByteArray(64) { it.toByte() })
        val mine = MineTab.open("13800000852")
        AiTestServer.await { mine.menuItems.any { it.title == "检查更新" && it.showRedDot } }

        MineTab.tapMenu(mine, "检查更新")
        var dialog: Dialog? = null
        AiTestServer.await { dialog = ShadowDialog.getLatestDialog(); dialog?.findViewById<TextView>(R.id.tv_title)?.text.toString() == "发现新版本 1.1.0" }
        assertEquals("修复已知问题", dialog!!.findViewById<TextView>(R.id.tv_content).text.toString())
        AiTestServer.await {
            MineTab.menuRows(mine).any {
                it.findViewById<TextView>(R.id.tv_menu_title).text.toString() == "检查更新" &&
                    it.findViewById<View>(R.id.view_red_dot).visibility == View.VISIBLE
            }
        }

        MineTab.tap(dialog!!.findViewById(R.id.btn_right))
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        assertEquals(DownloadIntentService.ACTION_START, start.action)
        val info = start.getParcelableExtra("upgrade_info", UpgradeInfo::class.java)!!
        assertEquals(AiTestServer.server.baseUrl(), info.downloadUrl.substring(0, AiTestServer.server.baseUrl().length))

        // The service hands the download to WorkManager (set up by its provider at the app's start); once the
        // package is down, a notification offers to install it.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        Robolectric.buildService(DownloadIntentService::class.java, start).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        AiTestServer.await(20) { notifications.getNotification(1001) != null }
        assertEquals("下载完成，点击安装", shadowOf(notifications.getNotification(1001)).contentText)

        // The progress dialog hears the 100% and has the installer open the package it names by the version code;
        // no second download starts.
        fun downloads() = shadowOf(app).allStartedServices.count { it.action == DownloadIntentService.ACTION_START }
        AiTestServer.await { shadowOf(app).peekNextStartedActivity() != null || downloads() > 0 }
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install?.action)
        assertEquals("app-2.apk", install.data!!.lastPathSegment)
        assertEquals(0, downloads())
    }

    /** Without the notification permission the download still reports its end, so the installer opens. */
    @Test
    fun downloadWithoutNotificationPermissionOpensTheInstaller() {
        AiTestServer.server.publishVersion(2, "1.1.0", "", ByteArray(64))
        val mine = MineTab.open("13800000853")
        AiTestServer.await { mine.menuItems.any { it.title == "检查更新" && it.showRedDot } }
        MineTab.tapMenu(mine, "检查更新")
        var dialog: Dialog? = null
        AiTestServer.await { dialog = ShadowDialog.getLatestDialog(); dialog?.findViewById<TextView>(R.id.tv_title)?.text.toString() == "发现新版本 1.1.0" }
        MineTab.tap(dialog!!.findViewById(R.id.btn_right))

        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        Robolectric.buildService(DownloadIntentService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        AiTestServer.await(20) { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).nextStartedActivity.action)
    }

    /** A package the server doesn't have (404) ends the download as failed, and it isn't tried again. */
    @Test
    fun missingPackageFailsTheDownload() {
        val app = RuntimeEnvironment.getApplication()
        val info = UpgradeInfo("1.1.0", "2", "", AiTestServer.server.baseUrl() + "file/app-none.apk", 0, 0L)
        val start = Intent(app, DownloadIntentService::class.java).setAction(DownloadIntentService.ACTION_START).putExtra("upgrade_info", info)
        Robolectric.buildService(DownloadIntentService::class.java, start).create().startCommand(0, 1)
        fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(DownloadIntentService.WORK_NAME).get().single()
        AiTestServer.await(20) { work().let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 } }
        assertEquals(WorkInfo.State.FAILED, work().state)
    }
}
