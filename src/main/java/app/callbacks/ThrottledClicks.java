/*
 * Turns clicks on target into an Observable that emits the first click of each window, for example
 * one per 500 ms. Before that, it requires layout, not target, to be non-null.
 */
package app.callbacks;

import android.widget.LinearLayout;

import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.core.Observable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class ThrottledClicks {
    public static final Observable throttledClicks(LinearLayout layout, String name, LinearLayout target, long window, TimeUnit unit) {
        // Fails with the given name when the layout is missing
        Objects.requireNonNull(layout, name);
        return RxView.clicks(target).throttleFirst(window, unit);
    }
}
