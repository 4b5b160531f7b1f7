/*
 * Keeps the translator fragment's tabPosition in step with the ViewPager2 page and redraws the tab
 * icons for the selected index.
 */
package app.callbacks;

import androidx.viewpager2.widget.ViewPager2;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFragment;

public final class TranslatorPageListener extends ViewPager2.OnPageChangeCallback {
    public final AiTranslatorFragment fragment;

    public TranslatorPageListener(AiTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        AiTranslatorFragment frag = this.fragment;
        // Stored before updateTabIcons runs, so the field already holds the new index during that
        // call.
        frag.tabPosition = i;
        frag.updateTabIcons(i);
    }
}
