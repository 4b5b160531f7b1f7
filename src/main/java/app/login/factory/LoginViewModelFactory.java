/*
 * Creates LoginViewModel with a remote login source and a user repository from the mine package;
 * both are constructed once per factory and passed to each view model it returns.
 */
package app.login.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.login.viewmodel.LoginViewModel;

import app.login.network.LoginRegisterApi;
import app.login.network.LoginRemoteSourceImpl;
import app.mine.callback.MineActions;
import app.mine.callback.MineRepositoryImpl;

public final class LoginViewModelFactory implements ViewModelProvider.Factory {

    public final LoginRegisterApi loginRepository;
    public final MineActions userRepository;

    public LoginViewModelFactory() {
        this.loginRepository = new LoginRemoteSourceImpl();
        this.userRepository = new MineRepositoryImpl();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Requests for LoginViewModel or a supertype get a new instance; anything else throws with
        // a fixed message that does not include the class name.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(loginRepository, userRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
