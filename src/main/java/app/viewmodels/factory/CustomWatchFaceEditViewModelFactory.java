/*
 * ViewModelProvider factory that creates a new CustomWatchFaceEditViewModel with no arguments on
 * each call. A request for a class that CustomWatchFaceEditViewModel cannot be assigned to throws
 * IllegalArgumentException.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.CustomWatchFaceEditViewModel;

public final class CustomWatchFaceEditViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        // A request for a supertype such as ViewModel passes this check too.
        if (clazz.isAssignableFrom(CustomWatchFaceEditViewModel.class)) {
            return (T)new CustomWatchFaceEditViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
