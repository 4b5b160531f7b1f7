/*
 * Wraps the item_daily_task layout so callers reach its seven child views through typed final
 * fields instead of repeated lookups. Either inflate builds the view tree from the layout
 * resource, optionally attaches it to a parent, and passes the root to bind, or a caller hands
 * bind a tree it already holds. bind resolves each child by id in a fixed order and either builds
 * the binding or throws at the first id it cannot find. A binding object therefore exists only
 * when every required view was found.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemDailyTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSignInIcon;

  @NonNull
  public final ImageView ivTaskIcon;

  @NonNull
  public final ConstraintLayout layoutTaskInfo;

  @NonNull
  public final TextView tvTaskButton;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskPoints;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemDailyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSignInIcon, @NonNull ImageView ivTaskIcon,
      @NonNull ConstraintLayout layoutTaskInfo, @NonNull TextView tvTaskButton,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskPoints, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.clSignInIcon = clSignInIcon;
    this.ivTaskIcon = ivTaskIcon;
    this.layoutTaskInfo = layoutTaskInfo;
    this.tvTaskButton = tvTaskButton;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskPoints = tvTaskPoints;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's XML
    // layout attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, using parent only for layout params, so the
    // returned view is always the item root that bind expects rather than the parent.
    View root = inflater.inflate(R.layout.item_daily_task, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyTaskBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cl_sign_in_icon;
      // A null result counts as missing. Checks run in the order below, so if both tv_task_desc
      // and tv_task_title were absent, the exception would name tv_task_desc.
      ConstraintLayout clSignInIcon = ViewUtils.findDescendantById(id, rootView);
      if (clSignInIcon == null) {
        break missingId;
      }

      id = R.id.iv_task_icon;
      ImageView ivTaskIcon = ViewUtils.findDescendantById(id, rootView);
      if (ivTaskIcon == null) {
        break missingId;
      }

      id = R.id.layout_task_info;
      ConstraintLayout layoutTaskInfo = ViewUtils.findDescendantById(id, rootView);
      if (layoutTaskInfo == null) {
        break missingId;
      }

      id = R.id.tv_task_button;
      TextView tvTaskButton = ViewUtils.findDescendantById(id, rootView);
      if (tvTaskButton == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = ViewUtils.findDescendantById(id, rootView);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_points;
      TextView tvTaskPoints = ViewUtils.findDescendantById(id, rootView);
      if (tvTaskPoints == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException, not the missing-view error.
      return new ItemDailyTaskBinding((ConstraintLayout) rootView, clSignInIcon, ivTaskIcon,
          layoutTaskInfo, tvTaskButton, tvTaskDesc, tvTaskPoints, tvTaskTitle);
    }
    // Reached only through a break, when id still holds the id that was not found; getResourceName
    // turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
