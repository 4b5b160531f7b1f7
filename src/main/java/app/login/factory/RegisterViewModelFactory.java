/*
 * Supplies RegisterViewModel with an SMS code repository, typed as AccountApi, which is created
 * once when the factory is constructed and shared by every view model it creates.
 */
package app.login.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.login.viewmodel.RegisterViewModel;

import app.login.network.AccountApi;
import app.login.network.SmsCodeRepositoryImpl;

public final class RegisterViewModelFactory implements ViewModelProvider.Factory {

    public final AccountApi registerRepository;

    public RegisterViewModelFactory() {
        this.registerRepository = new SmsCodeRepositoryImpl();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Only RegisterViewModel and its supertypes pass, so the unchecked cast matches the
        // request; any other class throws.
        if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return (T) new RegisterViewModel(registerRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
