package offset;

import android.view.View;
import android.widget.TextView;

/**
 * Posted once the anchor is laid out: moves the title down by the anchor's height divided by
 * divisor, so the title clears the button shown above it. PanelSwitchClickListener resets it.
 */
public final class ViewOffsetRunnable implements Runnable {
    public final View anchor;
    public final int divisor;
    public final TextView title;

    public ViewOffsetRunnable(View anchor, int divisor, TextView title) {
        this.anchor = anchor;
        this.divisor = divisor;
        this.title = title;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.title != null) {
            this.title.setTranslationY(this.anchor.getHeight() / (float) this.divisor);
        }
    }
}
