/*
 * Builds AIDialogViewModel instances for the Android ViewModelProvider. Each one gets a new
 * ChatRepository that wraps the cancel check given to the constructor, plus the stored mode and
 * enabled flag.
 */
package app.ai.factory;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.viewmodel.AIDialogViewModel;

import app.ai.AiDialogActions;
import app.ai.ChatRepository;

public final class AIDialogViewModelFactory implements ViewModelProvider.Factory {
    public final AiDialogActions.CancelCheck dependency;
    /**
     * Set to true by the only constructor, so every view model created here receives true.
     */
    public final boolean enabled;
    public final int mode;

    public AIDialogViewModelFactory(Application application, AiDialogActions.CancelCheck dependency, int mode) {
        this.dependency = dependency;
        this.mode = mode;
        this.enabled = true;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom accepts the exact class or any supertype, so asking for ViewModel.class
        // returns an AIDialogViewModel, while a subclass of it falls through to the exception.
        if (modelClass.isAssignableFrom(AIDialogViewModel.class)) {
            @SuppressWarnings("unchecked")
            T viewModel = (T) new AIDialogViewModel(new ChatRepository(dependency), mode, enabled);
            return viewModel;
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
