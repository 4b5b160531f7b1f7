package app.viewmodels.factory;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.z0_2;

import com.selbedex.crabapple.iot.viewmodel.CustomWatchFaceEditViewModel;

/**
 * Builds only CustomWatchFaceEditViewModel, which takes no repository; every other class requested
 * throws.
 */
public final class CustomWatchFaceEditViewModelFactory implements z0_2 {
    @Override
    public final <T extends v0_2> T a(final Class<T> clazz) {
        // A request for a supertype such as v0_2 passes this check too.
        if (clazz.isAssignableFrom(CustomWatchFaceEditViewModel.class)) {
            return (T)new CustomWatchFaceEditViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
