/*
 * One click listener serves several screens and chooses its action from the type code given at
 * construction. Code 0 dismisses a bottom sheet, 1 asks the math-code helper's view model for a
 * new code, 2 finishes the search fragment's activity, and any other code hides a search view.
 */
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
        // The target must be of the class its type code expects, or the click throws
        // ClassCastException. For codes 0 to 2, a null target fails the Kotlin null check.
        int type = this.type;
        Object obj = this.target;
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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().finish();
                return;
        }
        // Hides the search view unless it is already hidden or hiding (Material's own hide(), which
        // runs the hide animation chosen by whether a SearchBar is attached).
        SearchView owner = (SearchView) obj;
        owner.hide();
    }
}
