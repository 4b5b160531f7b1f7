/*
 * Contract whose input is itself the Intent to launch, returned unchanged, and whose output wraps
 * the raw result code and Intent in an ActivityResult without interpreting either of them.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class IntentPassThroughContract extends ActivityResultContract {

    @Override
    public final Intent createIntent(Context context, Object obj) {
        Intent input = (Intent) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "input");
        return input;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        return new ActivityResult(resultCode, intent);
    }

}
