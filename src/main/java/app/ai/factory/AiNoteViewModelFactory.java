/*
 * Makes AiNoteViewModel objects for the ViewModelProvider and wires each one to the note store;
 * the factory takes no other input.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.viewmodel.AiNoteViewModel;

import app.ai.AiNoteActions;
import app.ai.AiNoteRepository;

/**
 * Each factory owns one AiNoteRepository, shared by every AiNoteViewModel it creates.
 */
public final class AiNoteViewModelFactory implements ViewModelProvider.Factory {
    public final AiNoteActions store;

    public AiNoteViewModelFactory() {
        this.store = new AiNoteRepository();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The guard passes for AiNoteViewModel and its supertypes, so the unchecked cast holds; a
        // request for a subclass or an unrelated class reaches the exception.
        if (modelClass.isAssignableFrom(AiNoteViewModel.class)) {
            return (T) new AiNoteViewModel(store);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
