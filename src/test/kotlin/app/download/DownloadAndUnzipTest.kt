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

    private fun downloader() = Downloader(RuntimeEnvironment.getApplication()).apply {
        listener = object : Downloader.DownloadListener {
            override fun onFailure() { events += "failure" }
            override fun onError(code: Int) { events += "error $code" }
            override fun onSuccess(filePath: String) { events += "success $filePath" }
            override fun onProgress() {}
        }
    }

    private fun call() = okhttp3.OkHttpClient().newCall(Request.Builder().url("http://localhost/firmware.zip").build())

    private fun response(withBody: Boolean) = Response.Builder()
        .request(Request.Builder().url("http://localhost/firmware.zip").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .apply { if (withBody) body("firmware".toByteArray().toResponseBody()) }
        .build()

    @Test
    fun downloadedBodyLandsAtTheTargetPath() {
        val target = File(folder.root, "firmware.zip").path

        DownloadCallback(downloader(), target).onResponse(call(), response(true))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("success $target"), events)
        assertEquals("firmware", File(target).readText())
        assertFalse(File("$target.tmp").exists())
    }

    @Test
    fun responseWithoutBodyIsReportedAsFailedDownload() {
        val target = File(folder.root, "firmware.zip").path

        DownloadCallback(downloader(), target).onResponse(call(), response(false))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("error 1006"), events)
        assertFalse(File(target).exists())
    }

    @Test
    fun unzipWritesEntriesAndSkipsPathsLeavingTheTarget() {
        val zip = folder.newFile("pack.zip")
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            out.putNextEntry(ZipEntry("dial/face.bin")); out.write("face".toByteArray()); out.closeEntry()
            out.putNextEntry(ZipEntry("../escape.bin")); out.write("x".toByteArray()); out.closeEntry()
        }
        val target = folder.newFolder("out")

        val files = ZipUtils.unzip(zip, target)

        assertEquals(listOf(File(target, "dial/face.bin")), files)
        assertEquals("face", File(target, "dial/face.bin").readText())
        assertFalse(File(folder.root, "escape.bin").exists())
    }
}
