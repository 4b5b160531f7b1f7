/*
 * Ties twenty views of the sign-in screen layout to typed final fields so callers can reach them
 * without their own lookups. Both inflate overloads build the hierarchy from
 * R.layout.activity_sign_in and pass its top view to bind. bind searches that view for each
 * required ID in a fixed order and throws on the first one it cannot find. A built instance holds
 * nothing but these references, so it belongs to that one inflated hierarchy, and getRoot hands
 * back its top-level ConstraintLayout for use as the screen's content.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * Instances are created only through bind and the private constructor, so every field is set to a
 * view that was actually found.
 */
public final class ActivitySignInBinding implements ViewBinding {

  /**
   * This is the same object bind received as view, after the cast; getRoot returns it.
   */
  private final ConstraintLayout rootView;

  /**
   * Each public field refers to a descendant of rootView found by its matching ID in bind, for
   * example btnSignIn from R.id.btn_sign_in; they are final, so binding another hierarchy means
   * building a new instance.
   */
  public final TextView btnSignIn;
  public final ImageView ivBack;
  public final ImageView ivSignInIcon;
  public final ImageView ivSignInRobot;
  public final ConstraintLayout layoutBottomSpace;
  public final ConstraintLayout layoutContinuousSignIn;
  public final ConstraintLayout layoutDailyTasks;
  public final ConstraintLayout layoutMyPoints;
  public final ConstraintLayout layoutSign;
  public final ConstraintLayout layoutTop;
  public final RecyclerView rvDailyTasks;
  public final RecyclerView rvWeekSignIn;
  public final TextView tvContinuousDays;
  public final TextView tvContinuousTip;
  public final TextView tvDailyTasksTitle;
  public final TextView tvPointsRule;
  public final TextView tvPointsTitle;
  public final TextView tvPointsUnit;
  public final TextView tvPointsValue;
  public final TextView tvTitle;

  /**
   * The argument order must match the call in bind exactly: several parameters share a type (nine
   * TextViews, six ConstraintLayouts besides the root), so a swapped pair would still compile but
   * point fields at the wrong views.
   */
  private ActivitySignInBinding(ConstraintLayout root,
                                TextView btnSignIn,
                                ImageView ivBack,
                                ImageView ivSignInIcon,
                                ImageView ivSignInRobot,
                                ConstraintLayout layoutBottomSpace,
                                ConstraintLayout layoutContinuousSignIn,
                                ConstraintLayout layoutDailyTasks,
                                ConstraintLayout layoutMyPoints,
                                ConstraintLayout layoutSign,
                                ConstraintLayout layoutTop,
                                RecyclerView rvDailyTasks,
                                RecyclerView rvWeekSignIn,
                                TextView tvContinuousDays,
                                TextView tvContinuousTip,
                                TextView tvDailyTasksTitle,
                                TextView tvPointsRule,
                                TextView tvPointsTitle,
                                TextView tvPointsUnit,
                                TextView tvPointsValue,
                                TextView tvTitle) {
    this.rootView = root;
    this.btnSignIn = btnSignIn;
    this.ivBack = ivBack;
    this.ivSignInIcon = ivSignInIcon;
    this.ivSignInRobot = ivSignInRobot;
    this.layoutBottomSpace = layoutBottomSpace;
    this.layoutContinuousSignIn = layoutContinuousSignIn;
    this.layoutDailyTasks = layoutDailyTasks;
    this.layoutMyPoints = layoutMyPoints;
    this.layoutSign = layoutSign;
    this.layoutTop = layoutTop;
    this.rvDailyTasks = rvDailyTasks;
    this.rvWeekSignIn = rvWeekSignIn;
    this.tvContinuousDays = tvContinuousDays;
    this.tvContinuousTip = tvContinuousTip;
    this.tvDailyTasksTitle = tvDailyTasksTitle;
    this.tvPointsRule = tvPointsRule;
    this.tvPointsTitle = tvPointsTitle;
    this.tvPointsUnit = tvPointsUnit;
    this.tvPointsValue = tvPointsValue;
    this.tvTitle = tvTitle;
  }

  /**
   * view must be the top of this layout and a ConstraintLayout; otherwise the cast at the end
   * throws ClassCastException, but only after all twenty lookups have succeeded.
   */
  public static ActivitySignInBinding bind(View view) {
    // id is reassigned before every lookup instead of being declared per branch, so that when the
    // nested ifs fall through it still holds the ID whose lookup came back null.
    int id = R.id.btn_sign_in;

    // A null result means this ID was not found under view; control then skips every deeper branch
    // and goes straight to the throw.
    TextView btnSignIn = ViewUtils.findDescendantById(id, view);
    if (btnSignIn != null) {

      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id, view);
      if (ivBack != null) {

        // For example, if btn_sign_in and iv_back are found but iv_sign_in_icon is not, id stays
        // R.id.iv_sign_in_icon, the remaining seventeen lookups never run, and the exception names
        // that resource.
        id = R.id.iv_sign_in_icon;
        ImageView ivSignInIcon = ViewUtils.findDescendantById(id, view);
        if (ivSignInIcon != null) {

          id = R.id.iv_sign_in_robot;
          ImageView ivSignInRobot = ViewUtils.findDescendantById(id, view);
          if (ivSignInRobot != null) {

            id = R.id.layout_bottom_space;
            ConstraintLayout layoutBottomSpace = ViewUtils.findDescendantById(id, view);
            if (layoutBottomSpace != null) {

              id = R.id.layout_continuous_sign_in;
              ConstraintLayout layoutContinuousSignIn = ViewUtils.findDescendantById(id, view);
              if (layoutContinuousSignIn != null) {

                id = R.id.layout_daily_tasks;
                ConstraintLayout layoutDailyTasks = ViewUtils.findDescendantById(id, view);
                if (layoutDailyTasks != null) {

                  id = R.id.layout_my_points;
                  ConstraintLayout layoutMyPoints = ViewUtils.findDescendantById(id, view);
                  if (layoutMyPoints != null) {

                    id = R.id.layout_sign;
                    ConstraintLayout layoutSign = ViewUtils.findDescendantById(id, view);
                    if (layoutSign != null) {

                      id = R.id.layout_top;
                      ConstraintLayout layoutTop = ViewUtils.findDescendantById(id, view);
                      if (layoutTop != null) {

                        id = R.id.rv_daily_tasks;
                        RecyclerView rvDailyTasks = ViewUtils.findDescendantById(id, view);
                        if (rvDailyTasks != null) {

                          id = R.id.rv_week_sign_in;
                          RecyclerView rvWeekSignIn = ViewUtils.findDescendantById(id, view);
                          if (rvWeekSignIn != null) {

                            id = R.id.tv_continuous_days;
                            TextView tvContinuousDays = ViewUtils.findDescendantById(id, view);
                            if (tvContinuousDays != null) {

                              id = R.id.tv_continuous_tip;
                              TextView tvContinuousTip = ViewUtils.findDescendantById(id, view);
                              if (tvContinuousTip != null) {

                                id = R.id.tv_daily_tasks_title;
                                TextView tvDailyTasksTitle = ViewUtils.findDescendantById(id, view);
                                if (tvDailyTasksTitle != null) {

                                  id = R.id.tv_points_rule;
                                  TextView tvPointsRule = ViewUtils.findDescendantById(id, view);
                                  if (tvPointsRule != null) {

                                    id = R.id.tv_points_title;
                                    TextView tvPointsTitle = ViewUtils.findDescendantById(id, view);
                                    if (tvPointsTitle != null) {

                                      id = R.id.tv_points_unit;
                                      TextView tvPointsUnit = ViewUtils.findDescendantById(id, view);
                                      if (tvPointsUnit != null) {

                                        id = R.id.tv_points_value;
                                        TextView tvPointsValue = ViewUtils.findDescendantById(id, view);
                                        if (tvPointsValue != null) {

                                          id = R.id.tv_title;
                                          TextView tvTitle = ViewUtils.findDescendantById(id, view);
                                          if (tvTitle != null) {

                                            // This is reached only when all twenty lookups
                                            // returned non-null, and it assumes the layout's top
                                            // view is a ConstraintLayout.
                                            return new ActivitySignInBinding((ConstraintLayout) view, btnSignIn, ivBack, ivSignInIcon,
                                                    ivSignInRobot, layoutBottomSpace, layoutContinuousSignIn, layoutDailyTasks,
                                                    layoutMyPoints, layoutSign, layoutTop, rvDailyTasks, rvWeekSignIn, tvContinuousDays,
                                                    tvContinuousTip, tvDailyTasksTitle, tvPointsRule, tvPointsTitle, tvPointsUnit,
                                                    tvPointsValue, tvTitle);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // id holds the first required view that was not found
    String idName = view.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName, so the failure names the
    // absent view rather than a raw integer; callers that catch only other exception types will
    // not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(idName));
  }

  /**
   * Shorthand for inflating with no parent: the new view gets no layout params from a parent and
   * is left unattached.
   */
  public static ActivitySignInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToRoot is true, root must be non-null, because addView is then called on it.
   */
  public static ActivitySignInBinding inflate(LayoutInflater inflater,
                                              ViewGroup root,
                                              boolean attachToRoot) {
    // Passing root with false lets the inflater use root to create layout params without adding
    // the view; inflating with true would make LayoutInflater return root itself rather than the
    // layout's own top view, which is what bind needs.
    View view = inflater.inflate(R.layout.activity_sign_in, root, false);
    // Attaching by hand afterwards keeps view as the layout's top view while still adding it to
    // root when asked.
    if (attachToRoot) {
      root.addView(view);
    }
    // Binding happens after any attach, so a missing ID throws even though the view may already
    // have been added to root.
    return bind(view);
  }

  /**
   * Returns the same ConstraintLayout that bind received, typed more narrowly than the View
   * declared by ViewBinding.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
