package app.viewmodels.factory;

import androidx.lifecycle.v0_2;
import androidx.lifecycle.z0_2;

import com.selbedex.crabapple.iot.viewmodel.HealthHomeViewModel;

import app.health.callbacks.DeviceApi;
import app.health.callbacks.IotApiRepository;

/**
 * Builds only HealthHomeViewModel; every other class requested throws IllegalArgumentException.
 */
public final class HealthHomeViewModelFactory implements z0_2 {
    /**
     * Made once per factory and shared by every view model this factory builds.
     */
    public final DeviceApi repository = new IotApiRepository();

    @Override
    public final <T extends v0_2> T a(final Class<T> clazz) {
        if (clazz.isAssignableFrom(HealthHomeViewModel.class)) {
            return (T)new HealthHomeViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
