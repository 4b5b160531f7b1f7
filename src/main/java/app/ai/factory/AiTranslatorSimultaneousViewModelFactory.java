/*
 * Supplies AiTranslatorSimultaneousViewModel, which needs only the translator repository; the
 * factory holds one repository and hands the same reference to each view model it creates.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorSimultaneousViewModel;

import app.ai.AiTranslatorActions;

/**
 * AiTranslatorSimultaneousViewModel 工厂类
 */
public final class AiTranslatorSimultaneousViewModelFactory implements ViewModelProvider.Factory {
    
    public final AiTranslatorActions repository;
    
    public AiTranslatorSimultaneousViewModelFactory() {
        this.repository = new AiTranslatorRepositoryImpl();
    }
    
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only this class and its supertypes pass the guard, which keeps the unchecked cast below
        // in line with the requested type.
        if (modelClass.isAssignableFrom(AiTranslatorSimultaneousViewModel.class)) {
            return (T) new AiTranslatorSimultaneousViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
