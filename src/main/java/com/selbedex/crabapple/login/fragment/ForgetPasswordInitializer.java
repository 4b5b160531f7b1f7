package com.selbedex.crabapple.login.fragment;

import app.login.factory.ForgetPasswordViewModelFactory;

import functions.Function0;

import intrinsics.Lambda;

// Supplies the factory used to create the shared ForgetPasswordViewModel.
public final class ForgetPasswordInitializer extends Lambda implements Function0 {

    /**
     * One shared instance. Each invoke returns a new ForgetPasswordViewModelFactory, which is used
     * only if the activity's store lacks the view model.
     */
    public static final ForgetPasswordInitializer instance = new ForgetPasswordInitializer();

    public ForgetPasswordInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ForgetPasswordViewModelFactory();
    }
}
