/*
 * Implements the translator repository on top of the AI HTTP service. Each overriding method
 * builds a request DTO and runs it through NetworkHelper.executeRequest, then maps the untyped
 * success payload into model items or pages for a callback the caller supplies. List queries drop
 * rows the server marks as deleted or hidden, and rows that lack a session id or content. Update
 * calls toggle the isDel flag or rename a session, and they report success as whether the payload
 * was non-null. Separately, resolveLocalPath turns a file name into a local path by checking an
 * in-memory map, then the cache directory, then downloading with retries. The state for that
 * lookup lives in the companion object.
 */
package com.selbedex.crabapple.ai.repository

import android.net.Uri
import app.login.network.ResultCallback
import com.selbedex.crabapple.MyApplication
import com.selbedex.crabapple.ai.LanguageMapper
import com.selbedex.crabapple.ai.model.FaceHistoryDetail
import com.selbedex.crabapple.ai.model.FaceHistoryItem
import com.selbedex.crabapple.ai.model.FaceHistoryPage
import com.selbedex.crabapple.ai.model.SimultaneousHistoryDetail
import com.selbedex.crabapple.ai.model.SimultaneousHistoryItem
import com.selbedex.crabapple.ai.model.SimultaneousSegmentPage
import com.selbedex.crabapple.ai.model.SimultaneousSkipPage
import com.selbedex.crabapple.ai.model.TextBlockItem
import com.selbedex.crabapple.ai.model.TextHistoryPage
import com.selbedex.crabapple.ai.model.TransLangItem
import com.selbedex.crabapple.ai.viewmodel.AiFaceHistoryDetailViewModel
import com.selbedex.crabapple.ai.viewmodel.AiFaceSessionViewModel
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousHistoryDetailViewModel
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousSessionViewModel
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorFaceViewModel
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorSimultaneousViewModel
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorTextViewModel
import com.selbedex.crabapple.api.AIApiService
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeDTO
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeDelRequest
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeDetailDTO
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeDetailRequest
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeListRequest
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateModeUpdateRequest
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateSegmentDTO
import com.selbedex.crabapple.api.AIApiService.FaceToFaceTranslateSegmentListRequest
import com.selbedex.crabapple.api.AIApiService.TextResultDTO
import com.selbedex.crabapple.api.AIApiService.TextTranslationDTO
import com.selbedex.crabapple.api.AIApiService.TextTranslationDeleteRequest
import com.selbedex.crabapple.api.AIApiService.TextTranslationListRequest
import com.selbedex.crabapple.api.AIApiService.TextTranslationRequest
import com.selbedex.crabapple.api.AIApiService.TransLangDictDTO
import com.selbedex.crabapple.api.AIApiService.TransLangDictQueryRequest
import com.selbedex.crabapple.api.AIApiService.TranslateModeDTO
import com.selbedex.crabapple.api.AIApiService.TranslateModeDetailDTO
import com.selbedex.crabapple.api.AIApiService.TranslateModeDetailRequest
import com.selbedex.crabapple.api.AIApiService.TranslateModeListRequest
import com.selbedex.crabapple.api.AIApiService.TranslateModeUpdateBySessionIdRequest
import com.selbedex.crabapple.api.AIApiService.TranslateSegmentListDTO
import com.selbedex.crabapple.api.AIApiService.TranslateSegmentOrderListRequest
import com.selbedex.crabapple.api.AIApiService.TranslateSegmentSkipDTO
import com.selbedex.crabapple.api.AIApiService.TranslateSegmentSkipListRequest
import com.selbedex.crabapple.network.ApiResponse
import com.selbedex.crabapple.network.CommonPageListResult
import com.selbedex.crabapple.network.NetworkClient
import com.selbedex.crabapple.network.NetworkHelper
import com.selbedex.crabapple.network.cache.extractData
import com.google.gson.reflect.TypeToken
import com.zchu.rxcache.RxCache
import com.zchu.rxcache.stategy.CacheStrategy
import com.zchu.rxcache.stategy.IStrategy
import download.DownLoadListener
import download.FileDownloader
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import paging.FaceSegmentPagingSource.FaceHistoryDetailCallback
import paging.SegmentOrderPagingSource.SimultaneousSegmentPageCallback
import paging.SourceSkipPagingSource.SkipLoadCallback
import paging.TextTranslationPagingSource.TextHistoryLoadCallback
import paging.TransSkipPagingSource.TransSkipLoadCallback
import user.session.UserSession
import translator.AITranslatorRepository

/**
 * The class holds no instance state. The download bookkeeping lives in the companion object, so
 * every instance shares the same path map and pending set.
 */
class AiTranslatorRepositoryImpl : AITranslatorRepository {
    /**
     * Loads one page of face-to-face sessions and delivers them as history rows. The server's page
     * metadata is dropped, so callers see only the list.
     */
    override fun fetchFaceHistory(
        pageNum: Int,
        pageSize: Int,
        callback: ResultCallback<List<FaceHistoryItem>>
    ) {
        val request = FaceToFaceTranslateModeListRequest(
            pageNum = pageNum,
            pageSize = pageSize
        )

        NetworkHelper.executeRequest(
            getApiService().getFaceToFaceTranslateModeList(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    // With a nullable target, the plain `as` yields null for a null payload but
                    // throws ClassCastException for a non-null payload of another class. The
                    // element type is not checked at runtime, so mismatched elements fail only
                    // when they are read inside the mapping.
                    val result = data as CommonPageListResult<FaceToFaceTranslateModeDTO>?
                    val safeList = result?.list.orEmpty()
                        .filter { dto -> dto.isDel == null || dto.isDel == 0 }
                    // Only rows whose isDel is null or 0 get this far. Rows without a sessionId
                    // are then skipped, and a missing id becomes 0.
                    val mappedList = safeList.mapNotNull { dto ->
                        val sessionId = dto.sessionId ?: return@mapNotNull null
                        FaceHistoryItem(
                            id = dto.id ?: 0L,
                            language = LanguageMapper.toBadgeString(dto.language),
                            sessionId = sessionId,
                            title = dto.title.orEmpty().ifBlank { "" },
                            metaText = buildMetaText(dto.createTime, dto.duration)
                        )
                    }
                    callback.onSuccess(mappedList)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            })
    }

    /**
     * Works the same way as the face history query, but against the simultaneous mode list. Here a
     * blank sessionId also discards a row, and a blank title falls back to the summary text.
     */
    override fun fetchSimultaneousHistory(
        pageNum: Int,
        pageSize: Int,
        callback: ResultCallback<List<SimultaneousHistoryItem>>
    ) {
        val request = TranslateModeListRequest(
            pageNum = pageNum,
            pageSize = pageSize
        )

        NetworkHelper.executeRequest(
            getApiService().getTranslateModeList(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    val result = data as CommonPageListResult<TranslateModeDTO>?
                    val safeList = result?.list.orEmpty()
                        .filter { dto -> dto.isDel == null || dto.isDel == 0 }
                    val mappedList = safeList.mapNotNull { dto ->
                        val sessionId = dto.sessionId?.takeIf { value -> value.isNotBlank() } ?: return@mapNotNull null
                        // When the DTO has no id, one is derived from the session id's hash with
                        // the sign bit cleared, so it is never negative. For example, a hashCode
                        // of -1 widens to a Long of all one bits, and masking with Long.MAX_VALUE
                        // gives 9223372036854775807. Distinct session ids can still produce the
                        // same hash.
                        SimultaneousHistoryItem(
                            id = dto.id ?: (sessionId.hashCode().toLong() and Long.MAX_VALUE),
                            sessionId = sessionId,
                            title = dto.title.orEmpty()
                                .ifBlank { dto.summaryContent.orEmpty() }
                                .ifBlank { "" },
                            metaText = buildMetaText(dto.createTime, dto.duration),
                            language = LanguageMapper.toBadgeString(dto.language)
                        )
                    }
                    callback.onSuccess(mappedList)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            })
    }

    /**
     * Fetches the language dictionary for one type as a single page, because pageSize is
     * Int.MAX_VALUE. It keeps entries whose isShow is null or 1 and whose langCn is not blank; a
     * missing langCode becomes an empty string.
     */
    override fun fetchTransLangs(
        langType: Int,
        callback: ResultCallback<List<TransLangItem>>
    ) {
        val request = TransLangDictQueryRequest(pageNo = 1, pageSize = Int.MAX_VALUE, type = langType)
        val observable = getApiService().queryTransLangDict(request)
        // The key encodes page, size and type, for example "1_2147483647_3" for type 3. The next
        // key prefixes the user id, so two users on one device never read each other's cached
        // dictionary.
        val cacheKey = "${request.pageNo}_${request.pageSize}_${request.type}"
        // Served from the per-user cache first, then refreshed from the server
        val strategy: IStrategy = CacheStrategy.cacheAndRemote()
        val userCacheKey = "${UserSession.getUserId()}_$cacheKey"
        // The TypeToken carries the full generic response type, so the cache layer can rebuild the
        // stored ApiResponse with its nested page and DTO types.
        val cachedObservable = observable.compose(
            RxCache.getDefault().transformObservable<ApiResponse<CommonPageListResult<TransLangDictDTO>>>(
                userCacheKey,
                object : TypeToken<ApiResponse<CommonPageListResult<TransLangDictDTO>>>() {}.type,
                strategy
            )
        )
        NetworkHelper.executeRequest(
            cachedObservable.extractData(),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    val result = data as CommonPageListResult<TransLangDictDTO>?
                    val safeList = result?.list.orEmpty()
                        .filter { dto -> dto.isShow == null || dto.isShow == 1 }
                    val mappedList = safeList.mapNotNull { dto ->
                        val langCn = dto.langCn?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
                        TransLangItem(
                            langCn = langCn,
                            langCode = dto.langCode.orEmpty()
                        )
                    }
                    callback.onSuccess(mappedList)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            })
    }

    /**
     * Loads one page of segments for a face-to-face session. A blank sessionId fails at once with
     * ERROR_CODE_EMPTY_PARAM and no request is sent.
     */
    override fun translateFaceSpeech(
        pageNum: Int,
        pageSize: Int,
        callback: FaceHistoryDetailCallback,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = FaceToFaceTranslateSegmentListRequest(
            pageNum = pageNum,
            pageSize = pageSize,
            sessionId = sessionId
        )

        NetworkHelper.executeRequest(
            getApiService().getFaceToFaceTranslateSegmentList(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    // toTranslateSpeechItem drops segments that have a missing or non-positive id,
                    // or blank content.
                    val result = data as? CommonPageListResult<FaceToFaceTranslateSegmentDTO>

                    val mappedList = result?.list.orEmpty()
                        .mapNotNull { it.toTranslateSpeechItem() }

                    // The mapped page is reversed before delivery, so the callback sees segments
                    // in the opposite order from the server list. Page fields fall back to the
                    // requested values, and total falls back to 0, when the payload is missing.
                    val history = mappedList.reversed()

                    callback.onSuccess(
                        FaceHistoryPage(
                            history = history,
                            total = result?.total ?: 0L,
                            pageNum = result?.pageNum ?: pageNum,
                            pageSize = result?.pageSize ?: pageSize
                        )
                    )
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Loads one page of simultaneous segments in server order. Unlike the face variant, it sends a
     * blank sessionId on to the server instead of failing locally, and it does not reverse the
     * list.
     */
    override fun translateSimultaneousText(
        pageNum: Int,
        pageSize: Int,
        callback: SimultaneousSegmentPageCallback,
        sessionId: String
    ) {
        val request = TranslateSegmentOrderListRequest(sessionId, pageNum, pageSize)

        NetworkHelper.executeRequest(getApiService().getTranslateSegmentOrderList(request),
            object :NetworkHelper.NetworkCallback{
                override fun onFailure(Message: String, code: Int, isCacheData: Boolean) {
                    callback.onError(code,Message)
                }

                override fun onSuccess(data: Any?) {
                    val result = data as? CommonPageListResult<TranslateSegmentListDTO>

                    val items = result?.list.orEmpty().mapNotNull{it.toHistorySpeechItem()}
                    callback.onSuccess(
                        SimultaneousSegmentPage(
                        segments = items,
                        total = result?.total ?: 0L,
                        pageNum = result?.pageNum ?: pageNum,
                        pageSize = result?.pageSize ?: pageSize)
                    )
                }

            })
    }

    /**
     * Translates one text and reports a TextBlockItem built from the inputs plus the server's
     * translated text. A payload that is not a TextResultDTO produces onSuccess(null) rather than
     * an error.
     */
    override fun translateText2(
        sourceLanguage: String,
        targetLanguage: String,
        sourceText: String,
        callback: AiTranslatorTextViewModel.TranslatorTextResultCallback
    ) {
        val request = TextTranslationRequest(
            text = sourceText,
            sourceLang = sourceLanguage,
            targetLang = targetLanguage
        )
        NetworkHelper.executeRequest(getApiService().translateText(request),
            object : NetworkHelper.NetworkCallback{
                override fun onFailure(Message: String, code: Int, isCacheData: Boolean) {
                    callback.onError(code, Message)
                }

                override fun onSuccess(data: Any?) {
                    val result = data as? TextResultDTO
                    val item = result?.let {
                        // The id is the current wall-clock millisecond, so two results created in
                        // the same millisecond share an id.
                        TextBlockItem(
                            id = System.currentTimeMillis(),
                            originalText = sourceText,
                            translationText = it.translateText.orEmpty(),
                            translationLanguage = targetLanguage
                        )
                    }

                    callback.onSuccess(item)
                }

            })
    }

     /**
      * Loads one page of text translation history. The page number goes out as pageIndex, while
      * the reply's pageNum is echoed back, falling back to the requested number.
      */
     override fun fetchTextSpeech(
        pageNum: Int,
        pageSize: Int,
        callback: TextHistoryLoadCallback
    ) {

        val request = TextTranslationListRequest(
            pageIndex = pageNum,
            pageSize = pageSize
        )

        NetworkHelper.executeRequest(
            getApiService().getTextTranslationList(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    val result = data as? CommonPageListResult<TextTranslationDTO>

                    val mappedList = result?.list.orEmpty().mapNotNull { dto ->
                        dto.toTextHistoryItem()
                    }

                    callback.onSuccess(
                        TextHistoryPage(
                            items = mappedList,
                            total = result?.total ?: 0L,
                            pageNum = result?.pageNum ?: pageNum,
                            pageSize = result?.pageSize ?: pageSize
                        )
                    )
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Requests getTranslateSegmentTransSkipList for the session, segmentId and pageSize, and
     * passes the DTOs through unmapped. No page number is sent, so a payload without one is
     * reported as page 1.
     */
    override fun saveSimultaneousSpeech(
        sessionId: String,
        segmentId: Long,
        pageSize: Int,
        callback: TransSkipLoadCallback
    ) {
        val request = TranslateSegmentSkipListRequest(sessionId, segmentId, pageSize)
        NetworkHelper.executeRequest(getApiService().getTranslateSegmentTransSkipList(request),
            object : NetworkHelper.NetworkCallback{
                override fun onFailure(Message: String, code: Int, isCacheData: Boolean) {
                   callback.onError(code, Message)
                }

                override fun onSuccess(data: Any?) {
                    val result = data as? CommonPageListResult<TranslateSegmentSkipDTO>
                    callback.onSucess(
                        SimultaneousSkipPage(
                            items = result?.list.orEmpty(),
                            total = result?.total ?: 0L,
                            pageNum = result?.pageNum ?: 1,
                            pageSize = result?.pageSize ?: pageSize
                        )
                    )
                }

            })
    }

    /**
     * Does the same as the method above, but against the source skip list endpoint, and reports
     * through a SkipLoadCallback.
     */
    override fun saveSpeechRecord(
        sessionId: String,
        segmentId: Long,
        pageSize: Int,
        callback: SkipLoadCallback
    ){
        val request = TranslateSegmentSkipListRequest(sessionId, segmentId, pageSize)
        NetworkHelper.executeRequest(getApiService().getTranslateSegmentSourceSkipList(request),
            object : NetworkHelper.NetworkCallback{
                override fun onFailure(Message: String, code: Int, isCacheData: Boolean) {
                   callback.onError(code, Message)
                }

                override fun onSuccess(data: Any?) {
                    val result = data as? CommonPageListResult<TranslateSegmentSkipDTO>
                    callback.onSucess(
                        SimultaneousSkipPage(
                            items = result?.list.orEmpty(),
                            total = result?.total ?: 0L,
                            pageNum = result?.pageNum ?: 1,
                            pageSize = result?.pageSize ?: pageSize
                        )
                    )
                }

            })
    }
    
    /**
     * Deletes one face-to-face session by wrapping its id in a one-element sessionIds list. A null
     * success payload surfaces as onSuccess(false) rather than as an error.
     */
    override fun fetchTextHistory(
        callback: ResultCallback<Boolean>,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = FaceToFaceTranslateModeDelRequest(
            sessionIds = listOf(sessionId)
        )

        NetworkHelper.executeRequest(
            getApiService().delFaceToFaceTranslateMode(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data != null)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Renames a simultaneous session by sending sessionName as its title. isDel is set to 0, so
     * the session stays visible to fetchSimultaneousHistory after the update.
     */
    override fun fetchSimultaneousText(
        callback: ResultCallback<Boolean>,
        sessionId: String,
        sessionName: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = TranslateModeUpdateBySessionIdRequest(
            sessionId = sessionId,
            title = sessionName,
            isDel = 0
        )

        NetworkHelper.executeRequest(
            getApiService().updateTranslateModeBySessionId(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data != null)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * This is the face-to-face counterpart of the rename above. It sends sessionName and isDel 0
     * to the face mode update endpoint.
     */
    override fun renameFaceSession(
        callback: ResultCallback<Boolean>,
        sessionId: String,
        sessionName: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = FaceToFaceTranslateModeUpdateRequest(
            sessionId = sessionId,
            isDel = 0,
            sessionName = sessionName
        )

        NetworkHelper.executeRequest(
            getApiService().updateFaceToFaceTranslateMode(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data != null)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Sets isDel to 1 on a simultaneous session. fetchSimultaneousHistory keeps only rows with
     * isDel null or 0, so the session drops out of that list afterwards.
     */
    override fun fetchLanguageList(
        callback: ResultCallback<Boolean>,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = TranslateModeUpdateBySessionIdRequest(
            sessionId = sessionId,
            isDel = 1
        )

        NetworkHelper.executeRequest(
            getApiService().updateTranslateModeBySessionId(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data != null)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }


    /**
     * Calls the endpoint that deletes every face-to-face session, and reports whether a non-null
     * payload came back.
     */
    override fun startFaceTranslation(
        callback: AiTranslatorFaceViewModel.TranslatorFaceCallback
    ) {
        NetworkHelper.executeRequest(
            getApiService().delAllFaceToFaceTranslateMode(),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data != null)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Sets a face session's isDel flag from needActivate: 0 when true, 1 when false. A null or
     * blank session id returns before any request, and the callback is then never called.
     */
    override fun showFaceDetail(
        needActivate: Boolean,
        sessionId: FaceHistoryDetail,
        callback: AiFaceSessionViewModel.FaceHistoryCallback
    ) {
        val targetSessionId = sessionId.sessionId
        if (targetSessionId.isNullOrBlank()) {
            return
        }

        val request = FaceToFaceTranslateModeUpdateRequest(
            sessionId = targetSessionId,
            isDel = if (needActivate) 0 else 1
        )

        NetworkHelper.executeRequest(
            getApiService().updateFaceToFaceTranslateMode(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    // The callback receives the detail object that was passed in, not data from
                    // the server.
                    callback.onSuccess(sessionId)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Deletes every simultaneous session on the server, and reports whether a non-null payload
     * came back.
     */
    override fun stopSimultaneous(
        callback: AiTranslatorSimultaneousViewModel.TranslatorSimultaneousCallback
    ) {
        NetworkHelper.executeRequest(
            getApiService().deleteAllTranslateMode(),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data != null)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Deletes all text translation history, using the same non-null payload check for the result.
     */
    override fun stopTextTranslation(
        callback: AiTranslatorTextViewModel.TranslatorTextCallback
    ) {
        NetworkHelper.executeRequest(
            getApiService().delAllTextTranslation(),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data != null)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Deletes one text translation record by historyId. Nothing is loaded; the result is the
     * non-null payload check used by the other deletes.
     */
    override fun loadTextDetail(
        historyId: Long,
        callback: AiTranslatorTextViewModel.TranslatorTextCallback
    ) {
        val deleteRequest = TextTranslationDeleteRequest(historyId = historyId)

        NetworkHelper.executeRequest(
            getApiService().deleteTextTranslation(deleteRequest),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(data != null)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * This is the simultaneous counterpart of showFaceDetail. needActivate maps to isDel 0 or 1, a
     * missing id returns without calling back, and success echoes the detail that was passed in.
     */
    override fun showSimultaneousSession(
        needActivate: Boolean,
        sessionId: SimultaneousHistoryDetail,
        callback: AiSimultaneousSessionViewModel.SimultaneousHistoryCallback
    ) {
        val targetSessionId = sessionId.sessionId
        if (targetSessionId.isNullOrBlank()) {
            return
        }

        val request = TranslateModeUpdateBySessionIdRequest(
            sessionId = targetSessionId,
            isDel = if (needActivate) 0 else 1
        )

        NetworkHelper.executeRequest(
            getApiService().updateTranslateModeBySessionId(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    callback.onSuccess(sessionId)
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Combines the formatted creation time and duration. When both are present they are joined;
     * otherwise the one that is not blank is returned. With neither, the blank duration text comes
     * back.
     */
    private fun buildMetaText(createTime: String?, duration: Int?): String {
        val formattedTime = formatDateTime(createTime)
        val formattedDuration = formatDuration(duration)
        return when {
            formattedTime.isNotBlank() && formattedDuration.isNotBlank() -> {
                formattedTime + "" + formattedDuration
            }
            formattedTime.isNotBlank() -> {
                formattedTime
            }
            else -> {
                formattedDuration
            }
        }
    }

    /**
     * Tries the space-separated layout and then the 'T'-separated layout, and takes the first that
     * parses. A new pair of parsers is built on each call.
     */
    private fun formatDateTime(value: String?): String {
        val raw = value
        if (raw.isNullOrBlank()) {
            return ""
        }

        // DateFormat.parse reads from the start of the text and may leave trailing characters
        // unread. So a value with extra characters after the seconds can still parse.
        val userDateParsers = listOf(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        )
        // runCatching turns the ParseException of a non-matching layout into null, so
        // firstNotNullOfOrNull moves on to the next parser.
        val parsedDate = userDateParsers.firstNotNullOfOrNull { parser ->
            runCatching { parser.parse(raw) }.getOrNull()
        }

        // When neither layout parses, only the first 16 characters of the raw text are kept. A
        // short unparseable value such as "abc" comes back whole.
        return parsedDate?.let(dateFormatter::format) ?: raw.take(16)
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds, treating null, zero and negative
     * input as no duration.
     */
    private fun formatDuration(durationSeconds: Int?): String {
        val totalSeconds = durationSeconds ?: 0
        if (totalSeconds <= 0) {
            return ""
        }

        // For 3725 seconds: 3725 / 3600 gives 1 hour. 3725 % 3600 is 125, and 125 / 60 gives 2
        // minutes. 3725 % 60 gives 5 seconds, so the hours branch is taken. An input of 125 takes
        // the minutes branch, and 42 takes the seconds branch.
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return when {
            hours > 0 -> {
                String.format(Locale.getDefault(), "", hours, minutes, seconds)
            }
            minutes > 0 -> {
                String.format(Locale.getDefault(), "", minutes, seconds)
            }
            else -> {
                "" + seconds
            }
        }
    }

    /**
     * Looks up the service from NetworkClient on every call rather than keeping it in a field.
     */
    private fun getApiService(): AIApiService =
        NetworkClient.getService(serviceClass = AIApiService::class.java)

    /**
     * Compares canonical paths, so ".." segments and symbolic links are resolved before the check.
     * The separator is appended to the base so that a sibling sharing the same prefix fails. For
     * example, with base /data/cache, the file /data/cache2/x does not start with "/data/cache/".
     * A name of "../x" resolves to /data/x and also fails.
     */
    private fun isInsideDir(baseDir: File, file: File): Boolean {
        val basePath = baseDir.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return file.canonicalPath.startsWith(prefix)
    }

    /**
     * Fetches the detail of one simultaneous session. A blank sessionId fails with
     * ERROR_CODE_EMPTY_PARAM. A payload that is not the expected DTO, or that lacks a session id,
     * is delivered as onSuccess(null).
     */
    override fun showSimultaneousDetail(
        callback: AiSimultaneousHistoryDetailViewModel.SimultaneousDetailCallback,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = TranslateModeDetailRequest(
            sessionId = sessionId
        )

        NetworkHelper.executeRequest(
            getApiService().getTranslateModeDetail(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    val result = data as? TranslateModeDetailDTO
                    callback.onSuccess(result?.toSimultaneousDetail())
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * This is the face-to-face counterpart of the detail query above. It delivers through
     * onSucess, passing null when the payload or its session id is missing.
     */
    override fun showFaceSession(
        callback: AiFaceHistoryDetailViewModel.FaceSessionCallback,
        sessionId: String
    ) {
        if (sessionId.isBlank()) {
            callback.onError(ERROR_CODE_EMPTY_PARAM, "缺少 sessionId")
            return
        }

        val request = FaceToFaceTranslateModeDetailRequest(
            sessionId = sessionId
        )

        NetworkHelper.executeRequest(
            getApiService().getFaceToFaceTranslateModeDetail(request),
            object : NetworkHelper.NetworkCallback {
                override fun onSuccess(data: Any?) {
                    val result = data as? FaceToFaceTranslateModeDetailDTO
                    callback.onSucess(result?.toFaceDetail())
                }

                override fun onFailure(errorMsg: String, errorCode: Int, isCacheData: Boolean) {
                    callback.onError(errorCode, errorMsg)
                }
            }
        )
    }

    /**
     * Resolves a stored file name in stages. Blank input gives null, and a value starting with
     * "http" in any case is returned unchanged. After that come the in-memory map, the cache
     * directory and finally a download. Each stage answers through the callback and returns, so a
     * call gets at most one answer, and none when a download for that name is already running.
     */
    fun resolveLocalPath(
        callback: ResultCallback<String?>,
        fileName: String?
    ) {
        val normalizedFileName = fileName?.trim().orEmpty()
        if (normalizedFileName.isBlank()) {
            callback.onSuccess(null)
            return
        }
        if (normalizedFileName.startsWith("http", ignoreCase = true)) {
            callback.onSuccess(normalizedFileName)
            return
        }

        val resultCallback = StringResultCallback(callback)

        // A remembered path is used only while its file still exists. A stale entry falls through
        // to the directory check and is overwritten once the file is found or downloaded.
        localFilePaths[normalizedFileName]?.takeIf { it.isNotBlank() && File(it).exists() }?.let {
            resultCallback.onSuccess(it)
            return
        }

        // The external cache directory is preferred, and the internal one is used when
        // externalCacheDir is null. So the same name can map to different directories over time.
        val cacheDir = MyApplication.instance.externalCacheDir ?: MyApplication.instance.cacheDir
        val localFile = File(cacheDir, normalizedFileName)
        // A name that escapes the cache directory, such as one containing "../", is answered with
        // null and is neither read nor downloaded.
        if (!isInsideDir(cacheDir, localFile)) {
            resultCallback.onSuccess(null)
            return
        }
        // Only a non-empty file counts as present. A zero-length file from an earlier failure is
        // downloaded again into the same path.
        if (localFile.exists() && localFile.length() > 0) {
            localFilePaths[normalizedFileName] = localFile.absolutePath
            pendingDownloads.remove(normalizedFileName)
            resultCallback.onSuccess( localFile.absolutePath)
            return
        }

        // A second request for a name that is already downloading returns without calling its
        // callback. Only the caller that started the download receives the result.
        if (pendingDownloads.contains(normalizedFileName)) {
            return
        }
        // The name is marked pending before the download starts. downloadFile removes it when an
        // attempt finishes, whether that attempt succeeded or failed.
        pendingDownloads.add(normalizedFileName)

        val downloadUrl =
            "https://files.example/file/open/v1/file/play?localFileName=$normalizedFileName"
        // For a logged-in user, the session token is sent as a Bearer credential in the
        // Authorization header.
        val authorizationHeader = if (UserSession.isLoggedIn()) {
            "Bearer ${UserSession.getToken()}"
        } else {
            ""
        }
        // A retryCount of 2 allows the first attempt plus two retries, three attempts in all.
        downloadFile(
            retryCount = 2,
            callback = resultCallback,
            targetFile = localFile,
            url = downloadUrl,
            authorizationHeader = authorizationHeader,
            fileName = normalizedFileName,
        )
    }

    /**
     * Downloads url into targetFile and reports the absolute path. It retries by calling itself
     * with retryCount reduced by one, so with 2 the attempts run at 2, 1 and 0. If the last
     * attempt returns an unusable result, the method ends with onSuccess(null). If the last
     * attempt throws, it ends with onError(-1, message).
     */
    private fun downloadFile(
        retryCount: Int,
        callback: ResultCallback<String?>,
        targetFile: File?,
        url: String?,
        authorizationHeader: String,
        fileName: String?,
        shouldRebuild: Boolean = false,
        md5: String? = null
    ) {
        val headers = HashMap<String, MutableList<String>>()
        // The header map holds a list of values per header name. getOrPut creates the
        // Authorization list, and one value is added to it.
        headers.getOrPut("Authorization") { ArrayList() }.add(authorizationHeader)


        FileDownloader(url, Uri.fromFile(targetFile), true, headers, false)
            .start(object : DownLoadListener {
                override fun success(
                    dest: File?,
                    rateDescription: String?,
                    rate: Long,
                    status: Int,
                    isCanceled: Boolean,
                    isSuccessful: Boolean,
                    currentBytes: Long,
                    totalBytes: Long
                ) {
                    pendingDownloads.remove(fileName)
                    // A result counts as usable only if the downloader reports success and the
                    // destination exists and is non-empty. Anything else takes the retry path.
                    if (!isSuccessful || dest == null || !dest.exists() || dest.length() <= 0) {
                        // retryCount holds the attempts still left
                        if (retryCount > 0) {
                            downloadFile(
                                retryCount = retryCount - 1,
                                callback = callback,
                                targetFile = targetFile,
                                url = url,
                                authorizationHeader = authorizationHeader,
                                fileName = fileName,
                                shouldRebuild = shouldRebuild,
                                md5 = md5
                            )
                        } else {
                            callback.onSuccess(null)
                        }
                        return
                    }

                    // A usable download is remembered by file name, so the next resolveLocalPath
                    // call for it answers from the map without touching the network.
                    fileName?.let { localFilePaths[it] = dest.absolutePath }
                    callback.onSuccess(dest.absolutePath)
                }

                // Progress updates are ignored. Only the final success or error callback drives
                // the result.
                override fun pending(
                    dest: File?,
                    rateDescription: String?,
                    rate: Long,
                    status: Int,
                    currentBytes: Long,
                    totalBytes: Long
                ) {
                }

                // Errors share the retry budget with unusable results, so any mix of the two still
                // stops after three attempts.
                override fun error(error: Throwable?) {
                    pendingDownloads.remove(fileName)
                    if (retryCount > 0) {
                        downloadFile(
                            retryCount = retryCount - 1,
                            callback = callback,
                            targetFile = targetFile,
                            url = url,
                            authorizationHeader = authorizationHeader,
                            fileName = fileName,
                            shouldRebuild = shouldRebuild,
                            md5 = md5
                        )
                    } else {
                        callback.onError(-1, error?.message)
                    }
                }
            })
    }


    /**
     * Returns null when the DTO's session id is null or blank. The other fields are copied across
     * as they are, nulls included.
     */
    private fun TranslateModeDetailDTO.toSimultaneousDetail(): SimultaneousHistoryDetail? {
        val sessionId = sessionId?.takeIf { it.isNotBlank() } ?: return null

        return SimultaneousHistoryDetail(
            sessionId = sessionId,
            language = language,
            title = title,
            summaryContent = summaryContent,
            length = length,
            createTime = createTime,
            duration = duration
        )
    }

    /**
     * 面对面conversation 详情
     */
    private fun FaceToFaceTranslateModeDetailDTO.toFaceDetail(): FaceHistoryDetail? {
        // Works like toSimultaneousDetail: a null or blank session id yields null, and the other
        // fields pass through.
        val sessionId = sessionId?.takeIf { it.isNotBlank() } ?: return null

        return FaceHistoryDetail(
            sessionId = sessionId,
            sessionName = sessionName,
            language = language,
            length = length,
            createTime = createTime,
            duration = duration
        )
    }

    /**
     * A null id becomes 0 and is then rejected along with other non-positive ids. Only rows with a
     * positive id and non-blank content become items.
     */
    private fun TranslateSegmentListDTO.toHistorySpeechItem(): TextBlockItem? {
        val segmentId = id ?: 0
        // ifBlank followed by orEmpty reduces null and whitespace-only content to an empty string,
        // which the blank check below then rejects.
        val sourceContent = content?.ifBlank { "" }.orEmpty()
        if (segmentId <= 0 || sourceContent.isBlank()) {
            return null
        }

        return TextBlockItem(
            id = segmentId.toLong(),
            originalText = sourceContent,
            translationText = transContent.orEmpty(),
            translationLanguage = transLang.orEmpty(),
            localFileName = localFileName
        )
    }

    /**
     * Unlike the segment mappers, this accepts any non-null id, including zero or negative ones. A
     * null id or blank content drops the row.
     */
    private fun TextTranslationDTO.toTextHistoryItem(): TextBlockItem? {
        val historyId = id ?: return null
        val itemContent = content?.takeIf { it.isNotBlank() } ?: return null
        return TextBlockItem(
            id = historyId,
            originalText = itemContent,
            translationText = transContent?.ifBlank { "" }.orEmpty(),
            translationLanguage = transLang.orEmpty(),
            localFileName = localFileName,
        )
    }

    /**
     * Applies the same rules as toHistorySpeechItem, here for face-to-face segments. The content
     * stays nullable, so isNullOrBlank covers both null and whitespace.
     */
    private fun FaceToFaceTranslateSegmentDTO.toTranslateSpeechItem(): TextBlockItem? {
        val segmentId = id ?: 0
        val sourceContent = content?.ifBlank { "" }
        if (segmentId <= 0 || sourceContent.isNullOrBlank()) {
            return null
        }

        return TextBlockItem(
            id = segmentId.toLong(),
            originalText = sourceContent,
            translationText = transContent.orEmpty(),
            translationLanguage = transLang.orEmpty(),
            localFileName = localFileName,
        )
    }

    /**
     * Forwards both outcomes unchanged to the wrapped callback, so resolveLocalPath and
     * downloadFile report through one object type.
     */
    private class StringResultCallback(
        private val resultCallback: ResultCallback<String?>

    ) : ResultCallback<String?> {
        override fun onSuccess(result: String?) {
            resultCallback.onSuccess(result)

        }

        override fun onError(code: Int, message: String?) {
            resultCallback.onError(code, message)
        }
    }

    /**
     * Placed in the companion so the formatters and download state are shared by every instance of
     * the repository.
     */
    private companion object {
        /**
         * This code is returned for a blank session id. Download errors after the last retry also
         * use -1, so the code alone does not tell the two cases apart.
         */
        private const val ERROR_CODE_EMPTY_PARAM = -1

        val serverDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        /**
         * formatDateTime uses this formatter to print a parsed date.
         */
        val dateFormatter = SimpleDateFormat("", Locale.getDefault())
        val timeFormatter = SimpleDateFormat("", Locale.getDefault())
        /**
         * Maps a normalized file name to the absolute path of its local copy. It is written when a
         * file is found or a download is usable, and read before any disk or network work.
         */
        private val localFilePaths = mutableMapOf<String, String>()
        /**
         * Holds the names whose download is in progress. resolveLocalPath checks it to avoid
         * starting a second download for the same name.
         */
        private val pendingDownloads = mutableSetOf<String>()
    }
}
