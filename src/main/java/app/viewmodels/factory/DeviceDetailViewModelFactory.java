/*
 * ViewModelProvider factory for DeviceDetailViewModel that uses a repository supplied by the
 * caller instead of creating its own. The repository is held as a DeviceApi and passed to every
 * view model created. Unknown classes throw, and the message includes the requested class's simple
 * name.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.DeviceDetailViewModel;

import app.health.callbacks.DeviceApi;
import app.health.callbacks.IotApiRepository;

public final class DeviceDetailViewModelFactory implements ViewModelProvider.Factory {
    public final DeviceApi repository;

    public DeviceDetailViewModelFactory(IotApiRepository iotApiRepository) {
        this.repository = iotApiRepository;
    }

    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        if (clazz.isAssignableFrom(DeviceDetailViewModel.class)) {
            return (T)new DeviceDetailViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + clazz.getSimpleName());
    }
}
