/*
 * Supplies AiTranslatorFaceViewModel, wiring in a translator repository that is created once with
 * the factory and shared by every view model it returns.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorFaceViewModel;

import app.ai.AiTranslatorActions;

/**
 * AiTranslatorFaceViewModel 工厂类
 */
public final class AiTranslatorFaceViewModelFactory implements ViewModelProvider.Factory {
    
    public final AiTranslatorActions repository;
    
    public AiTranslatorFaceViewModelFactory() {
        this.repository = new AiTranslatorRepositoryImpl();
    }
    
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // AiTranslatorFaceViewModel or any supertype passes; for example, ViewModel.class yields
        // this view model, while an unrelated class throws with its name.
        if (modelClass.isAssignableFrom(AiTranslatorFaceViewModel.class)) {
            return (T) new AiTranslatorFaceViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
