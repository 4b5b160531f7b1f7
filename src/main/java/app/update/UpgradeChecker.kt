/*
 * Checks a remote service for a newer app build and finds its downloaded APK. checkForUpgrade
 * reads the installed version name and code, sends the name to the upgrade endpoint, compares the
 * returned version code with the installed one and reports through UpgradeCallback. A lifecycle
 * owner can be tied to the request if one is given. getApkFile maps a version string to a fixed
 * path under the app's external downloads folder. isApkDownloaded checks that path and the
 * download library's stored status to decide whether a download finished.
 */
package app.update

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.LifecycleOwner
import com.liulishuo.okdownload.StatusUtil
import com.selbedex.crabapple.network.LifecycleHelper
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.update.network.UpgradeApiService
import com.selbedex.crabapple.update.network.UpgradeInfo
import download.FileDownloader
import java.io.File

/**
 * Utility class for checking app updates using Kotlin and RxJava3.
 */
object UpgradeChecker {
    @JvmStatic
    fun checkForUpgrade(
        context: Context,
        owner: LifecycleOwner?,
        forced: Boolean,
        callback: UpgradeCallback
    ) {
        @Suppress("DEPRECATION")
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        val version = packageInfo.versionName
        context.packageName
        
        val disposable = NetworkHelper.subscribeWithCallback(
            NetworkClient.getService(serviceClass = UpgradeApiService::class.java).checkUpgrade(version!!, ""),
            object : NetworkHelper.NetworkCallback<UpgradeInfo?> {
                override fun onSuccess(data: UpgradeInfo?) {
                    val upgradeInfo = data as UpgradeInfo?
                    @Suppress("DEPRECATION")
                    val currentVersionCode = packageInfo.versionCode
                    // A missing or non-numeric server code becomes 0, so it never counts as newer;
                    // for example, server "12" against installed 11 gives hasNewVersion true.
                    val serverVersionCode = upgradeInfo?.getVersionCode()?.toIntOrNull() ?: 0
                    val hasNewVersion = serverVersionCode > currentVersionCode
                    val hasDownloadUrl = upgradeInfo?.getDownloadUrl().isNullOrBlank().not()
                    
                    // A forced check skips the version comparison and reports an upgrade whenever
                    // a download URL exists, even for the same or an older build.
                    if (forced) {
                        // Forced check: always return result
                        if (hasDownloadUrl) {
                            // Has download URL
                            callback.onUpgradeFound(upgradeInfo!!)
                        } else {
                            // No download URL
                            callback.onNoUpgrade()
                        }
                    } else {
                        // Auto check: only report a newer version
                        if (hasNewVersion && hasDownloadUrl) {
                            // Has new version and download URL
                            callback.onUpgradeFound(upgradeInfo!!)
                        } else {
                            // Otherwise report no upgrade
                            callback.onNoUpgrade()
                        }
                    }
                }

                // Both failure paths pass only the message on; the error code and retry flag are
                // dropped.
                override fun onFailure(errorMsg: String, errorCode: Int, canRetry: Boolean) {
                    callback.onError(errorMsg)
                }

                override fun onSpecialError(errorCode: Int, errorMsg: String) {
                    callback.onError(errorMsg)
                }
            }
        )
        // The disposable is registered with the owner's lifecycle only when an owner is given;
        // with null, nothing here disposes it.
        owner?.let { LifecycleHelper.addDisposable(it, disposable) }
    }

    @JvmStatic
    fun getApkFile(context: Context, latest: String): File {
        // Files go in an "upgrade" subfolder, created on demand, and are named from the given
        // string: "12" yields app-12.apk.
        val targetDir = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "upgrade")
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        return File(targetDir, "app-$latest.apk")
    }

    @JvmStatic
    fun isApkDownloaded(context: Context, upgradeInfo: UpgradeInfo): Boolean {
        val apkFile = getApkFile(context, upgradeInfo.getVersionCode() ?: "")
        // A missing or zero-length file is rejected before the downloader is consulted.
        if (!apkFile.exists() || apkFile.length() <= 0) return false
        val downloadUrl = upgradeInfo.getDownloadUrl() ?: return false
        
        try {
            // Rebuilds a task for the same URL and file so that the library's stored status tells
            // whether it completed; any exception counts as not downloaded.
            val fileDownloader = FileDownloader(downloadUrl, Uri.fromFile(apkFile), true, null, true)
            return StatusUtil.isCompleted(fileDownloader)
        } catch (e: Exception) {
            e.message
            return false
        }
    }

    interface UpgradeCallback {
        fun onUpgradeFound(upgradeInfo: UpgradeInfo)
        fun onNoUpgrade()
        fun onError(errorMsg: String)
    }
}
