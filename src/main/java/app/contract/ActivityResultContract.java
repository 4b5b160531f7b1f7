/*
 * Base for contracts that build an Intent from a typed input and map the returned result code and
 * Intent to a typed output.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public abstract class ActivityResultContract<I, O> {

    public static final class SynchronousResult<T> {
        public final T value;
        public SynchronousResult(Serializable serializable) {
            this.value = (T) serializable;
        }

    }

    public abstract Intent createIntent(Context context, I input);

    public abstract O parseResult(int resultCode, Intent intent);

    /**
     * Returns null by default; RequestPermissionContract overrides it to answer without launching
     * when the permission is already held.
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I input) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

}
