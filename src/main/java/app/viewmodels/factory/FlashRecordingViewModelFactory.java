/*
 * ViewModelProvider factory that builds FlashRecordingViewModel instances, all sharing the single
 * FlashRecordingRepositoryImpl created with this factory. A request for a class that
 * FlashRecordingViewModel cannot be assigned to throws IllegalArgumentException.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel;

import app.health.callbacks.FlashRecordingRepository;
import app.health.callbacks.FlashRecordingRepositoryImpl;

public final class FlashRecordingViewModelFactory implements ViewModelProvider.Factory {
    public final FlashRecordingRepository repository = new FlashRecordingRepositoryImpl();

    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        if (clazz.isAssignableFrom(FlashRecordingViewModel.class)) {
            return (T)new FlashRecordingViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
