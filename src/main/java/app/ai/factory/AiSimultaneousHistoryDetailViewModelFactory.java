/*
 * Builds AiSimultaneousHistoryDetailViewModel for one session id and gives it a translator
 * repository made once in the constructor; unlike the face history factory, it passes no
 * ChatRepository.
 */
package app.ai.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.ai.repository.AiTranslatorRepositoryImpl;
import com.selbedex.crabapple.ai.viewmodel.AiSimultaneousHistoryDetailViewModel;

import app.ai.AiTranslatorActions;

import kotlin.jvm.internal.Intrinsics;

/**
 * AiSimultaneousHistoryDetailViewModel 工厂类
 */
public final class AiSimultaneousHistoryDetailViewModelFactory implements ViewModelProvider.Factory {
    
    /**
     * Created once per factory and reused by each view model this factory returns.
     */
    public final AiTranslatorActions repository;
    public final String sessionId;
    
    public AiSimultaneousHistoryDetailViewModelFactory(String sessionId) {
        this.repository = new AiTranslatorRepositoryImpl();
        // A null id fails here with an exception naming sessionId, so create never sees a null id.
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        this.sessionId = sessionId;
    }
    
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(AiSimultaneousHistoryDetailViewModel.class)) {
            // The cast holds because the guard proved that modelClass is this class or one of its
            // supertypes.
            return (T) new AiSimultaneousHistoryDetailViewModel(repository, sessionId);
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
