/*
 * Shared, stateless callback that clears the checked flag on the BraceletSettingItem it is given
 * and returns Unit. RESET_FLAG_ACTION is the single instance, and a null item fails the not-null
 * check.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResetFlagAction extends Lambda implements Function1 {
    public static final ResetFlagAction RESET_FLAG_ACTION = new ResetFlagAction();

    public ResetFlagAction() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        BraceletSettingItem it = (BraceletSettingItem) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        it.checked = false;
        return Unit.INSTANCE;
    }
}
