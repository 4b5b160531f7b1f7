/*
 * Creates AiNoteSessionViewModel for the ViewModelProvider, taking no input of its own beyond the
 * note store.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.viewmodel.AiNoteSessionViewModel;

import app.ai.AiNoteActions;
import app.ai.AiNoteRepository;

/**
 * All view models from one factory share the single AiNoteRepository made in the constructor.
 */
public final class AiNoteSessionViewModelFactory implements ViewModelProvider.Factory {
    public final AiNoteActions store;

    public AiNoteSessionViewModelFactory() {
        this.store = new AiNoteRepository();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Requests for AiNoteSessionViewModel or any supertype, such as ViewModel.class, get a new
        // instance; any other class throws with its name in the message.
        if (modelClass.isAssignableFrom(AiNoteSessionViewModel.class)) {
            return (T) new AiNoteSessionViewModel(store);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
