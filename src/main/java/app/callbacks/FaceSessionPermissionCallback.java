/*
 * Handles the outcome of a permission request for the face-to-face screen. On either kind of
 * denial it clears the fragment's pending side and shows a toast. On grant it picks a side and
 * requires a logged-in user id. It then halts message audio and playback, records the active
 * speaker, and starts, resumes or leaves the session as its state requires. Finally it prepares
 * for a partial utterance and clears the pending side.
 */
package app.callbacks;

import app.ui.PermissionRequester;
import com.selbedex.crabapple.ai.fragment.AiFaceSessionFragment;
import ai.session.FaceToFaceSession;
import user.session.UserSession;

import java.util.ArrayList;

public final class FaceSessionPermissionCallback implements PermissionRequester.PermissionCallback {
    public final FaceToFaceSession.Side defaultSide;
    public final AiFaceSessionFragment fragment;

    public FaceSessionPermissionCallback(AiFaceSessionFragment fragment, FaceToFaceSession.Side side) {
        this.fragment = fragment;
        this.defaultSide = side;
    }

    @Override
    public void onPermanentDenied(ArrayList arrayList) {
        this.fragment.pendingSide = null;
        this.fragment.showToast("录音权限被永久拒绝，请在设置中开启");
    }

    @Override
    public void onDenied(ArrayList arrayList) {
        this.fragment.pendingSide = null;
        this.fragment.showToast("需要录音权限才能使用面对面翻译");
    }

    @Override
    public void onGranted() {
        AiFaceSessionFragment frag = this.fragment;
        FaceToFaceSession.Side pending = frag.pendingSide;
        // A pending side set before the request wins over the side given at construction; the
        // latter is used only when pendingSide is null.
        FaceToFaceSession.Side side = pending == null ? this.defaultSide : pending;
        String userId = String.valueOf(UserSession.getUserId());
        // A user id of "0", or one that kotlin.text.StringsKt.isBlank accepts, stops here. Nothing starts and the
        // pending side is dropped.
        if (kotlin.text.StringsKt.isBlank(userId) || kotlin.jvm.internal.Intrinsics.areEqual(userId, "0")) {
            frag.showToast("请先登录");
            frag.pendingSide = null;
            return;
        }

        // Both message audio and local playback are stopped before the speaker changes and the
        // session starts or resumes.
        frag.getViewModel().haltAllMessageAudio();
        frag.stopPlayback();
        frag.activeSpeaker = side;
        frag.updateMicButtons();

        FaceToFaceSession session =
                frag.getOrCreateTranslator(userId);
        String sid = frag.sessionId;
        long startTime =
                frag.getSessionStartTime();

        // A stopping session is left alone; a ready one starts, any other resumes.
        if (session.state != FaceToFaceSession.SessionState.STOPPING) {
            if (session.state != FaceToFaceSession.SessionState.READY) {
                session.currentSide = side;
                // On resume, currentSide must be assigned before resume() runs, since resume()
                // takes no side; begin() instead receives the side as an argument.
                session.resume(startTime, sid);
            } else {
                session.begin(side);
            }
        }

        frag.getViewModel().prepareUtterancePartial();

        // Reached whether the session began, resumed or was left in STOPPING, so no stale side
        // outlives a grant.
        frag.pendingSide = null;
    }
}
