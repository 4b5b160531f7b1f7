/*
 * ViewModelProvider factory for HomeViewModel whose repository comes from the constructor, so the
 * caller decides which IotApiRepository is shared. Every view model created receives that same
 * instance, held as a DeviceApi. Any other requested class throws IllegalArgumentException.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.HomeViewModel;

import app.health.callbacks.DeviceApi;
import app.health.callbacks.IotApiRepository;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    public final DeviceApi repository;

    public HomeViewModelFactory(IotApiRepository iotApiRepository) {
        this.repository = iotApiRepository;
    }

    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        if (clazz.isAssignableFrom(HomeViewModel.class)) {
            return (T)new HomeViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
