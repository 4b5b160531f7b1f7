/*
 * Returns the creation extras of the host activity, not those of the fragment, when invoked.
 * ForgetPasswordStep2Fragment passes it to createViewModelLazy together with an activity store
 * provider, so ForgetPasswordViewModel is built with activity-level extras.
 */
package com.selbedex.crabapple.login.fragment;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ForgetPasswordCreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final Fragment fragment;

    public ForgetPasswordCreationExtrasProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // may only run while it is attached.
        CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
