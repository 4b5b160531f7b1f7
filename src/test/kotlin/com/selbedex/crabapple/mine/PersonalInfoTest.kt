/*
 * Checks the mine tab's profile header and both avatar paths: gallery and camera. Each path opens
 * the ImagePickerDialog from the avatar and hands a photo to pickPhoto. That photo goes through
 * the selector's result listener. The tests then wait for the server's user record to get an
 * avatar address that serves the same bytes.
 */
package com.selbedex.crabapple.mine

import app.imagepicker.ImagePickerDialog
import com.selbedex.crabapple.ai.AiTestServer
import com.luck.picture.lib.config.SelectorProviders
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The mine tab shows the signed-in user (masked phone, points); tapping the avatar offers camera or
 * gallery, and the photo picked or taken is uploaded and set as the user's avatar on the server.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {

    @Test
    fun pickedPhotoBecomesTheAvatar() {
        val mine = MineTab.open("13800000831")
        // The phone is shown masked, with the first three and last four digits kept. The wait is
        // needed because user info loads asynchronously.
        AiTestServer.await { mine.binding.tvPhone.text.toString() == "138****0831" }
        // A newly signed-in user has no points.
        assertEquals("0", mine.binding.tvPointsValue.text.toString())

        MineTab.tap(mine.binding.ivAvatar)
        val dialog = ShadowDialog.getLatestDialog() as ImagePickerDialog
        assertTrue(dialog.isShowing)
        MineTab.tap(dialog.binding.tvGallery)
        // Choosing the gallery configures the selector to allow only one photo.
        assertEquals(1, SelectorProviders.getInstance().selectorConfig.maxSelectNum)
        val photo = MineTab.pickPhoto("avatar.jpg")

        val user = AiTestServer.server.user("13800000831")
        // The avatar address is set on the server only after the upload, so it is polled.
        AiTestServer.await { user.avatarUrl.isNotEmpty() }
        assertArrayEquals(photo.readBytes(), MineTab.served(user.avatarUrl))
        // The view model's user info is read only once loading has ended, so it reflects the
        // refreshed avatar.
        AiTestServer.await { mine.viewModel.isLoading.value == false }
        assertFalse(mine.viewModel.userInfo.value!!.avatarUrl.isNullOrEmpty())
    }

    @Test
    fun photoTakenWithTheCameraBecomesTheAvatar() {
        val mine = MineTab.open("13800000832")
        MineTab.tap(mine.binding.ivAvatar)
        // The camera path ends in the same result listener, so pickPhoto stands for the taken
        // photo too.
        MineTab.tap((ShadowDialog.getLatestDialog() as ImagePickerDialog).binding.tvCamera)
        val photo = MineTab.pickPhoto("camera.jpg")

        val user = AiTestServer.server.user("13800000832")
        AiTestServer.await { user.avatarUrl.isNotEmpty() }
        assertArrayEquals(photo.readBytes(), MineTab.served(user.avatarUrl))
    }
}
