/*
 * Implements AiNoteActions against the AI note service: each operation builds a request from
 * AIApiService or UserApiService, runs it through NetworkHelper and hands the outcome to a small
 * callback class that adapts it for the caller's ResultCallback. Summary generation clears the
 * cancelled flag, and the detail polling in the companion stops once cancelPolling sets it, or
 * after 30 attempts. Recording import chains upload, transcoding and further callbacks. Export
 * writes under the app cache, preferring external storage, and downloadFile saves a URL to a given
 * file with the token as Authorization header.
 */
package app.ai

import android.net.Uri
import android.os.Handler
import android.os.Looper
import download.FileDownloader
import app.login.network.ResultCallback
import com.selbedex.crabapple.MyApplication
import com.selbedex.crabapple.ai.model.AiNoteDetail
import com.selbedex.crabapple.ai.model.AiNoteHistoryItem
import com.selbedex.crabapple.ai.model.AiNoteKeyPoint
import com.selbedex.crabapple.ai.model.AiNoteTranscriptPageResult
import com.selbedex.crabapple.ai.model.AiNoteTranscriptSegment
import com.selbedex.crabapple.api.AIApiService
import com.selbedex.crabapple.api.UserApiService
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class AiNoteRepository : AiNoteActions {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var pendingRunnable: Runnable? = null
    /**
     * Set by cancelPolling and cleared by generateSummary. pollNoteDetail stops at its next call while
     * it is true.
     */
    @JvmField
    var cancelled = false

    companion object {
        /**
         * Checked against the lowercased extension of the imported file name; each entry also has
         * a MIME type in importRecording.
         */
        @JvmField
        val SUPPORTED_EXTENSIONS = setOf("raw", "wav", "mp3", "ogg", "m4a", "pous")
        @JvmField
        val pendingTasks = LinkedHashMap<String, String>()
        @JvmField
        val activeSessions = mutableSetOf<String>()

        @JvmStatic
        fun getAiService(): AIApiService {
            return NetworkClient.getService(AIApiService::class.java)
        }

        // Polls the note detail until the summary is ready, giving up after 30 attempts.
        @JvmStatic
        fun pollNoteDetail(
            attempt: Int,
            repository: AiNoteRepository,
            callback: ResultCallback<AiNoteDetail>,
            sessionId: String
        ) {
            // Checked first, so a cancelled repository gets neither a request nor the timeout
            // error.
            if (repository.cancelled) {
                return
            }
            // Attempts 0 through 29 each send one detail request; a call with attempt 30 reports
            // error code -1 instead.
            if (attempt >= 30) {
                callback.onError(-1, "纪要生成超时，请稍后刷新")
                return
            }

            // The attempt number, repository and session are handed to NoteDetailPollingCallback,
            // which receives the response.
            NetworkHelper.executeRequest(
                getAiService().getAiNoteDetail(AIApiService.AiNoteDetailRequest(sessionId, 200)),
                NoteDetailPollingCallback(attempt, repository, callback, sessionId)
            )
        }

        @JvmStatic
        fun toTranscriptPageResult(
            repository: AiNoteRepository,
            dto: AIApiService.AiNoteAsrLogPageDTO?,
            pageSize: Int
        ): AiNoteTranscriptPageResult {
            // Items whose trimmed content is blank are dropped; a missing id or missing times
            // default to 0.
            val segments = dto?.list.orEmpty().mapNotNull { item ->
                val text = item.content?.trim().orEmpty()
                if (text.isBlank()) {
                    null
                } else {
                    val speaker = item.speakerNumber ?: 0
                    // Without a parseable speakerId, the speaker number minus one is used, floored
                    // at 0: speakerNumber 3 gives 2, while 0, 1 or null give 0.
                    AiNoteTranscriptSegment(
                        id = item.id ?: 0L,
                        speakerId = item.speakerId?.toIntOrNull() ?: speaker.coerceAtLeast(1).minus(1),
                        speakerNumber = speaker,
                        text = text,
                        startTimeMs = item.startTime ?: 0L,
                        endTimeMs = item.endTime ?: 0L
                    )
                }
            }
            val total = dto?.total ?: 0
            // Counts the raw list, including dropped blank items, so hasMore reflects what the
            // server sent rather than what is shown.
            val pageCount = dto?.list.orEmpty().size
            // With pageSize 20, a full page of 20 raw items sets hasMore even if some were blank,
            // and 12 items clears it; when total is positive an empty page never reports more.
            return AiNoteTranscriptPageResult(
                segments = segments,
                total = total,
                hasMore = if (total > 0) {
                    pageCount != 0 && pageCount >= pageSize
                } else {
                    pageCount >= pageSize
                }
            )
        }

        @JvmStatic
        fun downloadFile(
            attempt: Int,
            repository: AiNoteRepository,
            callback: ResultCallback<String>,
            file: File,
            url: String,
            token: String,
            cacheKey: String,
            retryCounter: Ref.IntRef,
            md5Holder: Ref.ObjectRef<String>
        ) {
            val uri = Uri.fromFile(file)
            val headers = HashMap<String, MutableList<String>>()
            // The token is sent as given in the Authorization header, without any prefix added
            // here.
            headers.getOrPut("Authorization") { ArrayList() }.add(token)
            val downloader = FileDownloader(url, uri, true, headers, false)
            // The listener gets the same URL, token, file, attempt number and shared Ref holders
            // that this call received.
            downloader.start(
                FileDownloadListener(
                    attempt,
                    repository,
                    callback,
                    file,
                    cacheKey,
                    url,
                    token,
                    retryCounter,
                    md5Holder
                )
            )
        }

        @JvmStatic
        fun getAiNoteCacheDir(): File {
            // Falls back to the internal cache when external storage is unavailable; the aiNote
            // folder is not created here.
            val cacheDir = MyApplication.getInstance().externalCacheDir
                ?: MyApplication.getInstance().cacheDir
            return File(cacheDir, "aiNote")
        }
    }

    override fun fetchTranscriptPage(
        page: Int,
        pageSize: Int,
        callback: ResultCallback<AiNoteTranscriptPageResult>,
        sessionId: String
    ) {
        // Page-based transcript fetch; pageSize is passed on to the callback as well as the
        // request.
        NetworkHelper.executeRequest(
            getAiService().getAiNoteAsrLogOrderList(
                AIApiService.AiNoteAsrLogOrderListRequest(sessionId, page, pageSize)
            ),
            TranscriptPageCallback(callback, this, pageSize)
        )
    }

    override fun exportNote(callback: ResultCallback<String>, sessionId: String) {
        val cacheDir = MyApplication.getInstance().externalCacheDir
            ?: MyApplication.getInstance().cacheDir
        val exportDir = File(cacheDir, "ai_note_export").apply { mkdirs() }
        val target = File(exportDir, "ai_note_$sessionId.txt")
        // A non-empty file from an earlier export is returned without a request, so this method
        // never refreshes it; an empty or missing file triggers a byte download handled by
        // ExportFileCallback.
        if (target.exists() && target.length() > 0) {
            callback.onSuccess(target.absolutePath)
            return
        }

        NetworkHelper.executeByteRequest(
            getAiService().exportAiNote(AIApiService.AiNoteExportRequest(sessionId)),
            ExportFileCallback(callback, target)
        )
    }

    override fun fetchTranscriptAfter(
        sessionId: String,
        startId: Long,
        pageSize: Int,
        callback: ResultCallback<AiNoteTranscriptPageResult>
    ) {
        // Fetches the transcript page starting from startId instead of a page number.
        NetworkHelper.executeRequest(
            getAiService().getAiNoteAsrLogSkipList(AIApiService.AiNoteAsrLogSkipListRequest(sessionId, startId, pageSize)),
            TranscriptPageListener(callback, this, pageSize)
        )
    }

    override fun importRecording(callback: ResultCallback<String>, filePath: String, fileName: String) {
        val file = File(filePath)
        if (!file.exists()) {
            callback.onError(-1, "文件不存在")
            return
        }

        // The extension comes from fileName, not filePath; a name without a dot gives an empty
        // string and is rejected, while "Memo.MP3" becomes mp3 and is sent as audio/mpeg.
        var ext = fileName.substringAfterLast('.', "").lowercase()
        if (ext !in SUPPORTED_EXTENSIONS) {
            callback.onError(-1, "仅支持 raw、wav、mp3、ogg 格式")
            return
        }

        val mimeType = when (ext) {
            "mp3" -> "audio/mpeg"
            "wav" -> "audio/wav"
            "ogg" -> "audio/ogg"
            "raw" -> "audio/x-raw"
            "m4a" -> "audio/mp4"
            "pous" -> "audio/pous"
            else -> "application/octet-stream"
        }

        // Import is a chain: this upload's result goes through FirstUploadFileCallback to
        // UploadTranscodeCallback, which requests transcoding before the caller's callback is
        // reached.
        NetworkHelper.executeRequest(
            NetworkClient.getUploadService(UserApiService::class.java).uploadFile(
                MultipartBody.Part.createFormData(
                    "files",
                    fileName,
                    file.asRequestBody(mimeType.toMediaType())
                ),
                MultipartBody.Part.createFormData("tag", "aiNote"),
                MultipartBody.Part.createFormData("description", "aiNoteImport")
            ),
            FirstUploadFileCallback(UploadTranscodeCallback(this, callback))
        )
    }

    override fun deleteAllNotes(listener: ResultCallback<Boolean>) {
        NetworkHelper.executeRequest(
            getAiService().deleteAllAiNote(),
            AiNoteClearCallback(this, listener)
        )
    }

    override fun updateKeyPoints(sessionId: String, keyPoints: List<AiNoteKeyPoint>, callback: ResultCallback<AiNoteDetail>) {
        // Key points are serialized to a JSON string and sent as the third request field with a
        // null title; updateNoteTitle uses the same request with the fields swapped.
        val payload = app.ui.ViewUtils.gson.toJson(
            keyPoints.map { AIApiService.AiNotePointDTO(it.id.toInt(), it.text) },
            List::class.java
        )
        NetworkHelper.executeRequest(
            getAiService().updateAiNote(AIApiService.AiNoteUpdateRequest(sessionId, null, payload)),
            NoteDetailRefreshCallback(this, callback, sessionId)
        )
    }

    override fun cancelPolling() {
        // Stops the pending main-thread task and any later poll attempt. Only generateSummary resets
        // the flag.
        cancelled = true
        pendingRunnable?.let(mainHandler::removeCallbacks)
        pendingRunnable = null
    }

    override fun updateNoteTitle(callback: ResultCallback<List<AiNoteHistoryItem>>, sessionId: String, title: String) {
        // The title update's result goes through EmptyHistoryListCallback, a different adapter
        // from the one the key-point update uses.
        NetworkHelper.executeRequest(
            getAiService().updateAiNote(AIApiService.AiNoteUpdateRequest(sessionId, title, null)),
            EmptyHistoryListCallback(callback)
        )
    }

    override fun fetchNoteDetail(callback: ResultCallback<AiNoteDetail>, sessionId: String) {
        NetworkHelper.executeRequest(
            getAiService().getAiNoteDetail(AIApiService.AiNoteDetailRequest(sessionId, 200)),
            NoteDetailFileCallback(this, callback, sessionId)
        )
    }

    override fun openNoteSession(item: AiNoteHistoryItem, callback: ResultCallback<List<AiNoteTranscriptSegment>>) {
        // Answers at once with an empty list; no request is made and item is not read.
        callback.onSuccess(emptyList())
    }

    override fun fetchNoteList(page: Int, pageSize: Int, callback: ResultCallback<List<AiNoteHistoryItem>>) {
        NetworkHelper.executeRequest(
            getAiService().getAiNoteList(AIApiService.AiNoteListRequest(page, pageSize)),
            NoteListCallback(this, callback)
        )
    }

    override fun generateSummary(callback: ResultCallback<AiNoteDetail>, sessionId: String) {
        // Reset before requesting generation, so a poll started afterwards is not stopped by an
        // earlier cancelPolling.
        cancelled = false
        NetworkHelper.executeRequest(
            getAiService().genAiNoteSumPoint(AIApiService.AiNoteGenSumPointRequest(sessionId, 200)),
            BooleanResultCallback(this, callback, sessionId)
        )
    }

    override fun deleteNote(callback: ResultCallback<List<AiNoteHistoryItem>>, sessionId: String) {
        NetworkHelper.executeRequest(
            getAiService().deleteAiNote(AIApiService.AiNoteDeleteRequest(listOf(sessionId))),
            NoteDeleteCallback(this, callback, sessionId)
        )
    }
}
