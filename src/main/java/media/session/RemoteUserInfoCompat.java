/*
 * Builds the caller identity either from explicit values or by copying package, pid and uid from a
 * platform RemoteUserInfo.
 */
package media.session;

import android.media.session.MediaSessionManager;

public final class RemoteUserInfoCompat extends RemoteUser {
    public RemoteUserInfoCompat(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
        RemoteUserInfos.createRemoteUserInfo(packageName, pid, uid);
    }

    public RemoteUserInfoCompat(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        super(remoteUserInfo.getPackageName(), remoteUserInfo.getPid(), remoteUserInfo.getUid());
    }
}
