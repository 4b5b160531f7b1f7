/*
 * Reports, as a boxed Boolean, whether the text translator fragment is added, evaluated each time
 * it is invoked rather than when it was built.
 */
package app.callbacks;

import com.selbedex.crabapple.ai.fragment.AiTranslatorTextFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TextFragmentAttachedCheck extends Lambda implements Function0 {
    public final AiTranslatorTextFragment fragment;

    public TextFragmentAttachedCheck(AiTranslatorTextFragment aiTranslatorTextFragment) {
        super(0);
        fragment = aiTranslatorTextFragment;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(fragment.isAdded());
    }
}
