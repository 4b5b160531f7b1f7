/*
 * Identifies a remote media session caller by package name, process id and user id. Equality
 * treats a negative pid as unknown and then compares only the package and the uid.
 */
package media.session;

import android.text.TextUtils;

public class RemoteUser {

    public final String packageName;

    public final int pid;

    public final int uid;

    public RemoteUser(String packageName, int pid, int uid) {
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUser)) {
            return false;
        }
        RemoteUser remoteUser = (RemoteUser) obj;
        // a negative pid means it is unknown, so only package and uid are compared
        if (this.pid < 0 || remoteUser.pid < 0) {
            return TextUtils.equals(this.packageName, remoteUser.packageName) && this.uid == remoteUser.uid;
        }
        return TextUtils.equals(this.packageName, remoteUser.packageName) && this.pid == remoteUser.pid && this.uid == remoteUser.uid;
    }

    @Override
    public final int hashCode() {
        // pid is left out because equals may ignore it: the same package and uid with pid -1 and
        // pid 42 are equal, so they must hash the same.
        return androidx.core.util.ObjectsCompat.hash(new Object[]{this.packageName, Integer.valueOf(this.uid)});
    }
}
