/*
 * Creates AiTranslatorTextViewModel with the single translator repository built in the
 * constructor, so all text view models from one factory share it.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.ai.viewmodel.AiTranslatorTextViewModel;

import app.ai.AiTranslatorActions;

/**
 * AiTranslatorTextViewModel工厂类
 */
public final class AiTranslatorTextViewModelFactory implements ViewModelProvider.Factory {
    
    public final AiTranslatorActions repository;
    
    public AiTranslatorTextViewModelFactory() {
        this.repository = new AiTranslatorRepositoryImpl();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Any other requested class, including subclasses of this view model, skips the branch and
        // throws with the class name in the message.
        if (modelClass.isAssignableFrom(AiTranslatorTextViewModel.class)) {
            return (T) new AiTranslatorTextViewModel(repository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
