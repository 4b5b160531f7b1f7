package com.selbedex.crabapple.mine.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.base.BaseActivity;
import com.selbedex.crabapple.databinding.ActivityContainerBinding;
import com.selbedex.crabapple.mine.fragment.UserProtocolFragment;

import intrinsics.n_2;

import java.util.ArrayList;

public final class UserProtocolActivity extends BaseActivity {

    /**
     * Stays "privacy" unless the router injects html_type. It is read only once, in initData, so a
     * later change does not reach the fragment.
     */
    public String htmlType = "privacy";

    @Override
    public final t1.a_2 createBinding() {
        ActivityContainerBinding binding = ActivityContainerBinding.inflate(getLayoutInflater());
        n_2.f(binding, "inflate(...)");
        return binding;
    }

    /**
     * super.onBackPressed is never called. With an empty or null back stack list the activity
     * finishes.
     */
    @Override
    public final void onBackPressed() {
        // 回退栈中有记录时先弹出，否则关闭页面
        ArrayList<androidx.fragment.app.b_2> fragments = UserProtocolActivity.this.getSupportFragmentManager().d;
        int count = 0;
        if (fragments != null) {
            count = fragments.size();
        }
        if (count > 0) {
            UserProtocolActivity.this.getSupportFragmentManager().P();
        } else {
            finish();
        }
    }

    @Override
    public final void initData() {
        FragmentManager enter = UserProtocolActivity.this.getSupportFragmentManager();
        androidx.fragment.app.b_2 tra = o_2.b(enter, enter);
        String type = this.htmlType;
        Fragment fragment = new UserProtocolFragment();
        // The fragment receives the value under the same "html_type" key that the router reads for
        // this activity.
        Bundle bundle = new Bundle();
        bundle.putString("html_type", type);
        fragment.setArguments(bundle);
        tra.e(fragment, R.id.fragment_container);
        tra.g();
    }
}
