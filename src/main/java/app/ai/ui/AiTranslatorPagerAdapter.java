/*
 * Supplies a ViewPager2 with three translator pages and builds each fragment on request: 0 is
 * text, 1 is simultaneous, 2 is face. The pages are held by the host fragment's child fragment
 * manager and follow its lifecycle.
 */
package app.ai.ui;

import androidx.fragment.app.Fragment;

import com.selbedex.crabapple.ai.fragment.AiTranslatorFaceFragment;
import com.selbedex.crabapple.ai.fragment.AiTranslatorSimultaneousFragment;
import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;
import com.selbedex.crabapple.base.BaseFragment;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class AiTranslatorPagerAdapter extends FragmentStateAdapter {
    public AiTranslatorPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    @Override
    public final int getItemCount() {
        // This count must match the cases in createFragment. A count above 3 would reach the
        // exception.
        return 3;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        switch (position) {
            case 0:
                return new AiTranslatorTextFragment();
            case 1:
                return new AiTranslatorSimultaneousFragment();
            case 2:
                return new AiTranslatorFaceFragment();
            default:
                throw new IllegalArgumentException(
                        "Unknown tab position: " + position);
        }
    }
}
