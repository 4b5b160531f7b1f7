/*
 * Animates the three typing dots of an AI message row by rotating three images among them, then
 * reposts itself on the holder's main handler. The loop's state lives in the holder. typingIndex
 * counts frames, and mainHandler decides whether another frame is scheduled. When mainHandler is
 * null, the current frame is drawn and nothing more is posted.
 */
package app.ai.ui;

import android.os.Handler;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.databinding.ItemMessageAiBinding;

/**
 * Cycles the images of the three typing-placeholder dots and reschedules
 * itself every 400ms as long as the holder has a handler.
 */
public final class DotAnimationRunnable implements Runnable {
    public final MessageAdapter.AiViewHolder holder;

    public DotAnimationRunnable(MessageAdapter.AiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The three frames repeat. For example, typingIndex 4 gives 4 % 3 = 1, so dot2 gets the
        // half image. A negative index gives a negative remainder and changes no images.
        int idx = holder.typingIndex % 3;
        ItemMessageAiBinding binding = holder.binding;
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
        holder.typingIndex++;
        Handler h = holder.mainHandler;
        if (h != null) {
            h.postDelayed(this, 400L);
        }
    }
}
