/*
 * ViewModelProvider factory that builds VocabularyViewModel instances, all sharing the single
 * WordRepository this factory creates and holds as a VocabularyApi. Any unrelated requested class
 * throws IllegalArgumentException.
 */
package app.viewmodels.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.iot.viewmodel.VocabularyViewModel;

import app.health.callbacks.VocabularyApi;
import app.health.callbacks.WordRepository;

public final class VocabularyViewModelFactory implements ViewModelProvider.Factory {
    public final VocabularyApi repository = new WordRepository();

    @Override
    public final <T extends ViewModel> T create(final Class<T> clazz) {
        if (clazz.isAssignableFrom(VocabularyViewModel.class)) {
            return (T)new VocabularyViewModel(this.repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
