/*
 * Holds typed references to the views of the fragment_health_home layout, including a nested
 * binding for its daily-activity section. Both inflate methods create the layout and pass its root
 * to bind. bind resolves each required child by ID in a fixed order and wraps the daily-activity
 * view in its own binding. It throws a NullPointerException naming the first ID it cannot find.
 * Only bind calls the private constructor, so every field of a returned instance refers to a view
 * found in that tree. getRoot hands back the top ConstraintLayout for the caller to install.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.view.DeviceStatusView;
import com.selbedex.crabapple.iot.view.HealthHomeRefreshHeader;
import com.selbedex.crabapple.view.NoScrollRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

/**
 * 健康首页 Fragment 视图绑定类
 */
public final class FragmentHealthHomeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final DeviceStatusView deviceStatusView;
    @NonNull
    public final ImageButton ivAdd;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDisconnectedIcon;
    @NonNull
    public final ImageView ivNetworkDisconnectedIcon;
    @NonNull
    public final ImageButton ivRefresh;
    /**
     * Unlike the other fields this holds a binding object built from the view with ID
     * layout_daily_activity, not the view itself; reach that section's children through it.
     */
    @NonNull
    public final LayoutHealthDailyActivityBinding layoutDailyActivity;
    @NonNull
    public final LinearLayout layoutDeviceDisconnectedPill;
    @NonNull
    public final LinearLayout layoutNetworkDisconnectedPill;
    @NonNull
    public final ConstraintLayout layoutTop;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final HealthHomeRefreshHeader refreshHeader;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final NoScrollRecyclerView rvHealthData;
    @NonNull
    public final TextView tvDailyActivityTitle;
    @NonNull
    public final TextView tvDailyActivityUpdateTime;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;
    /**
     * Private, so only bind creates instances; its argument order must stay in step with the
     * constructor call at the end of bind when a view is added or removed.
     */
    private FragmentHealthHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull DeviceStatusView deviceStatusView, @NonNull ImageButton ivAdd,
            @NonNull ImageView ivArrow, @NonNull ImageView ivBack,
            @NonNull ImageView ivDisconnectedIcon, @NonNull ImageView ivNetworkDisconnectedIcon,
            @NonNull ImageButton ivRefresh, @NonNull LayoutHealthDailyActivityBinding layoutDailyActivity,
            @NonNull LinearLayout layoutDeviceDisconnectedPill,
            @NonNull LinearLayout layoutNetworkDisconnectedPill,
            @NonNull ConstraintLayout layoutTop, @NonNull NestedScrollView nestedScrollView,
            @NonNull HealthHomeRefreshHeader refreshHeader,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull NoScrollRecyclerView rvHealthData, @NonNull TextView tvDailyActivityTitle,
            @NonNull TextView tvDailyActivityUpdateTime, @NonNull TextView tvMore,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.deviceStatusView = deviceStatusView;
        this.ivAdd = ivAdd;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.ivDisconnectedIcon = ivDisconnectedIcon;
        this.ivNetworkDisconnectedIcon = ivNetworkDisconnectedIcon;
        this.ivRefresh = ivRefresh;
        this.layoutDailyActivity = layoutDailyActivity;
        this.layoutDeviceDisconnectedPill = layoutDeviceDisconnectedPill;
        this.layoutNetworkDisconnectedPill = layoutNetworkDisconnectedPill;
        this.layoutTop = layoutTop;
        this.nestedScrollView = nestedScrollView;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.rvHealthData = rvHealthData;
        this.tvDailyActivityTitle = tvDailyActivityTitle;
        this.tvDailyActivityUpdateTime = tvDailyActivityUpdateTime;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHealthHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container; prefer
        // the three-argument form when the parent is known.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHealthHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with false lets the inflater derive the root's layout parameters
        // without attaching; true would make inflate return the parent, and bind would then search
        // from the wrong view.
        View root = inflater.inflate(R.layout.fragment_health_home, parent, false);
        // A caller passing true must also pass a non-null parent, because it is dereferenced here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHealthHomeBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw below. Lookups run in the listed order, so only the first missing ID is
        // reported: if device_status_view and iv_add are found but iv_arrow is not, id still
        // equals R.id.iv_arrow when the block exits.
        missingId: {
            id = R.id.device_status_view;
            // Each typed lookup casts the result, so a view declared in the layout with a
            // different class under this ID fails with a ClassCastException rather than the
            // missing-view message.
            DeviceStatusView deviceStatusView = (DeviceStatusView) ViewUtils.findChildViewById(id, rootView);
            if (deviceStatusView == null) {
                break missingId;
            }

            id = R.id.iv_add;
            ImageButton ivAdd = (ImageButton) ViewUtils.findChildViewById(id, rootView);
            if (ivAdd == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_disconnected_icon;
            ImageView ivDisconnectedIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivDisconnectedIcon == null) {
                break missingId;
            }

            id = R.id.iv_network_disconnected_icon;
            ImageView ivNetworkDisconnectedIcon = (ImageView) ViewUtils.findChildViewById(id, rootView);
            if (ivNetworkDisconnectedIcon == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageButton ivRefresh = (ImageButton) ViewUtils.findChildViewById(id, rootView);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.layout_daily_activity;
            // Looked up as a plain View first so the null check runs before the nested binding is
            // created; the nested bind only ever receives a non-null view.
            View layoutDailyActivity = ViewUtils.findChildViewById(id, rootView);
            if (layoutDailyActivity == null) {
                break missingId;
            }
            // Any exception this call throws is not caught here; it propagates before the
            // remaining IDs of this layout are checked.
            LayoutHealthDailyActivityBinding binding_layoutDailyActivity = LayoutHealthDailyActivityBinding.bind(layoutDailyActivity);

            id = R.id.layout_device_disconnected_pill;
            LinearLayout layoutDeviceDisconnectedPill = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
            if (layoutDeviceDisconnectedPill == null) {
                break missingId;
            }

            id = R.id.layout_network_disconnected_pill;
            LinearLayout layoutNetworkDisconnectedPill = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
            if (layoutNetworkDisconnectedPill == null) {
                break missingId;
            }

            id = R.id.layout_top;
            ConstraintLayout layoutTop = (ConstraintLayout) ViewUtils.findChildViewById(id, rootView);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.nested_scroll_view;
            NestedScrollView nestedScrollView = (NestedScrollView) ViewUtils.findChildViewById(id, rootView);
            if (nestedScrollView == null) {
                break missingId;
            }

            // The header is resolved by its own ID from the root, like every other view, rather
            // than taken from refreshLayout; both must be present for bind to succeed.
            id = R.id.refresh_header;
            HealthHomeRefreshHeader refreshHeader = (HealthHomeRefreshHeader) ViewUtils.findChildViewById(id, rootView);
            if (refreshHeader == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewUtils.findChildViewById(id, rootView);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rv_health_data;
            NoScrollRecyclerView rvHealthData = (NoScrollRecyclerView) ViewUtils.findChildViewById(id, rootView);
            if (rvHealthData == null) {
                break missingId;
            }

            id = R.id.tv_daily_activity_title;
            TextView tvDailyActivityTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvDailyActivityTitle == null) {
                break missingId;
            }

            id = R.id.tv_daily_activity_update_time;
            TextView tvDailyActivityUpdateTime = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvDailyActivityUpdateTime == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextView tvMore = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with another top-level type fails
            // here; the argument order must match the constructor's parameter order.
            return new FragmentHealthHomeBinding((ConstraintLayout) rootView, deviceStatusView,
                    ivAdd, ivArrow, ivBack, ivDisconnectedIcon, ivNetworkDisconnectedIcon, ivRefresh,
                    binding_layoutDailyActivity, layoutDeviceDisconnectedPill, layoutNetworkDisconnectedPill, layoutTop, nestedScrollView, refreshHeader, refreshLayout, rvHealthData, tvDailyActivityTitle, tvDailyActivityUpdateTime, tvMore, tvTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry form, so the message
        // names the view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
