/*
 * Binds the item_daily_activity layout, whose CardView root is also exposed as cardDailyActivity.
 * Inside it are a ConstraintLayout and five TextViews for title, value, unit, second value and
 * second unit. inflate inflates detached, adds the root to the parent only on request, and calls
 * bind. bind casts the root to the card, then looks up the other five views by id. It throws
 * naming the first missing one, so a returned binding has every field set.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

import androidx.viewbinding.ViewBinding;

public final class ItemDailyActivityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, taken from the cast root instead of an id lookup, so it can never be
   * reported missing.
   */
  @NonNull
  public final CardView cardDailyActivity;

  @NonNull
  public final ConstraintLayout layoutDailyActivity;

  @NonNull
  public final TextView tvSecondUnit;

  @NonNull
  public final TextView tvSecondValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  private ItemDailyActivityBinding(@NonNull CardView rootView,
      @NonNull CardView cardDailyActivity, @NonNull ConstraintLayout layoutDailyActivity,
      @NonNull TextView tvSecondUnit, @NonNull TextView tvSecondValue, @NonNull TextView tvTitle,
      @NonNull TextView tvUnit, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.cardDailyActivity = cardDailyActivity;
    this.layoutDailyActivity = layoutDailyActivity;
    this.tvSecondUnit = tvSecondUnit;
    this.tvSecondValue = tvSecondValue;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the CardView itself rather than parent. A null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_daily_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyActivityBinding bind(@NonNull View rootView) {
    // The root view itself is the card; the remaining views are looked up in turn.
    int id;
    missingId: {
      // A root that is not a CardView fails here with ClassCastException before any lookup runs,
      // instead of producing the missing-id message.
      CardView cardDailyActivity = (CardView) rootView;

      // These ids are camelCase, unlike the snake_case ids of the other item layouts, so renaming
      // one in the layout must be matched by its R.id reference here.
      id = R.id.layoutDailyActivity;
      ConstraintLayout layoutDailyActivity = ViewUtils.findDescendantById(id, rootView);
      if (layoutDailyActivity == null) {
        break missingId;
      }

      id = R.id.tvSecondUnit;
      TextView tvSecondUnit = ViewUtils.findDescendantById(id, rootView);
      if (tvSecondUnit == null) {
        break missingId;
      }

      id = R.id.tvSecondValue;
      TextView tvSecondValue = ViewUtils.findDescendantById(id, rootView);
      if (tvSecondValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewUtils.findDescendantById(id, rootView);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewUtils.findDescendantById(id, rootView);
      if (tvValue == null) {
        break missingId;
      }

      // The same CardView goes in twice, as rootView and as cardDailyActivity, so getRoot() and
      // cardDailyActivity return the same view.
      return new ItemDailyActivityBinding((CardView) rootView, cardDailyActivity,
          layoutDailyActivity, tvSecondUnit, tvSecondValue, tvTitle, tvUnit, tvValue);
    }
    // For example, if tvSecondUnit is missing, id stays at R.id.tvSecondUnit and the message names
    // it; tvSecondValue and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
