/*
 * Handles two kinds of click chosen by which: 0 sends a back press to the activity hosting an
 * AvailableTrafficPackageFragment, and any other value dismisses a BottomSheetDialog.
 */
package com.selbedex.crabapple.iot.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class ClickActionListener implements View.OnClickListener {
    public final int which;
    public final Object target;

    public ClickActionListener(int which, Object target) {
        this.which = which;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int which = this.which;
        Object target = this.target;
        // target must match the branch: a mismatch, such as which 0 with a dialog target, throws
        // ClassCastException.
        switch (which) {
            case 0:
                {
                    Fragment fragment = (AvailableTrafficPackageFragment) target;
                    // Going through the OnBackPressedDispatcher lets registered back callbacks run
                    // before the default back handling.
                    fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
            default:
                {
                    androidx.appcompat.app.AppCompatDialog dialog = (com.google.android.material.bottomsheet.BottomSheetDialog) target;
                    dialog.dismiss();
                    return;
                }
        }
    }
}
