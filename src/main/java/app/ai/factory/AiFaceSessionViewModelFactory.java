/*
 * Creates AiFaceSessionViewModel for a fixed source and target language pair. One translator
 * repository is shared across every view model from this factory, and each view model gets a fresh
 * ChatRepository constructed with null.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.ai.viewmodel.AiFaceSessionViewModel;

import app.ai.AiTranslatorActions;
import app.ai.ChatRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * AiFaceSessionViewModel 工厂类
 */
public final class AiFaceSessionViewModelFactory implements ViewModelProvider.Factory {
    
    public final AiTranslatorActions repository;
    public final String sourceLanguage;
    public final String targetLanguage;
    public AiFaceSessionViewModelFactory(String sourceLanguage, String targetLanguage) {
        this.repository = new AiTranslatorRepositoryImpl();
        // Both languages are checked for null before either is stored, so a factory never holds a
        // null language; the exception names the offending parameter.
        Intrinsics.checkNotNullParameter(sourceLanguage, "sourceLanguage");
        Intrinsics.checkNotNullParameter(targetLanguage, "targetLanguage");
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
    
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(AiFaceSessionViewModel.class)) {
            // Source is passed before target, matching the constructor order here; both are
            // Strings, so a swap would still compile without complaint.
            return (T) new AiFaceSessionViewModel(repository, new ChatRepository(null), sourceLanguage, targetLanguage);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
