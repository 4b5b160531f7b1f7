/*
 * Binds activity_main, whose ConstraintLayout root holds one required FrameLayout with ID
 * container. inflate builds the tree and bind wraps it, following the same steps as the login
 * binding but for a different layout resource.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import app.sidesheet.ViewUtils;

/**
 * {@code ActivityMainBinding} 类：
 * - **业务概述**：该类是 `activity_main.xml` 布局文件对应的 ViewBinding 实现，使得代码能够以类型安全的方式访问视图。
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * - **容器**：FrameLayout 布局容器。
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Called only from bind, so container is known to be non-null when stored.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns it rather than the parent. A true
    // attachToParent then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // 必需视图缺失时跳出代码块，并按其资源名抛出异常
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewUtils.findDescendantById(id, rootView);
      if (container == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise
      // ClassCastException is thrown here.
      return new ActivityMainBinding((ConstraintLayout) rootView, container);
    }
    // Only one ID is checked, so this resolves the resource name of container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
