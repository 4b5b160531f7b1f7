/*
 * Drives the watch face pages against the watch linked through DeviceStandIns and AiTestServer.
 * The tests check several things: a catalogue face clicked in the list ends up as the file the
 * watch holds, and a page destroyed mid-read or mid-list takes no later status and sends nothing.
 * A custom face is synced once from a reopened editor, and a picked red photo goes through
 * ImageCropActivity to become the custom face the watch receives. Every test signs in, installs
 * the watch and connects it through DeviceHub before any page is built, and faceList polls until
 * the catalogue's three faces are listed.
 */
package com.selbedex.crabapple.iot

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.ui.MmkvHolder
import com.selbedex.crabapple.ai.AiTestServer
import com.selbedex.crabapple.iot.activity.WatchFaceActivity
import com.selbedex.crabapple.iot.fragment.WatchFaceCenterFragment
import com.selbedex.crabapple.iot.model.DeviceType
import com.yc.utesdk.watchface.open.WatchFaceUtil
import device.sync.DeviceHub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.selbedex.crabapple.R
import com.selbedex.crabapple.databinding.ActivityImageCropBinding
import com.selbedex.crabapple.iot.activity.CustomWatchFaceActivity
import com.selbedex.crabapple.iot.activity.ImageCropActivity
import com.selbedex.crabapple.iot.fragment.CustomWatchFaceEditFragment
import com.selbedex.crabapple.mine.MineTab
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The watch face page with the UTE watch connected: it reads the watch's configuration, then lists the
 * catalogue's faces; a chosen face is downloaded and sent to the watch, which shows it. A picked, cropped
 * background becomes a custom face that is sent to the watch (native graphics: the app decodes the crop as RGB_565).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchFaceTest {

    /** Signs in with the UTE watch's stand-in installed and linked, as the device list's connect does. */
    private fun signInWithTheWatch(phone: String) {
        AiTestServer.signIn(phone)
        DeviceStandIns.install(AiTestServer.server)
        // The connect comes after install, which is given the same AiTestServer.server the sign-in
        // used.
        DeviceHub.getInstance().connect(DeviceStandIns.WATCH_MAC, DeviceType.SMART_BRACELET)
    }

    /** The page's catalogue list, once it holds the catalogue's faces (files the server stand-in serves), laid out. */
    private fun faceList(screen: WatchFaceActivity): RecyclerView {
        // center is reassigned on every poll because the pager may not have created its first
        // fragment yet; "f0" is the tag ViewPager2's FragmentStateAdapter gives the fragment at
        // position 0.
        var center: WatchFaceCenterFragment? = null
        AiTestServer.await {
            center = screen.supportFragmentManager.findFragmentByTag("f0") as WatchFaceCenterFragment?
            center?.watchFaceAdapter?.itemCount == 3
        }
        // The list is not attached to a laid-out window here, so an explicit measure and layout
        // creates the view holders; without it findViewHolderForAdapterPosition returns null and
        // the !! in the callers fails.
        return center!!.binding.rvWatchFace.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
    }

    @Test
    fun watchFaceCenterListsFacesAndSwitchingOneReachesTheWatch() {
        signInWithTheWatch("13800000521")
        MmkvHolder.mmkv.putBoolean("watch_face_configuration_success", false) // first open: the configuration is read

        // The flag above is written before the activity is built, so the page already sees it
        // while starting.
        val screen = Robolectric.buildActivity(WatchFaceActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WatchFaceActivity::class.java)).setup().get()
        val list = faceList(screen)
        // Position 0 is the first catalogue face; the file the watch ends up holding must read
        // "watch face 1".
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "表盘应用成功" }
        // Reading the watch's file shows that the download and the transfer both ran, which the
        // toast alone does not prove.
        assertEquals("watch face 1", File(DeviceStandIns.watch.watchFacePath).readText())
    }

    @Test
    fun aPageLeftWhileReadingTheConfigurationTakesNoLaterStatus() {
        signInWithTheWatch("13800000523")
        MmkvHolder.mmkv.putBoolean("watch_face_configuration_success", false)
        val intent = Intent(RuntimeEnvironment.getApplication(), WatchFaceActivity::class.java)

        // The user leaves the page before the watch has answered, then opens it again.
        val first = Robolectric.buildActivity(WatchFaceActivity::class.java, intent).create().start().resume()
        // first was created, started and resumed, but nothing between resume and destroy idles the
        // main looper, so no answer can have been handled while it was alive.
        val left = first.get()
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(WatchFaceActivity::class.java, intent).setup().get()
        AiTestServer.await { second.binding.viewPager.adapter != null }
        shadowOf(Looper.getMainLooper()).idle()
        // A null adapter on the destroyed page shows that the late answer was not applied to it.
        assertNull("the closed page builds no pages", left.binding.viewPager.adapter)
    }

    @Test
    fun aFaceSwitchedOnAReopenedPageIsNotAlsoSentByTheClosedOne() {
        signInWithTheWatch("13800000524")
        // Unlike the two tests above, the flag is true here, the state after a successful
        // configuration read.
        MmkvHolder.mmkv.putBoolean("watch_face_configuration_success", true)
        val intent = Intent(RuntimeEnvironment.getApplication(), WatchFaceActivity::class.java)

        for (open in 1..2) {
            val page = Robolectric.buildActivity(WatchFaceActivity::class.java, intent).setup()
            val list = faceList(page.get())
            // Open 1 builds and lays out its list and is then destroyed without a click; only open
            // 2 clicks, at position 1, the second face.
            if (open == 1) { page.pause().stop().destroy(); continue }
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            AiTestServer.await { ShadowToast.getTextOfLatestToast() == "表盘应用成功" }
        }
        assertEquals("watch face 2", File(DeviceStandIns.watch.watchFacePath).readText())
        // "watch face 2" shows that open 2's choice reached the watch, and the absent failure
        // toast shows that the destroyed open 1 started no transfer of its own.
        assertFalse("no failed transfer is reported", ShadowToast.showedToast("表盘同步失败"))
    }

    @Test
    fun aCustomFaceSyncedOnAReopenedEditorIsSentOnce() {
        signInWithTheWatch("13800000525")
        val app = RuntimeEnvironment.getApplication()
        WatchFaceUtil.getInstance().currentWatchFaceCustomInfo = WatchFaceCustomInfo() // chosen on the custom list
        val intent = Intent(app, CustomWatchFaceActivity::class.java)

        // The user opens the editor, leaves, opens it again and syncs the face.
        Robolectric.buildActivity(CustomWatchFaceActivity::class.java, intent).setup().pause().stop().destroy()
        val screen = Robolectric.buildActivity(CustomWatchFaceActivity::class.java, intent).setup().get()
        val editor = screen.supportFragmentManager.fragments.first { it is CustomWatchFaceEditFragment } as CustomWatchFaceEditFragment
        // The count is taken just before the tap, so only toasts the sync produces are counted: if
        // 3 had shown, exactly 4 must show afterwards.
        val toasts = ShadowToast.shownToastCount()
        MineTab.tap(editor.binding.btnSyncToDevice)
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "同步成功" }
        // Idling after the success toast lets a second transfer's toast, if any, show before the
        // count is compared.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("one transfer, one 同步成功", toasts + 1, ShadowToast.shownToastCount())
    }

    @Test
    fun pickedBackgroundIsComposedAndReachesTheWatch() {
        signInWithTheWatch("13800000522")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        WatchFaceUtil.getInstance().currentWatchFaceCustomInfo = WatchFaceCustomInfo() // chosen on the custom list
        val screen = Robolectric.buildActivity(CustomWatchFaceActivity::class.java, Intent(app, CustomWatchFaceActivity::class.java)).setup().get()
        val editor = screen.supportFragmentManager.fragments.first { it is CustomWatchFaceEditFragment } as CustomWatchFaceEditFragment

        MineTab.tap(editor.binding.layoutUploadBg)
        // tv_gallery is looked up in the latest dialog, the one the upload tap opened.
        MineTab.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_gallery))
        // The picture selector's screen, as a user picks a red photo: through the app's own engines.
        val photo = File(app.cacheDir, "red.jpg")
        // A flat 64x64 red JPEG at quality 90; a single solid colour comes through JPEG close to
        // pure red, which the centre-pixel check relies on.
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val config = SelectorProviders.getInstance().selectorConfig
        val media = LocalMedia().apply { path = photo.absolutePath; mimeType = "image/jpeg" }
        // The selector's own screen is not driven: the config the app registered with
        // SelectorProviders supplies its engines, so the app's uri-to-file transform fills
        // sandboxPath and its result listener receives the pick.
        config.uriToFileTransformEngine.onUriToFileAsyncTransform(app, media.path, media.mimeType) { _, sandbox -> media.sandboxPath = sandbox }
        config.onResultCallListener.onResult(arrayListOf(media))
        shadowOf(Looper.getMainLooper()).idle()

        // Started-for-result intents are drained until the crop activity's, skipping any the
        // editor started first; the sequence ends at null, so first throws if the crop was never
        // started.
        val cropIntent = generateSequence { shadowOf(screen).nextStartedActivityForResult }.first { it.intent.component!!.className == ImageCropActivity::class.java.name }
        val crop = Robolectric.buildActivity(ImageCropActivity::class.java, cropIntent.intent).setup().visible().get()
        AiTestServer.await { (crop.binding as ActivityImageCropBinding).cropImageView.drawable != null }
        val root = crop.window.decorView
        // The decor view is measured and laid out at an exact 1080x1920 so the crop view has real
        // bounds when confirm is tapped.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        MineTab.tap((crop.binding as ActivityImageCropBinding).btnConfirm)
        AiTestServer.await { crop.isFinishing }
        // The crop's result is not delivered back on its own; receiveResult hands the crop's
        // result intent to the editor's screen under the request that started it.
        shadowOf(screen).receiveResult(cropIntent.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        AiTestServer.await { editor.viewModel.bgImageBitmap.value != null }

        MineTab.tap(editor.binding.btnSyncToDevice)
        AiTestServer.await { ShadowToast.getTextOfLatestToast() == "同步成功" }
        val face = DeviceStandIns.watch.customWatchFace
        val centre = face.getPixel(face.width / 2, face.height / 2)
        // The face must be exactly as wide as the extra_crop_width the editor asked the crop for.
        assertEquals(cropIntent.intent.getIntExtra("extra_crop_width", 0), face.width)
        // Thresholds rather than an exact colour, since the JPEG and the RGB_565 decode both shift
        // it; a red of 255 kept in 5 bits still reads above 200.
        assertTrue("the face is the red background", Color.red(centre) > 200 && Color.green(centre) < 60)
    }
}
