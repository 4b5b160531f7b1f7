/*
 * Animates the empty-history illustration while the text translator's history bottom sheet is
 * dragged. Each onSlide call clamps the offset to 0..1, interpolates the ivHistoryEmpty width and
 * height linearly between the start and end sizes, and shifts layoutHistoryEmpty vertically. State
 * changes are ignored.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.databinding.FragmentAiTranslatorTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.ranges.RangesKt;

public final class TextBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final AiTranslatorTextFragment fragment;
    public final int endHeight;
    public final int endWidth;
    /**
     * Used only as a factor of -200 in the vertical shift, not directly as a height in pixels.
     */
    public final float peekHeight;
    public final int startHeight;
    public final int startWidth;

    public TextBottomSheetCallback(int startWidth, int endWidth, int startHeight, int endHeight, AiTranslatorTextFragment aiTranslatorTextFragment, float peekHeight) {
        this.startWidth = startWidth;
        this.endWidth = endWidth;
        this.startHeight = startHeight;
        this.endHeight = endHeight;
        this.fragment = aiTranslatorTextFragment;
        this.peekHeight = peekHeight;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View bottomSheet, int newState) {
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View bottomSheet, float slideOffset) {
        // Clamping discards negative offsets reported while the sheet is below its peek, and
        // values above 1, so the sizes stay between the start and end values.
        float fClamp = RangesKt.coerceIn(slideOffset, 0.0f, 1.0f);
        int endWidth = this.endWidth;
        int startWidth = this.startWidth;
        int endHeight = this.endHeight;
        int startHeight = this.startHeight;
        AiTranslatorTextFragment aiTranslatorTextFragment = this.fragment;
        // This view and the one whose params are read on the next line are the same
        // ivHistoryEmpty, reached through two accessors.
        View imageView = AiTranslatorTextFragment.bindingOf(aiTranslatorTextFragment).ivHistoryEmpty;
        ViewGroup.LayoutParams layoutParams = ((FragmentAiTranslatorTextBinding) aiTranslatorTextFragment.getBinding()).ivHistoryEmpty.getLayoutParams();
        // Example: start 100, end 300 and offset 0.5 give a width of 100 + (int)(200 × 0.5) = 200;
        // the int cast truncates toward zero.
        layoutParams.width = startWidth + ((int) ((endWidth - startWidth) * fClamp));
        layoutParams.height = startHeight + ((int) ((endHeight - startHeight) * fClamp));
        // Setting the params again requests a new layout. The next line moves the empty layout by
        // (1 − offset) × −200 × peekHeight; for example, a peekHeight of 1 gives −200 at offset 0
        // and 0 at offset 1.
        imageView.setLayoutParams(layoutParams);
        ((FragmentAiTranslatorTextBinding) aiTranslatorTextFragment.getBinding()).layoutHistoryEmpty.setTranslationY((1.0f - fClamp) * ((-200) * this.peekHeight));
    }
}
