package app.viewmodels.factory;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.z0_2;

import com.selbedex.crabapple.iot.viewmodel.CustomWatchFaceViewModel;

import app.health.callbacks.WatchFaceDownloader;
import app.health.callbacks.WatchFaceRepository;

/**
 * Builds only CustomWatchFaceViewModel; every other class requested throws
 * IllegalArgumentException.
 */
public final class CustomWatchFaceViewModelFactory implements z0_2 {
    /**
     * Made once per factory and shared by every view model this factory builds.
     */
    public final WatchFaceRepository repository = new WatchFaceDownloader();

    @Override
    public final <T extends v0_2> T a(final Class<T> clazz) {
        if (clazz.isAssignableFrom(CustomWatchFaceViewModel.class)) {
            return (T)new CustomWatchFaceViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
