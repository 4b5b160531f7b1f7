/*
 * Binds the interval dropdown layout to typed fields. inflate builds the view tree from
 * R.layout.layout_interval_dropdown and passes its root to bind, which looks up twelve child views
 * by resource id and stores them in a new instance. Four groups of LinearLayout, CheckBox and
 * TextView fields carry the suffixes 5min, 10min, 20min and 30min. The root LinearLayout is
 * exposed through both getRoot and layoutDropdown. If any id is not found, binding stops with a
 * NullPointerException naming that id, so a caller gets a fully populated binding or none.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class LayoutIntervalDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox iv10min;

  @NonNull
  public final CheckBox iv20min;

  @NonNull
  public final CheckBox iv30min;

  @NonNull
  public final CheckBox iv5min;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child, so
   * changes made through either reference affect one view.
   */
  @NonNull
  public final LinearLayout layoutDropdown;

  @NonNull
  public final LinearLayout option10min;

  @NonNull
  public final LinearLayout option20min;

  @NonNull
  public final LinearLayout option30min;

  @NonNull
  public final LinearLayout option5min;

  @NonNull
  public final TextView tv10min;

  @NonNull
  public final TextView tv20min;

  @NonNull
  public final TextView tv30min;

  @NonNull
  public final TextView tv5min;

  /**
   * Private, so instances come only from bind, which has already checked that every looked-up
   * argument is non-null before this runs.
   */
  private LayoutIntervalDropdownBinding(@NonNull LinearLayout rootView, @NonNull CheckBox iv10min,
      @NonNull CheckBox iv20min, @NonNull CheckBox iv30min, @NonNull CheckBox iv5min,
      @NonNull LinearLayout layoutDropdown, @NonNull LinearLayout option10min,
      @NonNull LinearLayout option20min, @NonNull LinearLayout option30min,
      @NonNull LinearLayout option5min, @NonNull TextView tv10min, @NonNull TextView tv20min,
      @NonNull TextView tv30min, @NonNull TextView tv5min) {
    this.rootView = rootView;
    this.iv10min = iv10min;
    this.iv20min = iv20min;
    this.iv30min = iv30min;
    this.iv5min = iv5min;
    this.layoutDropdown = layoutDropdown;
    this.option10min = option10min;
    this.option20min = option20min;
    this.option30min = option30min;
    this.option5min = option5min;
    this.tv10min = tv10min;
    this.tv20min = tv20min;
    this.tv30min = tv30min;
    this.tv5min = tv5min;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntervalDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params and the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntervalDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than the parent,
    // while a non-null parent can still supply layout params. Attaching is done separately below.
    final View root = inflater.inflate(R.layout.layout_interval_dropdown, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntervalDropdownBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the code after the block. id still holds the
    // id that was being looked up, so the exception names the first missing view in lookup order.
    missingId: {
      id = R.id.iv_10min;
      CheckBox iv10min = (CheckBox) ViewUtils.findDescendantById(id,rootView);
      if (iv10min == null) {
        break missingId;
      }

      // Example: if iv_10min is found but iv_20min is not, id equals R.id.iv_20min at the break,
      // and the message reports that name; later ids are never checked.
      id = R.id.iv_20min;
      CheckBox iv20min = (CheckBox) ViewUtils.findDescendantById(id,rootView);
      if (iv20min == null) {
        break missingId;
      }

      id = R.id.iv_30min;
      CheckBox iv30min = (CheckBox) ViewUtils.findDescendantById(id,rootView);
      if (iv30min == null) {
        break missingId;
      }

      id = R.id.iv_5min;
      CheckBox iv5min = (CheckBox) ViewUtils.findDescendantById(id,rootView);
      if (iv5min == null) {
        break missingId;
      }

      // No lookup or null check here. If the root is not a LinearLayout, this cast throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout layoutDropdown = (LinearLayout) rootView;

      id = R.id.option_10min;
      LinearLayout option10min = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (option10min == null) {
        break missingId;
      }

      id = R.id.option_20min;
      LinearLayout option20min = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (option20min == null) {
        break missingId;
      }

      id = R.id.option_30min;
      LinearLayout option30min = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (option30min == null) {
        break missingId;
      }

      id = R.id.option_5min;
      LinearLayout option5min = (LinearLayout) ViewUtils.findDescendantById(id,rootView);
      if (option5min == null) {
        break missingId;
      }

      id = R.id.tv_10min;
      TextView tv10min = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tv10min == null) {
        break missingId;
      }

      id = R.id.tv_20min;
      TextView tv20min = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tv20min == null) {
        break missingId;
      }

      id = R.id.tv_30min;
      TextView tv30min = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tv30min == null) {
        break missingId;
      }

      id = R.id.tv_5min;
      TextView tv5min = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tv5min == null) {
        break missingId;
      }

      return new LayoutIntervalDropdownBinding((LinearLayout) rootView, iv10min, iv20min, iv30min,
          iv5min, layoutDropdown, option10min, option20min, option30min, option5min, tv10min,
          tv20min, tv30min, tv5min);
    }
    // Reached only through a break. The numeric id is turned into its resource name in the
    // package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
