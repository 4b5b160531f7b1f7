package com.selbedex.crabapple.iot.fragment;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Returns the fragment itself, which serves as the ViewModelStoreOwner.
 */
public final class FragmentProvider extends Lambda implements Function0 {
    /**
     * Held strongly, so anything keeping this provider keeps the fragment alive. The fragment
     * serves as its own ViewModelStoreOwner.
     */
    public final Fragment fragment;

    /**
     * Creates a FragmentProvider with the given fragment.
     *
     * @param fragment the fragment this provider is associated with
     */
    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    /**
     * Returns the associated fragment instance.
     *
     * @return the fragment
     */
    @Override
    public Object invoke() {
        return fragment;
    }
}
