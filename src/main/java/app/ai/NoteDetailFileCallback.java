/*
 * Maps a fetched AI note into an AiNoteDetail and, when the note names a server file, resolves
 * that file to a local path before answering through AiNoteDetailPathCallback. The lookup order is
 * as follows. First the repository's shared pendingTasks map, keyed by session id, is checked.
 * Next a cache file in the note cache directory is checked. Only then is a download started. The
 * shared activeSessions set keeps a session from being downloaded twice at once. Errors and empty
 * replies go straight to the detail callback.
 */
package app.ai;

import com.selbedex.crabapple.ai.model.AiNoteDetail;
import com.selbedex.crabapple.api.AIApiService;
import com.selbedex.crabapple.network.NetworkHelper;
import app.login.network.ResultCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import user.session.UserSession;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * 笔记详情网络请求回调（用于获取文件路径）
 */
public final class NoteDetailFileCallback implements NetworkHelper.NetworkCallback {
    public final AiNoteRepository repository;
    public final ResultCallback<AiNoteDetail> callback;
    public final String sessionId;

    public NoteDetailFileCallback(AiNoteRepository repository, ResultCallback<AiNoteDetail> aiNoteDetailCallback, String sessionId) {
        this.callback = aiNoteDetailCallback;
        this.repository = repository;
        this.sessionId = sessionId;
    }

    @Override
    public final void onFailure(@NotNull String errorMsg, int errorCode, boolean isLoginError) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.callback.onError(errorCode, errorMsg);
    }

    @Override
    public void onFinish() {
        NetworkHelper.NetworkCallback.DefaultImpls.onFinish(this);
    }

    @Override
    public void onSpecialError(int code, String message) {
        NetworkHelper.NetworkCallback.DefaultImpls.onSpecialError(this, code, message);
    }

    @Override
    public void onStart() {
        NetworkHelper.NetworkCallback.DefaultImpls.onStart(this);
    }

    @Override
    public final void onSuccess(Object obj) {
        String str;
        String trimmedName = null;
        AIApiService.AiNoteModeDTO aiNoteModeDTO = (AIApiService.AiNoteModeDTO) obj;
        AiNoteDetail detail = null;
        if (aiNoteModeDTO != null) {
            // Either a null DTO or a null mapping result ends in error -1 below.
            detail = AiNoteDtoMapper.toNoteDetail(aiNoteModeDTO);
        }
        if (detail == null) {
            this.callback.onError(-1, "笔记详情为空");
            return;
        }
        String fileName = aiNoteModeDTO.getFileName();
        if (fileName != null) {
            trimmedName = StringsKt.trim((CharSequence) fileName).toString();
        }
        if (trimmedName == null) {
            trimmedName = "";
        }
        if (StringsKt.isBlank(trimmedName) || StringsKt.startsWith(trimmedName, "http", true)) {
            this.callback.onSuccess(detail);
            return;
        }
        AiNoteDetailPathCallback aiNoteDetailPathCallback = new AiNoteDetailPathCallback(this.callback, detail);
        AiNoteRepository aINoteRepository = this.repository;
        aINoteRepository.getClass();
        String sessionId = this.sessionId;
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        LinkedHashMap<String, String> linkedHashMap = AiNoteRepository.pendingTasks;
        // 已缓存且本地文件仍存在时直接返回缓存路径
        if (linkedHashMap.containsKey(sessionId) && linkedHashMap.get(sessionId) != null && new File(linkedHashMap.get(sessionId)).exists()) {
            aiNoteDetailPathCallback.onSuccess(linkedHashMap.get(sessionId));
            return;
        }
        File aiNoteCacheDir = AiNoteRepository.getAiNoteCacheDir();
        if (!aiNoteCacheDir.exists()) {
            aiNoteCacheDir.mkdirs();
        }
        // The extension is everything after the first dot, lower-cased. For example, "talk.M4A"
        // gives dot index 4, which is below 7, so the extension is "m4a". A leading dot (".m4a")
        // or a trailing dot ("talk.") gives no extension.
        int dotIndex = StringsKt.indexOf(trimmedName, '.', 0, false);
        if (dotIndex > 0 && dotIndex < trimmedName.length() - 1) {
            String extensionPart = trimmedName.substring(dotIndex + 1);
            Intrinsics.checkNotNullExpressionValue(extensionPart, "substring(...)");
            String lowerExtension = extensionPart.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerExtension, "toLowerCase(...)");
            str = lowerExtension;
        } else {
            str = "";
        }
        String extension = str;
        // The cache name is the session id followed directly by the extension, or the bare session
        // id when there is none.
        String fileName2 = !StringsKt.isBlank(extension) ? sessionId + "" + extension : sessionId;
        File cacheFile = new File(AiNoteRepository.getAiNoteCacheDir(), fileName2);
        // A zero-length file counts as missing, so an empty leftover leads to a fresh download.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            String absolutePath = cacheFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            // The found path is recorded in pendingTasks, and the session is cleared from
            // activeSessions before the path is handed on.
            linkedHashMap.put(sessionId, absolutePath);
            AiNoteRepository.activeSessions.remove(sessionId);
            String absolutePath2 = cacheFile.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
            aiNoteDetailPathCallback.onSuccess(absolutePath2);
            return;
        }
        // 同一会话只发起一次下载
        if (!AiNoteRepository.activeSessions.contains(sessionId)) {
            // The session is marked before the download starts, so a second call for it while it
            // runs skips this block and gets no answer from this callback.
            AiNoteRepository.activeSessions.add(sessionId);
            kotlin.jvm.internal.Ref.ObjectRef task = new kotlin.jvm.internal.Ref.ObjectRef<>();
            kotlin.jvm.internal.Ref.IntRef completed = new kotlin.jvm.internal.Ref.IntRef();
            // The trimmed server name is appended to the base URL as the localFileName query
            // value.
            String downloadUrl = com.selbedex.crabapple.network.NetworkClient.INSTANCE.getBaseUrl() + "file/open/v1/file/play?localFileName=" + trimmedName;
            UserSession.INSTANCE.getClass();
            // The token is sent as "Bearer <token>" only when logged in; otherwise an empty string
            // is passed.
            AiNoteRepository.downloadFile(2, aINoteRepository, aiNoteDetailPathCallback, cacheFile, downloadUrl,
                    UserSession.isLoggedIn() ? "Bearer ".concat(UserSession.getToken()) : "", sessionId, completed, task);
        }
    }
}
