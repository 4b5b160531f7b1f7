package app.viewmodels.factory;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.z0_2;

import com.selbedex.crabapple.iot.viewmodel.FlashRecordingViewModel;

import app.health.callbacks.FlashRecordingRepository;
import app.health.callbacks.FlashRecordingRepositoryImpl;

/**
 * Builds only FlashRecordingViewModel; every other class requested throws
 * IllegalArgumentException.
 */
public final class FlashRecordingViewModelFactory implements z0_2 {
    /**
     * Made once per factory, so all view models it creates share one repository.
     */
    public final FlashRecordingRepository repository = new FlashRecordingRepositoryImpl();

    @Override
    public final <T extends v0_2> T a(final Class<T> clazz) {
        if (clazz.isAssignableFrom(FlashRecordingViewModel.class)) {
            return (T)new FlashRecordingViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
