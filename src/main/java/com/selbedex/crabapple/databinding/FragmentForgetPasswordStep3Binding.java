/*
 * Holds typed references to the views of the fragment_forget_password_step3 layout so callers can
 * reach them without repeated lookups. Both inflate methods create the layout and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and throws a NullPointerException
 * naming the first ID it cannot find; otherwise it builds the instance through the private
 * constructor. All fields are final and set once, so a binding keeps pointing at the view tree it
 * was created from, and getRoot returns that tree's top ConstraintLayout.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class FragmentForgetPasswordStep3Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final Button btnGoHome;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final View iv2;
    @NonNull
    public final View iv3;
    @NonNull
    public final View iv5;
    @NonNull
    public final View iv6;
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tv3;
    @NonNull
    public final TextView tv4;
    @NonNull
    public final TextView tv5;
    @NonNull
    public final TextView tv6;
    @NonNull
    public final TextView tv7;
    @NonNull
    public final TextView tv8;
    @NonNull
    public final TextView tvResetPwd;
    /**
     * Private, so instances come only from bind, after every argument has passed its null check;
     * the argument order must match the order bind passes them in.
     */
    private FragmentForgetPasswordStep3Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
            @NonNull Button btnGoHome, @NonNull ConstraintLayout clContainer, @NonNull View iv2,
            @NonNull View iv3, @NonNull View iv5, @NonNull View iv6, @NonNull TextView tv1,
            @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5,
            @NonNull TextView tv6, @NonNull TextView tv7, @NonNull TextView tv8,
            @NonNull TextView tvResetPwd) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnGoHome = btnGoHome;
        this.clContainer = clContainer;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv5 = iv5;
        this.iv6 = iv6;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
        this.tv4 = tv4;
        this.tv5 = tv5;
        this.tv6 = tv6;
        this.tv7 = tv7;
        this.tv8 = tv8;
        this.tvResetPwd = tvResetPwd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentForgetPasswordStep3Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container; use the
        // three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgetPasswordStep3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the inflater derive the root's layout parameters from
        // it without attaching; with true it would return the parent instead of the layout root,
        // and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_forget_password_step3, parent, false);
        // A caller passing true must also pass a non-null parent, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgetPasswordStep3Binding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and falling
        // through to the throw. Because lookups run in order, only the first missing ID is
        // reported: if btnBack and btnGoHome are found but clContainer is not, id still equals
        // R.id.clContainer when the block exits.
        missingId: {
            id = R.id.btnBack;
            Button btnBack = (Button) ViewUtils.findChildViewById(id, rootView);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_goHome;
            Button btnGoHome = (Button) ViewUtils.findChildViewById(id, rootView);
            if (btnGoHome == null) {
                break missingId;
            }

            id = R.id.clContainer;
            ConstraintLayout clContainer = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
            if (clContainer == null) {
                break missingId;
            }

            id = R.id.iv2;
            // These four are typed as plain View with no cast, so any view type under these IDs is
            // accepted, while the typed lookups fail with a ClassCastException on a type mismatch.
            View iv2 = ViewUtils.findChildViewById(id, rootView);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            View iv3 = ViewUtils.findChildViewById(id, rootView);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv5;
            View iv5 = ViewUtils.findChildViewById(id, rootView);
            if (iv5 == null) {
                break missingId;
            }

            id = R.id.iv6;
            View iv6 = ViewUtils.findChildViewById(id, rootView);
            if (iv6 == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tv3;
            TextView tv3 = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tv3 == null) {
                break missingId;
            }

            id = R.id.tv4;
            TextView tv4 = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tv4 == null) {
                break missingId;
            }

            id = R.id.tv5;
            TextView tv5 = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tv5 == null) {
                break missingId;
            }

            id = R.id.tv6;
            TextView tv6 = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tv6 == null) {
                break missingId;
            }

            id = R.id.tv7;
            TextView tv7 = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tv7 == null) {
                break missingId;
            }

            id = R.id.tv8;
            TextView tv8 = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tv8 == null) {
                break missingId;
            }

            id = R.id.tv_resetPwd;
            TextView tvResetPwd = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvResetPwd == null) {
                break missingId;
            }

            // The root itself is cast to ConstraintLayout, so a layout whose top element has
            // another type fails here with a ClassCastException rather than the missing-view
            // error.
            return new FragmentForgetPasswordStep3Binding((ConstraintLayout) rootView, btnBack,
                    btnGoHome, clContainer, iv2, iv3, iv5, iv6, tv1, tv2, tv3, tv4, tv5, tv6, tv7,
                    tv8, tvResetPwd);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
