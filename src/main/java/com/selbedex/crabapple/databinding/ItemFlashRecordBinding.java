/*
 * Binds the item_flash_record layout to typed view references. inflate creates the view tree and
 * hands its root to bind. bind looks up seven required views by id and builds a holder whose final
 * public fields expose them. The root must be a FrameLayout. If any lookup returns null, bind
 * stops and throws a NullPointerException naming that id, so it never returns a partly filled
 * binding.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

public final class ItemFlashRecordBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to FrameLayout; getRoot hands it out so the caller
   * can place the whole item.
   */
  private final FrameLayout rootView;

  public final Button btnPlay;

  public final ImageButton btnSwipeDelete;

  public final ImageView ivTime;

  public final ConstraintLayout layoutContent;

  public final TextView tvDate;

  public final TextView tvDuration;

  public final TextView tvWeekTime;

  private ItemFlashRecordBinding(FrameLayout rootView, Button btnPlay,
      ImageButton btnSwipeDelete, ImageView ivTime,
      ConstraintLayout layoutContent, TextView tvDate,
      TextView tvDuration, TextView tvWeekTime) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnSwipeDelete = btnSwipeDelete;
    this.ivTime = ivTime;
    this.layoutContent = layoutContent;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvWeekTime = tvWeekTime;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the layout's root element gets no layout params
   * from a container.
   */
  public static ItemFlashRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemFlashRecordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params and the returned view is
    // the layout's own root. Attaching is done by hand below, so bind always receives that root
    // and never the parent. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_flash_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemFlashRecordBinding bind(View rootView) {
    // Holds the id currently being looked up. After a break it still names the view that came back
    // null, which the error path below reports.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.btn_play;
      Button btnPlay = (Button) ViewUtils.findDescendantById(id, rootView);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_swipe_delete;
      ImageButton btnSwipeDelete = (ImageButton) ViewUtils.findDescendantById(id, rootView);
      if (btnSwipeDelete == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = (ImageView) ViewUtils.findDescendantById(id, rootView);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = (ConstraintLayout) ViewUtils.findDescendantById(id, rootView);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_weekTime;
      TextView tvWeekTime = (TextView) ViewUtils.findDescendantById(id, rootView);
      if (tvWeekTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null. The root cast throws ClassCastException
      // if the layout root is not a FrameLayout.
      return new ItemFlashRecordBinding((FrameLayout) rootView, btnPlay, btnSwipeDelete, ivTime,
          layoutContent, tvDate, tvDuration, tvWeekTime);
    }
    // Example: if btn_play is found but btn_swipe_delete is null, id still equals
    // R.id.btn_swipe_delete, and getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
