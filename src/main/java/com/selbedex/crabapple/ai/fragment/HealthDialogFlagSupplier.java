/*
 * Wraps an AiHealthDialogFragment as an AiDialogActions.CancelCheck whose isCancelled answer is
 * read from the fragment's isResumed state on every call.
 */
package com.selbedex.crabapple.ai.fragment;

import app.ai.AiDialogActions;

public final class HealthDialogFlagSupplier implements AiDialogActions.CancelCheck {
    public final AiHealthDialogFragment fragment;

    public HealthDialogFlagSupplier(AiHealthDialogFragment aiHealthDialogFragment) {
        this.fragment = aiHealthDialogFragment;
    }

    @Override // app.ai.AiDialogActions.CancelCheck
    public final boolean isCancelled() {
        return this.fragment.isResumed();
    }
}
