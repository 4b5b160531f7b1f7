/*
 * Runnable that centres a given text view within a DatePickerScrollView when run, so the scroll
 * can be deferred by posting it.
 */
package ui.animation;

import android.view.View;
import android.widget.TextView;

import com.selbedex.crabapple.view.DatePickerScrollView;

public final class ScrollToTargetTask implements Runnable {
    public final DatePickerScrollView scrollView;
    public final View target;

    public ScrollToTargetTask(DatePickerScrollView datePickerScrollView, TextView textView) {
        this.scrollView = datePickerScrollView;
        this.target = textView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.scrollView.scrollToCenter(this.target);
    }
}
