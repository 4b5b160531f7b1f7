package com.selbedex.crabapple.login.fragment;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import functions.Function0;

import intrinsics.Intrinsics;
import intrinsics.Lambda;

public final class LoginViewModelStoreProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public LoginViewModelStoreProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Uses the activity's store, so the LoginViewModel is shared by all fragments of the
        // activity. Throws if the fragment is detached.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
