package app.viewmodels.factory;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.z0_2;

import com.selbedex.crabapple.iot.viewmodel.HomeViewModel;

import app.health.callbacks.DeviceApi;
import app.health.callbacks.IotApiRepository;

/**
 * Builds only HomeViewModel; the caller supplies the repository, so several factories can share
 * one instance.
 */
public final class HomeViewModelFactory implements z0_2 {
    public final DeviceApi repository;

    public HomeViewModelFactory(IotApiRepository iotApiRepository) {
        this.repository = iotApiRepository;
    }

    @Override
    public final <T extends v0_2> T a(final Class<T> clazz) {
        if (clazz.isAssignableFrom(HomeViewModel.class)) {
            return (T)new HomeViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
