/*
 * Binds the image-cropping screen from activity_image_crop. inflate creates the tree, bind finds
 * the ten required child views by ID, and the private constructor stores them, with the
 * ConstraintLayout root, in final public fields. Calls share no state, so each inflate or bind
 * produces a separate binding over its own views.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;
import com.selbedex.crabapple.iot.view.CropImageView;

import app.sidesheet.ViewUtils;

/**
 * 裁剪图片界面
 * 其中 {@code ActivityImageCropBinding} 类：
 * - **业务概述**：该类是 `activity_image_crop.xml` 布局文件对应的 ViewBinding 实现，使得代码能够以类型安全的方式访问视图。
 */
public final class ActivityImageCropBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 取消按钮
   */
  @NonNull
  public final TextView btnCancel;

  /**
   * 确定按钮
   */
  @NonNull
  public final TextView btnConfirm;

  /**
   * - **图片裁剪**：自定义的图片裁剪视图。
   */
  @NonNull
  public final CropImageView cropImageView;

  /**
   * - **返回按钮**：返回上一页的按钮。
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * - **旋转按钮**：图片旋转的按钮。
   */
  @NonNull
  public final ImageView ivRotate;

  /**
   * - **设置按钮**：设置按钮。
   */
  @NonNull
  public final ImageView ivSetting;

  /**
   * - **底部面板**：底部区域布局容器。
   */
  @NonNull
  public final LinearLayout layoutBottomPanel;

  /**
   * - **顶部面板**：顶部区域布局容器。
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * - **重置按钮**：重置按钮。
   */
  @NonNull
  public final TextView tvReset;

  /**
   * - **标题文本**：页面标题。
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after confirming each view is non-null. btnCancel, btnConfirm, tvReset
   * and tvTitle are all TextViews, so argument order alone keeps them apart.
   */
  private ActivityImageCropBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull CropImageView cropImageView, @NonNull ImageView ivBack,
      @NonNull ImageView ivRotate, @NonNull ImageView ivSetting,
      @NonNull LinearLayout layoutBottomPanel, @NonNull ConstraintLayout layoutTop,
      @NonNull TextView tvReset, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.cropImageView = cropImageView;
    this.ivBack = ivBack;
    this.ivRotate = ivRotate;
    this.ivSetting = ivSetting;
    this.layoutBottomPanel = layoutBottomPanel;
    this.layoutTop = layoutTop;
    this.tvReset = tvReset;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not parent, is returned; parent only
    // contributes layout params. parent must be non-null when attachToParent is true, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.activity_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCropBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出代码块，并按其资源名抛出异常
    int id;
    missingId: {
      // Resource IDs here mix camelCase (btnCancel, ivRotate, tvReset) with snake_case (iv_back,
      // iv_setting, layout_top), while field names are camelCase in both cases. Renaming an ID in
      // the XML therefore means changing the matching R.id reference here too.
      id = R.id.btnCancel;
      TextView btnCancel = ViewUtils.findDescendantById(id, rootView);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = ViewUtils.findDescendantById(id, rootView);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewUtils.findDescendantById(id, rootView);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewUtils.findDescendantById(id, rootView);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView ivRotate = ViewUtils.findDescendantById(id, rootView);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewUtils.findDescendantById(id, rootView);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.layoutBottomPanel;
      LinearLayout layoutBottomPanel = ViewUtils.findDescendantById(id, rootView);
      if (layoutBottomPanel == null) {
        break missingId;
      }

      id = R.id.layout_top;
      ConstraintLayout layoutTop = ViewUtils.findDescendantById(id, rootView);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewUtils.findDescendantById(id, rootView);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewUtils.findDescendantById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new ActivityImageCropBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          cropImageView, ivBack, ivRotate, ivSetting, layoutBottomPanel, layoutTop, tvReset,
          tvTitle);
    }
    // id still holds the first ID whose lookup failed; for example, a missing ivRotate reports a
    // name ending in id/ivRotate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
