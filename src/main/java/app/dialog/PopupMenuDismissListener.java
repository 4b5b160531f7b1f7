/*
 * PopupWindow dismiss hook that forwards each dismissal to the PopupMenuHelper's listener. With no
 * listener set, nothing is notified.
 */
package app.dialog;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

/**
 * 弹窗关闭监听器。
 * 在弹窗关闭时通知菜单监听器。
 */
public final class PopupMenuDismissListener implements PopupWindow.OnDismissListener {
    public final PopupMenuHelper owner;

    public PopupMenuDismissListener(PopupMenuHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        PopupMenuHelper helper = this.owner;
        Intrinsics.checkNotNullParameter(helper, "this$0");
        // The listener is read at dismiss time, so one assigned after this hook was created is
        // still notified.
        PopupMenuHelper.Listener listener = helper.listener;
        if (listener != null) {
            listener.onDismissed();
        }
    }
}
