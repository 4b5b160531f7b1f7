/*
 * Exposes the health dialog fragment's isAdded() as a no-argument Kotlin function, read afresh on
 * every invoke and returned boxed.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiHealthDialogFragment;

public final class IsAddedCheck extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final AiHealthDialogFragment fragment;

    public IsAddedCheck(AiHealthDialogFragment aiHealthDialogFragment) {
        super(0);
        this.fragment = aiHealthDialogFragment;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.fragment.isAdded());
    }
}
