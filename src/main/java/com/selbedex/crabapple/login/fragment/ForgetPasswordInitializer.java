/*
 * Produces a new ForgetPasswordViewModelFactory on each invoke; ForgetPasswordStep2Fragment hands
 * the shared instance to createViewModelLazy as the factory producer for ForgetPasswordViewModel.
 */
package com.selbedex.crabapple.login.fragment;

import app.login.factory.ForgetPasswordViewModelFactory;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the factory used to create the shared ForgetPasswordViewModel.
public final class ForgetPasswordInitializer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ForgetPasswordInitializer instance = new ForgetPasswordInitializer();

    public ForgetPasswordInitializer() {
        super(0);
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return new ForgetPasswordViewModelFactory();
    }
}
