package com.selbedex.crabapple.login.fragment;

import androidx.fragment.app.Fragment;

import app.viewmodel.CreationExtras;

import functions.Function0;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

public final class LoginCreationExtrasProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public LoginCreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Uses the activity's default creation extras, to match the activity-scoped store.
        // requireActivity throws IllegalStateException if the fragment is not attached.
        CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
