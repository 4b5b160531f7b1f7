/*
 * Produces AiNoteDetailViewModel for a single note, passing a note repository created in the
 * constructor, the note id, and whether the note is new.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.viewmodel.AiNoteDetailViewModel;

import app.ai.AiNoteActions;
import app.ai.AiNoteRepository;

import kotlin.jvm.internal.Intrinsics;

public final class AiNoteDetailViewModelFactory implements ViewModelProvider.Factory {
    public final String noteId;
    public final boolean isNew;
    public final AiNoteActions store;

    public AiNoteDetailViewModelFactory(String noteId, boolean isNew) {
        // Only one AiNoteRepository exists per factory, so every view model it creates works
        // through the same store.
        AiNoteRepository repository = new AiNoteRepository();
        Intrinsics.checkNotNullParameter(noteId, "noteId");
        this.noteId = noteId;
        this.isNew = isNew;
        this.store = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(AiNoteDetailViewModel.class)) {
            // The exact class or a supertype passes the guard; the id and the isNew flag go
            // through unchanged.
            return (T) new AiNoteDetailViewModel(store, noteId, isNew);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
