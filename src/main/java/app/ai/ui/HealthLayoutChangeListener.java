package app.ai.ui;

import android.view.View;

/** Reports how far the row grew to the holder's click listener (the health dialog scrolls by it) when its layout changes. */
public final class HealthLayoutChangeListener implements View.OnLayoutChangeListener {
    public final HealthMessageAdapter.HealthAiViewHolder holder;

    public HealthLayoutChangeListener(HealthMessageAdapter.HealthAiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (holder.getClickListener() != null && holder.getBindingAdapterPosition() != -1) {
            holder.getClickListener().invoke((bottom - top) - (oldBottom - oldTop));
        }
    }
}
