/*
 * Drives the typing placeholder of a health reply from state the holder owns. Each run reads the
 * holder's typing index, draws one of three dot patterns, advances the index and posts itself
 * again on the holder's typing handler. The holder's handler is read on every run, so the holder
 * decides when the loop goes on.
 */
package app.ai.ui;

import android.os.Handler;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemHealthMessageAiBinding;

/**
 * Cycles the images of the three typing-placeholder dots of a health reply and reschedules
 * itself every 400ms as long as the holder has a typing handler.
 */
public final class HealthTypingRunnable implements Runnable {
    public final HealthMessageAdapter.HealthAiViewHolder holder;

    public HealthTypingRunnable(HealthMessageAdapter.HealthAiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The index only grows here, so modulo 3 turns it into a repeating phase 0, 1, 2. For
        // example, index 7 gives phase 1.
        int idx = holder.getTypingIndex() % 3;
        ItemHealthMessageAiBinding binding = holder.getBinding();
        if (idx == 0) {
            binding.dot1.setImageResource(R.drawable.dot_half);
            binding.dot2.setImageResource(R.drawable.dot_third);
            binding.dot3.setImageResource(R.drawable.dot_tenth);
        } else if (idx == 1) {
            binding.dot1.setImageResource(R.drawable.dot_tenth);
            binding.dot2.setImageResource(R.drawable.dot_half);
            binding.dot3.setImageResource(R.drawable.dot_third);
        } else if (idx == 2) {
            binding.dot1.setImageResource(R.drawable.dot_third);
            binding.dot2.setImageResource(R.drawable.dot_tenth);
            binding.dot3.setImageResource(R.drawable.dot_half);
        }
        // The index is advanced after drawing, so the next run draws the next phase.
        holder.setTypingIndex(holder.getTypingIndex() + 1);
        // The handler is read again on each run, so a holder whose handler has been set to null
        // stops the loop after this frame.
        Handler h = holder.getTypingHandler();
        if (h != null) {
            h.postDelayed(this, 400L);
        }
    }
}
