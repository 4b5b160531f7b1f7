/*
 * Hosts FeedbackFragment in the shared container layout and makes the back button walk the
 * fragment back stack before closing. initData places a new FeedbackFragment in
 * fragment_container. Any entries later added to the back stack are popped one per press of back.
 */
package com.selbedex.crabapple.mine.activity;



import androidx.fragment.app.FragmentTransaction;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentManager;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.mine.fragment.FeedbackFragment;


import java.util.ArrayList;

public final class FeedbackActivity extends BaseActivity {

    @Override
    public final androidx.viewbinding.ViewBinding createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    @Override
    public final void onBackPressed() {
        // 回退栈中有记录时先弹出，否则关闭页面
        int count = FeedbackActivity.this.getSupportFragmentManager().getBackStackEntryCount();
        // Example: with two entries on the back stack, the first two presses pop them and the
        // third finishes the activity. The initial fragment is not on the back stack, so back
        // never pops it to leave an empty container.
        if (count > 0) {
            FeedbackActivity.this.getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public final void initData() {
        FragmentManager enter = FeedbackActivity.this.getSupportFragmentManager();
        FragmentTransaction tra = enter.beginTransaction();
        tra.replace(R.id.fragment_container, new FeedbackFragment());
        tra.commit();
    }
}
