/*
 * Binds the personal-info picker panel layout. inflate builds the tree from
 * R.layout.layout_personal_info_picker_panel, and bind looks up three child views by id, wrapping
 * them with the root in a new instance. The root LinearLayout is exposed both as getRoot and as
 * layoutPickerPanel. A missing id throws a NullPointerException carrying that id's resource name.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class LayoutPersonalInfoPickerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself to this field.
   */
  @NonNull
  public final LinearLayout layoutPickerPanel;

  /**
   * Typed as plain View, so bind applies no cast and any view class under panel_top_spacer is
   * accepted.
   */
  @NonNull
  public final View panelTopSpacer;

  @NonNull
  public final TextView tvPickerHint;

  @NonNull
  public final FrameLayout wheelContainer;

  private LayoutPersonalInfoPickerPanelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutPickerPanel, @NonNull View panelTopSpacer,
      @NonNull TextView tvPickerHint, @NonNull FrameLayout wheelContainer) {
    this.rootView = rootView;
    this.layoutPickerPanel = layoutPickerPanel;
    this.panelTopSpacer = panelTopSpacer;
    this.tvPickerHint = tvPickerHint;
    this.wheelContainer = wheelContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonalInfoPickerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPersonalInfoPickerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params. Attachment happens
    // below, and it requires a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.layout_personal_info_picker_panel, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPersonalInfoPickerPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException before any id is checked.
      LinearLayout layoutPickerPanel = (LinearLayout) rootView;

      // Each id is stored before its lookup so that, after a break, the code below the block can
      // report which view was missing.
      id = R.id.panel_top_spacer;
      View panelTopSpacer = ViewUtils.findDescendantById(id,rootView);
      if (panelTopSpacer == null) {
        break missingId;
      }

      id = R.id.tv_picker_hint;
      TextView tvPickerHint = (TextView) ViewUtils.findDescendantById(id,rootView);
      if (tvPickerHint == null) {
        break missingId;
      }

      id = R.id.wheel_container;
      FrameLayout wheelContainer = (FrameLayout) ViewUtils.findDescendantById(id,rootView);
      if (wheelContainer == null) {
        break missingId;
      }

      return new LayoutPersonalInfoPickerPanelBinding((LinearLayout) rootView, layoutPickerPanel,
          panelTopSpacer, tvPickerHint, wheelContainer);
    }
    // Only reached after a break; getResourceName turns the stored id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
