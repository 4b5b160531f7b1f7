/*
 * Shows the history detail for one session by placing an AiSimultaneousHistoryDetailFragment in
 * the container and handing it sessionId through its arguments bundle. sessionId starts empty and
 * is filled by the matching TheRouter autowired injector; initData reads whatever value the field
 * holds at that moment.
 */
package com.selbedex.crabapple.ai.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.ai.fragment.AiSimultaneousHistoryDetailFragment;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;

import androidx.viewbinding.ViewBinding;

/**
 * Description: AI同传会话记录
 */
public final class AiSimultaneousHistoryDetailActivity extends BaseActivity {

    /**
     * Defaults to an empty string so the non-null check in initData passes even when no parser
     * supplies a value.
     */
    public String sessionId = "";

    @Override
    public final ViewBinding createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        Pair[] pairs = new Pair[1];
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Fragment fragment = new AiSimultaneousHistoryDetailFragment();
        // Each initData call builds a new fragment and replaces whatever already occupies the
        // container.
        pairs[0] = new Pair<>("arg_session_id", sessionId);
        fragment.setArguments(BundleKt.bundleOf(pairs));
        transaction.replace(
                R.id.fragment_container,
                fragment
        );
        transaction.commit();
    }

}
