/*
 * Receives a pixel delta and scrolls the health dialog's message RecyclerView vertically by that
 * amount.
 */
package com.selbedex.crabapple.ai.fragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class HealthScrollMessagesAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final AiHealthDialogFragment fragment;

    public HealthScrollMessagesAction(AiHealthDialogFragment aiHealthDialogFragment) {
        super(1);
        this.fragment = aiHealthDialogFragment;
    }

    @Override // functions.Function1
    public Unit invoke(Integer obj) {
        int intValue = ((Number) obj).intValue();
        AiHealthDialogFragment aiHealthDialogFragment = this.fragment;
        // The scroll is skipped whenever getUserScrolledUp reports true, so the user's position
        // stays put; otherwise the delta is applied unchanged, with no added offset.
        if (!aiHealthDialogFragment.getUserScrolledUp()) {
            AiHealthDialogFragment.bindingOf(aiHealthDialogFragment).rvMessages.scrollBy(0, intValue);
        }
        return Unit.INSTANCE;
    }
}
