/*
 * ViewModelProvider factory that builds HealthHomeViewModel instances, all sharing one
 * IotApiRepository owned by this factory. A request for a class HealthHomeViewModel cannot be
 * assigned to throws IllegalArgumentException.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.HealthHomeViewModel;

import app.health.callbacks.DeviceApi;
import app.health.callbacks.IotApiRepository;

public final class HealthHomeViewModelFactory implements ViewModelProvider.Factory {
    public final DeviceApi repository = new IotApiRepository();

    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        if (clazz.isAssignableFrom(HealthHomeViewModel.class)) {
            return (T)new HealthHomeViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
