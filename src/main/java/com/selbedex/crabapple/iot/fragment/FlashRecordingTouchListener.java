/*
 * Marks the fragment as touched on press. On release or cancel it clears the mark and restarts the
 * progress updater if playback was running before the touch.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class FlashRecordingTouchListener implements View.OnTouchListener {
    public final FlashRecordingDetailFragment fragment;

    public FlashRecordingTouchListener(FlashRecordingDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0: down, 1: up, 3: cancel
        if (action != 0) {
            if (action == 1 || action == 3) {
                this.fragment.isTouching = false;
                if (this.fragment.wasPlayingBeforeTouch) {
                    this.fragment.updateProgressUi();
                    // The old updater is removed first so only one stays posted. The new one is
                    // stored in the field so later removals target it.
                    this.fragment.handler.removeCallbacks(this.fragment.progressUpdater);
                    this.fragment.handler.post(this.fragment.progressUpdater = new FlashRecordingProgressUpdater(this.fragment));
                }
            }
        } else {
            this.fragment.isTouching = true;
            this.fragment.updateProgressUi();
        }
        // Returning false lets the view still handle the event, and other actions such as moves
        // are ignored here.
        return false;
    }
}
