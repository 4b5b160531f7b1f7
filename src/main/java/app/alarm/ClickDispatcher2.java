package app.alarm;

import kotlin.jvm.internal.Intrinsics;

import android.animation.AnimatorSet;
import android.view.View;

import com.selbedex.crabapple.shop.fragment.SearchFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;
import login.register.MathCodeDialogHelper;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object obj = this.target;
        // The type decides how target is cast, so a mismatched pair fails with a
        // ClassCastException.
        switch (type) {
            case 0:
                BottomSheetDialog dialog = (BottomSheetDialog) obj;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            case 1:
                MathCodeDialogHelper mathCodeHelper = (MathCodeDialogHelper) obj;
                Intrinsics.checkNotNullParameter(mathCodeHelper, "this$0");
                mathCodeHelper.viewModel.refreshMathCode();
                return;
            case 2:
                SearchFragment fragment = (SearchFragment) obj;
                // Finishes the whole host activity, not just the fragment.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().finish();
                return;
        }
        // Hides the search view unless it is already hidden or hiding.
        SearchView owner = (SearchView) obj;
        // Returning here keeps a second click from restarting the hide animation.
        if (owner.z.equals(SearchView.b_2.HIDDEN) || owner.z.equals(SearchView.b_2.HIDING)) {
            return;
        }
        com.google.android.material.search.o_2 helper = owner.p;
        SearchBar searchBar = helper.m;
        SearchView searchView = helper.a;
        // The two branches differ only in which animator and end listener run, chosen by whether a
        // SearchBar is attached.
        if (searchBar != null) {
            if (searchView.c()) {
                searchView.b();
            }
            AnimatorSet animatorSet = helper.c(false);
            animatorSet.addListener(new com.google.android.material.search.l_2(helper));
            animatorSet.start();
        } else {
            if (searchView.c()) {
                searchView.b();
            }
            AnimatorSet animatorSet = helper.g(false);
            animatorSet.addListener(new com.google.android.material.search.n_2(helper));
            animatorSet.start();
        }
        // Runs as soon as the animation starts, not when it ends.
        owner.setModalForAccessibility(false);
    }
}
