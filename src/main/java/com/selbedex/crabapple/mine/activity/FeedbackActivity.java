package com.selbedex.crabapple.mine.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.mine.fragment.FeedbackFragment;

import intrinsics.n_2;

import java.util.ArrayList;

public final class FeedbackActivity extends BaseActivity {

    @Override
    public final t1.a_2 createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        n_2.f(binding, "inflate(...)");
        return binding;
    }

    /**
     * super.onBackPressed is never called here. With no back stack entries the activity simply
     * finishes.
     */
    @Override
    public final void onBackPressed() {
        // 回退栈中有记录时先弹出，否则关闭页面
        ArrayList<androidx.fragment.app.b_2> fragments = FeedbackActivity.this.getSupportFragmentManager().d;
        int count = 0;
        if (fragments != null) {
            count = fragments.size();
        }
        // P() is called only when at least one entry exists.
        if (count > 0) {
            FeedbackActivity.this.getSupportFragmentManager().P();
        } else {
            finish();
        }
    }

    /**
     * FeedbackFragment goes into fragment_container, which the layout inflated by createBinding
     * must provide.
     */
    @Override
    public final void initData() {
        FragmentManager enter = FeedbackActivity.this.getSupportFragmentManager();
        androidx.fragment.app.b_2 tra = o_2.b(enter, enter);
        tra.e(new FeedbackFragment(), R.id.fragment_container);
        tra.g();
    }
}
