/*
 * Binds the one-key login dialog layout, exposing only its close button besides the root. bind
 * needs just the ib_close id under the root; when it is absent, that id's resource name goes into
 * the exception message.
 */
package com.selbedex.crabapple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selbedex.crabapple.R;

import androidx.viewbinding.ViewBindings;

public final class DialogOneKeyLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton ibClose;

  /**
   * Both references are final, so a holder stays tied to the tree it was built from.
   */
  private DialogOneKeyLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageButton ibClose) {
    this.rootView = rootView;
    this.ibClose = ibClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOneKeyLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Must stay false: a true value would make the inflater return the parent, and bind would then
    // search for ib_close from the wrong root.
    View root = inflater.inflate(R.layout.dialog_one_key_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOneKeyLoginBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out to the exception below when a required child view is missing.
    missingId: {
      id = R.id.ib_close;
      ImageButton ibClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      // Reached only when ib_close was found; the root cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new DialogOneKeyLoginBinding((LinearLayout) rootView, ibClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
