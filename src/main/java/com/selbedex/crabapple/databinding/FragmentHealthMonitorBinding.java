/*
 * Holds typed references to the views of the fragment_health_monitor layout: a switch, several
 * text views, and row containers. Both inflate methods create the layout and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and throws a NullPointerException
 * naming the first missing ID; otherwise it builds the instance through the private constructor.
 * getRoot returns the top ConstraintLayout for the caller to install.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * Health Monitor Fragment 的 ViewBinding 类
 */
public final class FragmentHealthMonitorBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final LinearLayout layoutHealthMonitor;
    @NonNull
    public final LinearLayout rowEndTime;
    @NonNull
    public final ConstraintLayout rowHealthMonitor;
    @NonNull
    public final LinearLayout rowStartTime;
    @NonNull
    public final SwitchCompat switchHealthMonitor;
    @NonNull
    public final TextView tvEndTimeValue;
    @NonNull
    public final TextView tvHealthMonitor;
    @NonNull
    public final TextView tvStartTimeValue;
    @NonNull
    public final TextView tvTitle;
    /**
     * Private, so only bind creates instances, after every argument has passed its null check;
     * keep the parameter order in step with the call at the end of bind.
     */
    private FragmentHealthMonitorBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBack, @NonNull LinearLayout layoutHealthMonitor,
            @NonNull LinearLayout rowEndTime, @NonNull ConstraintLayout rowHealthMonitor,
            @NonNull LinearLayout rowStartTime, @NonNull SwitchCompat switchHealthMonitor,
            @NonNull TextView tvEndTimeValue, @NonNull TextView tvHealthMonitor,
            @NonNull TextView tvStartTimeValue, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.layoutHealthMonitor = layoutHealthMonitor;
        this.rowEndTime = rowEndTime;
        this.rowHealthMonitor = rowHealthMonitor;
        this.rowStartTime = rowStartTime;
        this.switchHealthMonitor = switchHealthMonitor;
        this.tvEndTimeValue = tvEndTimeValue;
        this.tvHealthMonitor = tvHealthMonitor;
        this.tvStartTimeValue = tvStartTimeValue;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHealthMonitorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container; use the
        // three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHealthMonitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with false lets the inflater derive layout parameters without
        // attaching; true would return the parent, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.fragment_health_monitor, parent, false);
        // A caller passing true must also pass a non-null parent, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHealthMonitorBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw. Only the first missing ID in the listed order is reported: if btn_back is
        // found but layout_health_monitor is not, id still equals R.id.layout_health_monitor when
        // the block exits.
        missingId: {
            id = R.id.btn_back;
            ImageButton btnBack = (ImageButton) ViewUtils.findChildViewById(id, rootView);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.layout_health_monitor;
            LinearLayout layoutHealthMonitor = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
            if (layoutHealthMonitor == null) {
                break missingId;
            }

            id = R.id.row_end_time;
            LinearLayout rowEndTime = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
            if (rowEndTime == null) {
                break missingId;
            }

            id = R.id.row_health_monitor;
            ConstraintLayout rowHealthMonitor = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
            if (rowHealthMonitor == null) {
                break missingId;
            }

            id = R.id.row_start_time;
            LinearLayout rowStartTime = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
            if (rowStartTime == null) {
                break missingId;
            }

            id = R.id.switch_health_monitor;
            // The cast means a view under this ID declared as a plain Switch or another class
            // fails with a ClassCastException rather than the missing-view message.
            SwitchCompat switchHealthMonitor = (SwitchCompat) ViewUtils.findChildViewById(id, rootView);
            if (switchHealthMonitor == null) {
                break missingId;
            }

            id = R.id.tv_end_time_value;
            TextView tvEndTimeValue = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvEndTimeValue == null) {
                break missingId;
            }

            id = R.id.tv_health_monitor;
            TextView tvHealthMonitor = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvHealthMonitor == null) {
                break missingId;
            }

            id = R.id.tv_start_time_value;
            TextView tvStartTimeValue = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvStartTimeValue == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with another top-level type fails
            // here with a ClassCastException.
            return new FragmentHealthMonitorBinding((ConstraintLayout) rootView, btnBack,
                    layoutHealthMonitor, rowEndTime, rowHealthMonitor, rowStartTime,
                    switchHealthMonitor, tvEndTimeValue, tvHealthMonitor, tvStartTimeValue, tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
