/*
 * Supplies AiFaceHistoryDetailViewModel for one session id. It hands over a translator repository
 * created once per factory, the id, and a new ChatRepository built with a null argument on each
 * create call.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.ai.viewmodel.AiFaceHistoryDetailViewModel;

import app.ai.AiTranslatorActions;

import kotlin.jvm.internal.Intrinsics;

/**
 * AiFaceHistoryDetailViewModel 工厂类
 */
public final class AiFaceHistoryDetailViewModelFactory implements ViewModelProvider.Factory {
    
    public final AiTranslatorActions repository;
    public final String sessionId;
    
    public AiFaceHistoryDetailViewModelFactory(String sessionId) {
        this.repository = new AiTranslatorRepositoryImpl();
        // A null session id fails here with an exception naming the parameter, so create never
        // sees a null id.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }
    
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(AiFaceHistoryDetailViewModel.class)) {
            // The guard has shown that modelClass is this class or a supertype, so the unchecked
            // cast holds; any other request throws below.
            return (T) new AiFaceHistoryDetailViewModel(repository, sessionId, new app.ai.ChatRepository(null));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
