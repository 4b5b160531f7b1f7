/*
 * Writes a packed OTA file with a patch image and an app image into a temporary folder, then
 * checks what ImageSelector keeps from it. The device reports version 5 for both image ids and
 * version checking is on. session builds the pack and a ChatSession pointing at it, and each test
 * varies only the two image versions.
 */
package ota.select

import archive.ImageFileList
import com.realsil.sdk.dfu.model.ImageVersionInfo
import image.Advertiser
import model.DeviceState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class ImageSelectorTest {

    @get:Rule
    val folder = TemporaryFolder()

    /** A pack holding a patch (bit 0, id 0x0200) and an app image (bit 1, id 0x0300). */
    private fun session(patchVersion: Int, appVersion: Int): ChatSession {
        val images = listOf(Triple(0, 0x0200, patchVersion), Triple(1, 0x0300, appVersion))
        // The pack header is 4 bytes (u16 signature, u8 type, u8 count) plus 11 per entry (u8 file
        // index, u16 id, u32 offset, u32 length), so two images give 26.
        val headerSize = 4 + 11 * images.size
        val buffer = ByteBuffer.allocate(headerSize + images.size * (Advertiser.HEADER_SIZE + 4)).order(ByteOrder.LITTLE_ENDIAN)
        // The type byte is 0, so ImageFileList.prepare replaces it with session.level when entries
        // are selected.
        buffer.putShort(ImageFileList.PACK_SIGNATURE.toShort()).put(0).put(images.size.toByte())
        images.forEachIndexed { i, (fileIndex, id, _) ->
            buffer.put(fileIndex.toByte()).putShort(id.toShort())
                .putInt(headerSize + i * (Advertiser.HEADER_SIZE + 4)).putInt(Advertiser.HEADER_SIZE + 4)
        }
        images.forEach { (_, id, version) ->
            buffer.putShort(id.toShort()).putShort(id.toShort()).putInt(version).putShort(0).putInt(4).putInt(0)
        }
        val file = folder.newFile("ota.bin").apply { writeBytes(buffer.array()) }
        return ChatSession().apply {
            filePath = file.path
            protocolType = 18
            versionCheckEnabled = true
            deviceInfo = DeviceState().apply {
                activeImages[0x0200] = ImageVersionInfo(5)
                activeImages[0x0300] = ImageVersionInfo(5)
            }
        }
    }

    @Test
    fun onlyImagesNewerThanTheDeviceAreSelected() {
        // The patch (4) is older than the device's 5 and the app (6) is newer, so only id 0x0300
        // is expected.
        val images = ImageSelector.getValidImages(session(patchVersion = 4, appVersion = 6))

        assertEquals(listOf(0x0300), images.map { (it as Advertiser).imageId })
    }

    @Test
    fun noNewerImageGivesError4104() {
        // One image has an equal version (5) and the other an older one (3), so both images are
        // listed, none is selected, and status 4104 is expected.
        val result = ImageSelector.buildSelection(session(patchVersion = 5, appVersion = 3))

        assertEquals(4104, result.status)
        assertEquals(2, result.images.size)
        assertEquals(0, result.selected.size)
    }
}
