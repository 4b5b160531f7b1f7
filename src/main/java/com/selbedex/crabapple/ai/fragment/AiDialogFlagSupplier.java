/*
 * Adapts an AiDialogFragment to AiDialogActions.CancelCheck, so that each isCancelled call returns
 * the fragment's current isResumed state, read live rather than cached.
 */
package com.selbedex.crabapple.ai.fragment;

import app.ai.AiDialogActions;

public final class AiDialogFlagSupplier implements AiDialogActions.CancelCheck {
    public final AiDialogFragment fragment;

    public AiDialogFlagSupplier(AiDialogFragment aiDialogFragment) {
        this.fragment = aiDialogFragment;
    }

    @Override // app.ai.AiDialogActions.CancelCheck
    public final boolean isCancelled() {
        return this.fragment.isResumed();
    }
}
