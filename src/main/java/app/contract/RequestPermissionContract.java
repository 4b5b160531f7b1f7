/*
 * Contract for asking for one runtime permission: createIntent wraps the permission name in a
 * one-element array under the request-permissions action, getSynchronousResult answers TRUE early
 * when the permission is already granted, and parseResult reduces the returned grant codes to a
 * single Boolean.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class RequestPermissionContract extends ActivityResultContract {

    @Override
    public final Intent createIntent(Context context, Object obj) {
        String permission = (String) obj;
        String[] input = {permission};
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public final ActivityResultContract.SynchronousResult getSynchronousResult(Context context, Object obj) {
        String input = (String) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        // ContextCompat.checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission is
        // held; otherwise the null result lets the launch go ahead.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, input) == 0) {
            return new ActivityResultContract.SynchronousResult(Boolean.TRUE);
        }
        return null;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        int[] intArray;
        // Result code -1 is Activity.RESULT_OK; a cancelled result, a missing Intent or a missing
        // grant array each yield FALSE.
        if (intent == null || resultCode != -1 ||
                (intArray = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")) == null) {
            return Boolean.FALSE;
        }

        // Granted as soon as any result is 0
        boolean granted = false;
        // Example: grant codes {-1, 0} give true at the second entry, while an empty array leaves
        // the result false.
        for (int result : intArray)
            if (result == 0) {
                granted = true;
                break;
            }
        return granted;
    }
}
