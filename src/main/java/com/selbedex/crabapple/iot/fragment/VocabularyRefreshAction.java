package com.selbedex.crabapple.iot.fragment;

import com.selbedex.crabapple.databinding.FragmentVocabularyBinding;

public final class VocabularyRefreshAction extends ee.o_2 implements de.l_2 {
    public final VocabularyFragment fragment;

    public VocabularyRefreshAction(VocabularyFragment vocabularyFragment) {
        super(1);
        this.fragment = vocabularyFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only a false result reaches the refresh layout; true leaves it untouched.
        if (!((Boolean) obj).booleanValue()) {
            int i = VocabularyFragment.NO_ARG;
            ((FragmentVocabularyBinding) this.fragment.getBinding()).refreshLayout.z(true);
        }
        return pd.s_2.a;
    }
}
