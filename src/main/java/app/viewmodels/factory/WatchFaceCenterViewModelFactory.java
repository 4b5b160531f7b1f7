/*
 * ViewModelProvider factory that builds WatchFaceCenterViewModel instances, all sharing one
 * WatchFaceDownloader created with this factory. That downloader is a separate instance from the
 * one held by CustomWatchFaceViewModelFactory. An unrelated class throws IllegalArgumentException.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.WatchFaceCenterViewModel;

import app.health.callbacks.WatchFaceDownloader;
import app.health.callbacks.WatchFaceRepository;

public final class WatchFaceCenterViewModelFactory implements ViewModelProvider.Factory {
    public final WatchFaceRepository repository = new WatchFaceDownloader();

    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        if (clazz.isAssignableFrom(WatchFaceCenterViewModel.class)) {
            return (T)new WatchFaceCenterViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
