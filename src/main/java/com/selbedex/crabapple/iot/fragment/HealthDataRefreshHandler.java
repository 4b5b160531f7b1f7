/*
 * Takes a Boolean and reloads the health home fragment's data, whatever the value is.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HealthDataRefreshHandler extends Lambda implements Function1 {
    public final HealthHomeFragment healthHomeFragment;

    public HealthDataRefreshHandler(HealthHomeFragment healthHomeFragment) {
        super(1);
        this.healthHomeFragment = healthHomeFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        // The argument is only cast, so true and false both refresh; a non-Boolean throws
        // ClassCastException before this.
        this.healthHomeFragment.refreshData();
        return Unit.INSTANCE;
    }
}
