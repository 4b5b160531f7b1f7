package media.session;

import android.media.session.MediaSessionManager;

/**
 * MediaSessionManager.RemoteUserInfo exists only from API level 28.
 */
public final class RemoteUserInfos {
    // Builds a platform RemoteUserInfo; the instance itself is not kept.
    public static void createRemoteUserInfo(String packageName, int pid, int uid) {
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
