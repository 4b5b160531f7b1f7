/*
 * Creates AiSimultaneousSessionViewModel from a language pair and a simultaneous flag, all fixed
 * at construction. It adds one translator repository that the factory shares among every view
 * model it returns.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousSessionViewModel;

import app.ai.AiTranslatorActions;

import kotlin.jvm.internal.Intrinsics;

/**
 * AiSimultaneousSessionViewModel 工厂类
 */
public final class AiSimultaneousSessionViewModelFactory implements ViewModelProvider.Factory {
    
    public final AiTranslatorActions repository;
    public final String sourceLanguage;
    public final String targetLanguage;
    /**
     * Stored as given and passed straight through; the factory does not branch on it.
     */
    public final boolean isSimultaneous;
    public AiSimultaneousSessionViewModelFactory(String sourceLanguage, String targetLanguage, boolean isSimultaneous) {
        this.repository = new AiTranslatorRepositoryImpl();
        // Both language strings are checked before any field other than the repository is set; a
        // null in either one throws an exception that names it.
        Intrinsics.checkNotNullParameter(sourceLanguage, "sourceLanguage");
        Intrinsics.checkNotNullParameter(targetLanguage, "targetLanguage");
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.isSimultaneous = isSimultaneous;
    }
    
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(AiSimultaneousSessionViewModel.class)) {
            // Arguments follow the view model's constructor order: repository, source, target,
            // flag.
            return (T) new AiSimultaneousSessionViewModel(repository, sourceLanguage, targetLanguage, isSimultaneous);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
