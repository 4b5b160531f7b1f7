/*
 * Binds the login layout, which has a ConstraintLayout root and one required FrameLayout with ID
 * container. inflate creates the tree and passes it to bind, which stores both views in a new
 * binding.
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
 * {@code ActivityLoginBinding} 类：
 * - **业务概述**：该类是 `activity_login.xml` 布局文件对应的 ViewBinding 实现，使得代码能够以类型安全的方式访问视图。
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * - **容器**：FrameLayout 布局容器。
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Private, so instances come only from bind, after the container lookup has succeeded.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. If attaching is requested, parent
    // is used directly and so must be non-null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // 必需视图缺失时跳出代码块，并按其资源名抛出异常
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewUtils.findDescendantById(id, rootView);
      if (container == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a root of any other type throws ClassCastException
      // here.
      return new ActivityLoginBinding((ConstraintLayout) rootView, container);
    }
    // With a single lookup, id can only be R.id.container when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
