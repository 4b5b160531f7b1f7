/*
 * Produces a new LoginViewModelFactory on each invoke. ForgetPasswordStep2Fragment passes the
 * shared instance as the factory producer for the activity-scoped LoginViewModel.
 */
package com.selbedex.crabapple.login.fragment;

import app.login.factory.LoginViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the factory used to create the shared LoginViewModel.
public final class LoginInitializer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final LoginInitializer instance = new LoginInitializer();

    public LoginInitializer() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new LoginViewModelFactory();
    }
}
