/*
 * Runs one of several deferred UI steps against a target held as Object, chosen by kind. Kind 0
 * smooth-scrolls the note detail page toward its analysis sections, but only while the fragment is
 * added. Kind 1 restores the device ring container to the angle stored at ringIndex and then calls
 * startRotation. Any other kind does nothing.
 */
package app.callbacks;

import android.animation.AnimatorSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.selbedex.crabapple.ai.fragment.AiNoteDetailFragment;
import com.selbedex.crabapple.databinding.FragmentAiNoteDetailBinding;
import com.selbedex.crabapple.databinding.FragmentDeviceDetailBinding;
import com.selbedex.crabapple.iot.fragment.DeviceDetailFragment;

public final class DeferredScrollRunnable implements Runnable {
    // Selects which deferred body runs.
    public final int kind;

    /**
     * Cast per kind in run(); a runtime type that does not match the kind throws
     * ClassCastException.
     */
    public final Object target;

    public DeferredScrollRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                AiNoteDetailFragment fragment = (AiNoteDetailFragment) obj;
                // A posted task can run after the fragment is detached, so the binding is read
                // only while isAdded() holds.
                if (fragment.isAdded()) {
                    NestedScrollView scrollMain = ((FragmentAiNoteDetailBinding) fragment.getBinding()).scrollMain;
                    // smoothScrollBy takes deltas, so the current scroll is subtracted from the
                    // target. For example, top 900 with scrollY 300 scrolls down by 600, and
                    // scrollX 40 scrolls back to x 0.
                    int top = ((FragmentAiNoteDetailBinding) fragment.getBinding()).layoutAnalysisSections.getTop();
                    // Scroll so the analysis sections reach the top of the page.
                    scrollMain.smoothScrollBy(0 - scrollMain.getScrollX(), top - scrollMain.getScrollY());
                }
                break;
            }
            case 1: {
                DeviceDetailFragment fragment = (DeviceDetailFragment) obj;
                // ringIndex must lie within ringAngles, or this read throws
                // ArrayIndexOutOfBoundsException.
                float angle = fragment.ringAngles[fragment.ringIndex];
                ((FragmentDeviceDetailBinding) fragment.getBinding()).flRingContainer.setRotation(angle);
                fragment.startRotation();
                break;
            }
            default:
                // (Material's own search-view task, merged here by the shrinker, is left to the library.)
                break;
        }
    }
}
