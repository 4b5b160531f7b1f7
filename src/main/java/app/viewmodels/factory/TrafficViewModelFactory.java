/*
 * ViewModelProvider factory that builds TrafficViewModel instances. Each is backed by the one
 * EsimRepositoryImpl this factory creates and exposes as a TrafficApi. A request for an unrelated
 * class throws IllegalArgumentException.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.TrafficViewModel;

import app.health.callbacks.EsimRepositoryImpl;
import app.health.callbacks.TrafficApi;

public final class TrafficViewModelFactory implements ViewModelProvider.Factory {
    public final TrafficApi repository = new EsimRepositoryImpl();

    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        if (clazz.isAssignableFrom(TrafficViewModel.class)) {
            return (T)new TrafficViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
