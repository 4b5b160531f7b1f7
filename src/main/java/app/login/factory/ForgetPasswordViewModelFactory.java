/*
 * Builds ForgetPasswordViewModel from two collaborators made once in the constructor: a
 * forget-password repository and an SMS code repository typed as AccountApi. Both are shared by
 * every view model this factory creates.
 */
package app.login.factory;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.selbedex.crabapple.login.viewmodel.ForgetPasswordViewModel;

import app.login.network.AccountApi;
import app.login.network.ForgetPasswordApi;
import app.login.network.ForgetPasswordRepository;
import app.login.network.SmsCodeRepositoryImpl;

public final class ForgetPasswordViewModelFactory implements ViewModelProvider.Factory {

    public final ForgetPasswordApi passwordRepository;
    public final AccountApi captchaRepository;

    public ForgetPasswordViewModelFactory() {
        this.passwordRepository = new ForgetPasswordRepository();
        this.captchaRepository = new SmsCodeRepositoryImpl();
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The guard admits ForgetPasswordViewModel or a supertype; any other class, subclasses
        // included, throws an exception with a fixed message.
        if (modelClass.isAssignableFrom(ForgetPasswordViewModel.class)) {
            return (T) new ForgetPasswordViewModel(passwordRepository, captchaRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
