/*
 * Runnable that uses type to choose between two unrelated actions. Type 0 shows a fixed toast for
 * a CustomWatchFaceEditFragment and hides its loading indicator. Any other type treats target as a
 * Material SearchView, focuses its text field and asks the input method to show the soft keyboard.
 */
package com.selbedex.crabapple.iot.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;

import com.selbedex.crabapple.base.BaseFragment;
import com.google.android.material.search.SearchView;

import app.ui.ToastUtils;

public final class FragmentActionRunnable implements Runnable {
    public final int type;
    public final Object target;

    /**
     * target must match type, a CustomWatchFaceEditFragment for 0 and a SearchView for any other
     * value; otherwise run throws ClassCastException.
     */
    public FragmentActionRunnable(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                BaseFragment fragment = (CustomWatchFaceEditFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ToastUtils.show2(ToastUtils.INSTANCE,
                        "\u8868\u76d8\u6570\u636e\u8fc7\u5927\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u8868\u76d8\u56fe\u7247");
                fragment.hideLoading();
                return;
            }
            default: {
                // Focus the search input and show the soft keyboard
                SearchView searchView = (SearchView) this.target;
                View inputView = searchView.getEditText();
                // The focus accessibility event is sent only when requestFocus succeeds, but the
                // keyboard request below runs either way.
                if (inputView.requestFocus()) {
                    inputView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                // Dropped: an R8-merged branch showing the keyboard through Material's private WindowInsetsController flag.
                Context context = inputView.getContext();
                // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the
                // system may hide the keyboard on its own.
                ContextCompat.getSystemService(context, InputMethodManager.class)
                        .showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
        }
    }
}
