/*
 * Static helpers for RxBinding clicks: throttleClicks first checks that textView is non-null,
 * using str as the label. It then emits only the first click on textView2 in each window of j
 * units of timeUnit.
 */
package app.callbacks;

import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.core.Observable;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickUtil {
    public static Observable throttleClicks(TextView textView, String str, TextView textView2, long j, TimeUnit timeUnit) {
        Intrinsics.checkNotNull(textView, str);
        Observable<Unit> observableClicks = RxView.clicks(textView2);
        return observableClicks.throttleFirst(j, timeUnit);
    }

    public static void unreachable(Object p0) {
        throw null;
    }
}
