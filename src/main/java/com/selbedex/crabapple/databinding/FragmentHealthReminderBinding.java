/*
 * Holds typed references to the views of R.layout.fragment_health_reminder, so a screen can reach
 * its two switches, its interval and time rows with their value labels, its titles and its back
 * button without repeated lookups. The two inflate methods build the view tree and pass its root
 * to bind. bind resolves all sixteen child ids and calls the private constructor only when every
 * one is found; otherwise it throws. An instance therefore exists only with every public field
 * non-null, and because the fields are final they point at the same views for the object's whole
 * life.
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
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class FragmentHealthReminderBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the same object bind received, cast to ConstraintLayout. getRoot
   * returns it so the caller can hand the layout to a window or container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout cardDrinkWater;

  @NonNull
  public final LinearLayout cardSedentary;

  @NonNull
  public final LinearLayout rowDrinkWaterInterval;

  @NonNull
  public final LinearLayout rowDrinkWaterTime;

  @NonNull
  public final LinearLayout rowSedentaryInterval;

  @NonNull
  public final LinearLayout rowSedentaryTime;

  /**
   * bind casts the views with these ids to SwitchCompat. If the layout declares them as another
   * class, bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final SwitchCompat switchDrinkWater;

  @NonNull
  public final SwitchCompat switchSedentary;

  @NonNull
  public final TextView tvDrinkWaterIntervalValue;

  @NonNull
  public final TextView tvDrinkWaterTimeValue;

  @NonNull
  public final TextView tvDrinkWaterTitle;

  @NonNull
  public final TextView tvSedentaryIntervalValue;

  @NonNull
  public final TextView tvSedentaryTimeValue;

  @NonNull
  public final TextView tvSedentaryTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that none of the
   * seventeen arguments is null. The constructor only stores them and does no checks of its own.
   */
  private FragmentHealthReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout cardDrinkWater,
      @NonNull LinearLayout cardSedentary, @NonNull LinearLayout rowDrinkWaterInterval,
      @NonNull LinearLayout rowDrinkWaterTime, @NonNull LinearLayout rowSedentaryInterval,
      @NonNull LinearLayout rowSedentaryTime, @NonNull SwitchCompat switchDrinkWater,
      @NonNull SwitchCompat switchSedentary, @NonNull TextView tvDrinkWaterIntervalValue,
      @NonNull TextView tvDrinkWaterTimeValue, @NonNull TextView tvDrinkWaterTitle,
      @NonNull TextView tvSedentaryIntervalValue, @NonNull TextView tvSedentaryTimeValue,
      @NonNull TextView tvSedentaryTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardDrinkWater = cardDrinkWater;
    this.cardSedentary = cardSedentary;
    this.rowDrinkWaterInterval = rowDrinkWaterInterval;
    this.rowDrinkWaterTime = rowDrinkWaterTime;
    this.rowSedentaryInterval = rowSedentaryInterval;
    this.rowSedentaryTime = rowSedentaryTime;
    this.switchDrinkWater = switchDrinkWater;
    this.switchSedentary = switchSedentary;
    this.tvDrinkWaterIntervalValue = tvDrinkWaterIntervalValue;
    this.tvDrinkWaterTimeValue = tvDrinkWaterTimeValue;
    this.tvDrinkWaterTitle = tvDrinkWaterTitle;
    this.tvSedentaryIntervalValue = tvSedentaryIntervalValue;
    this.tvSedentaryTimeValue = tvSedentaryTimeValue;
    this.tvSedentaryTitle = tvSedentaryTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. That is the view a fragment returns from
   * onCreateView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. The root then gets no parent-derived
   * layout parameters until a caller adds it to a container.
   */
  @NonNull
  public static FragmentHealthReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. parent may be null only when attachToParent is false, because
   * a true flag leads to parent.addView.
   */
  @NonNull
  public static FragmentHealthReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout
    // parameters suited to the parent without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_health_reminder, parent, false);
    // Attaching is done by hand after inflation. This keeps root as the layout's own top view
    // rather than the parent, which LayoutInflater returns when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both entry points end in the same checks, so an inflated binding is as complete as one made
    // by calling bind directly.
    return bind(root);
  }

  @NonNull
  public static FragmentHealthReminderBinding bind(@NonNull View rootView) {
    // Every failed lookup breaks out with the id of the missing view.
    int id;
    // The labeled block lets a failed lookup jump straight to the error code below, while
    // successful lookups fall through to the constructor. Lookups run from btn_back to tv_title in
    // this order, so when several ids are absent only the first one tried is reported.
    missingId: {
      id = R.id.btn_back;
      // A null result from ViewUtils.findChildViewById counts as a missing view. A found view of
      // the wrong class fails at the cast instead.
      ImageButton btnBack = (ImageButton) ViewUtils.findChildViewById(id, rootView);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_drink_water;
      LinearLayout cardDrinkWater = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (cardDrinkWater == null) {
        break missingId;
      }

      id = R.id.card_sedentary;
      LinearLayout cardSedentary = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (cardSedentary == null) {
        break missingId;
      }

      id = R.id.row_drink_water_interval;
      LinearLayout rowDrinkWaterInterval = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (rowDrinkWaterInterval == null) {
        break missingId;
      }

      id = R.id.row_drink_water_time;
      LinearLayout rowDrinkWaterTime = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (rowDrinkWaterTime == null) {
        break missingId;
      }

      id = R.id.row_sedentary_interval;
      LinearLayout rowSedentaryInterval = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (rowSedentaryInterval == null) {
        break missingId;
      }

      id = R.id.row_sedentary_time;
      LinearLayout rowSedentaryTime = (LinearLayout) ViewUtils.findChildViewById(id, rootView);
      if (rowSedentaryTime == null) {
        break missingId;
      }

      id = R.id.switch_drink_water;
      SwitchCompat switchDrinkWater = (SwitchCompat) ViewUtils.findChildViewById(id, rootView);
      if (switchDrinkWater == null) {
        break missingId;
      }

      id = R.id.switch_sedentary;
      SwitchCompat switchSedentary = (SwitchCompat) ViewUtils.findChildViewById(id, rootView);
      if (switchSedentary == null) {
        break missingId;
      }

      id = R.id.tv_drink_water_interval_value;
      TextView tvDrinkWaterIntervalValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDrinkWaterIntervalValue == null) {
        break missingId;
      }

      id = R.id.tv_drink_water_time_value;
      TextView tvDrinkWaterTimeValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDrinkWaterTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_drink_water_title;
      TextView tvDrinkWaterTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvDrinkWaterTitle == null) {
        break missingId;
      }

      id = R.id.tv_sedentary_interval_value;
      TextView tvSedentaryIntervalValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSedentaryIntervalValue == null) {
        break missingId;
      }

      id = R.id.tv_sedentary_time_value;
      TextView tvSedentaryTimeValue = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSedentaryTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_sedentary_title;
      TextView tvSedentaryTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvSedentaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewUtils.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root itself is cast here, so
      // a layout whose top element is not a ConstraintLayout throws ClassCastException at this
      // point.
      return new FragmentHealthReminderBinding((ConstraintLayout) rootView, btnBack, cardDrinkWater,
          cardSedentary, rowDrinkWaterInterval, rowDrinkWaterTime, rowSedentaryInterval,
          rowSedentaryTime, switchDrinkWater, switchSedentary, tvDrinkWaterIntervalValue,
          tvDrinkWaterTimeValue, tvDrinkWaterTitle, tvSedentaryIntervalValue, tvSedentaryTimeValue,
          tvSedentaryTitle, tvTitle);
    }
    // Runs only after a break, when id still holds the id that failed. getResourceName turns it
    // into the full package:type/entry name; if only the last lookup failed, the name ends in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind get no compile-time warning. It
    // shows up at runtime when the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
