package com.selbedex.crabapple.login.fragment;

import app.login.factory.LoginViewModelFactory;

import functions.Function0;

import intrinsics.Lambda;

// Supplies the factory used to create the shared LoginViewModel.
public final class LoginInitializer extends Lambda implements Function0 {

    /**
     * One shared instance. Each invoke returns a new LoginViewModelFactory.
     */
    public static final LoginInitializer instance = new LoginInitializer();

    public LoginInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // The factory is only consulted when the activity's store has no LoginViewModel yet.
        return new LoginViewModelFactory();
    }
}
