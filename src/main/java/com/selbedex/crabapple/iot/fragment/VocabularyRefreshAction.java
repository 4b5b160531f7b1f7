/*
 * Callback given a Boolean from a vocabulary load. false puts the refresh layout into its
 * no-more-data state, while true changes nothing, so this callback never clears that state.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.selbedex.crabapple.databinding.FragmentVocabularyBinding;

public final class VocabularyRefreshAction extends Lambda implements Function1 {
    public final VocabularyFragment fragment;

    public VocabularyRefreshAction(VocabularyFragment vocabularyFragment) {
        super(1);
        this.fragment = vocabularyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        if (!((Boolean) obj).booleanValue()) {
            ((FragmentVocabularyBinding) this.fragment.getBinding()).refreshLayout.setNoMoreData(true);
        }
        return Unit.INSTANCE;
    }
}
