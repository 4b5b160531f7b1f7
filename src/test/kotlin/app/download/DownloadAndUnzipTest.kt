/*
 * Tests how the firmware download handles a response, and how zip files are extracted. Each
 * download test builds an OkHttp response by hand and passes it straight to
 * DownloadCallback.onResponse. The Downloader's listener records each outcome as a string in
 * events. The main looper is then drained, so callbacks posted there run before the assertions.
 * The unzip test writes a two-entry archive and checks which entries are extracted.
 */
package app.download

import android.os.Looper
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class DownloadAndUnzipTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val events = mutableListOf<String>()

    /**
     * Each call builds a fresh Downloader. onProgress is ignored, so events holds only final
     * outcomes.
     */
    private fun downloader() = Downloader(RuntimeEnvironment.getApplication()).apply {
        listener = object : Downloader.DownloadListener {
            override fun onFailure() { events += "failure" }
            override fun onError(code: Int) { events += "error $code" }
            override fun onSuccess(filePath: String) { events += "success $filePath" }
            override fun onProgress() {}
        }
    }

    /** Hands the download's callback the server's response to the firmware's request (with or without a body); returns the target path. */
    private fun download(withBody: Boolean, code: Int = 200): String {
        val target = File(folder.root, "firmware.zip").path
        val request = Request.Builder().url("http://localhost/firmware.zip").build()
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("OK")
            .apply { if (withBody) body("firmware".toByteArray().toResponseBody()) }
            .build()
        // No request goes over the network: the call object only fills the callback's parameter,
        // and the prepared response is handed over directly.
        DownloadCallback(downloader(), target).onResponse(okhttp3.OkHttpClient().newCall(request), response)
        // Runs whatever the callback posted to the main looper, so listener events are recorded
        // before the helper returns.
        shadowOf(Looper.getMainLooper()).idle()
        return target
    }

    @Test
    fun downloadedBodyLandsAtTheTargetPath() {
        val target = download(withBody = true)

        assertEquals(listOf("success $target"), events)
        assertEquals("firmware", File(target).readText())
        // A successful download must leave no .tmp file beside the target.
        assertFalse(File("$target.tmp").exists())
    }

    @Test
    fun responseWithoutBodyIsReportedAsFailedDownload() {
        val target = download(withBody = false)

        assertEquals(listOf("error 1006"), events)
        assertFalse(File(target).exists())
    }

    @Test
    fun notFoundPageIsReportedAsFailedDownloadAndNotSaved() {
        val target = download(withBody = true, code = 404)

        // A 404 page that has a body is treated like a missing body: the same error code, and
        // nothing is saved.
        assertEquals(listOf("error 1006"), events)
        assertFalse(File(target).exists())
    }

    @Test
    fun unzipWritesEntriesAndSkipsPathsLeavingTheTarget() {
        val zip = folder.newFile("pack.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            out.putNextEntry(ZipEntry("dial/face.bin")); out.write("face".toByteArray()); out.closeEntry()
            // This entry's name climbs out of the target folder, so it must be neither returned
            // nor written.
            out.putNextEntry(ZipEntry("../escape.bin")); out.write("x".toByteArray()); out.closeEntry()
        }
        val target = folder.newFolder("out")

        val files = ZipUtils.unzip(zip, target)

        assertEquals(listOf(File(target, "dial/face.bin")), files)
        assertEquals("face", File(target, "dial/face.bin").readText())
        // Following "../" from out would put the file at folder.root/escape.bin, so that path must
        // stay empty.
        assertFalse(File(folder.root, "escape.bin").exists())
    }
}
