package media.session;

import android.text.TextUtils;

/**
 * Identifies a remote caller by package, pid and uid. TextUtils.equals treats two null packages as
 * equal.
 */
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
        String str = this.packageName;
        String str2 = remoteUser.packageName;
        int i = this.uid;
        int i2 = remoteUser.uid;
        int i3 = remoteUser.pid;
        int i4 = this.pid;
        // a negative pid means it is unknown, so only package and uid are compared
        if (i4 < 0 || i3 < 0) {
            return TextUtils.equals(str, str2) && i == i2;
        }
        return TextUtils.equals(str, str2) && i4 == i3 && i == i2;
    }

    @Override
    public final int hashCode() {
        // pid is left out because equals may ignore it. Hashing it would give equal users
        // different hashes.
        return androidx.core.util.ObjectsCompat.hash(new Object[]{this.packageName, Integer.valueOf(this.uid)});
    }
}
