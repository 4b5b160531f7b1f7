/*
 * ViewModelProvider factory that builds AddDeviceViewModel instances. Each one receives the single
 * IotApiRepository created with this factory, so all view models from one factory share it. A
 * request for a class AddDeviceViewModel cannot be assigned to throws IllegalArgumentException.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.AddDeviceViewModel;

import app.health.callbacks.DeviceApi;
import app.health.callbacks.IotApiRepository;

public final class AddDeviceViewModelFactory implements ViewModelProvider.Factory {
    public final DeviceApi repository = new IotApiRepository();

    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        // isAssignableFrom also accepts supertypes of AddDeviceViewModel, such as ViewModel.
        if (clazz.isAssignableFrom(AddDeviceViewModel.class)) {
            return (T)new AddDeviceViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
