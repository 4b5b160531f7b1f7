/*
 * Supplies the two pages of a ViewPager2 watch-face screen, using the activity's fragment manager
 * and lifecycle: position 0 is WatchFaceCenterFragment and position 1 is CustomWatchFaceFragment.
 */
package app.ui3;

import androidx.fragment.app.FragmentActivity;

import com.selbedex.crabapple.base.BaseFragment;
import com.selbedex.crabapple.iot.fragment.CustomWatchFaceFragment;
import com.selbedex.crabapple.iot.fragment.WatchFaceCenterFragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class WatchFacePagerAdapter extends FragmentStateAdapter {
    public WatchFacePagerAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final int getItemCount() {
        // Must match the cases in createFragment; a larger count would reach the default branch
        // and throw.
        return 2;
    }

    @Override
    public final BaseFragment createFragment(int position) {
        // FragmentStateAdapter calls this when a page is needed, and each call returns a new
        // fragment instance.
        switch (position) {
            case 0: 
                return new WatchFaceCenterFragment();
            case 1: 
                return new CustomWatchFaceFragment();
            default:
                throw new IllegalArgumentException("Unknown position: " + position);
        }
    }
}
