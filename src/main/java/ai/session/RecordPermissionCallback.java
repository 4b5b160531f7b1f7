/*
 * Answers the record-audio permission request made by VoiceInputSession.start. Both denial paths
 * only show an error. A grant starts a new recognition if input is enabled, the session is not
 * already active, and a user is logged in.
 */
package ai.session;

import app.ui.PermissionRequester;
import user.session.UserSession;

import java.util.ArrayList;

public final class RecordPermissionCallback implements PermissionRequester.PermissionCallback {
    public final VoiceInputSession session;
    public RecordPermissionCallback(VoiceInputSession session) {
        this.session = session;
    }
    @Override
    public final void onPermanentDenied(ArrayList arrayList) {
        session.callback.showError("录音权限被永久拒绝，请在设置中开启");
    }
    @Override
    public final void onDenied(ArrayList arrayList) {
        session.callback.showError("需要录音权限才能使用语音输入");
    }
    @Override
    public final void onGranted() {
        VoiceInputSession s = session;
        // Rechecked here because the state can change while the permission prompt is open.
        if (s.enabledCheck.invoke().booleanValue() && !s.active) {
            UserSession.INSTANCE.getClass();
            long userId = UserSession.getUserId();
            if (userId <= 0) {
                s.callback.showError("请先登录");
            } else {
                // The field's current text becomes the prefix that joinResults puts before the
                // recognized pieces.
                s.text = s.callback.currentText();
                s.results.clear();
                s.active = true;
                // started stays false on this path, so onStateChanged shows the connecting and
                // reconnecting statuses until the client reaches ordinal 2.
                s.callback.setListening(false);
                s.cancelSession();
                s.lastGeneration = s.generation;
    
                AsrClient client = new AsrClient(userId, s, AsrClient.AsrMode.ASR);
                client.connect(0L, null, false);
                s.recognizer = client;
            }
        }
    }
}
